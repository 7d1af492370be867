/*
 * List adapter for the user's series (albums), built on AutoEmptyAdapter, where each row shows the
 * album title and its creation time. Its empty and error placeholders follow the story adapter's
 * pattern. Each one sizes itself to the space below the sort bars and disables item clicks,
 * load-more and the scroll bar on the activity's refresh layout. The empty-state text here is the
 * series message whatever the sort state.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.Album;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.utils.ModeManager;

class UserStorySortActivity$7 extends AutoEmptyAdapter<Album> {
    /**
     * The enclosing activity, used for its refresh layout and the measured heights of its sort
     * bars.
     */
    final UserStorySortActivity activity;

    UserStorySortActivity$7(UserStorySortActivity this$0, Context $anonymous0, int $anonymous1, View $anonymous2, int $anonymous3, int $anonymous4) {
        super($anonymous0, $anonymous1, $anonymous2, $anonymous3, $anonymous4);
        this.activity = this$0;
    }

    public void convert(CommonViewHolder viewHolder, Album album) {
        viewHolder.setText(R.id.tv_user_series, album.title);
        viewHolder.setText(R.id.tv_user_series_time, album.create_time);
    }

    public void empty(EmptyViewHolder emptyViewHolder) {
        // The "logout" marker hides the subtitle (8 is View.GONE) and leaves the button without a
        // listener, as in the story adapter.
        if ("logout".equals(emptyViewHolder.errorMsg)) {
            emptyViewHolder.getView(R.id.user_story_sort_subtitle).setVisibility(8);
            emptyViewHolder.getView(2131558775).setOnClickListener(null);
        } else {
            View rootView = emptyViewHolder.getConvertView();
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            // The height is the refresh layout's height minus both sort bars and one pixel. For
            // example, 1200 - (96 + 96 + 1) = 1007, and it is 0-based until the bars have been
            // measured.
            lp.height = activity.mRefreshLayout.getHeight() - ((activity.viewSort.getMeasuredHeight() + activity.viewTypeSort.getMeasuredHeight()) + 1);
            rootView.setLayoutParams(lp);
            emptyViewHolder.getView(R.id.user_story_sort_subtitle).setVisibility(View.VISIBLE);
            TextView user_story_sort_title = (TextView) emptyViewHolder.getView(R.id.user_story_sort_title);
            // Unlike the story list, the empty title here does not depend on mStorySort or
            // mStorySortType.
            user_story_sort_title.setText(R.string.userstories_empty_series);
            user_story_sort_title.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
            emptyViewHolder.getView(2131558775).setOnClickListener(new UserStorySortActivity$7$1(this));
        }
        // These run in both branches, so an empty series list can't be tapped, paged or scrolled.
        activity.mRefreshLayout.setOnItemClickListener(null);
        activity.mRefreshLayout.setPullMore(false);
        activity.mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
    }

    public void error(EmptyViewHolder viewHolder) {
        View rootview = viewHolder.getConvertView();
        ViewGroup.LayoutParams lp = rootview.getLayoutParams();
        // Here the error placeholder uses the same offset as the empty placeholder, the sum of
        // both bars plus one.
        lp.height = activity.mRefreshLayout.getHeight() - ((activity.viewSort.getMeasuredHeight() + activity.viewTypeSort.getMeasuredHeight()) + 1);
        rootview.setLayoutParams(lp);
        TextView errorTxt = (TextView) viewHolder.getView(R.id.load_error_text);
        // A null or empty message falls back to the default load-failure string.
        if (!TextUtils.isEmpty(viewHolder.errorMsg)) {
            errorTxt.setText(viewHolder.errorMsg);
        } else {
            errorTxt.setText(R.string.load_failure_text);
        }
        errorTxt.setTextColor(ModeManager.getColor(this.mContext, ModeManager.color_empty_layout_text));
        activity.mRefreshLayout.setOnItemClickListener(null);
        activity.mRefreshLayout.setPullMore(false);
        activity.mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
    }

    /**
     * Themes the row background with a selector drawable and gives the title and time their own
     * ModeManager colors.
     */
    public void setViewHolderBackGroundColor(CommonViewHolder viewHolder) {
        viewHolder.getView(R.id.ll_chat_history).setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_list_item_bg_selector));
        ((TextView) viewHolder.getView(R.id.tv_user_series)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_titel_text_story));
        ((TextView) viewHolder.getView(R.id.tv_user_series_time)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_subtitle_text));
    }
}
