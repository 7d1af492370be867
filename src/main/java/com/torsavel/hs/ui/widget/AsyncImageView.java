package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView that loads its picture from a url with Glide.
 */
public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows placeholder (or defaultImage when it is null) while loading and defaultImage when the
     * load fails.
     */
    public void setImageUrlWithDesaultImage(Drawable placeholder, String url, int defaultImage) {
        if (placeholder != null) {
            Glide.with(getContext()).load(url).placeholder(placeholder).error(defaultImage)
                    .dontAnimate().into(this);
        } else {
            Glide.with(getContext()).load(url).placeholder(defaultImage).error(defaultImage)
                    .dontAnimate().into(this);
        }
    }

    /** Fades the loaded picture in over duration ms. */
    public void setImageUrlWithFade(String url, int duration) {
        Glide.with(getContext()).load(url).crossFade(duration).into(this);
    }

    /** Drops a pending load and shows the resource at once. */
    public void setImageDrawableNoFade(int resId) {
        Glide.clear(this);
        setImageResource(resId);
    }
}
