package com.torsavel.hs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torsavel.hs.R;
import com.torsavel.hs.ui.view.GlideCircleTransformation;

/**
 * Glide图片加载器
 */
public class ImageLoader {

    /**
     * 原图加载
     */
    public static void loadImage(final Context context, final ImageView iv, String imageUrl, int placeHolder, int errorImage) {
        // Shown even on the early-return paths, so a view hidden earlier becomes visible again.
        iv.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.toLowerCase().startsWith("http://")) {
            iv.setImageResource(errorImage);
            return;
        }
        if (context != null) {
            // Exceptions from starting the load are dropped, and the view keeps whatever it
            // already showed. A null context does the same.
            try {
                // RESULT keeps only the decoded, resized image on disk; dontAnimate shows it
                // without a transition.
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(placeHolder)
                        .error(errorImage)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .into(iv);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 原图加载，带淡入效果；无网络时显示占位图
     */
    public static void loadImageWithCrossFade(final Context context, final ImageView iv, String imageUrl, int placeHolder, int errorImage) {
        iv.setVisibility(View.VISIBLE);
        // The network check comes before the address check, so when offline a bad address still
        // shows placeholder rather than errorImage.
        if (!CommonUtils.isNetworkAvailable(context)) {
            iv.setImageResource(placeHolder);
        } else {
            if (TextUtils.isEmpty(imageUrl) || !imageUrl.toLowerCase().startsWith("http://")) {
                iv.setImageResource(errorImage);
                return;
            }
            if (context != null) {
                try {
                    Glide.with(context)
                            .load(imageUrl)
                            .placeholder(placeHolder)
                            .error(errorImage)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .crossFade()
                            .into(iv);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 原图加载，带淡入效果；无网络时显示 fallback
     */
    public static void loadImageWithFallback(final Context context, final ImageView iv, String imageUrl, int placeHolder, int errorImage, int fallback) {
        iv.setVisibility(View.VISIBLE);
        // When offline, fallback is shown and no request is made, whatever the address.
        if (!CommonUtils.isNetworkAvailable(context)) {
            iv.setImageResource(fallback);
        } else {
            if (TextUtils.isEmpty(imageUrl) || !imageUrl.toLowerCase().startsWith("http://")) {
                iv.setImageResource(errorImage);
                return;
            }

            if (context != null) {
                try {
                    Glide.with(context)
                            .load(imageUrl)
                            .placeholder(placeHolder)
                            .error(errorImage)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .crossFade()
                            .into(iv);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 圆形图片加载，带淡入效果
     */
    public static void loadCircleImage(final Context context, final ImageView iv, String imageUrl, int placeHolder, int errorImage) {
        iv.setVisibility(View.VISIBLE);
        // Bad addresses and failed loads both show R.drawable.sex_avatar_girl.
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.toLowerCase().startsWith("http://")) {
            iv.setImageResource(R.drawable.sex_avatar_girl);
            return;
        }

        if (context != null) {
            try {
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(placeHolder)
                        .error(R.drawable.sex_avatar_girl)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .transform(new GlideCircleTransformation(context))
                        .crossFade()
                        .into(iv);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Circular load of a local drawable resource. A negative resId shows
     * R.drawable.sex_avatar_girl, while 0 still goes to Glide.
     */
    public static void loadResourceImage(final Context context, final ImageView iv, int resId, int placeHolder, int errorImage) {
        iv.setVisibility(View.VISIBLE);
        if (resId < 0) {
            iv.setImageResource(R.drawable.sex_avatar_girl);
            return;
        }
        if (context != null) {
            try {
                Glide.with(context)
                        .load(resId)
                        .placeholder(placeHolder)
                        .error(R.drawable.sex_avatar_girl)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .transform(new GlideCircleTransformation(context))
                        .crossFade()
                        .into(iv);
            } catch (Exception ex) {
            }
        }
    }

}
