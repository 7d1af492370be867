/*
 * Adds login outcome callbacks to a data listener: success with the user, failure with a message,
 * or cancel.
 */
package com.torsavel.hs.network;

import com.torsavel.hs.network.parser.User;

public interface AccountListener<T> extends DataListener<T> {
    void onAccountSuccess(int resultCode, User user);

    void onAccountException(int resultCode, String resultMsg);

    void onAccountCancel();
}
