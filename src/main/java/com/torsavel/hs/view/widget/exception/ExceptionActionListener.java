package com.torsavel.hs.view.widget.exception;

/**
 * Fragment事动作回调，主要是确认动作
 *
 */
public interface ExceptionActionListener {
    /**
     * 确认回调
     */
    void onAction();
}
