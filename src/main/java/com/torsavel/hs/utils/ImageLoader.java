/*
 * Wraps Glide to put network or resource images into ImageViews with placeholders, error images,
 * fades and round or circular shapes. The Context-taking loaders make the view visible and show
 * the error image (or a default avatar) at once for a non-web URL. Otherwise they start a Glide
 * request with result-only disk caching and swallow any exception. The loaders that take only a
 * view funnel into the private load, which takes drawables instead of resource ids and adds
 * centerCrop plus a transformation when one is given.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.torsavel.hs.R;
import com.torsavel.hs.ui.view.GlideCircleTransformation;

/**
 * Glide图片加载器
 */
public class ImageLoader {

    /** Only an http:// or https:// address is loaded. */
    private static boolean isWebAddress(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        String lower = imageUrl.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 原图加载
     */
    public static void loadImage(final Context context, final ImageView iv, String imageUrl, int placeHolder, int errorImage) {
        // The view is made visible first, so every path below, early returns included, leaves it
        // shown.
        iv.setVisibility(View.VISIBLE);
        if (!isWebAddress(imageUrl)) {
            iv.setImageResource(errorImage);
            return;
        }
        // A null context leaves whatever the view already showed, and nothing is loaded.
        if (context != null) {
            try {
                // RESULT keeps only the decoded, resized image on disk, not the source, and
                // dontAnimate shows it without a fade.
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
        // When CommonUtils.isNetworkAvailable reports no network, the placeholder is shown and no
        // request starts, even for a valid URL.
        if (!CommonUtils.isNetworkAvailable(context)) {
            iv.setImageResource(placeHolder);
        } else {
            if (!isWebAddress(imageUrl)) {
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
        // Unlike loadImageWithCrossFade, no network shows the separate fallback resource instead
        // of the placeholder.
        if (!CommonUtils.isNetworkAvailable(context)) {
            iv.setImageResource(fallback);
        } else {
            if (!isWebAddress(imageUrl)) {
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
        // Both an invalid URL and a failed load show the fixed avatar sex_avatar_girl.
        if (!isWebAddress(imageUrl)) {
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

    public static void loadResourceImage(final Context context, final ImageView iv, int resId, int placeHolder, int errorImage) {
        iv.setVisibility(View.VISIBLE);
        // Only a negative id falls back to the avatar at once; 0 and other ids go to Glide, which
        // shows the avatar if the id fails to load.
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

    /**
     * Hands callers Glide's request manager for the context, so they can build requests of their
     * own.
     */
    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }

    public static void loadImage(ImageView iv, String imageUrl) {
        // A null placeholder and error mean nothing is shown while loading, and an empty URL
        // clears the view.
        loadImage(iv, imageUrl, null, null);
    }

    /**
     * Loads the url into the view with the given placeholder and error pictures (either may be
     * null); an empty url shows the error picture.
     */
    public static void loadImage(ImageView iv, String imageUrl, Drawable placeholder, Drawable error) {
        load(iv, imageUrl, placeholder, error, null);
    }

    /**
     * Same as loadImage(iv, imageUrl): no placeholder and no error picture.
     */
    public static void loadDefaultImage(ImageView iv, String imageUrl) {
        loadImage(iv, imageUrl, null, null);
    }

    public static void loadImageWithPlaceholders(ImageView iv, String imageUrl, Drawable placeholder, Drawable error) {
        loadImage(iv, imageUrl, placeholder, error);
    }

    public static void loadRoundImageWithPlaceholders(ImageView iv, String imageUrl, Drawable placeholder, Drawable error) {
        // The corners are rounded after centerCrop; see RoundCornerTransformation.
        load(iv, imageUrl, placeholder, error, new RoundCornerTransformation(iv.getContext()));
    }

    public static void loadCircleImageWithPlaceholders(ImageView iv, String imageUrl, Drawable placeholder, Drawable error) {
        load(iv, imageUrl, placeholder, error, new GlideCircleTransformation(iv.getContext()));
    }

    public static void loadCircleAvatar(ImageView iv, String imageUrl) {
        // One default drawable serves as both placeholder and error, so an empty URL and a failed
        // load both show it.
        Drawable avatar = iv.getContext().getResources().getDrawable(R.drawable.ic_user_avatar_default);
        loadCircleImageWithPlaceholders(iv, imageUrl, avatar, avatar);
    }

    /**
     * The user's round avatar; until it loads, the default avatar of the gender ("2": female).
     */
    public static void loadProfileHeader(ImageView iv, String avatarUrl, String gender) {
        // Any other gender value, null included, picks default_avatar.
        Drawable avatar = iv.getContext().getResources().getDrawable(
                "2".equals(gender) ? R.drawable.default_avatar_girl : R.drawable.default_avatar);
        loadCircleImageWithPlaceholders(iv, avatarUrl, avatar, avatar);
    }

    private static void load(ImageView iv, String imageUrl, Drawable placeholder, Drawable error,
                             BitmapTransformation transformation) {
        // An empty URL skips Glide and shows the error drawable; unlike the Context-taking
        // loaders, other non-web URLs are still handed to Glide.
        if (TextUtils.isEmpty(imageUrl)) {
            iv.setImageDrawable(error);
            return;
        }
        try {
            // The view's own context drives the request, so these helpers need no Context
            // argument.
            DrawableRequestBuilder<String> request = Glide.with(iv.getContext())
                    .load(imageUrl)
                    .placeholder(placeholder)
                    .error(error)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate();
            // A plain load adds no crop or transformation of its own.
            if (transformation != null) {
                request = request.centerCrop().transform(transformation);
            }
            request.into(iv);
        } catch (Exception ex) {
            // As in the loaders above, a load that cannot start leaves the view as it was.
        }
    }

    /**
     * Rounds the corners of an image by 4dp.
     */
    private static class RoundCornerTransformation extends BitmapTransformation {
        private final float radius;

        RoundCornerTransformation(Context context) {
            super(context);
            // 4dp converted to pixels, e.g. density 3 gives a 12px radius.
            radius = 4 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the source size, not outWidth and outHeight; a pooled ARGB_8888
            // bitmap of that size is reused when one is available, otherwise a new one is made.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The shader paints the source pixels inside the rounded rectangle; the rectangle
            // matches the bitmap exactly, so CLAMP never extends an edge.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()),
                    radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so Glide caches results for different radii, and so
            // different densities, separately.
            return "RoundCornerTransformation" + radius;
        }
    }
}
