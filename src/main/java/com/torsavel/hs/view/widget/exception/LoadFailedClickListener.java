/*
 * Retry handler for the load-failed state: it switches the fragment to the loading animation and
 * then notifies the listener.
 */
package com.torsavel.hs.view.widget.exception;

import android.view.View;

final class LoadFailedClickListener implements View.OnClickListener{

    private final ExceptionFragment fragment;

    private LoadFailedClickListener(ExceptionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ExceptionFragment fragment){
        return new LoadFailedClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // While no listener is attached, the click is ignored and the error view stays.
        if (fragment.listener != null){
            fragment.showLoading();
            fragment.listener.onLoadFailedRetry();
        }
    }
}
