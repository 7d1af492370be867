// Stand-in for the app's view-animation module: the properties one ViewAnimator animates on its views.
package org.view.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<String> properties = new ArrayList<>();
    private final List<float[]> values = new ArrayList<>();
    private boolean dp;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            for (int i = 0; i < properties.size(); i++) {
                animators.add(ObjectAnimator.ofFloat(view, properties.get(i), values.get(i)));
            }
        }
        return animators;
    }

    private AnimationBuilder property(String name, float... propertyValues) {
        float[] converted = propertyValues.clone();
        if (dp) {
            float density = views[0].getResources().getDisplayMetrics().density;
            for (int i = 0; i < converted.length; i++) {
                converted[i] *= density;
            }
        }
        properties.add(name);
        values.add(converted);
        return this;
    }

    /** The values given after this are in dp. */
    public AnimationBuilder dp() {
        dp = true;
        return this;
    }

    public AnimationBuilder translationY(float... y) {
        return property("translationY", y);
    }

    public AnimationBuilder translationX(float... x) {
        return property("translationX", x);
    }

    public AnimationBuilder alpha(float... alpha) {
        return property("alpha", alpha);
    }

    public AnimationBuilder scale(float... scale) {
        property("scaleX", scale);
        return property("scaleY", scale);
    }

    public AnimationBuilder rotation(float... rotation) {
        return property("rotation", rotation);
    }

    /** Animates these views too, together with this builder's views. */
    public AnimationBuilder andAnimate(View... others) {
        return viewAnimator.addAnimationBuilder(others);
    }

    public AnimationBuilder thenAnimate(View... others) {
        return viewAnimator.thenAnimate(others);
    }

    public AnimationBuilder duration(long millis) {
        viewAnimator.duration(millis);
        return this;
    }

    public AnimationBuilder startDelay(long millis) {
        viewAnimator.startDelay = millis;
        return this;
    }

    public AnimationBuilder repeatCount(int count) {
        viewAnimator.repeatCount = count;
        return this;
    }

    public AnimationBuilder repeatMode(int mode) {
        viewAnimator.repeatMode = mode;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start listener) {
        viewAnimator.onStart(listener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop listener) {
        viewAnimator.onStop(listener);
        return this;
    }

    public ViewAnimator accelerate() {
        viewAnimator.interpolator = new AccelerateInterpolator();
        return viewAnimator;
    }

    public ViewAnimator decelerate() {
        viewAnimator.interpolator = new DecelerateInterpolator();
        return viewAnimator;
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
