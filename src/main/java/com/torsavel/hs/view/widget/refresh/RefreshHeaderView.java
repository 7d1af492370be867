/*
 * Header drawn above the pull-to-refresh content, which reacts to the frame's UI callbacks and to
 * success or error results by swapping icon, background and hint, and by animating the image.
 * onUIRefreshPrepare builds a fade-in and an endless side-to-side shake; onUIRefreshBegin starts
 * the fade, and the fade's stop listener starts the shake only while the state is still
 * refreshing. onRefreshComplete and onRefreshError cancel everything, slide the image back to
 * centre, then show the result look and call back after a one-second hold. Each animator started
 * is added to runningAnimations so cancelAnimations can stop them together, and refreshState is
 * read by RefreshStartCallback.
 */
package com.torsavel.hs.view.widget.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.view.animation.AnimationListener.Stop;

import java.util.HashSet;
import java.util.Set;

/**
 * 刷新 头部 view
 */

public class RefreshHeaderView extends FrameLayout implements in.srain.cube.views.ptr.PtrUIHandler, RefreshResultHandler {

    /**
     * Values passed to the animator's duration and startDelay; SHAKE_OFFSET is the translationX
     * distance each way, so the shake swings between -100 and 100.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final int FADE_DELAY = 100;
    private static final int SHAKE_OFFSET = 100;
    private static final int SHAKE_DURATION = 600;
    private static final int HIDE_DELAY = 1000;

    /**
     * RefreshStartCallback compares refreshState with the literal 2, so STATE_REFRESHING must keep
     * that value.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_REFRESHING = 2;
    private int loadingIcon;
    private int successIcon;
    private int failIcon;
    private TextView hintText;
    private View refreshLayout;
    /**
     * Package-visible because the result callbacks post their delayed tasks on this view.
     */
    View imageView;

    /**
     * Built in onUIRefreshPrepare, started by RefreshStartCallback, and dropped in onUIReset.
     */
    org.view.animation.AnimationBuilder shakeAnimation;
    private org.view.animation.AnimationBuilder fadeAnimation;
    /**
     * The running shake, set by RefreshStartCallback; it is also added to runningAnimations.
     */
    org.view.animation.ViewAnimator currentAnimation;

    /**
     * Every animator started by this header, kept so cancelAnimations can stop all of them; it is
     * emptied after each successful cancel pass.
     */
    Set<org.view.animation.ViewAnimator> runningAnimations = new HashSet<>();
    /**
     * Set to refreshing only in onUIRefreshBegin; every other callback returns it to idle, which
     * stops a pending fade from starting the shake.
     */
    int refreshState = STATE_IDLE;
    private RefreshScrollListener scrollListener = null;

