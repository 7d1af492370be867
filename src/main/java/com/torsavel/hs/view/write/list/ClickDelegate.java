/*
 * Wraps a click listener so that each click goes through StoryListAdapter.dispatchClick, along
 * with the wrapped listener and the clicked view.
 */
package com.torsavel.hs.view.write.list;

import android.view.View;

final class ClickDelegate implements View.OnClickListener {

    private final View.OnClickListener listener;

    private ClickDelegate(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(View.OnClickListener listener) {
        return new ClickDelegate(listener);
    }

    @Override
    public void onClick(View view) {
        StoryListAdapter.dispatchClick(listener, view);
    }
}
