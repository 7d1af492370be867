/*
 * Opens an album from a two-image post row (view type 7). The adapter sets one on the row's bottom
 * layout, and a click forwards the captured context, album id and album title to
 * MinePostAdapter.openAlbum.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.view.View;

final class AlbumClickListener implements View.OnClickListener {

    private final MinePostAdapter adapter;
    private final String albumId;
    private final String albumTitle;
    private final Context context;

    private AlbumClickListener(MinePostAdapter adapter, Context context, String albumId, String albumTitle) {
        this.adapter = adapter;
        this.context = context;
        this.albumId = albumId;
        this.albumTitle = albumTitle;
    }

    public static View.OnClickListener create(MinePostAdapter adapter, Context context, String albumId, String albumTitle) {
        return new AlbumClickListener(adapter, context, albumId, albumTitle);

    }

    /**
     * The view argument is unused. openAlbum does nothing if the captured title is empty or the id
     * parses to zero.
     */
    @Override
    public void onClick(View view) {
        this.adapter.openAlbum(context,albumId, albumTitle);
    }
}
