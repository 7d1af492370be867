/*
 * Shows either the list's item rows or one full-height placeholder row for the empty, error or
 * custom case, chosen by the state field mState. The add, addAll and delete methods take a
 * fallback state from the caller. When the incoming item or list is null or empty and the adapter
 * holds no rows, that state becomes the placeholder; when real data arrives, the state returns to
 * normal and the data is merged in. getCount reports a single row in any non-normal state. getView
 * then builds that row through EmptyViewHolder, sized against mParent, and hands it to the empty,
 * error or custom hook together with the last error message.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 有empty或者error状态的adapter
 */
public abstract class AutoEmptyAdapter<T> extends CommonAdapter<T> {

    /**
     * 空布局，不含自定义
     */
    public static final int STATE_EMPTY = 0;
    /**
     * failed
     */
    public static final int STATE_ERROR = 1;
    /**
     * 正常
     */
    public static final int STATE_NORMAL = 2;
    /**
     * 自定义
     */
    public static final int STATE_CUSTOM = 3;
    /**
     * 内联空视图
     */
    public static final int STATE_INLINE_EMPTY = 4;
    /**
     * Public and starts as STATE_NORMAL. It decides both the row count and which branch getView
     * takes.
     */
    public int mState = STATE_NORMAL;
    /**
     * Its current height becomes the height of every placeholder row.
     */
    private View mParent;
    private int mErrorResId;
    private int mEmptyResId;
    private int mCustomResId;
    /**
     * Only the three-argument addAll(data, state, errorMsg) writes this, so the other add and
     * delete calls leave the previous message in place for the placeholder hooks.
     */
    private String mErrorMsg;

    /**
     * @param parent 错误布局的父布局，用来动态计算错误布局的高度
     */
    public AutoEmptyAdapter(Context context, int itemLayoutId, View parent, int errorResId,
            int emptyResId) {
        // mCustomResId stays 0 with this constructor until setCustomLayout is called.
        super(context, itemLayoutId);
        mParent = parent;
        mErrorResId = errorResId;
        mEmptyResId = emptyResId;
    }

    public AutoEmptyAdapter(Context context, int itemLayoutId, View parent, int errorResId,
            int emptyResId, int customResId) {
        super(context, itemLayoutId);
        mParent = parent;
        mErrorResId = errorResId;
        mEmptyResId = emptyResId;
        mCustomResId = customResId;
    }

    /**
     * @param parent 错误布局的父布局，用来动态计算错误布局的高度
     */
    public AutoEmptyAdapter(Context context, List<T> data, int itemLayoutId, View parent,
            int errorResId, int emptyResId) {
        // CommonAdapter keeps this list by reference, so later appends write into the caller's
        // list.
        super(context, data, itemLayoutId);
        mParent = parent;
        mErrorResId = errorResId;
        mEmptyResId = emptyResId;
    }

    public void setErrorLayout(int layout) {
        mErrorResId = layout;
    }

    public void setEmptyLayout(int layout) {
        mEmptyResId = layout;
    }

    public void setCustomLayout(int layout) {
        mCustomResId = layout;
    }

    /**
     * 清除数据，以便重用AutoEmptyAdapter
     */
    public void reset() {
        // mState is left as it was, so a placeholder state stays until the next add, addAll or
        // delete call changes it.
        mData = null;
    }

    /**
     * 设置列表
     */
    public void addAll(List<T> data, int state) {
        // Passing null clears any message stored by an earlier call.
        addAll(data, state, null);
    }

