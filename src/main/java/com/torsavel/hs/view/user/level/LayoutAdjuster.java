/*
 * Resizes the floating background card once its views have been measured, so that its bottom edge
 * sits a gap below the level text. It reads positions from the renderer's binding and replaces the
 * card's layout params outright.
 */
package com.torsavel.hs.view.user.level;

import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.AndroidUtils;

final class LayoutAdjuster implements Runnable {
    private final LevelRenderer renderer;

    private LayoutAdjuster(LevelRenderer renderer) {
        this.renderer = renderer;
    }

    public static Runnable create(LevelRenderer renderer) {
        return new LayoutAdjuster(renderer);
    }

    @Override
    public void run() {
        final int bodyHorizontalMargin = 15;
        final int cardMargin = 8;
        int childMargin = AndroidUtils.dp2px(renderer.binding.getRoot().getContext(), bodyHorizontalMargin);
        int margin = AndroidUtils.dp2px(renderer.binding.getRoot().getContext(), cardMargin);
        // getHeight and getY are zero before layout, which is why scheduleLayoutAdjust posts this
        // runnable.
        float backgroundBottom = renderer.binding.floatBackground.getHeight() + renderer.binding.floatBackground.getY();
        float textBottom = renderer.binding.levelText.getHeight() + renderer.binding.levelText.getY() + childMargin;
        // extra is how far the text bottom plus a 15dp gap passes the card bottom. For example, a
        // card bottom of 400px and a text bottom of 420px give extra 20, so the card grows by
        // 20px. A negative value shrinks it.
        float extra = textBottom - backgroundBottom;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.width = renderer.binding.floatBackground.getWidth();
        params.height = (int) (renderer.binding.floatBackground.getHeight() + extra);
        // Fresh params keep none of the old margins or rules, so the 8dp sides, the 24dp top and
        // the BELOW rule are all set again here.
        params.setMargins(margin, AndroidUtils.dpToPx(renderer.binding.getRoot().getContext(), 24.0F), margin, 0);
        params.addRule(RelativeLayout.BELOW, R.id.rl_title_layout);
        renderer.binding.floatBackground.setLayoutParams(params);
    }
}
