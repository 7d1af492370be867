/*
 * Toggles registered buttons on click and allows at most five selected at once. After each
 * accepted change, it sends the listener a JSON array of the selected texts in the order they were
 * chosen.
 */
package com.torsavel.hs.view.widget.button;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多选按钮
 */

public class MultiSelectHandler implements SelectionHandler {

    /** 最大选中数 */
    private static final int MAX_SELECTED = 5;

    /** 选择状态 */
    private Map<SelectButton, Boolean> selectedStates = null;

    /** 文字监听 */
    private SelectTextListener textListener = null;

    /** 计数 */
    private int selectedCount = 0;

    /** 选中文字 */
    private List<String> selectedTexts = null;

    /** Json Maker */
    private Gson gson = null;

    public MultiSelectHandler() {
        this.selectedStates = new HashMap<>();
        this.selectedTexts = new ArrayList<>();
        this.gson = new Gson();
    }

    @Override
    public void onButtonClick(SelectButton button) {
        // Looks up the state that register put in, so a button must be registered before it is
        // clicked. A selected button is deselected, and its text is removed by the first equal
        // match.
        if (this.selectedStates.get(button)) {
            if (this.selectedCount <= 0) {
                this.selectedCount = 0;
                return;
            } else {
                this.selectedCount--;
                button.setSelect(false);
                this.selectedStates.put(button, false);
                this.selectedTexts.remove(button.getText().toString());
            }
        } else {
            // At the limit, a click on an unselected button is ignored without notifying. For
            // example, with five chosen, a sixth click changes nothing.
            if (this.selectedCount >= MAX_SELECTED) {
                this.selectedCount = MAX_SELECTED;
                return;
            } else {
                this.selectedCount++;
                button.setSelect(true);
                this.selectedStates.put(button, true);
                this.selectedTexts.add(button.getText().toString());
            }
        }

        // Only accepted toggles reach here. Selecting A then B sends ["A","B"].
        if (this.textListener != null)
            this.textListener.onSelectionChanged(this.gson.toJson(this.selectedTexts));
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
        this.selectedStates.put(button, false);
        button.setSelectLayoutInterface(this);
    }
}
