/*
 * Retry handler for the no-network state, which notifies the listener on each click.
 */
package com.torsavel.hs.view.widget.exception;

import android.view.View;

import com.torsavel.hs.utils.AndroidUtils;

/**
 * 无网络刷新
 *
 */
final class NoNetworkClickListener implements View.OnClickListener{

    private final ExceptionFragment fragment;

    private NoNetworkClickListener(ExceptionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ExceptionFragment fragment){
        return new NoNetworkClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null){
            // The loading animation replaces the error view only when a connection is present;
            // with no connection the no-network view stays and the listener is still called.
            if (AndroidUtils.isNetworkConnected()){
                fragment.showLoading();
            }
            fragment.listener.onNetworkRetry();
        }
    }
}
