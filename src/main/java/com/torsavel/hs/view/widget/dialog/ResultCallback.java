package com.torsavel.hs.view.widget.dialog;

/**
 * ProjectName: HS.
 * Description: 回调
 */
public interface ResultCallback<T> {

    /**
     * Gets 1 from ConfirmDialog, an action value from BottomSheetMenuDialog and a LinkInfo from
     * LinkInsertDialog.
     */
    void onResult(T data);
}
