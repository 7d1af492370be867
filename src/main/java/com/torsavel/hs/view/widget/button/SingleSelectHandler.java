/*
 * Keeps a group of registered buttons so that only the last clicked one shows as selected, and
 * passes that button's text to the listener.
 */
package com.torsavel.hs.view.widget.button;

import java.util.HashSet;
import java.util.Set;

/**
 * ProjectName: HS.
 * Description: 单选按钮
 */

public class SingleSelectHandler implements SelectionHandler {

    private SelectTextListener textListener = null;

    /** 所有按钮 */
    private Set<SelectButton> buttons = null;

    public SingleSelectHandler() {
        this.buttons = new HashSet<>();
    }

    @Override
    public void onButtonClick(SelectButton button) {
        // Every registered button is cleared first, including the clicked one, and then the
        // clicked one is reselected. Clicking the already selected button therefore keeps it
        // selected and notifies again.
        for (SelectButton othour : this.buttons) {
            othour.setSelect(false);
        }

        button.setSelect(true);

        if (this.textListener != null)
            this.textListener.onSelectionChanged(button.getText().toString());
    }

    @Override
    public void setTextListener(SelectTextListener listener) {
        this.textListener = listener;
    }

    /**
     * 注册按钮
     * @param button 按钮
     */
    public void register(SelectButton button) {
        this.buttons.add(button);
        button.setSelectLayoutInterface(this);
    }
}
