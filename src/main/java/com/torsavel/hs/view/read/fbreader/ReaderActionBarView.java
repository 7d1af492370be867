/*
 * Builds the reader's top bar, made of a status-bar spacer plus a title row with back and more
 * buttons, and adds it to a container. The bar starts hidden. show and hide post work to the bar's
 * root view, and the static helpers slide it in or out with 200 ms translations. applyTheme takes
 * the status-bar colour from NightModeManager and everything else from ThemeManager, so the bar is
 * re-themed by calling it again.
 */
package com.torsavel.hs.view.read.fbreader;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ReaderActionBarBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.image.NightModeManager;

import org.view.animation.ViewAnimator;

/**
 * ActionBar view
 */
class ReaderActionBarView implements ReaderPanel {

    /*Bind to action bar*/
    ReaderActionBarBinding binding = null;
    /*Context*/
    private Context context = null;
    /*Status bar height*/
    private int statusBarHeight = 0;

    /**
     * Constructor
     *
     * @param context       context
     * @param container     container for add action bar
     * @param actionBarname action bar name
     */
    ReaderActionBarView(Context context, ViewGroup container, String actionBarname) {
        this.context = context;
        // The height is read before init runs, because init sizes the spacer view from it.
        this.statusBarHeight = AndroidUtils.getStatusBarHeight(context);
        init(container, actionBarname);
    }

    /**
     * init the action bar
     *
     * @param container     container for add action bar
     * @param actionBarName action bar name
     */
    private void init(ViewGroup container, String actionBarName) {
        // The layout is inflated with no parent, so the layout params set below are the only ones
        // it gets before addView.
        binding = (ReaderActionBarBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.view_reader_action_bar, null, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the bar is full width, as tall as its
        // content, and pinned to the top of a RelativeLayout container.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(-1, -2);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rootLayout.setLayoutParams(rlParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        // The spacer is exactly one status bar tall, so the title row starts just below the system
        // status bar.
        params.height = statusBarHeight;
        binding.statusBar.setLayoutParams(params);
        // The bar is added before it is hidden, so it holds its place in the container while GONE
        // and only its visibility changes later.
        container.addView(binding.rootLayout);
        binding.getRoot().setVisibility(View.GONE);
        binding.getRoot().setOnTouchListener(ReaderActionBarTouchListener.getInstance());
        binding.titleText.setText(actionBarName);
        applyTheme();
    }

    /**
     * apply theme of the action bar
     */
    @Override
    public void applyTheme() {
        // Only the status-bar strip follows NightModeManager. The title row, icons and text come
        // from ThemeManager.
        int color = NightModeManager.getInstance().getColor(R.color.tone);
        binding.statusBar.setBackgroundColor(color);

        color = ThemeManager.getInstance().getColor(R.color.reader_hsf_menu_bg);
        binding.titleLayout.setBackgroundColor(color);
        Drawable drawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_back);
        binding.backIcon.setBackgroundDrawable(drawable);
        drawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_more);
        binding.moreIcon.setBackgroundDrawable(drawable);
        color = ThemeManager.getInstance().getColor(R.color.reader_hsf_h);
        binding.titleText.setTextColor(color);
    }

    /**
     * set click listener
     *
     * @param v view with listener
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener v) {
        // Back and more share one listener, so the listener has to tell them apart by the clicked
        // view's id.
        binding.backLayout.setOnClickListener(v);
        binding.moreLayout.setOnClickListener(v);
    }

    /**
     * show action bar
     */
    @Override
    public void show() {
        // Posting defers the work to the root view's message queue instead of running it inside
        // this call.
        binding.rootLayout.post(ReaderActionBarRunnableB.create(this));
    }

    /**
     * hide action bar
     */
    @Override
    public void hide() {
        binding.rootLayout.post(ReaderActionBarRunnableA.create(this));
    }

    /** Slides the bar in from the top. */
    static void access$2100(ReaderActionBarView bar) {
        // For a bar 150 px tall, the root moves from y -150 to 0. The start callback fires as the
        // move begins.
        ViewAnimator.animate(bar.binding.rootLayout)
                .translationY(-bar.binding.rootLayout.getHeight(), 0)
                .duration(200L)
                .onStart(ReaderActionBarCallbackB.create(bar))
                .start();
    }

    /** Touches on the bar stay on the bar. */
    static boolean access$2200(View view, MotionEvent event) {
        return true;
    }

    /**
     * Hides the whole bar, so it takes no space and gets no touches until made visible again.
     */
    static void access$2300(ReaderActionBarView bar) {
        bar.binding.getRoot().setVisibility(View.GONE);
    }

    /** Slides the bar out to the top, then hides it. */
    static void access$2400(ReaderActionBarView bar) {
        // This is the reverse of access$2100: from 0 to -height, with the callback run when the
        // animation stops instead of when it starts.
        ViewAnimator.animate(bar.binding.rootLayout)
                .translationY(0, -bar.binding.rootLayout.getHeight())
                .duration(200L)
                .onStop(ReaderActionBarCallback.create(bar))
                .start();
    }

    /**
     * Makes the whole bar visible again.
     */
    static void access$2500(ReaderActionBarView bar) {
        bar.binding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Exposes the binding so other classes can reach the bar's views directly.
     */
    public ReaderActionBarBinding getBinding() {
        return binding;
    }
}
