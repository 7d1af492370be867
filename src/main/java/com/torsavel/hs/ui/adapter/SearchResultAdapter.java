/*
 * Flattens one SearchResult into a single ListView of rows: an optional user section (a header and
 * one grid row), an optional tag section (a header and one chip row), then album and story
 * sections, each with a header and one row per item. setData stores the result and picks an empty,
 * error or normal state. getCount then counts the rows and, as a side effect, sets the section
 * flags and header offsets. getItemViewType uses those to classify each position and record its
 * header text in mTipMap, and getView reads both to bind the right row. Row clicks go through
 * small listener classes that read the package-private mActivity and mSearchResult.
 */
package com.torsavel.hs.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.SearchAlbum;
import com.torsavel.hs.network.parser.SearchResult;
import com.torsavel.hs.network.parser.SearchTag;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.lib.view.FlowLayout;
import com.torsavel.hs.ui.widget.NoScrollGridView;
import com.torsavel.hs.utils.ModeManager;

import java.util.HashMap;
import java.util.List;

/**
 * With users, tags, three albums and two stories, the rows are: 0 user header, 1 user grid, 2 tag
 * header, 3 tag row, 4 album header, 5 to 7 albums, 8 story header, and 9 and 10 stories, for a
 * count of 11.
 */
public class SearchResultAdapter extends BaseAdapter {

    /**
     * View type ids returned by getItemViewType. They run from 0 to 4, so each stays below
     * TYPE_MAX_NUM, which getViewTypeCount reports.
     */
    public static final int TYPE_TIP = 0;
    public static final int TYPE_STORY = 1;
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_TAG = 3;
    public static final int TYPE_USER = 4;
    public static final int TYPE_MAX_NUM = 5;

    /**
     * Display state chosen by setData. In the empty and error states the list shows one
     * full-height message row instead of sections.
     */
    public static final int STATE_EMPTY = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NORMAL = 2;

    /**
     * Holders are stored as view tags, so a recycled row is recognised by its holder class and
     * rebound without looking its children up again.
     */
    public class TipHolder {
        public TextView textView;
        public View divider;
        public ImageView imgShowMore;
    }

    public class StoryHolder {
        public View root;
        public TextView nameTextView;
        public TextView timeTextView;
    }

    public class AlbumHolder {
        public View root;
        public TextView titleTextView;
        public TextView timeTextView;
    }

    public class TagHolder {
        public FlowLayout flowLayout;
    }

    public class UserHolder {
        public NoScrollGridView gridView;
    }

    /**
     * Package-private so the click listener classes can launch activities from it.
     */
    Activity mActivity;
    private View mParent;
    /**
     * Tag chip padding in pixels, read once in the constructor.
     */
    private int paddingtop;
    private int paddingLeft;
    /**
     * Current result; null in the empty and error states. UserItemClickListener also reads it
     * directly.
     */
    SearchResult mSearchResult;

    /**
     * Header text keyed by list position. getItemViewType fills it as a side effect and getView
     * reads it right after; entries stay until clear().
     */
    private HashMap<Integer, String> mTipMap = new HashMap<Integer, String>();

    /**
     * Index of the album header row and of the last album row, set by getAlbumPosition.
     * albumEndPosition stays 0 when there are no albums, which selects the no-album branch of
     * getItemViewType.
     */
    private int albumTipPosition = 0;
    private int albumEndPosition = 0;

    /**
     * True until getCount finds users or tags. setData resets both, so getCount must run after
     * setData before getItemViewType can tell which sections exist.
     */
    private boolean mIsUserEmpty = true;
    private boolean mIsTagEmpty = true;

    private int mState = STATE_NORMAL;
    private String errorMsg;

    /**
     * A null result becomes STATE_EMPTY when error is 0 and STATE_ERROR otherwise. Any non-null
     * result is STATE_NORMAL, even when all its lists are empty, which gives a count of 0.
     */
    public void setData(SearchResult result, int error, String msg) {
        mIsUserEmpty = true;
        mIsTagEmpty = true;
        mSearchResult = result;
        errorMsg = msg;
        // Album positions are computed only on the first call after construction or clear(). Later
        // results keep the earlier positions until clear() runs, and a first call with null leaves
        // both at 0.
        if (!isInit) {
            isInit = true;
            getAlbumPosition(result);
        }
        if (result == null) {
            if (error == 0) {
                mState = STATE_EMPTY;
            } else {
                mState = STATE_ERROR;
            }
        } else {
            mState = STATE_NORMAL;
        }
        notifyDataSetChanged();
    }

