/*
 * Base list adapter that keeps the rows in a list and inflates every row from one layout id.
 * getView obtains a CommonViewHolder, reusing it from a recycled convertView when possible, and
 * leaves the binding of each item to the subclass's convert.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 普通的adapter
 * 
 * @param <T> Entity
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    /**
     * Public and possibly null. Null means zero rows, and subclasses assign it directly.
     */
    public List<T> mData;
    public Context mContext;
    protected int mItemLayoutId;

    public CommonAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
    }

    public CommonAdapter(Context context, List<T> data, int itemLayoutId) {
        mData = data;
        mContext = context;
        mItemLayoutId = itemLayoutId;
    }

    /**
     * Replaces the rows by reference and redraws.
     */
    public void update(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * The first list is adopted by reference. Later lists are appended into the current one, which
     * may be a list the caller still holds.
     */
    public void addAll(List<T> data) {
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Empties the list without notifying, so rows already on screen stay until
     * notifyDataSetChanged is called.
     */
    public void clear(){
    	if(mData!=null){
    		mData.clear();
    	}
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or beyond the count give null.
        return getCount() > position ? mData.get(position) : null;
    }

    /**
     * @param helper ViewHolder
     * @param item 数据
     */
    public abstract void convert(CommonViewHolder helper, T item);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.get(mContext, convertView, parent,
                mItemLayoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

}
