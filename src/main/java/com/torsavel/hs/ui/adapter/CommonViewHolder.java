/*
 * Wraps one inflated row view and caches its child views by id in a SparseArray. The holder stores
 * itself in the row's tag under R.id.holder, so get can reuse it when a list recycles that row.
 * The setters return the holder so calls can be chained. The image setters pass URLs to
 * ImageLoader with loading and error drawables from ModeManager, and hide the ImageView when no
 * URL is given. Calling setNeedDestroy(true) makes the next get on that row inflate a fresh view
 * instead.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ImageLoader;

/**
 * 普通的ViewHolder
 * 
 */
public class CommonViewHolder {

    /**
     * Maps view id to child view. A failed lookup stores null, so that id is searched again on the
     * next call.
     */
    private SparseArray<View> mViews;
    private Context mContext;
    private View mConvertView;
    /**
     * Refreshed on every reuse, so it always reflects the last position bound.
     */
    private int mPosition;

    /**
     * 标识 ViewHolder 不可再复用
     */
    private boolean mNeedDestroy = false;

    private CommonViewHolder(Context context, ViewGroup parent, int resId, int position) {
        mPosition = position;
        mContext = context;
        mViews = new SparseArray<View>();
        // Inflating against the parent without attaching gives the root view the parent's layout
        // params, and the adapter returns it to the list to be attached.
        mConvertView = LayoutInflater.from(context).inflate(resId, parent, false);
        mConvertView.setTag(R.id.holder, this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent,
            int resId, int position) {

        // Reuse requires a CommonViewHolder under R.id.holder that is not marked for destruction.
        // resId is not compared on reuse, so a recycled row keeps the layout it was first inflated
        // with.
        if (convertView != null && convertView.getTag(R.id.holder) instanceof CommonViewHolder
                && !((CommonViewHolder) convertView.getTag(R.id.holder)).isNeedDestroy()) {
            ((CommonViewHolder) convertView.getTag(R.id.holder)).mPosition = position;
            return (CommonViewHolder) convertView.getTag(R.id.holder);
        } else {
            return new CommonViewHolder(context, parent, resId, position);
        }
    }

    public boolean isNeedDestroy() {
        return mNeedDestroy;
    }

    public void setNeedDestroy(boolean needDestroy) {
        mNeedDestroy = needDestroy;
    }

    /**
     * 得到一个子view
     */
    public <T extends View> T getView(int viewId) {
        // The cast to T is unchecked. Asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * visable takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setViewVisable(int viewId, int visable) {
        getView(viewId).setVisibility(visable);
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setImage(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 用来显示用户小头像
     */
    public CommonViewHolder setUserSmallProfile(int viewId, String url) {
        // The same small avatar drawable serves as both the loading image and the error image.
        ImageView imageView = getView(viewId);
        ImageLoader.loadImage(mContext, imageView, url,
                ModeManager.drawable_loading_avator_small,
                ModeManager.drawable_loading_avator_small);
        return this;
    }

    /**
     * 用来显示用户中头像
     */
    public CommonViewHolder setUserMiddleProfile(int viewId, String url) {

        ImageView imageView = getView(viewId);
        ImageLoader.loadImage(mContext, imageView, url,
                ModeManager.drawable_loading_avator_middle,
                ModeManager.drawable_loading_avator_middle);
        return this;
    }

    public CommonViewHolder setImageVisibleSquare(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // A null or empty URL hides the image. Otherwise the view is made visible again, which
        // matters for a recycled row hidden earlier, and the load uses separate loading, error and
        // fallback drawables.
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithFallback(mContext, getView(viewId), url,
                    ModeManager.drawable_img_holder_common_loading,
                    ModeManager.drawable_img_holder_common_erro,
                    ModeManager.drawable_img_holder_common_mobile);
        } else {
            imageView.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonViewHolder setImageVisibleSquare(int viewId, String url, String middleUrl) {
        ImageView imageView = getView(viewId);
        // Falls back to middleUrl when url is empty, and hides the view when both are empty.
        if (!TextUtils.isEmpty(url)) {
            setImageVisibleSquare(viewId, url);
        } else if (!TextUtils.isEmpty(middleUrl)) {
            setImageVisibleSquare(viewId, middleUrl);
        } else {
            imageView.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonViewHolder setImageVisibleSmallSquare(int viewId, String url,
            String smallUrl) {
        ImageView imageView = getView(viewId);
        // Made visible first so that a recycled row hidden by an earlier bind shows its image
        // again. The last branch hides it when neither URL is given.
        imageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImageWithFallback(mContext, getView(viewId), url,
                    ModeManager.drawable_recommentd_follow_img_holder_loading,
                    ModeManager.drawable_recommentd_follow_img_holder_erro,
                    ModeManager.drawable_recommentd_follow_img_holder_mobile);
        } else if (!TextUtils.isEmpty(smallUrl)) {
            ImageLoader.loadImageWithFallback(mContext, getView(viewId),
                    smallUrl,
                    ModeManager.drawable_recommentd_follow_img_holder_loading,
                    ModeManager.drawable_recommentd_follow_img_holder_erro,
                    ModeManager.drawable_recommentd_follow_img_holder_mobile);
        } else {
            imageView.setVisibility(View.GONE);
        }
        return this;
    }

    public void setViewClickListener(int viewId, View.OnClickListener onClickListener) {
        getView(viewId).setOnClickListener(onClickListener);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

}
