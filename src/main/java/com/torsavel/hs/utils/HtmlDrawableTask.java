/*
 * Loads one remote image for HtmlImageGetter off the main thread and redraws the owner's text when
 * it arrives. doInBackground remembers the URL as the cache key and loads it through Glide,
 * blocking until the load is done. onPostExecute, back on the main thread, stores the result in
 * the owner's drawableCache and re-parses the owner's whole HTML, so getDrawable now finds the
 * image in the cache.
 */
package com.torsavel.hs.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.concurrent.ExecutionException;

final class HtmlDrawableTask
                extends AsyncTask<String, Integer, Drawable> {

    final HtmlImageGetter owner;

    private String key;

    /**
     * 构造
     */
    HtmlDrawableTask(HtmlImageGetter values) {
        owner = values;
    }

    /*
     * (非 Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected Drawable doInBackground(String... params) {
        // The key is read back in onPostExecute, so it must be set before loading; only the first
        // parameter is used.
        key = params[0];
        return fetchDrawable(params);
    }

    @Override
    protected void onPostExecute(Drawable result) {
        // A failed load stores null too, so getDrawable later finds the key and returns null
        // instead of starting another task.
        owner.drawableCache.put(key, result);
        applyDrawable(result);
    }

    /**
     * 请求
     */
    protected Drawable fetchDrawable(String... params) {
        return loadDrawable(params);
    }

    /**
     * 应用
     */
    protected void applyDrawable(Drawable image) {
        super.onPostExecute(image);
        // Only a non-null image triggers a re-render; re-parsing the full source sends every img
        // tag through getDrawable again.
        if (owner.textView != null && image != null) {
            Spanned span = Html.fromHtml(owner.source, owner, null);
            owner.textView.setText(span);
        }
    }

    /**
     * 加载图像
     */
    private Drawable loadDrawable(String... url) {
        Drawable result = null;
        try {
            // The target edge is 1.2 times the text size in pixels, e.g. 30px text gives 36.
            float size = owner.textSize * 1.2f;
            // A ".gif" suffix loads an animated drawable; get() blocks the calling thread, which
            // is why this runs in doInBackground.
            if (url[0].endsWith(".gif")) {
                GifDrawable gifDrawable = Glide.with(owner.context)
                                .load(url[0])
                                .asGif()
                                .fitCenter()
                                .into((int) size, (int) size)
                                .get();
                result = gifDrawable;
            } else {
                Bitmap asBitmap = Glide.with(owner.context)
                                .load(url[0])
                                .asBitmap()
                                .fitCenter()
                                .into((int) size, (int) size)
                                .get();
                result = new BitmapDrawable(owner.context.getResources(), asBitmap);
            }

            if (result != null) {
                int width = result.getIntrinsicWidth();
                int height = result.getIntrinsicHeight();
                // Height is fixed to size and width follows the ratio: a 72x36 drawable at size 36
                // gives scale 2 and width 72. A zero width gives 0, and the intrinsic
                // width is kept.
                float scale = (float) width / height;
                float scaledWidth = scale * size;
                width = (int) (scaledWidth == 0.0f ? result.getIntrinsicWidth() : scaledWidth);
                result.setBounds(0, 0, width, (int) size);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return result;
    }
}
