package com.torsavel.hs.view.widget.button;

/**
 * ProjectName: HS.
 * Description: 选择按钮文字改变
 */

public interface SelectTextListener {
    /**
     * Gets a plain label from single selection and a JSON array of labels from multi selection.
     */
    void onSelectionChanged(String text);
}
