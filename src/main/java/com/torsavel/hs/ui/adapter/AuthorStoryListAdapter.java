/*
 * Adapter for a list of an author's stories and albums that shows either real rows or one
 * placeholder row for an empty, error or custom state. Callers feed each page through addAll with
 * a state hint. addAll picks mState, appends the data and notifies the list, and getCount, getItem
 * and getView then branch on mState. In normal state, convert binds each row by asking
 * getItemViewType whether it is a story or an album; album rows fill a nested container of story
 * sub-rows through convertStory and setStoryToView, reusing child views. Subclasses fill
 * placeholder views through empty and error, and may override custom.
 */
package com.torsavel.hs.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.activity.ContentActivity;
import com.torsavel.hs.ui.activity.UserAlbumDetailActivity;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ModeManager;

import java.util.List;

/**
 * Concrete subclasses must implement empty and error; every normal row is inflated from
 * R.layout.my_follow_item, whatever its type.
 */
public abstract class AuthorStoryListAdapter extends BaseAdapter{
    /**
     * In any state but STATE_NORMAL the adapter reports exactly one row, drawn as a placeholder.
     */
    public static final int STATE_EMPTY = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NORMAL = 2;
    public static final int STATE_CUSTOM = 3;

    /**
     * Values returned by getItemViewType and switched on in convert; any other row yields -1.
     */
    public static final int TYPE_TAG_STORY = 0;
    public static final int TYPE_TAG_ALBUM = 1;

    /*
     * 1	普通故事
     * 2	旧版接龙
     * 3、4、5	新版接龙
     */
    public static String TAG_NAME_STORY = "1";
    /**
     * Values compared with StoryInfo.type: codes 1 to 5 select a story row, and TAG_NAME_ALBUM
     * selects an album row.
     */
    public static String TAG_NAME_OLD_JIELONG = "2";
    public static String TAG_NAME_NEW_JIELONG_3 = "3";
    public static String TAG_NAME_NEW_JIELONG_4 = "4";
    public static String TAG_NAME_NEW_JIELONG_5 = "5";
    public static String TAG_NAME_ALBUM = "serial";

    protected Activity mActivity;
    /**
     * Used as the parent for placeholder views instead of the ViewGroup that getView receives.
     */
    private RefreshLayout mParent;
    private LayoutInflater mInflater;
    /**
     * Holds the first non-empty list passed to addAll by reference, and later pages are appended
     * into that same list.
     */
    protected List<StoryInfo> mData;
    private Handler mHandler;
    private int mEmptyResId;
    private int mErrorResId;
    /**
     * Message from the latest addAll call, copied into each placeholder holder; the two-argument
     * addAll sets it to null.
     */
    private String mErrorMsg;
    /**
     * Stays -1 unless the five-argument constructor supplies a layout for STATE_CUSTOM.
     */
    private int mCustomResId = -1;
    public int mState = STATE_NORMAL;

    public AuthorStoryListAdapter(Activity context, RefreshLayout parent, int errorResId,
            int emptyResId) {
        mActivity = context;
        mParent = parent;
        mErrorResId = errorResId;
        mEmptyResId = emptyResId;
        mInflater = LayoutInflater.from(mActivity);
        mHandler = new Handler();
    }

	public AuthorStoryListAdapter(Activity context, RefreshLayout parent,
			int errorResId, int emptyResId, int customResId) {
		this(context, parent, errorResId, emptyResId);
		mCustomResId = customResId;
	}

    /**
     * Drops the loaded rows but leaves mState and does not notify the list, so the view refreshes
     * on the next addAll, which starts a new list.
     */
    public void reset() {
        mData = null;
    }

    public void addAll(List<StoryInfo> stories, int state) {
        addAll(stories, state, null);
    }

