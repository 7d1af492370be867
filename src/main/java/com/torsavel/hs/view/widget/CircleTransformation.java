/*
 * Glide bitmap transformation that crops an image to its centered square and paints that square as
 * an anti-aliased circle.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleTransformation extends BitmapTransformation {

    public CircleTransformation(Context context) {
        super(context);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The square's side is the shorter edge. For example, 300x200 gives length 200, x 50 and y
        // 0, so the middle 200x200 is cut.
        int length = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - length) / 2;
        int y = (source.getHeight() - length) / 2;
        Bitmap cutBitmap = Bitmap.createBitmap(source, x, y, length, length);

        // Reuses a pooled bitmap of the target size when one is available, and allocates a new one
        // otherwise.
        Bitmap result = pool.get(length, length, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(cutBitmap, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The circle is centered in the square with a radius of half its side. For length 200 it
        // is drawn at (100,100) with radius 100, and the shader maps the cut bitmap pixel for
        // pixel.
        float r = length / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id as part of its cache key. Every instance returns the same id, so
        // their outputs are treated as interchangeable.
        return getClass().getName();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result's size comes from the source alone.
        return circleCrop(pool, toTransform);
    }
}
