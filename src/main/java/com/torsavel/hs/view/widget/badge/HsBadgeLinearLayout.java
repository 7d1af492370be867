/*
 * Linear layout that carries a small badge dot at its top-right corner. The dot starts hidden, and
 * its colors come from NightModeManager so they can be refreshed when the night mode changes.
 */
package com.torsavel.hs.view.widget.badge;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.badgeview.BGABadgeViewHelper;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightModeListener;
import com.torsavel.hs.utils.image.NightModeManager;

public class HsBadgeLinearLayout extends BGABadgeLinearLayout implements NightModeListener {
    public HsBadgeLinearLayout(Context context) {
        super(context);
        setupBadge(context);
    }

    public HsBadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBadge(context);
    }

    /**
     * Shared by both constructors. It sets up a non-draggable circle-point badge with text color
     * item_bg and background tone, placed at RightTop and 8dp down. hiddenBadge runs last, so the
     * layout shows no badge until a caller shows one.
     */
    private void setupBadge(Context context) {
        //config the badge
        showCirclePointBadge();
        getBadgeViewHelper().setDragable(false);
        getBadgeViewHelper().setBadgeTextColorInt(NightModeManager.getInstance().getColor(R.color.item_bg));
        getBadgeViewHelper().setBadgeBgColorInt(NightModeManager.getInstance().getColor(R.color.tone));
        getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
        getBadgeViewHelper().setBadgeVerticalMarginDp(8);

        hiddenBadge();
    }

    @Override
    public void onNightModeChanged() {
        getBadgeViewHelper().setBadgeTextColorInt(NightModeManager.getInstance().getColor(R.color.item_bg));
        getBadgeViewHelper().setBadgeBgColorInt(NightModeManager.getInstance().getColor(R.color.tone));
    }
}