    /**
     * A non-empty batch forces STATE_NORMAL and appends. An empty batch changes state only while
     * no rows are loaded, where EMPTY and CUSTOM are kept and any other hint, NORMAL included,
     * becomes ERROR. For example, after a first page of 10 rows, an empty second page with
     * STATE_ERROR keeps the state normal and the count at 10.
     */
    public void addAll(List<StoryInfo> stories, int state, String errorMsg) {
        mErrorMsg = errorMsg;
        if (stories == null || stories.size() == 0) {
            if (mData == null || mData.isEmpty()) {
                if (state == STATE_EMPTY) {
                    mState = STATE_EMPTY;
				} else if (state == STATE_CUSTOM) {
					mState = STATE_CUSTOM;
                } else {
                    mState = STATE_ERROR;
                }
            }
        } else {
            mState = STATE_NORMAL;
            if (mData == null) {
                mData = stories;
            } else {
                mData.addAll(stories);
            }
        }
        // Runs even when nothing changed, so the placeholder or rows are redrawn with the new
        // error message.
        notifyDataSetChanged();
    }

    public boolean isNormal() {
        return mState == STATE_NORMAL;
    }

    public boolean hasData() {
        // False in placeholder states even though getCount then returns 1.
        return getCount() != 0 && isNormal();
    }

    @Override
    public int getCount() {
        // Normal state with null data gives 0, while every placeholder state gives exactly 1.
        return mState == STATE_NORMAL ? (mData == null ? 0 : mData.size()) : 1;
    }

    public int getState() {
        return mState;
    }

    @Override
    public StoryInfo getItem(int position) {
        // Returns null in placeholder states and for positions at or past the count.
        return mState == AuthorStoryListAdapter.STATE_NORMAL && getCount() > position ? mData
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Each placeholder branch uses its own layout id and receives mErrorMsg before the
        // subclass hook fills it.
        if (mState == STATE_EMPTY) {
            EmptyViewHolder holder = EmptyViewHolder.get(mActivity,
                    convertView, mParent, mEmptyResId);
            holder.errorMsg = mErrorMsg;
            empty(holder);
            convertView = holder.getConvertView();
        } else if (mState == STATE_ERROR) {
            EmptyViewHolder holder = EmptyViewHolder.get(mActivity,
                    convertView, mParent, mErrorResId);
            holder.errorMsg = mErrorMsg;
            error(holder);
            convertView = holder.getConvertView();
		} else if (mState == STATE_CUSTOM) {
			EmptyViewHolder holder = EmptyViewHolder.get(mActivity,
					convertView, mParent, mCustomResId);
			holder.errorMsg = mErrorMsg;
			custom(holder);
			convertView = holder.getConvertView();
        } else {
            // Normal rows use getView's own parent and pass the position to the holder.
            CommonViewHolder holder = CommonViewHolder.get(mActivity,
                    convertView, parent, R.layout.my_follow_item, position);
            convert(holder, position);
            convertView = holder.getConvertView();
        }
        return convertView;
    }


    public void custom(EmptyViewHolder holder){

    }

