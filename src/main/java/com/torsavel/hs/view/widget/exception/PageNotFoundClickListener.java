/*
 * Handler for the page-not-found button: it shows the loading animation and notifies the listener.
 */
package com.torsavel.hs.view.widget.exception;

import android.view.View;

/**
 * 页面不存在
 *
 */
final class PageNotFoundClickListener implements View.OnClickListener {

    private final ExceptionFragment fragment;

    private PageNotFoundClickListener(ExceptionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ExceptionFragment fragment){
        return new PageNotFoundClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // With no listener attached, the click neither switches the view nor calls back.
        if (fragment.listener != null){
            fragment.showLoading();
            fragment.listener.onPageNotFound();
        }
    }
}
