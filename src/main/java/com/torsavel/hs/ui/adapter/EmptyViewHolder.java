/*
 * Holds a placeholder view whose height is copied from a given parent view and stretched to full
 * width, and caches child lookups by id. errorMsg is a plain public field that the adapter fills
 * before its hook reads it.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torsavel.hs.R;

/**
 * 空状态或错误状态的ViewHolder
 * 
 */
public class EmptyViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;
    public String errorMsg;

    private EmptyViewHolder(Context context, View parent, int resId) {
        mViews = new SparseArray<View>();
        // Inflated with no root, so the layout params of the XML root are dropped and replaced
        // just below.
        mConvertView = LayoutInflater.from(context).inflate(resId, null, false);

        // The height is read once, at construction. If the parent has not been laid out yet,
        // getHeight returns 0.
        int height = parent.getHeight();
        mConvertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                height));
        mConvertView.setTag(R.id.holder, (Object) this);
    }

    /**
     * Returns the holder stored in convertView's untagged slot only when that view's id equals
     * resId; otherwise inflates a new placeholder.
     */
    public static EmptyViewHolder get(Context context, View convertView, View parent, int resId) {
        if (convertView != null && convertView.getTag() instanceof EmptyViewHolder) {
            if (convertView.getId() == resId) {
                return (EmptyViewHolder) convertView.getTag();
            }
        }
        return new EmptyViewHolder(context, parent, resId);
    }

    /**
     * 得到一个子view
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public EmptyViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public View getConvertView() {
        return mConvertView;
    }

}
