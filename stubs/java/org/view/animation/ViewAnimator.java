// Stand-in for the app's view-animation module: runs its builders' animations together on the
// framework animators, then the next ViewAnimator of the chain.
package org.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<AnimationBuilder> builders = new ArrayList<>();
    private long duration = 3000;
    long startDelay;
    TimeInterpolator interpolator;
    int repeatCount;
    int repeatMode = ValueAnimator.RESTART;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;
    private AnimatorSet animatorSet;
    private ViewAnimator prev;
    private ViewAnimator next;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    /** Animates the views once this animator has stopped. */
    public AnimationBuilder thenAnimate(View... views) {
        next = new ViewAnimator();
        next.prev = this;
        return next.addAnimationBuilder(views);
    }

    public ViewAnimator duration(long millis) {
        duration = millis;
        return this;
    }

    public ViewAnimator onStart(AnimationListener.Start listener) {
        startListener = listener;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop listener) {
        stopListener = listener;
        return this;
    }

    /** Starts the first animator of the chain. */
    public ViewAnimator start() {
        if (prev != null) {
            prev.start();
            return this;
        }
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            animators.addAll(builder.createAnimators());
        }
        for (Animator animator : animators) {
            ((ValueAnimator) animator).setRepeatCount(repeatCount);
            ((ValueAnimator) animator).setRepeatMode(repeatMode);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startDelay);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
                if (next != null) {
                    next.prev = null;
                    next.start();
                }
            }
        });
        animatorSet.start();
        return this;
    }

    /** Stops this animator and the ones chained after it. */
    public void cancel() {
        ViewAnimator following = next;
        next = null;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (following != null) {
            following.cancel();
        }
    }
}
