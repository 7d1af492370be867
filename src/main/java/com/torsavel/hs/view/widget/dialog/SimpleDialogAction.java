/*
 * Single no-argument action, run through execute, for simple dialog buttons.
 */
package com.torsavel.hs.view.widget.dialog;

/**
 * 简单Dialog，只有确认和取消回调的Dailog
 *
 */
public interface SimpleDialogAction {

    void execute();
}
