/*
 * Stands in for a view's click listener: each click first runs the wrapped listener, if there is
 * one, and then shows a long toast using the clicked view's context.
 */
package com.torsavel.hs.utils.hook;

import android.view.View;
import android.widget.Toast;

public class ClickListenerProxy implements View.OnClickListener {

    private View.OnClickListener delegate;

    public ClickListenerProxy(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate != null) {
            delegate.onClick(v);
        }
        Toast.makeText(v.getContext(), "hook", Toast.LENGTH_LONG).show();
    }
}
