/*
 * Passes a mode-change broadcast on to listeners held in one static list shared across the
 * process. Registration ignores duplicates, and actions other than the mode-change one are
 * ignored.
 */
package com.torsavel.hs.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavel.hs.ui.listener.ModeModifyListener;
import com.torsavel.hs.utils.ModeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives ModeManager.MODE_MODIFY_RECEIVER and hands the change on to every registered listener.
 */
public class ModeModifyReceiver extends BroadcastReceiver {

    /**
     * Holds strong references, so a listener that is never removed keeps its object, such as an
     * activity, alive.
     */
    private static final List<ModeModifyListener> sListeners = new ArrayList<>();

    public static void addModeModifyListener(ModeModifyListener listener) {
        // contains compares with equals, so a listener added twice is still told only once.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeModeModifyListener(ModeModifyListener listener) {
        sListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ModeManager.MODE_MODIFY_RECEIVER.equals(intent.getAction())) {
            // A copy, so a listener may unregister itself while being told.
            for (ModeModifyListener listener : new ArrayList<>(sListeners)) {
                listener.onModeModifyListener();
            }
        }
    }
}
