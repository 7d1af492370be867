/*
 * Retry handler for the empty-story state; it notifies the listener but leaves the current view as
 * it is.
 */
package com.torsavel.hs.view.widget.exception;

import android.view.View;

final class NoStoryClickListener implements View.OnClickListener{

    private final ExceptionFragment fragment;

    private NoStoryClickListener(ExceptionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ExceptionFragment fragment){
        return new NoStoryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // No loading state is shown here, unlike the other retry handlers.
        if (fragment.listener != null){
            fragment.listener.onNoStoryRetry();
        }
    }
}
