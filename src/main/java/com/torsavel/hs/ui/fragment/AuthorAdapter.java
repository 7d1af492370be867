/*
 * Feeds the author page list. Row 0 is an author header built from mUserInfo, and the rows after
 * it are the author's stories, with placeholder rows for the empty, error and no-story cases.
 * AuthorFragment passes each reply or error into addAll, which sets mState and mData and then
 * notifies the list. getCount, getItemViewType and getView all branch on mState: 0 and 1 give one
 * placeholder row, 2 gives the header plus stories, and 4 gives the header plus an inline hint
 * row. The adapter also writes into the fragment's title view and clears its list click listener
 * while a placeholder is shown.
 */
package com.torsavel.hs.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.AuthorInfo;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.view.WrapTextView;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ImageLoader;

import java.util.List;

class AuthorAdapter extends AutoEmptyAdapter<StoryInfo> {

    /**
     * Hint text from the last addAll call; the empty, error and inline hint rows use it only when
     * it is non-empty, otherwise the layout's own text stays.
     */
    private String errorMsg;

    /**
     * The adapter reads and changes this fragment's refreshLayout, title view, isInit flag and
     * resources. The constructor reads refreshLayout, so the fragment must assign it before
     * creating the adapter.
     */
    final AuthorFragment authorFragment;

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private static final int VIEW_TYPE_INLINE_EMPTY = 3;
    /**
     * Author shown in the header row; null leaves the header layout unfilled.
     */
    private AuthorInfo.Author mUserInfo;

