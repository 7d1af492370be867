/*
 * Shows at most four users from a search result, each row with an avatar, a nickname and a
 * verification icon, with the text colored for the current display mode. setData only stores the
 * result reference; getCount reads it and caps the row count, and getView binds a row for each of
 * those positions. Row child views are found once per inflated row and kept in a holder set as the
 * view's tag, so recycled rows are rebound without new lookups.
 */
package com.torsavel.hs.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.SearchResult;
import com.torsavel.hs.network.parser.SearchUser;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ModeManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchResultUserAdapter extends BaseAdapter{

    private LayoutInflater mInflater;
  	private Activity      mActivity;
    private SearchResult mSearchResult;
    /**
     * Treats a null list and a zero-size list alike, so getCount returns 0 in both cases.
     */
    private boolean isListEmpty(List<?> list) {
            return list == null || list.size() <= 0;
    }
	public SearchResultUserAdapter(Activity context) {
		mActivity = context;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setData(SearchResult data) {
		mSearchResult = data;
	}
			
	@Override
	public int getCount() {
		int count = 0;
		if (mSearchResult !=null && !isListEmpty(mSearchResult.users)) {
			int size = mSearchResult.users.size();
			// Caps the row count at four: a result with 7 users gives 4 rows, one with 3 users
			// gives 3, so getView only sees positions 0 to 3.
			count = size > 4 ? 4 : size;
		}
		return count;
	}

	@Override
	public Object getItem(int paramInt) {
		// Returns the boxed position, not the SearchUser; code that needs the user must index
		// mSearchResult.users itself.
		return paramInt;
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
	 	UserItemolder holder = null;
        // A row is inflated only when the list offers no recycled view; its three child views are
        // looked up here once and stored in the holder.
        if (paramView == null) {
            paramView = mInflater.inflate(R.layout.search_result_user_item_layout, null);
            holder = new UserItemolder();
            holder.imageView = this.findView(paramView, R.id.img_user_avatar);
            holder.textView = this.findView(paramView, R.id.tv_user_nickname);
            holder.vImgView =  this.findView(paramView, R.id.vread_icon_img);
            paramView.setTag(holder);
        } else {
            holder = (UserItemolder) paramView.getTag();
        }
        
        // No null checks are needed here, because getView is only called for positions below a
        // nonzero getCount, which already confirmed that mSearchResult and users are non-null.
        SearchUser tempUser = mSearchResult.users.get(paramInt);      
        	String weibo_verified_type = tempUser.weibo_verified_type;
        	CommonUtils.setVerifiedIcon(weibo_verified_type, holder.vImgView);
        holder.textView.setText(tempUser.nickname);
        // The same mode-dependent drawable is passed for both image placeholder arguments.
        ImageLoader.loadImage(mActivity, holder.imageView, tempUser.avatar, ModeManager.drawable_loading_avator_middle, ModeManager.drawable_loading_avator_middle);
        // The color is read again on every bind, so rows drawn after a mode change get the new
        // color.
        this.setViewHolderBackGroundColor(holder);
        return paramView;
	}
    /**
     * The return type comes from the caller's assignment target through an unchecked cast, and the
     * catch throws the same exception again.
     */
    private final <V extends View> V findView(View parentView, int id) {
        try {
            return (V) parentView.findViewById(id);
        } catch (ClassCastException exception) {
            throw exception;
        }
    }
	
    private void setViewHolderBackGroundColor(UserItemolder holder) {
        int textColor = ModeManager.getColor(mActivity, ModeManager.color_search_hot_text);
        holder.textView.setTextColor(textColor);
    }

    public class UserItemolder {
		public CircleImageView imageView;
		public TextView textView;
		public ImageView vImgView;
    }
}
