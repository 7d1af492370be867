package com.torsavel.lib.push;

/**
 * Callbacks of the push service.
 */
public final class PushCallbacks {

    public interface TokenCallback {
        void onTokenReceived(boolean success, String token);
    }
}
