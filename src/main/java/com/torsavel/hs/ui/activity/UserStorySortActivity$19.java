/*
 * Adapter for the album-name filter list. Each row shows the album title. The row whose album_id
 * equals mStorySortTypeAlbumId gets a visible marker and a highlight text color; every other row
 * hides the marker and uses the mode's subtitle color. Each bind attaches a new click handler to
 * the row view and paints its background with the current mode's window color.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.torsavel.hs.network.parser.Album;
import com.torsavel.hs.ui.adapter.CommonAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.utils.ModeManager;

class UserStorySortActivity$19 extends CommonAdapter<Album> {
  final UserStorySortActivity this$0;

  UserStorySortActivity$19(UserStorySortActivity activity, Context context, int layoutId) {
	  super(context, layoutId);
	  this.this$0 = activity;
  }

  @Override
  public void convert(CommonViewHolder holder, Album album) {
    holder.setText(2131559021, album.title);
    if (album.album_id.equals(this.this$0.mStorySortTypeAlbumId))
      holder.getView(2131559022).setVisibility(0);
    else
      holder.getView(2131559022).setVisibility(4);
    // This repeats the selection test, but reads the album from the adapter at the holder's
    // position instead of using the bound album argument.
    if (((Album)this.this$0.mUserAlbumNameAdapter.getItem(holder.getPosition())).album_id
    		.equals(this.this$0.mStorySortTypeAlbumId))
      ((TextView)holder.getView(2131559021)).setTextColor(this.this$0.getResources()
      	.getColor(2131493023));
    else
      ((TextView)holder.getView(2131559021))
      .setTextColor(ModeManager.getColor(this.mContext, ModeManager.color_list_item_subtitle_text));
    // A new handler is attached on every bind, so a recycled row view always points at its current
    // holder.
    holder.getView(2131558672).setOnClickListener(new UserStorySortActivity$19$1(this, holder));
    setViewHolderMode(holder);
  }

  private void setViewHolderMode(CommonViewHolder holder) {
    holder.getView(2131558672).setBackgroundColor(ModeManager.getColor(this.mContext, ModeManager.color_window_bg));
  }
}
