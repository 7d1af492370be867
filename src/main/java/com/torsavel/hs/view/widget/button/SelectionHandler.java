/*
 * Contract through which a SelectButton reports clicks to its selection logic.
 */
package com.torsavel.hs.view.widget.button;

/**
 * ProjectName: HS.
 * Description: 选择按钮接口
 */

public interface SelectionHandler {

    void onButtonClick(SelectButton button);

    void setTextListener(SelectTextListener listener);

}
