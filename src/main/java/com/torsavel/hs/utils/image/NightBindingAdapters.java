/*
 * Entry points that connect data-binding attributes and direct calls to NightModeManager. The
 * drawable, textcolor, background, drawableleft and hinttextcolor attributes each have an int
 * overload and a String overload. NightModeManager turns the int into a name through its id table,
 * while the String overload passes the resource name as it is. The applySkin, bindSkinResource,
 * setThemeResource and setImageByName helpers all end in the String adapters. setStatusBarColor
 * colours the window's status bar for the current mode.
 */
package com.torsavel.hs.utils.image;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;

public class NightBindingAdapters {

    /**
     * Acts only on API 21 and above, where Window.setStatusBarColor exists; the
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag is needed for the window to paint the bar itself. Any
     * exception is printed, and the bar keeps its colour.
     */
    public static void setStatusBarColor(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // R.color.tone must already be in NightModeManager's table from init, because
                // getColor first maps the id to its name.
                window.setStatusBarColor(NightModeManager.getInstance().getColor(R.color.tone));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter("drawable")
    public static void bindDrawable(View view, int resId) {
        NightModeManager.getInstance().setDrawable(view, resId);
    }

    @Deprecated
    @BindingAdapter("drawable")
    public static void bindDrawable(View view, String path) {
        NightModeManager.getInstance().setDrawable(view, path);
    }

    @BindingAdapter("textcolor")
    public static void bindTextColor(@NonNull TextView view, int resId) {
        NightModeManager.getInstance().setTextColor(view, resId);
    }

    @Deprecated
    @BindingAdapter("textcolor")
    public static void bindTextColor(@NonNull TextView view, @NonNull String attrName) {
        NightModeManager.getInstance().setTextColor(view, attrName);
    }

    @BindingAdapter("background")
    public static void bindBackground(@NonNull View view, int resId) {
        NightModeManager.getInstance().setBackground(view, resId);
    }

    @Deprecated
    @BindingAdapter("background")
    public static void bindBackground(@NonNull View view, @NonNull String resId) {
        NightModeManager.getInstance().setBackground(view, resId);
    }

    @BindingAdapter("drawableleft")
    public static void bindDrawableLeft(@NonNull TextView view, int resId) {
        NightModeManager.getInstance().setDrawableLeft(view, resId);
    }

    @Deprecated
    @BindingAdapter("hinttextcolor")
    public static void bindHintTextColor(@NonNull TextView view, @NonNull String resId) {
        NightModeManager.getInstance().setHintTextColor(view, resId);
    }

    @BindingAdapter("hinttextcolor")
    public static void bindHintTextColor(@NonNull TextView view, int resId) {
        NightModeManager.getInstance().setHintTextColor(view, resId);
    }

    @Deprecated
    @BindingAdapter("drawableleft")
    public static void bindDrawableLeft(@NonNull TextView view, @NonNull String attrName) {
        NightModeManager.getInstance().setDrawableLeft(view, attrName);
    }

    /**
     * Skin a view by resource name: an ImageView gets its image, a TextView its text colour and any
     * other view its background.
     */
    public static void applySkin(@NonNull View view, @NonNull String name) {
        bindBackground(view, name);
    }

    public static void applySkin(@NonNull TextView view, @NonNull String name) {
        bindTextColor(view, name);
    }

    public static void applySkin(@NonNull ImageView view, @NonNull String name) {
        bindDrawable(view, name);
    }

    /**
     * bindSkinResource, setThemeResource and setImageByName only forward to applySkin, which picks
     * its overload in the same compile-time way.
     */
    public static void bindSkinResource(@NonNull View view, @NonNull String name) {
        applySkin(view, name);
    }

    public static void bindSkinResource(@NonNull TextView view, @NonNull String name) {
        applySkin(view, name);
    }

    public static void bindSkinResource(@NonNull ImageView view, @NonNull String name) {
        applySkin(view, name);
    }

    public static void setThemeResource(@NonNull View view, @NonNull String name) {
        applySkin(view, name);
    }

    public static void setThemeResource(@NonNull TextView view, @NonNull String name) {
        applySkin(view, name);
    }

    public static void setThemeResource(@NonNull ImageView view, @NonNull String name) {
        applySkin(view, name);
    }

    public static void setImageByName(@NonNull ImageView view, @NonNull String name) {
        applySkin(view, name);
    }

    /**
     * Takes an id, so NightModeManager's table supplies the name; an id not in that table makes
     * requireNonEmpty throw.
     */
    public static void bindImageResource(@NonNull ImageView view, int resId) {
        bindDrawable(view, resId);
    }

}
