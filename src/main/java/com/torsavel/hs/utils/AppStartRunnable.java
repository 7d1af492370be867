/*
 * Calls onAppStart on the push agent reached through the registration callback's helper, once
 * posted after registration.
 */
package com.torsavel.hs.utils;

class AppStartRunnable implements Runnable {
    final PushRegisterCallback registerCallback;

    AppStartRunnable(PushRegisterCallback callback) {
        registerCallback = callback;
    }

    @Override
    public void run() {
        registerCallback.pushManager.pushAgent.onAppStart();
    }
}
