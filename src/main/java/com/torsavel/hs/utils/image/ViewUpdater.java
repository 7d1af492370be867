/*
 * Reapplies themed drawables and colours to views whose tags hold resource names, looking each
 * name up through ThemeConfig's shared instance. updateGroup walks a view tree, and update acts on
 * whichever tags each view carries, so views without tags are left alone. Tag values must be
 * Strings, because each one is cast before lookup.
 */
package com.torsavel.hs.utils.image;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;

/**
 * Applies the resource names kept in a view's night tags through ThemeConfig.
 */
class ViewUpdater {

    private static final int[] TAGS = {R.id.night_drawable, R.id.night_textcolor, R.id.night_background,
            R.id.night_hinttextcolor, R.id.night_drawableleft};

    void clear(View view) {
        for (int tag : TAGS) {
            // Nulls all five tags, so later updates skip this view.
            view.setTag(tag, null);
        }
    }

    void updateDrawable(View view) {
        // A name that resolves to nothing leaves the view unchanged.
        Drawable drawable = ThemeConfig.getInstance().getDrawable((String) view.getTag(R.id.night_drawable));
        if (drawable == null) {
            return;
        }
        // An ImageView gets the drawable as its image; any other view gets it as its background.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    void updateBackground(View view) {
        Drawable drawable = ThemeConfig.getInstance().getDrawable((String) view.getTag(R.id.night_background));
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        }
    }

    void updateTextColor(TextView view) {
        ColorStateList colors = ThemeConfig.getInstance().getColorStateList((String) view.getTag(R.id.night_textcolor));
        if (colors != null) {
            view.setTextColor(colors);
        }
    }

    void updateHintTextColor(TextView view) {
        ColorStateList colors = ThemeConfig.getInstance().getColorStateList((String) view.getTag(R.id.night_hinttextcolor));
        if (colors != null) {
            view.setHintTextColor(colors);
        }
    }

    void updateDrawableLeft(TextView view) {
        Drawable drawable = ThemeConfig.getInstance().getDrawable((String) view.getTag(R.id.night_drawableleft));
        if (drawable != null) {
            Drawable[] drawables = view.getCompoundDrawables();
            // Replaces only the left drawable and keeps top, right and bottom from
            // getCompoundDrawables.
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Updates the group and every view under it that carries a night tag.
     */
    void updateGroup(ViewGroup group) {
        update(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A child group recurses, which also updates that group itself; a leaf view gets
            // update directly.
            if (child instanceof ViewGroup) {
                updateGroup((ViewGroup) child);
            } else {
                update(child);
            }
        }
    }

    private void update(View view) {
        if (view.getTag(R.id.night_drawable) != null) {
            updateDrawable(view);
        }
        if (view.getTag(R.id.night_background) != null) {
            updateBackground(view);
        }
        // Text colour, hint colour and left drawable apply only to TextViews. The drawable and
        // background tags apply to any view, so both may set a background in turn, and the later
        // one wins.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getTag(R.id.night_textcolor) != null) {
                updateTextColor(text);
            }
            if (text.getTag(R.id.night_hinttextcolor) != null) {
                updateHintTextColor(text);
            }
            if (text.getTag(R.id.night_drawableleft) != null) {
                updateDrawableLeft(text);
            }
        }
    }
}
