/*
 * Adapts a CreateFragment to ExceptionActionListener, so triggering the action calls
 * CreateFragment.retryLoad on that fragment.
 */
package com.torsavel.hs.view.write;

import com.torsavel.hs.view.widget.exception.ExceptionActionListener;

final class RetryFragmentAction implements ExceptionActionListener {
    private final CreateFragment fragment;

    private RetryFragmentAction(CreateFragment fragment) {
        this.fragment = fragment;
    }

    public static ExceptionActionListener create(CreateFragment fragment) {
        return new RetryFragmentAction(fragment);
    }

    @Override
    public void onAction() {
        CreateFragment.retryLoad(fragment);
    }
}