    private boolean isInit = false;

    /**
     * Resets header text and album positions so the next setData recomputes them. It leaves the
     * result and state alone and does not notify the list.
     */
    public void clear() {
        mTipMap.clear();
        albumTipPosition = 0;
        albumEndPosition = 0;
        isInit = false;
    }

    OnShowMoreClick mOnShowMoreClick;
    private SearchResultUserAdapter mUserAdapter;

    public void setmOnShowMoreClick(OnShowMoreClick mOnShowMoreClick) {
        this.mOnShowMoreClick = mOnShowMoreClick;
    }

    /**
     * moreType is TYPE_USER, TYPE_TAG or TYPE_ALBUM, picked by createTip from the header text.
     */
    public interface OnShowMoreClick {
        public void onShowMoreClick(int moreType);
    }

    /**
     * albumTipPosition adds two rows for each of the user and tag sections, landing on the album
     * header; albumEndPosition adds the album count to reach the last album row. Example: users
     * only with two albums gives 2 and 4.
     */
    private void getAlbumPosition(SearchResult result) {
        if (result != null) {
            albumTipPosition = 0;
            albumEndPosition = 0;
            if (!isListEmpty(result.users)) {
                albumTipPosition += 2;
            }
            if (!isListEmpty(result.tags)) {
                albumTipPosition += 2;
            }
            if (!isListEmpty(result.albums)) {
                albumEndPosition = albumTipPosition + result.albums.size();
            }
        }
    }

    /**
     * Rows before the first album item and before the first story item. Every getCount call
     * recomputes them, and getView uses them to turn a position into a list index.
     */
    private int albumHeadCount = 0;
    private int storyHeadCount = 0;

