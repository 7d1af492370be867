/*
 * Runnable posted to the loading image that starts its frame animation once the view has been
 * added.
 */
package com.torsavel.hs.view.widget.exception;

import android.graphics.drawable.AnimationDrawable;

final class LoadingAnimationRunnable implements Runnable{

    private final ExceptionFragment fragment;

    private LoadingAnimationRunnable(ExceptionFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ExceptionFragment fragment){
        return new LoadingAnimationRunnable(fragment);
    }

    @Override
    public void run() {
        // Reads the drawable when the runnable runs, not when it was posted; the cast requires an
        // animation-list resource.
        final AnimationDrawable animationDrawable = (AnimationDrawable) fragment.loadingImage.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }
}
