/*
 * Supplies drawables for img tags when a TextView's HTML is parsed, and fetches remote ones in the
 * background. getDrawable returns the cached drawable for a source seen before. Otherwise it
 * starts an HtmlDrawableTask for http sources and returns a transparent placeholder. The task
 * reads source, textSize, context and textView from this object, fills drawableCache and re-parses
 * source with this getter, so the second pass finds the loaded image.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torsavel.hs.ui.view.HtmlTextView;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class HtmlImageGetter implements Html.ImageGetter,
        View.OnTouchListener {
    String          source;
    float           textSize;
    Context         context;
    TextView        textView;
    private Drawable placeholder;

    Map<String, Drawable> drawableCache = new HashMap<String, Drawable>();

    public HtmlImageGetter(TextView textView, String source) {
        this.textView = textView;
        this.source = source;
        this.context = textView.getContext();
        this.textSize = textView.getTextSize();
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMovementMethod(HtmlTextView.LocalLinkMovementMethod.getInstance());
        placeholder = new ColorDrawable(0);
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable result = placeholder;
        if (drawableCache.containsKey(source)) {
            result = drawableCache.get(source);
        } else {
            // Sources not starting with "http" keep the placeholder and are never fetched.
            if (source.startsWith("http")) {
                HtmlDrawableTask dt = new HtmlDrawableTask(this);
                dt.execute(source);
            }
        }
        return result;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }
}
