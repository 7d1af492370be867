/*
 * Keeps the text on one line and refits it whenever the text or the view's width changes. Each
 * refit steps the size down from the size the view was created with.
 */
package com.torsavel.lib.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single-line TextView that shrinks its text size until the text fits its width.
 */
public class AutoFitTextView extends TextView {

    private static final float MIN_TEXT_SIZE_PX = 8f;

    /**
     * Upper bound for every refit, taken from the text size set at construction; later setTextSize
     * calls, including refit's own, do not change it.
     */
    private float maxTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    private void refit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // The width is 0 before layout, so a refit triggered by a text change waits for
        // onSizeChanged.
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: starting at 20 px, the size drops 1 px at a time until the text fits or the
        // size reaches 8 px.
        while (size > MIN_TEXT_SIZE_PX && paint.measureText(text) > available) {
            size -= 1f;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit(w);
        }
    }
}
