/*
 * Builds the reader's bottom settings menu and adds it to a container, hidden at first. The
 * setting, night, comment, peanut and collect rows each have an icon in a ToggleIconGroup under
 * keys 1 to 5. Row clicks go to the listener that setClickListener stores; rows check that it is
 * not null before forwarding. show and hide post runnables, and the static helpers slide the root
 * by its own height over 200 ms. setPeanutIcon and setStarIcon set the peanut and collect icons
 * from outside state.
 */
package com.torsavel.hs.view.read.fbreader;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ReaderBottomSettingsBinding;

import org.view.animation.ViewAnimator;

class ReaderBottomMenu implements ReaderPanel {
    ReaderBottomSettingsBinding binding = null;
    private Context context = null;
    /**
     * Stays null until setClickListener runs; until then, row taps that forward do nothing.
     */
    View.OnClickListener clickListener = null;
    /**
     * Flipped only by BottomMenuToggleListener; true means the chapter row and shadow are hidden.
     */
    boolean isExpanded = false;
    /**
     * Keys 1 to 5 map to setting, night, comment, peanut and collect, in the order registerIcons
     * adds them.
     */
    ToggleIconGroup iconGroup = new ToggleIconGroup();

    ReaderBottomMenu(Context context, ViewGroup container) {
        this.context = context;
        this.isExpanded = false;
        this.init(container);
    }

    private void init(ViewGroup container) {
        // Inflated with no parent, so only the params set next apply.
        this.binding = (ReaderBottomSettingsBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.view_reader_bottom_settings, (ViewGroup) null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        // -1 and -2 give full width and wrap-content height; the menu sits at the bottom of a
        // RelativeLayout container.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.binding.rootLayout.setLayoutParams(params);
        container.addView(this.binding.getRoot());
        this.binding.getRoot().setVisibility(View.GONE);
        // The root claims every touch, so taps on the menu's empty areas do not reach what lies
        // beneath.
        this.binding.getRoot().setOnTouchListener(ConsumeTouchListener.getInstance());
        this.registerIcons();
        this.bindClicks();
        this.applyTheme();
    }

    private void registerIcons() {
        // Keys 1 to 3 use the same drawable for both states, so only peanut and collect change
        // look. refresh expects exactly keys 1 to 5 to be registered.
        this.iconGroup.register(1, this.binding.ivBarSetting, R.drawable.ic_hsf_setting, R.drawable.ic_hsf_setting).register(2, this.binding.ivBarNight, R.drawable.ic_hsf_night, R.drawable.ic_hsf_night).register(3, this.binding.ivBarComment, R.drawable.ic_hsf_comment, R.drawable.ic_hsf_comment).register(4, this.binding.ivBarPeanut, R.drawable.ic_hsf_peanut, R.drawable.ic_hsf_peanut_press).register(5, this.binding.ivBarCollect, R.drawable.ic_hsf_star, R.drawable.ic_hsf_star_press);
    }

    private void bindClicks() {
        // The setting row uses BottomMenuToggleListener; each of the other four rows has its own
        // listener class.
        this.binding.rlSetting.setOnClickListener(BottomMenuToggleListener.create(this));
        this.binding.rlNight.setOnClickListener(BottomMenuClickListenerD.create(this));
        this.binding.rlComment.setOnClickListener(BottomMenuClickListenerC.create(this));
        this.binding.rlPeanut.setOnClickListener(BottomMenuClickListenerB.create(this));
        this.binding.rlCollect.setOnClickListener(BottomMenuClickListenerA.create(this));
    }

    @Override
    public void applyTheme() {
        int menuColor = ThemeManager.getInstance().getColor(R.color.reader_hsf_menu_bg);
        this.binding.settingLayout.setBackgroundColor(menuColor);
        this.binding.rlMenuLayout.setBackgroundColor(menuColor);
        Drawable menuDrawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_chapter_menu);
        this.binding.ivShowMenu.setBackgroundDrawable(menuDrawable);
        // One button drawable instance is set on three views.
        Drawable buttonDrawable = ThemeManager.getInstance().getDrawable(R.drawable.material_hsf_full_rectangle_small_white);
        this.binding.btnNextSection.setBackgroundDrawable(buttonDrawable);
        this.binding.btnPreSection.setBackgroundDrawable(buttonDrawable);
        this.binding.rlShowMenu.setBackgroundDrawable(buttonDrawable);
        int textColor = ThemeManager.getInstance().getColor(R.color.reader_hsf_h);
        this.binding.btnNextSection.setTextColor(textColor);
        this.binding.btnPreSection.setTextColor(textColor);
        // The icons are redrawn last, from NightModeManager drawables, keeping each icon's
        // selected flag.
        this.iconGroup.refresh();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener v) {
        // The listener is stored for the row handlers and also bound directly to the previous,
        // next and chapter-list buttons.
        this.clickListener = v;
        this.binding.btnPreSection.setOnClickListener(this.clickListener);
        this.binding.btnNextSection.setOnClickListener(this.clickListener);
        this.binding.rlShowMenu.setOnClickListener(this.clickListener);
    }

