/*
 * Lets the helper attach or clear the fragment's retry listener.
 */
package com.torsavel.hs.view.widget.exception;

interface ExceptionListenerHost {

    void setListener(ExceptionListener listener);
}