    public AuthorInfo.Author getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(AuthorInfo.Author mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public AuthorAdapter(AuthorFragment authorFragment, Context context, int layoutResId) {
        super(context, layoutResId, authorFragment.refreshLayout.getListView(),
                R.layout.item_list_empty_inline, R.layout.item_list_empty);
        this.authorFragment = authorFragment;
    }

    /**
     * Merges one reply. With no user and no stories, errorCode 4 gives mState 4 and drops all
     * stories. Any other code sets mState (0 for code 0, 1 otherwise) only when no stories are
     * held yet. A user with no stories gives 4, and any stories give 2. The first list passed in
     * is kept as mData itself, and later pages are appended into that same list.
     */
    public void addAll(AuthorInfo.Author userInfo, List<StoryInfo> storyList, int errorCode, String message) {
        errorMsg = message;
        if (userInfo == null && (storyList == null || storyList.size() == 0)) {
            if (errorCode == 4) {
                mState = 4;
                mData = null;
            } else {
                // Stories already loaded keep the current state, so a failed later page does not
                // replace the list with a placeholder.
                if (mData == null) {
                    if (errorCode == 0) {
                        mState = 0;
                    } else {
                        mState = 1;
                    }
                }
            }
        } else {
            if(userInfo != null && (storyList == null || storyList.size() == 0)) {     //没有故事
                mState = 4;
            } else {
                mState = 2;
            }

            // mUserInfo is overwritten even with null, so a reply that carries only stories clears
            // the header author.
            mUserInfo = userInfo;
            if (mData == null) {
                mData = storyList;
            } else if (storyList != null) {
                mData.addAll(storyList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void reset() {
        // Clears content only and leaves mState alone until the next addAll sets it; the fragment
        // always calls addAll right after reset.
        mUserInfo = null;
        mData = null;
    }

    @Override
    public StoryInfo getItem(int position) {
        // Positions here are story indexes, not list rows; the fragment's onItemClick subtracts
        // the header row before calling this.
        if (mData == null || mData.size() == 0) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public void empty(EmptyViewHolder holder) {

        // Clearing the item click listener stops taps on the placeholder; the fragment sets it
        // again on the next content reply.
        TextView textView = (TextView) holder.getView(R.id.white_layout_empty_hint);
        if (!TextUtils.isEmpty(errorMsg))
            textView.setText(errorMsg);
        textView.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
        authorFragment.refreshLayout.setOnItemClickListener(null);
    }

    @Override
    public void error(EmptyViewHolder holder) {
        TextView tv = (TextView) holder.getView(R.id.white_layout_error_hint);
        if (!TextUtils.isEmpty(errorMsg))
            tv.setText(errorMsg);
        authorFragment.refreshLayout.setOnItemClickListener(null);
        tv.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
    }

    @Override
    public boolean hasData() {
        // True when there is an author or any row to show and the base class's isNormal() also
        // agrees. The fragment uses this to choose between a placeholder and a toast.
        return (mUserInfo != null || getCount() != 0) && isNormal();
    }

    @Override
    public int getCount() {
        // State 2 takes the base count and adds one header row only when that count is positive,
        // so a base count of 10 gives 11 rows. State 4 keeps the initial 2 (header plus inline
        // hint), and any other state shows a single placeholder row.
        int count = 2;
        if (mState == 2) {
            count = super.getCount();
            if (count > 0) {
                count += 1;
            }
        } else if (mState != 4) {
            count = 1;
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        if (mState == 2) {
            if (position == 0) {
                CommonViewHolder holder = CommonViewHolder.get(authorFragment.getContext(),
                        convertView, parent, R.layout.item_author, position);
                convertAuthorInfo(holder, mUserInfo);
                itemView = holder.getConvertView();
            } else {
                // Positions are shifted by one so the base adapter sees story indexes starting at
                // 0.
                itemView = super.getView(position - 1, convertView, parent);
            }
        } else if (mState == 4) {
            if (position == 0) {
                CommonViewHolder holder = CommonViewHolder.get(authorFragment.getContext(),
                        convertView, parent, R.layout.item_author, position);
                convertAuthorInfo(holder, mUserInfo);
                itemView = holder.getConvertView();
            } else {
                // 空白提示项填满作者信息头部以下的区域
                int height = authorFragment.refreshLayout.getListView().getHeight();
                DisplayMetrics dm = authorFragment.getResources().getDisplayMetrics();
                // Example: a list 1600 px high on a screen 1080 px wide gives 1080 * 0.55 = 594,
                // leaving 1600 - 594 - 1 = 1005 px for the hint row.
                height -= (int) (dm.widthPixels * 0.55);
                height -= 1;
                // The hint row is inflated anew on each call instead of reusing convertView;
                // without errorMsg it shows the no-story string.
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_list_empty, null, false);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
                itemView.setLayoutParams(lp);
                TextView textView = (TextView) itemView.findViewById(R.id.white_layout_empty_hint);
                if (!TextUtils.isEmpty(errorMsg)) {
                    textView.setText(errorMsg);
                } else {
                    textView.setText(authorFragment.getResources().getString(R.string.tag_story_empty));
                }
            }
        } else {
            itemView = super.getView(position, convertView, parent);
        }
        return itemView;
    }

    @Override
    public void convert(CommonViewHolder holder, StoryInfo item) {
        if (item != null) {
            holder.getView(R.id.tag_rank_layout).setVisibility(View.GONE);
            holder.getView(R.id.tag_desc_layout).setVisibility(View.GONE);
            CommonUtils.setStoryTitle(authorFragment.getContext(), item.title, item.type,
                    item.show_icon, holder.getView(R.id.tv_story_title));
            WrapTextView wrapTextView = (WrapTextView) authorFragment.findView(holder.getConvertView(), R.id.wrap_tv);
            wrapTextView.setCustomText(item.summary);
            holder.setText(R.id.tv_story_like, item.like_count);
            holder.setText(R.id.tv_story_comment, item.comment_count);
            holder.setText(R.id.tv_story_time, item.create_date);
            holder.setImageVisibleSquare(R.id.iv_story_poster, item.cover, item.image);
        }
    }

    /**
     * Each count is wrapped in a coloured font tag and inserted into its string resource, and
     * Html.fromHtml turns the result into styled text. The name is also copied into the fragment's
     * title bar, hidden while isInit is still true; the fragment's onScroll shows it later.
     */
    public void convertAuthorInfo(CommonViewHolder holder, AuthorInfo.Author author) {
        if (author != null) {
            holder.setText(R.id.tv_author_name, author.nickname);

            Resources resources = authorFragment.getResources();
            String formatStoryHint = "<font color='#ffc200'>" + author.story_count + "</font>";
            Spanned storyHintText = Html.fromHtml(resources.getString(R.string.author_works_count, formatStoryHint));

            String sub = "<font color='#ffc200'>" + author.follow_count + "</font>";
            Spanned subCount = Html.fromHtml(resources.getString(R.string.author_favorite_num, sub));

            holder.setText(R.id.tv_author_works, storyHintText);
            holder.setText(R.id.tv_author_subscribe_num, subCount);

            ImageLoader.loadImage(authorFragment.getContext(), (ImageView) holder.getView(R.id.iv_author_avator),
                    author.avatar, ModeManager.drawable_loading_avator_large, ModeManager.drawable_loading_avator_large);

            CommonUtils.setVerifiedIcon(author.weibo_verified_type, (ImageView) holder.getView(R.id.iv_vip));

            authorFragment.titleAuthorNameView.setText(author.nickname);
            if (authorFragment.isInit) {
                authorFragment.titleAuthorNameView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (mState == 0 || mState == 1) {
            return VIEW_TYPE_EMPTY;
        } else if (mState == 4) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            }
            return VIEW_TYPE_INLINE_EMPTY;
        } else {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }
    }

    @Override
    public void setViewHolderBackGroundColor(CommonViewHolder holder) {
        // Applies the current ModeManager theme colours and icons to a story row's background,
        // title, summary, like and comment views.
        holder.getView(R.id.listview_item).setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_list_item_bg_selector));

        TextView storyTitle = (TextView) holder.getView(R.id.tv_story_title);
        storyTitle.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_title_text));

        TextView tvContent = (TextView) holder.getView(R.id.wrap_tv);
        tvContent.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_content_text));

        TextView tvLike = (TextView) holder.getView(R.id.tv_story_like);
        tvLike.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_like_text));

        ImageView ivLike = (ImageView) holder.getView(R.id.iv_story_like);
        ivLike.setImageDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_list_view_praise_icon));

        TextView tvComment = (TextView) holder.getView(R.id.tv_story_comment);
        tvComment.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_comment_text));

        ImageView ivComment = (ImageView) holder.getView(R.id.iv_story_comment);
        ivComment.setImageDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_list_view_comment_icon));
    }
}