    /**
     * Runs only in normal state; getItemViewType decides which branch binds the row.
     */
    public void convert(final CommonViewHolder holder, int position) {
        final StoryInfo item = getItem(position);
        // The theme drawable is reapplied on every bind, so a ModeManager mode change appears as
        // rows are rebound.
        holder.getView(R.id.my_follow_catalog_content).setBackgroundDrawable(
                ModeManager.getDrawable(mActivity,
                        ModeManager.drawable_follow_item_bg));
        switch (getItemViewType(position)) {
            case AuthorStoryListAdapter.TYPE_TAG_STORY:
                // A story row may reuse a view last bound as an album, so the nested list is
                // hidden and the album click listeners are cleared.
                holder.getView(R.id.story_list).setVisibility(View.GONE);
                holder.getView(R.id.collection_catalog).setOnClickListener(null);
                holder.getView(R.id.collection_catalog).setClickable(false);
                holder.getView(R.id.catalog_tag).setOnClickListener(null);
                holder.getView(R.id.catalog_tag).setClickable(false);
                // Without a story id the row is blanked, and tapping its content area does
                // nothing.
                if (item.story_id != null) {
                    holder.getView(R.id.my_follow_collection_content)
                            .setOnClickListener(
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            ContentActivity.launch(mActivity, item.story_id, item.title);
                                            // The stats event records the story id under the same
                                            // event name used for album sub-stories.
                                            Event event = new Event(
                                                    "Click_story_author",
                                                    holder.getPosition(),
                                                    item.story_id,
                                                    "");
                                            PushHelper.trackStats(mActivity, event);
                                        }

                                    });
                    holder.getView(R.id.collection_catalog).setVisibility(View.VISIBLE);
                    holder.setText(R.id.collection_catalog, item.title);
                    // The tag is shown for codes 2 to 5; plain stories (code 1) get INVISIBLE,
                    // which keeps its space in the layout.
                    if (TAG_NAME_OLD_JIELONG.equals(item.type)
                            || TAG_NAME_NEW_JIELONG_3.equals(item.type)
                            || TAG_NAME_NEW_JIELONG_4.equals(item.type)
                            || TAG_NAME_NEW_JIELONG_5.equals(item.type)) {
                        holder.getView(R.id.catalog_tag)
                                .setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.catalog_tag)
                                .setVisibility(View.INVISIBLE);
                    }
                    // Story rows have no nested list beneath them, so the divider is hidden but
                    // keeps its space.
                    holder.getView(R.id.collection_divider).setVisibility(
                            View.INVISIBLE);
                    setCardStyle(holder);
                } else {
                    holder.getView(R.id.my_follow_collection_content)
                            .setOnClickListener(null);
                    holder.getView(R.id.collection_catalog).setVisibility(
                            View.GONE);
                    holder.setText(R.id.collection_catalog, null);
                    holder.getView(R.id.catalog_tag).setVisibility(View.GONE);
                    holder.getView(R.id.collection_divider).setVisibility(
                            View.GONE);
                }
                break;
            case AuthorStoryListAdapter.TYPE_TAG_ALBUM:
                // In album rows only the title and tag react to taps, and the outer content area's
                // listener is removed.
                holder.getView(R.id.my_follow_collection_content)
                        .setOnClickListener(null);
                if (!TextUtils.isEmpty(item.type)) {
                    holder.getView(R.id.collection_catalog).setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Opens album detail with the constant 1, the album id parsed
                                    // from the string item.id, and the title.
                                    UserAlbumDetailActivity.launch(mActivity,
                                            1,
                                            Integer.parseInt(item.id),
                                            item.title);
                                }
                            });
                    holder.getView(R.id.catalog_tag).setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    UserAlbumDetailActivity.launch(mActivity,
                                            1,
                                            Integer.parseInt(item.id),
                                            item.title);
                                }
                            });
                    holder.getView(R.id.collection_catalog).setVisibility(View.VISIBLE);
                    holder.setText(R.id.collection_catalog, item.title);
                    holder.getView(R.id.catalog_tag).setVisibility(View.VISIBLE);
                    // The divider separates the album title from its sub-stories, so it is shown
                    // only when story_list has entries.
                    if (item.story_list == null
                            || item.story_list.size() == 0) {
                        holder.getView(R.id.collection_divider).setVisibility(
                                View.INVISIBLE);
                    } else {
                        holder.getView(R.id.collection_divider).setVisibility(
                                View.VISIBLE);
                    }
                    setCardStyle(holder);
                } else {
                    holder.getView(R.id.my_follow_collection_content)
                            .setOnClickListener(null);
                    holder.getView(R.id.collection_catalog).setVisibility(
                            View.GONE);
                    holder.setText(R.id.collection_catalog, null);
                    holder.getView(R.id.catalog_tag).setVisibility(View.GONE);
                    holder.getView(R.id.collection_divider).setVisibility(
                            View.GONE);
                }
                // Runs after either branch, so the nested container always matches this album's
                // story_list, or is hidden when that list is empty.
                convertStory(
                        (ViewGroup) holder.getView(R.id.story_list), item.story_list,
                        position, holder);
                break;
            default:
                break;
        }
    }

    /**
     * Reuses existing child views instead of clearing them. With 5 children and 3 stories,
     * children 0 to 2 are filled and 3 and 4 are hidden; with 2 children and 4 stories, both are
     * refilled and 2 new ones are inflated and added. Children are never removed, so the container
     * only grows.
     */
    private void convertStory(ViewGroup parent,
            List<StoryInfo> storyList, final int position,
            CommonViewHolder holder) {
        int data_length = 0;
        if (storyList != null) {
            data_length = storyList.size();
        }
        if (data_length > 0) {
            parent.setVisibility(View.VISIBLE);
            if (data_length <= parent.getChildCount()) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (i < data_length) {
                        setStoryToView(child, storyList.get(i), position);
                    } else {
                        setStoryToView(child, null, position);
                    }
                }
            } else {
                for (int i = 0; i < data_length; i++) {
                    View child;
                    if (i < parent.getChildCount()) {
                        child = parent.getChildAt(i);
                    } else {
                        // With a null root the inflater drops the XML's root layout params, and
                        // addView then supplies the container's defaults.
                        child = mInflater.inflate(
                                R.layout.my_follow_item_story, null);
                        parent.addView(child);
                    }
                    setStoryToView(child, storyList.get(i), position);
                }
            }
        } else {
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * A null info hides the child and clears its tag and listener, so a hidden reused child cannot
     * open a story from an earlier bind.
     */
    private void setStoryToView(View child, final StoryInfo info,
            final int position) {
        if (info != null) {
            TextView title = (TextView) child.findViewById(R.id.story_title);
            title.setText(info.title);
            child.setTag(info);
            child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ContentActivity.launch(mActivity, info.story_id, info.title);
                    // position is the outer album row's position, not the sub-story's index within
                    // story_list.
                    Event event = new Event("Click_story_author", position,
                            info.story_id, "");
                    PushHelper.trackStats(mActivity, event);
                }
            });
            child.setVisibility(View.VISIBLE);
            setStoryStyle(child);
        } else {
            child.setVisibility(View.GONE);
            child.setTag(null);
            child.setOnClickListener(null);
        }
    }

    /**
     * Theme styling is applied on every bind, so reused children pick up the current ModeManager
     * mode.
     */
    private void setStoryStyle(View view) {
        view.findViewById(R.id.story_content).setBackgroundDrawable(
                ModeManager.getDrawable(mActivity,
                        ModeManager.drawable_function_item_bg_selector));
        view.findViewById(R.id.story_divider).setBackgroundColor(
                ModeManager.getColor(mActivity,
                        ModeManager.color_divider_normal));
        ((TextView) view.findViewById(R.id.story_title)).setTextColor(ModeManager.getColor(mActivity,
                ModeManager.color_list_item_title_text));
    }

    /**
     * Called from getView for each STATE_EMPTY bind, after holder.errorMsg has been set.
     */
    public abstract void empty(EmptyViewHolder holder);

    /**
     * Called from getView for each STATE_ERROR bind, after holder.errorMsg has been set.
     */
    public abstract void error(EmptyViewHolder holder);

    /**
     * Gives TYPE_TAG_STORY for type codes 1 to 5 and TYPE_TAG_ALBUM for "serial". It gives -1 for
     * any other type, a null item, or any placeholder state.
     */
    @Override
    public int getItemViewType(int position) {
        int result = -1;
        if (getCount() > 0 && mState == STATE_NORMAL) {
            StoryInfo info = getItem(position);
            if (info != null) {
                if (TAG_NAME_STORY.equals(info.type)
                        || TAG_NAME_NEW_JIELONG_3.equals(info.type)
                        || TAG_NAME_NEW_JIELONG_4.equals(info.type)
                        || TAG_NAME_NEW_JIELONG_5.equals(info.type)
                        || TAG_NAME_OLD_JIELONG.equals(info.type)) {
                    result = AuthorStoryListAdapter.TYPE_TAG_STORY;
                } else if (TAG_NAME_ALBUM.equals(info.type)) {
                    result = AuthorStoryListAdapter.TYPE_TAG_ALBUM;
                }
            }
        }
        return result;
    }

    /**
     * Styles the outer card and the catalog title with the current ModeManager theme; called only
     * when a story or album row has content to show.
     */
    private void setCardStyle(CommonViewHolder holder) {
        holder.getView(R.id.my_follow_collection_content).setBackgroundDrawable(
                ModeManager.getDrawable(mActivity,
                        ModeManager.drawable_function_item_bg_selector));
        ((TextView) holder.getView(R.id.collection_catalog)).setTextColor(ModeManager.getColor(mActivity,
                ModeManager.color_list_item_title_text));
    }
}
