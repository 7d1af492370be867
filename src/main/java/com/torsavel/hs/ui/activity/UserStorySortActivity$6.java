/*
 * List adapter for the user's stories, built on AutoEmptyAdapter. convert fills each row with the
 * title and the like, comment, read and favourite counts, and setViewHolderBackGroundColor themes
 * the row from ModeManager. When there are no rows, empty or error fills in a placeholder view and
 * sizes it to the space below the sort bars. Both also turn off item clicks, load-more and the
 * scroll bar on the activity's refresh layout. The story data listener turns these back on once
 * rows arrive.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.utils.ModeManager;

class UserStorySortActivity$6 extends AutoEmptyAdapter<StoryInfo> {
    /**
     * The enclosing activity, read for its refresh layout, its sort-bar views and its sort state
     * whenever a placeholder is built.
     */
    final UserStorySortActivity activity;

    UserStorySortActivity$6(UserStorySortActivity this$0, Context $anonymous0, int $anonymous1, View $anonymous2, int $anonymous3, int $anonymous4) {
        super($anonymous0, $anonymous1, $anonymous2, $anonymous3, $anonymous4);
        this.activity = this$0;
    }

    public void convert(CommonViewHolder viewHolder, StoryInfo story) {
        viewHolder.setText(R.id.tv_user_story, story.title);
        viewHolder.setText(R.id.tv_user_story_praise_count, story.like_count);
        viewHolder.setText(R.id.tv_user_story_comment_count, story.comment_count);
        viewHolder.setText(R.id.tv_user_story_read_count, story.read_count);
        viewHolder.setText(R.id.tv_user_story_collect_count, story.fav_count);
    }

    public void empty(EmptyViewHolder emptyViewHolder) {
        // "logout" is the marker the story data listener passes for error type 4. Calling equals
        // on the literal also copes with a null errorMsg.
        if ("logout".equals(emptyViewHolder.errorMsg)) {
            // 8 is View.GONE, so the subtitle is hidden and takes no space.
            emptyViewHolder.getView(R.id.user_story_sort_subtitle).setVisibility(8);
            // Clearing the listener makes the placeholder's button inert while in the logout
            // state.
            emptyViewHolder.getView(2131558775).setOnClickListener(null);
        } else {
            View rootView = emptyViewHolder.getConvertView();
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            // The placeholder fills the refresh layout minus both sort bars and one extra pixel.
            // For example, a 1200 px layout with two 96 px bars gives 1200 - (96 + 96 + 1) = 1007.
            // The measured heights are 0 until the bars have been laid out.
            lp.height = activity.mRefreshLayout.getHeight() - ((activity.viewSort.getMeasuredHeight() + activity.viewTypeSort.getMeasuredHeight()) + 1);
            rootView.setLayoutParams(lp);
            emptyViewHolder.getView(R.id.user_story_sort_subtitle).setVisibility(View.VISIBLE);
            TextView user_story_sort_title = (TextView) emptyViewHolder.getView(R.id.user_story_sort_title);
            // Only sort 0 together with sort type 2 gets the dedicated empty text; every other
            // combination shows the generic empty message.
            if (activity.mStorySort == 0 && activity.mStorySortType == 2) {
                user_story_sort_title.setText(R.string.userstories_empty_complete);
            } else {
                user_story_sort_title.setText(R.string.userstories_empty);
            }
            user_story_sort_title.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
            // A new click listener is made on each call and opens the editor from the placeholder
            // button.
            emptyViewHolder.getView(2131558775).setOnClickListener(new UserStorySortActivity$6$1(this));
        }
        // These three calls run in both branches, so an empty list can't be tapped, loaded further
        // or scrolled.
        activity.mRefreshLayout.setOnItemClickListener(null);
        activity.mRefreshLayout.setPullMore(false);
        activity.mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
    }

    public void error(EmptyViewHolder viewHolder) {
        View rootview = viewHolder.getConvertView();
        ViewGroup.LayoutParams lp = rootview.getLayoutParams();
        // The error placeholder subtracts twice viewSort's height plus one. For example, 1200 - (2
        // × 96 + 1) = 1007, which equals the empty-state height only when both bars measure the
        // same.
        lp.height = activity.mRefreshLayout.getHeight() - ((activity.viewSort.getMeasuredHeight() * 2) + 1);
        rootview.setLayoutParams(lp);
        TextView errorTxt = (TextView) viewHolder.getView(R.id.load_error_text);
        // TextUtils.isEmpty treats null as empty, so a missing message falls back to the default
        // load-failure text.
        if (!TextUtils.isEmpty(viewHolder.errorMsg)) {
            errorTxt.setText(viewHolder.errorMsg);
        } else {
            errorTxt.setText(R.string.load_failure_text);
        }
        errorTxt.setTextColor(ModeManager.getColor(this.mContext, ModeManager.color_empty_layout_text));
        // Item clicks, load-more and the scroll bar are turned off just as in the empty state.
        activity.mRefreshLayout.setOnItemClickListener(null);
        activity.mRefreshLayout.setPullMore(false);
        activity.mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
    }

    /**
     * Re-themes every view in a row from ModeManager. The title has its own color. The like and
     * comment counts and the read and collect labels share one color, while the read and collect
     * values use another.
     */
    public void setViewHolderBackGroundColor(CommonViewHolder viewHolder) {
        viewHolder.getView(R.id.ll_chat_history).setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.color_window_bg));
        ((TextView) viewHolder.getView(R.id.tv_user_story)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_titel_text_story));
        ((ImageView) viewHolder.getView(R.id.iv_user_story_praise_icon)).setImageDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_list_view_praise_icon_null));
        ((TextView) viewHolder.getView(R.id.tv_user_story_praise_count)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_like_text));
        ((ImageView) viewHolder.getView(R.id.iv_user_story_comment_icon)).setImageDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_list_view_comment_icon));
        ((TextView) viewHolder.getView(R.id.tv_user_story_comment_count)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_like_text));
        ((TextView) viewHolder.getView(R.id.tv_user_story_read_count_txt)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_like_text));
        ((TextView) viewHolder.getView(R.id.tv_user_story_read_count)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_user_story_sort_read_comment));
        ((TextView) viewHolder.getView(R.id.tv_user_story_collect_count_txt)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_like_text));
        ((TextView) viewHolder.getView(R.id.tv_user_story_collect_count)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_user_story_sort_read_comment));
    }
}
