/*
 * Text view with a draggable badge whose colors follow NightModeManager. A data-binding adapter
 * lets a layout expression put text into the badge.
 */
package com.torsavel.hs.view.widget.badge;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightModeListener;
import com.torsavel.hs.utils.image.NightModeManager;

/**
 * 自定义的显示badge的消息控件
 * 
 */
public class HsBadgeTextView extends BGABadgeTextView implements NightModeListener {

    public HsBadgeTextView(Context context) {
        super(context);
        setupBadge(context);
    }

    public HsBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBadge(context);
    }

    public HsBadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBadge(context);
    }

    /**
     * Unlike the linear layout variant, this badge can be dragged, uses 8sp text and stays visible
     * as a circle point after setup.
     */
    private void setupBadge(Context context) {
        //config the badge
        showCirclePointBadge();
        getBadgeViewHelper().setDragable(true);
        getBadgeViewHelper().setBadgeTextColorInt(NightModeManager.getInstance().getColor(R.color.item_bg));
        getBadgeViewHelper().setBadgeBgColorInt(NightModeManager.getInstance().getColor(R.color.tone));
        getBadgeViewHelper().setBadgeTextSizeSp(8);
    }

    /**
     * Runs for a binding expression on this view's "text" attribute. It shows the value as badge
     * text through the helper, not as the view's own text.
     */
    @BindingAdapter("text")
    public static void setBadgeText(HsBadgeTextView view, String text) {
        view.getBadgeViewHelper().showTextBadge(text);
    }

    @Override
    public void onNightModeChanged() {
        getBadgeViewHelper().setBadgeTextColorInt(NightModeManager.getInstance().getColor(R.color.item_bg));
        getBadgeViewHelper().setBadgeBgColorInt(NightModeManager.getInstance().getColor(R.color.tone));
    }
}