    /**
     * 设置列表
     * 
     * @param state add方式时判断 empty或者error状态
     * @param errorMsg 错误信息
     */
    public void addAll(List<T> data, int state, String errorMsg) {
        // The message is stored even when real data follows, and it is only shown once a
        // placeholder state is reached.
        mErrorMsg = errorMsg;

        // Empty input only switches to a placeholder when the adapter has no rows. For example,
        // with 3 rows already shown and state STATE_EMPTY, the list and state stay unchanged, but
        // the view is still notified.
        if (data == null || data.size() == 0) {
            if ((mData == null || mData.isEmpty())) {
                if (state == STATE_EMPTY) {
                    mState = STATE_EMPTY;
                } else if (state == STATE_CUSTOM) {
                    mState = STATE_CUSTOM;
                } else {
                    // Every other value lands here, including STATE_NORMAL, STATE_ERROR and
                    // STATE_INLINE_EMPTY.
                    mState = STATE_ERROR;
                }
            }
        } else {
            mState = STATE_NORMAL;
            // The first non-empty list is adopted by reference rather than copied.
            if (mData == null) {
                mData = data;
            } else {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置列表
     * 
     * @param state add方式时判断 empty或者error状态
     */
    public void add(T data, int state, int index) {
        // A null item plays the role that an empty list plays in addAll.
        if (data == null) {
            if ((mData == null || mData.isEmpty())) {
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
                // The list is new and empty here, so index must be 0; any other index makes
                // ArrayList.add throw IndexOutOfBoundsException.
                mData = new ArrayList<T>();
                mData.add(index, data);
            } else {
                mData.add(index, data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除列表项目
     * 
     * @param state 判断是empty还是error
     */
    public void delete(T content, int state) {
        // A null content value only picks a placeholder state; it removes nothing.
        if (content == null) {
            if ((mData == null || mData.isEmpty())) {
                if (state == STATE_EMPTY) {
                    mState = STATE_EMPTY;
                } else if (state == STATE_CUSTOM) {
                    mState = STATE_CUSTOM;
                } else {
                    mState = STATE_ERROR;
                }
            }
        } else {
            // The state turns normal before the removal. Deleting the last of 1 row therefore
            // leaves STATE_NORMAL with a count of 0, not a placeholder.
            mState = STATE_NORMAL;
            if (mData != null) {
                mData.remove(content);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置列表
     */
    public void addAll(List<T> data, int state, int index) {
        // Unlike the three-argument addAll with a message, this overload leaves mErrorMsg
        // untouched.
        if (data == null || data.size() == 0) {
            if ((mData == null || mData.isEmpty())) {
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
            // The first list is adopted whole and index is ignored. Later lists are inserted at
            // index, which must lie between 0 and the current size.
            if (mData == null) {
                mData = data;
            } else {
                mData.addAll(index, data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取所有数据
     */
    public List getAll() {
        // Returns the live backing list, not a copy, or null when nothing has been added.
        return mData;
    }

    /**
     * 删除一项内容
     */
    public void remove(T content) {
        // Matching uses equals. The state is never changed, and the view is only notified when an
        // element was actually removed.
        if (content != null && mData != null && mData.contains(content)) {
            mData.remove(content);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加一项内容
     * 
     * @param state 加入是empty还是error，在data==null的时候
     */
    public void add(int index, T content, int state) {
        // Same rules as add(data, state, index), with the parameters in a different order.
        if (content == null) {
            if ((mData == null || mData.isEmpty())) {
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
                mData = new ArrayList<T>();
            }
            mData.add(index, content);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除指定位置的一项内容
     */
    public void delete(int position) {
        // An out-of-range position is ignored without any notification.
        if (mData != null && position < mData.size() && position >= 0) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Returning 1 in every placeholder state gives getView exactly one position at which to
        // draw the placeholder.
        if (mState == STATE_NORMAL) {
            return mData == null ? 0 : mData.size();
        } else {
            return 1;
        }
    }

    @Override
    public T getItem(int position) {
        // Returns null in placeholder states and past the end of the list.
        return (mState == STATE_NORMAL && getCount() > position) ? mData.get(position) : null;
    }

    @Override
    public abstract void convert(CommonViewHolder helper, T item);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // In each placeholder branch, errorMsg is copied into the holder before the hook runs, so
        // the hook can display it.
        if (mState == STATE_EMPTY) {
            EmptyViewHolder holder = EmptyViewHolder.get(mContext, convertView, mParent,
                    mEmptyResId);
            holder.errorMsg = mErrorMsg;
            empty(holder);
            view = holder.getConvertView();
        } else if (mState == STATE_ERROR) {
            EmptyViewHolder holder = EmptyViewHolder.get(mContext, convertView, mParent,
                    mErrorResId);
            holder.errorMsg = mErrorMsg;
            error(holder);
            view = holder.getConvertView();
        } else if (mState == STATE_CUSTOM) {
            EmptyViewHolder holder = EmptyViewHolder.get(mContext, convertView, mParent,
                    mCustomResId);
            holder.errorMsg = mErrorMsg;
            custom(holder);
            view = holder.getConvertView();
        } else {
            // Also reached for any state not matched above, such as STATE_INLINE_EMPTY. In that
            // case getItem returns null, so convert receives a null item.
            CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent,
                    mItemLayoutId, position);
            // The background hook runs before convert, so convert can override what it sets.
            setViewHolderBackGroundColor(holder);
            convert(holder, getItem(position));
            view = holder.getConvertView();
        }
        return view;
    }

    public abstract void setViewHolderBackGroundColor(CommonViewHolder holder);

    public boolean isNormal() {
        return mState == STATE_NORMAL;
    }

    public boolean hasData() {
        // True only in STATE_NORMAL with at least one row.
        return getCount() == 0 ? false : isNormal();
    }

    /**
     * empty状态
     */
    public abstract void empty(EmptyViewHolder viewHolder);

    /**
     * error状态
     */
    public abstract void error(EmptyViewHolder viewHolder);

    /**
     * 自定义状态
     */
    public void custom(EmptyViewHolder helper) {
    };

    public int getState() {
        return mState;
    }

}
