/*
 * Runs once layout is done and resizes whiteBackground so its bottom sits 15dp below countText's
 * bottom. It keeps 8dp side margins, a 24dp top margin and placement below rl_title_layout.
 */
package com.torsavel.hs.view.user.peanut;

import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.AndroidUtils;

final class LayoutAdjustTask implements Runnable {
    private final PeanutTaskViews taskViews;

    private LayoutAdjustTask(PeanutTaskViews views) {
        this.taskViews = views;
    }

    public static Runnable create(PeanutTaskViews views) {
        return new LayoutAdjustTask(views);
    }

    @Override
    public void run() {
        int countTextSpace = AndroidUtils.dpToPx(taskViews.binding.getRoot().getContext(), 15);
        int viewMargin = AndroidUtils.dpToPx(taskViews.binding.getRoot().getContext(), 8);
        // Sizes and positions are zero until the view has been laid out, which is why this work is
        // posted rather than run directly.
        float backgroundHeight = taskViews.binding.whiteBackground.getHeight();
        float backgroundY = taskViews.binding.whiteBackground.getY();

        float peanutHeight = taskViews.binding.countText.getHeight();
        float peanutY = taskViews.binding.countText.getY();

        // extend the white background so it reaches below the peanut count
        float diff = peanutY + peanutHeight + countTextSpace - (backgroundY + backgroundHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The current pixel width replaces the MATCH_PARENT given to the constructor.
        params.width = taskViews.binding.whiteBackground.getWidth();
        // Example: countText at Y 100 with height 40, plus 30px of spacing, ends at 170; a
        // background at Y 50 with height 100 ends at 150, so diff is 20 and the height becomes
        // 120. A negative diff shrinks it.
        params.height = (int) (taskViews.binding.whiteBackground.getHeight() + diff);

        // New params replace the ones from the layout file, so the margins and the BELOW rule must
        // be set again here.
        params.setMargins(viewMargin, AndroidUtils.convertDpToPx(taskViews.binding.getRoot().getContext(), 24.0F), viewMargin, 0);
        params.addRule(RelativeLayout.BELOW, R.id.rl_title_layout);

        taskViews.binding.whiteBackground.setLayoutParams(params);
    }
}