    /** Slides the menu in from the bottom. */
    static void access$2100(ReaderBottomMenu menu) {
        // For a menu 300 px tall, the root moves from y 300 to 0. BottomMenuShowListener makes it
        // visible at the start.
        ViewAnimator.animate(menu.binding.rootLayout)
                .translationY(menu.binding.rootLayout.getHeight(), 0)
                .duration(200L)
                .onStart(BottomMenuShowListener.create(menu))
                .start();
    }

    /** Night row: the activity switches the mode, icon 2 flips. */
    static void access$2200(ReaderBottomMenu menu, View view) {
        // The activity gets the click before icon 2 flips. With no listener set, neither happens.
        if (menu.clickListener != null) {
            menu.clickListener.onClick(view);
            menu.iconGroup.toggle(2);
        }
    }

    static void access$2400(ReaderBottomMenu menu) {
        // Hides the whole menu root.
        menu.binding.getRoot().setVisibility(View.GONE);
    }

    /** Comment row. */
    static void access$2500(ReaderBottomMenu menu, View view) {
        if (menu.clickListener != null) {
            menu.clickListener.onClick(view);
        }
    }

    /** Slides the menu out to the bottom, then hides it. */
    static void access$2600(ReaderBottomMenu menu) {
        // The reverse of access$2100: from 0 to +height, with BottomMenuCallback run when the
        // animation stops.
        ViewAnimator.animate(menu.binding.rootLayout)
                .translationY(0, menu.binding.rootLayout.getHeight())
                .duration(200L)
                .onStop(BottomMenuCallback.create(menu))
                .start();
    }

    /** Peanut row; its icon follows the send result through setPeanutIcon. */
    static void access$2700(ReaderBottomMenu menu, View view) {
        if (menu.clickListener != null) {
            menu.clickListener.onClick(view);
        }
    }

    /** Collect row; its icon follows the collect state through setStarIcon. */
    static void access$2900(ReaderBottomMenu menu, View view) {
        if (menu.clickListener != null) {
            menu.clickListener.onClick(view);
        }
    }

    void setPeanutIcon(boolean pressed) {
        // Sets the peanut icon's drawable from the given state instead of flipping it.
        this.iconGroup.setState(4, pressed);
    }

    @Override
    public void show() {
        // Posting defers the slide to the root view's message queue.
        this.binding.rootLayout.post(BottomMenuRunnableB.create(this));
    }

    void setStarIcon(boolean pressed) {
        // Sets the collect icon's drawable from the given state instead of flipping it.
        this.iconGroup.setState(5, pressed);
    }

    @Override
    public void hide() {
        this.binding.rootLayout.post(BottomMenuRunnableA.create(this));
    }
}