    private boolean isListEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }

    /**
     * Users add 2 and tags add 2 to both offsets. Albums add their count plus a header, adding 1
     * to albumHeadCount but the whole section to storyHeadCount. Stories add their count plus a
     * header. Without a result, the empty and error states each give one message row.
     */
    @Override
    public int getCount() {
        int ret = 0;
        storyHeadCount = 0;
        albumHeadCount = 0;
        if (mSearchResult != null) {
            if (!isListEmpty(mSearchResult.users)) {
                ret += 2;
                storyHeadCount += 2;
                albumHeadCount += 2;
                mIsUserEmpty = false;
            }
            if (!isListEmpty(mSearchResult.tags)) {
                ret += 2;
                storyHeadCount += 2;
                albumHeadCount += 2;
                mIsTagEmpty = false;
            }
            if (!isListEmpty(mSearchResult.albums)) {
                ret += mSearchResult.albums.size() + 1;
                storyHeadCount += mSearchResult.albums.size() + 1;
                albumHeadCount += 1;
            }
            // story_list itself may be null, so it is checked before its rows.
            if (mSearchResult.story_list != null && !isListEmpty(mSearchResult.story_list.rows)) {
                storyHeadCount += 1;
                ret += mSearchResult.story_list.rows.size() + 1;
            }
        } else {
            if (mState == STATE_EMPTY) {
                ret = 1;
            } else if (mState == STATE_ERROR) {
                ret = 1;
            }
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {
        // Items are identified only by position; getView reads the data from mSearchResult
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Also records the header text of tip rows in mTipMap.
    @Override
    public int getItemViewType(int position) {
        // Outside STATE_NORMAL this returns TYPE_TIP. Positions 0 to 4 are decided case by case
        // from the section flags, because the user and tag sections may each be absent; later
        // positions are album or story rows.
        int ret = TYPE_TIP;

        if (mState == STATE_NORMAL) {
            // With albums present, rows up to albumTipPosition hold the user and tag sections and
            // the album header, rows through albumEndPosition are albums, the next row is the
            // story header and the rest are stories. Example: users only with two albums gives
            // header 0, grid 1, album header 2, albums 3 and 4, and story header 5.
            if (albumEndPosition > 0) {
                if (position <= albumTipPosition) {
                    // Row 0 is always a header naming the first section present; with neither
                    // users nor tags it is the album header.
                    if (position == 0) {
                        if (!mIsUserEmpty) {
                            mTipMap.put(position, "人");
                        } else if (!mIsTagEmpty) {
                            mTipMap.put(position, "标签");
                        } else {
                            mTipMap.put(position, "连载");
                        }
                        ret = TYPE_TIP;
                    } else if (position == 1) {
                        // This branch reaches row 1 only when users or tags exist, because
                        // otherwise albumTipPosition is 0.
                        ret = mIsUserEmpty ? (mIsTagEmpty ? TYPE_ALBUM : TYPE_TAG) : TYPE_USER;
                    } else if (position == 2) {
                        // Row 2 is the tag header when both sections exist; otherwise it is the
                        // album header after the one section present.
                        if (!mIsUserEmpty && !mIsTagEmpty) {
                            mTipMap.put(position, "标签");
                        } else {
                            mTipMap.put(position, "连载");
                        }
                        ret = TYPE_TIP;
                    } else if (position == 3) {
                        ret = mIsTagEmpty ? TYPE_ALBUM : TYPE_TAG;
                    } else if (position == 4) {
                        mTipMap.put(position, "连载");
                        ret = TYPE_TIP;
                    } else {
                        ret = TYPE_ALBUM;
                    }
                } else if (position <= albumEndPosition) {
                    ret = TYPE_ALBUM;
                } else {
                    // The row right after the last album is the story header.
                    if (position == albumEndPosition + 1) {
                        mTipMap.put(position, "故事");
                        ret = TYPE_TIP;
                    } else {
                        ret = TYPE_STORY;
                    }
                }
            } else {
                // Without albums the user and tag layout is the same, but stories follow, so
                // positions whose section is absent fall through to TYPE_STORY. Example: tags only
                // gives header 0, tag row 1, story header 2, and stories from 3.
                if (position == 0) {
                    if (!mIsUserEmpty) {
                        mTipMap.put(position, "人");
                    } else if (!mIsTagEmpty) {
                        mTipMap.put(position, "标签");
                    } else {
                        mTipMap.put(position, "故事");
                    }
                    ret = TYPE_TIP;
                } else if (position == 1) {
                    ret = mIsUserEmpty ? (mIsTagEmpty ? TYPE_STORY : TYPE_TAG) : TYPE_USER;
                } else if (position == 2) {
                    if (!mIsUserEmpty && !mIsTagEmpty) {
                        mTipMap.put(position, "标签");
                        ret = TYPE_TIP;
                    } else if (mIsUserEmpty && mIsTagEmpty) {
                        ret = TYPE_STORY;
                    } else {
                        mTipMap.put(position, "故事");
                        ret = TYPE_TIP;
                    }
                } else if (position == 3) {
                    ret = mIsUserEmpty ? TYPE_STORY : (mIsTagEmpty ? TYPE_STORY : TYPE_TAG);
                } else if (position == 4) {
                    // Row 4 is the story header only when both sections exist.
                    if (mIsUserEmpty || mIsTagEmpty) {
                        ret = TYPE_STORY;
                    } else {
                        mTipMap.put(position, "故事");
                        ret = TYPE_TIP;
                    }
                } else {
                    ret = TYPE_STORY;
                }
            }
        }

        return ret;
    }

    /**
     * Must cover every TYPE_ value, because ListView recycles convertViews per type.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_NUM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int height;
        View retView = convertView;
        // Message rows are inflated fresh on each call and sized to the parent's height minus 3
        // pixels. A non-empty errorMsg replaces the default text.
        if (mState == STATE_EMPTY) {
            height = mParent.getHeight() - 3;
            retView = mInflater.inflate(R.layout.empty_layout, parent, false);
            retView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            TextView textView = (TextView) retView.findViewById(R.id.empty_text);
            if (!TextUtils.isEmpty(errorMsg)) {
                textView.setText(errorMsg);
            } else {
                textView.setText(R.string.empty_view_tip);
            }
            textView.setTextColor(ModeManager.getColor(mActivity, ModeManager.color_empty_layout_text));

        } else if (mState == STATE_ERROR) {
            height = mParent.getHeight() - 3;
            retView = mInflater.inflate(R.layout.error_layout, parent, false);
            retView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            TextView textView = (TextView) retView.findViewById(R.id.error_text);
            if (!TextUtils.isEmpty(errorMsg)) {
                textView.setText(errorMsg);
            } else {
                textView.setText(R.string.error_view_tip);
            }
            textView.setTextColor(ModeManager.getColor(mActivity, ModeManager.color_empty_layout_text));
        } else {
            // Called again here because it also writes the header text that createTip reads from
            // mTipMap.
            int type = getItemViewType(position);
            if (type == TYPE_TIP) {
                retView = createTip(retView, mTipMap.get(position));
            } else if (type == TYPE_USER) {
                retView = createUserView(retView);
            } else if (type == TYPE_TAG) {
                retView = createTagView(retView);
            } else if (type == TYPE_ALBUM) {
                // Offsets come from the last getCount. Example: with users, tags and albums,
                // albumHeadCount is 5, so position 5 binds album 0. With three albums as well,
                // storyHeadCount is 9, so position 9 binds story 0.
                retView = createAlbumView(retView, position - albumHeadCount);
            } else if (type == TYPE_STORY) {
                retView = createStoryView(retView, position - storyHeadCount);
            }
        }

        return retView;
    }

    private LayoutInflater mInflater;

    /**
     * The parent's height sizes the empty and error rows.
     */
    public SearchResultAdapter(Activity activity, View parent) {
        mActivity = activity;
        mParent = parent;
        mInflater = LayoutInflater.from(mActivity);
        paddingtop = mActivity.getResources().getDimensionPixelOffset(R.dimen.search_tag_padding_top);
        paddingLeft = mActivity.getResources().getDimensionPixelOffset(R.dimen.search_tag_padding_left);
        isInit = false;
    }

    /**
     * Reuses the row only if its tag is a TipHolder. The user, tag and album headers show a
     * show-more arrow whose listener forwards TYPE_USER, TYPE_TAG or TYPE_ALBUM; the story header
     * hides it. A new listener is set on every bind, so a recycled header reports its current
     * section.
     */
    private View createTip(View retView, String text) {
        TipHolder holder;
        if (retView != null && retView.getTag() instanceof TipHolder) {
            holder = (TipHolder) retView.getTag();
        } else {
            retView = mInflater.inflate(R.layout.search_type_layout, null);
            holder = new TipHolder();
            holder.textView = findView(retView, R.id.tv_search_type);
            holder.divider = findView(retView, R.id.view_search_type);
            holder.imgShowMore = findView(retView, R.id.img_search_show_more);
            retView.setTag(holder);
        }
        holder.textView.setText(text);

        if (text.equals("人") || text.equals("标签") || text.equals("连载")) {
            holder.imgShowMore.setVisibility(View.VISIBLE);
            int type;
            if (text.equals("人")) {
                type = TYPE_USER;
            } else if (text.equals("标签")) {
                type = TYPE_TAG;
            } else if (text.equals("连载")) {
                type = TYPE_ALBUM;
            } else {
                type = TYPE_USER;
            }
            holder.imgShowMore.setOnClickListener(new ShowMoreClickListener(this, type));
        } else {
            holder.imgShowMore.setVisibility(View.GONE);
        }

        setViewHolderBackGround(retView);
        return retView;
    }

    /**
     * A SearchResultUserAdapter is created for each newly inflated grid row and kept in
     * mUserAdapter. A recycled grid row instead refreshes the adapter held in that field with the
     * current result.
     */
    private View createUserView(View retView) {
        UserHolder holder;
        if (retView != null && retView.getTag() instanceof UserHolder) {
            holder = (UserHolder) retView.getTag();
            mUserAdapter.setData(mSearchResult);
            mUserAdapter.notifyDataSetChanged();
        } else {
            retView = mInflater.inflate(R.layout.search_userlist_layout, null);
            holder = new UserHolder();
            holder.gridView = findView(retView, R.id.gv_search_user);
            retView.setTag(holder);
            mUserAdapter = new SearchResultUserAdapter(mActivity);
            mUserAdapter.setData(mSearchResult);
            holder.gridView.setAdapter(mUserAdapter);
        }
        holder.gridView.setOnItemClickListener(new UserItemClickListener(this));
        setViewHolderBackGround(retView);
        return retView;
    }

    /**
     * A recycled tag row is emptied and refilled, so it holds one TextView per tag in list order.
     * All chips share one margin params object.
     */
    private View createTagView(View retView) {
        TagHolder holder;
        SearchTag tagInfo;
        if (retView != null && retView.getTag() instanceof TagHolder) {
            holder = (TagHolder) retView.getTag();
            holder.flowLayout.removeAllViews();
        } else {
            holder = new TagHolder();
            retView = mInflater.inflate(R.layout.search_taglist_layout, null);
            holder.flowLayout = findView(retView, R.id.fl_search_tag);
            retView.setTag(holder);
        }

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin uses the same dimension as the vertical padding, but truncated from
        // getDimension rather than read as a pixel offset.
        int topLeft = (int) (mActivity.getResources().getDimension(R.dimen.search_tag_padding_top));
        params.setMargins(topLeft, topLeft, topLeft, topLeft);

        holder.flowLayout.setJustOneLine(true);
        for (int i = 0; i < mSearchResult.tags.size(); i++) {
            tagInfo = mSearchResult.tags.get(i);
            TextView tagName = (TextView) mInflater.inflate(R.layout.search_tag_item, null);
            tagName.setLayoutParams(params);
            tagName.setBackgroundDrawable(ModeManager.getDrawable(mActivity, ModeManager.drawable_search_tag));
            tagName.setPadding(paddingLeft, paddingtop, paddingLeft, paddingtop);
            tagName.setTextColor(ModeManager.getColor(mActivity, ModeManager.color_search_tag_text));
            tagName.setText(tagInfo.name);
            tagName.setOnClickListener(new TagClickListener(this, tagInfo));
            holder.flowLayout.addView(tagName);
        }
        setViewHolderBackGround(retView);
        return retView;
    }

    /**
     * position is already the index into story_list.rows, offset by getView.
     */
    private View createStoryView(View retView, int position) {
        StoryHolder holder;
        StoryInfo story;

        if (retView != null && retView.getTag() instanceof StoryHolder) {
            holder = (StoryHolder) retView.getTag();
        } else {
            holder = new StoryHolder();
            retView = mInflater.inflate(R.layout.search_simplelist_layout, null);
            holder.root = retView;
            holder.nameTextView = findView(retView, R.id.tv_simplelist_name);
            holder.timeTextView = findView(retView, R.id.tv_simplelist_count);
            retView.setTag(holder);
        }

        story = mSearchResult.story_list.rows.get(position);
        holder.nameTextView.setText(story.title);
        holder.timeTextView.setText(story.create_date);
        retView.setOnClickListener(new StoryClickListener(this, story));

        setViewHolderBackGround(retView);

        return retView;
    }

    /**
     * Album rows reuse the story row layout and StoryHolder, so setViewHolderBackGround styles
     * both alike. position is the index into albums, offset by getView.
     */
    private View createAlbumView(View retView, int position) {
        StoryHolder storyHolder;
        SearchAlbum info;
        if (retView != null && retView.getTag() instanceof StoryHolder) {
            storyHolder = (StoryHolder) retView.getTag();
        } else {
            storyHolder = new StoryHolder();
            retView = mInflater.inflate(R.layout.search_simplelist_layout, null);
            storyHolder.root = retView;
            storyHolder.nameTextView = findView(retView, R.id.tv_simplelist_name);
            storyHolder.timeTextView = findView(retView, R.id.tv_simplelist_count);
            retView.setTag(storyHolder);
        }
        info = mSearchResult.albums.get(position);
        storyHolder.nameTextView.setText(info.title);
        storyHolder.timeTextView.setText(info.create_time);

        retView.setOnClickListener(new AlbumClickListener(this, info));
        setViewHolderBackGround(retView);
        return retView;
    }

    /**
     * Reapplies ModeManager colors and drawables on every bind, so recycled rows follow the
     * current mode. Tag chips are styled in createTagView, and user rows keep their inflated look.
     */
    private void setViewHolderBackGround(View retView) {
        if (retView != null) {
            if (retView.getTag() instanceof StoryHolder) {
                StoryHolder holder = (StoryHolder) retView.getTag();
                holder.root.setBackgroundDrawable(ModeManager.getDrawable(mActivity,
                        ModeManager.drawable_search_list_item_bg_selector));
                holder.nameTextView.setTextColor(ModeManager.getColor(mActivity, ModeManager.color_search_tag_text));
                holder.timeTextView.setTextColor(ModeManager.getColor(mActivity, ModeManager.color_search_tag_text));
            } else if (retView.getTag() instanceof TagHolder) {
                // tag rows are not restyled here
            } else if (retView.getTag() instanceof UserHolder) {
                // user rows are not restyled here
            } else if (retView.getTag() instanceof TipHolder) {
                TipHolder holder = (TipHolder) retView.getTag();
                holder.textView.setTextColor(ModeManager.getColor(mActivity, ModeManager.color_search_type_text));
                holder.divider.setBackgroundColor(ModeManager.getColor(mActivity, ModeManager.color_search_divider));
                holder.imgShowMore.setImageDrawable(ModeManager.getDrawable(mActivity,
                        ModeManager.drawable_search_show_more_bg));
            }
        }
    }

    /**
     * The unchecked generic cast lets callers assign the result to any View subtype without
     * writing a cast.
     */
    @SuppressWarnings("unchecked")
    private final <V extends View> V findView(View topView, int id) {
        try {
            return (V) topView.findViewById(id);
        } catch (ClassCastException e) {
            throw e;
        }
    }
}