    public RefreshHeaderView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Icons are assigned before resetHeader runs because resetHeader applies loadingIcon.
     */
    private void initViews() {
        loadingIcon = R.drawable.ic_refresh_header_loading;
        successIcon = R.drawable.ic_refresh_header_success;
        failIcon = R.drawable.ic_refresh_header_fail;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.default_refresh_header, this);
        imageView = view.findViewById(R.id.iv_header_image);
        refreshLayout = view.findViewById(R.id.rl_refresh_layout);
        hintText = (TextView) view.findViewById(R.id.tv_refresh_hint);
        resetHeader();
    }


    /**
     * Cancels the shake, then each tracked animator, then empties the set. Any exception thrown
     * while iterating or cancelling is swallowed, and in that case the set is left uncleared.
     */
    final void cancelAnimations() {
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
        try {
            for (org.view.animation.ViewAnimator animator : runningAnimations) {
                if (animator != null) {
                    animator.cancel();
                }
            }
            runningAnimations.clear();
        } catch (Exception e) {

        }
    }

    private void resetHeader() {
        // The posted cancel runs on a later queue pass, so animators added between now and then
        // are stopped as well.
        imageView.post(CancelAnimationsTask.create(this));
        imageView.clearAnimation();
        refreshLayout.setBackgroundResource(R.color.bg);
        hintText.setVisibility(INVISIBLE);
        imageView.setBackgroundResource(loadingIcon);
        // Returns the image to centre wherever the shake left it.
        imageView.setTranslationX(0f);
    }

    final void showErrorHeader() {
        // The posted cancel stops anything still tracked once this look is applied.
        imageView.post(CancelAnimationsOnErrorTask.create(this));
        refreshLayout.setBackgroundResource(R.color.error_hint);
        hintText.setVisibility(VISIBLE);
        hintText.setText(R.string.s_refresh_error_hint);
        imageView.setBackgroundResource(failIcon);
        imageView.setTranslationX(0f);
    }

    final void showCompleteHeader() {
        // The posted cancel stops anything still tracked once this look is applied.
        imageView.post(CancelAnimationsOnCompleteTask.create(this));
        refreshLayout.setBackgroundResource(R.color.dcebe8);
        hintText.setVisibility(VISIBLE);
        hintText.setText(R.string.s_refresh_complete_hint);
        imageView.setBackgroundResource(successIcon);
        imageView.setTranslationX(0f);
    }

    /**
     * Fully returns the header to its loading look and drops both builders; onUIRefreshPrepare
     * rebuilds them before the next refresh.
     */
    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        refreshState = STATE_IDLE;
        cancelAnimations();
        resetHeader();
        fadeAnimation = null;
        shakeAnimation = null;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.indicator.PtrIndicator ptrIndicator) {

        // The pull percent is clamped, so pulling 1.4 header heights reports 1.0 to the listener.
        float progress = Math.min(1.0f, ptrIndicator.getCurrentPercent());
        // 发射 refresh header 滑动 progress to subscriber
        if (scrollListener != null) {
            scrollListener.onScroll(progress);
        }
    }

    /**
     * The state goes to idle before cancelling, so a fade still running cannot start the shake.
     * The image slides to 0 over 300, then CompleteThenCallback shows success and calls
     * onCompleteCallback after 1000.
     */
    @Override
    public void onRefreshComplete(Stop onCompleteCallback) {
        refreshState = STATE_IDLE;
        cancelAnimations();
        org.view.animation.ViewAnimator animator = org.view.animation.ViewAnimator.animate(new View[]{imageView}).translationX(new float[]{0f})
                .duration((long) ANIMATION_DURATION)
                .onStop(CompleteThenCallback.create(this, onCompleteCallback))
                .start();

        // Only non-null animators are tracked for cancelling.
        if (animator != null) {
            runningAnimations.add(animator);
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        refreshState = STATE_IDLE;
        // Fade from transparent to opaque, beginning 100 after start.
        fadeAnimation = org.view.animation.ViewAnimator.animate(new View[]{imageView})
                .alpha(0f, 1f).duration((long) ANIMATION_DURATION).startDelay((long) FADE_DELAY);

        // The shake moves left by 100 and then right by 100. Repeat count -1 and mode 2 match
        // Android's INFINITE and REVERSE values, so the shake keeps swinging until it is
        // cancelled.
        shakeAnimation = org.view.animation.ViewAnimator.animate(new View[]{imageView})
                .translationX(new float[]{-SHAKE_OFFSET})
                .duration((long) SHAKE_DURATION)
                .thenAnimate(new View[]{imageView})
                .translationX(new float[]{SHAKE_OFFSET})
                .duration((long) SHAKE_DURATION)
                .repeatCount(-1)
                .repeatMode(2);
    }

    /**
     * Mirrors onRefreshComplete, but ErrorThenCallback shows the error look before the delayed
     * callback.
     */
    @Override
    public void onRefreshError(Stop callback) {
        refreshState = STATE_IDLE;
        cancelAnimations();
        org.view.animation.ViewAnimator animator = org.view.animation.ViewAnimator.animate(new View[]{imageView}).translationX(new float[]{0f})
                .duration((long) ANIMATION_DURATION)
                .onStop(ErrorThenCallback.create(this, callback))
                .start();
        if (animator != null) {
            runningAnimations.add(animator);
        }
    }

    /**
     * Depends on onUIRefreshPrepare having built fadeAnimation. The stop listener is attached
     * after start and begins the shake when the fade ends.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        refreshState = STATE_REFRESHING;
        org.view.animation.ViewAnimator animator = fadeAnimation.start();

        if (animator != null) {
            runningAnimations.add(animator);
        }

        animator.onStop(RefreshStartCallback.create(this));
    }

    /**
     * Resets synchronously and calls the callback at once, with no hold, unlike the success and
     * error paths.
     */
    public void finishReset(Stop callback) {
        refreshState = STATE_IDLE;
        cancelAnimations();
        resetHeader();
        callback.onStop();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        refreshState = STATE_IDLE;
    }

    /**
     * Package-private; SwipeHeaderViewLayout forwards its listener here.
     */
    void setRefreshScrollListener(RefreshScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface RefreshScrollListener {
        void onScroll(float progress);
    }
}
