package com.torsavel.hs.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/**
 * Supplies drawables for <img> tags in Html.fromHtml text, sized from the owning TextView's text
 * size.
 */
final class ResourceImageGetter implements Html.ImageGetter {

    final Context context;
    final TextView textView;

    ResourceImageGetter(final Context context, final TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Return a Drawable object associated with the resourceId passed in the
     * <code>src</code> attribute of the <img> HTML tag.
     *
     * @see {@link Html.ImageGetter#getDrawable(String) ImageGetter.getDrawable(String)}
     */
    @Override
    public Drawable getDrawable(final String src) {
        // The src must be a decimal resource id; anything else throws NumberFormatException.
        final int resourceId = Integer.parseInt(src);
        final Drawable resource =
                this.context.getResources().getDrawable(resourceId);
        float scaleRatio = 1.0f;
        // Enlarge the image when the text size is above 15
        if (CommonUtils.pxToSp(this.context, this.textView.getTextSize()) > 15) {
            scaleRatio = 1.2f;
        }
        // Bounds must be set or the drawable draws nothing; intrinsic 40x20 at ratio 1.2 becomes
        // 48x24, with fractions truncated.
        resource.setBounds(0, 0, (int) (resource.getIntrinsicWidth() * scaleRatio),
                (int) (resource.getIntrinsicHeight() * scaleRatio));
        return resource;
    }
}
