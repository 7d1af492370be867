/*
 * Keeps, per integer key, an ImageView with a normal and a pressed drawable plus a selected flag.
 * register adds an icon and draws its normal state. toggle flips the flag and redraws; setState
 * draws the given state without changing the flag; refresh redraws keys 1 to 5 from their flags.
 * Every drawable comes from NightModeManager, so after a mode switch refresh shows the current
 * mode's images.
 */
package com.torsavel.hs.view.read.fbreader;

import android.util.SparseArray;
import android.widget.ImageView;

import com.torsavel.hs.utils.image.NightModeManager;

class ToggleIconGroup {
    /**
     * SparseArray maps int keys to icons; registering a key that is already there replaces its
     * icon.
     */
    private SparseArray<ToggleIcon> items = new SparseArray<>();

    /**
     * Returns this so calls can be chained. A new icon starts unselected and shows its normal
     * drawable at once.
     */
    public ToggleIconGroup register(int key, ImageView view, int normalRes, int pressedRes) {
        // ToggleIcon is an inner class, so it has to be created through this group instance.
        ToggleIcon icon = this.new ToggleIcon();
        icon.setView(view);
        icon.setNormalRes(normalRes);
        icon.setPressedRes(pressedRes);
        icon.setSelected(false);
        view.setBackgroundDrawable(NightModeManager.getInstance().getDrawable(icon.getNormalRes()));
        this.items.put(key, icon);
        return this;
    }

    void refresh() {
        // Keys are fixed at 1 to 5; any key in that range that was not registered makes items.get
        // return null here.
        for (int key = 1; key <= 5; ++key) {
            ToggleIcon icon = this.items.get(key);
            ImageView view = icon.getView();
            if (icon.isSelected()) {
                view.setBackgroundDrawable(NightModeManager.getInstance().getDrawable(icon.getPressedRes()));
            } else {
                view.setBackgroundDrawable(NightModeManager.getInstance().getDrawable(icon.getNormalRes()));
            }
        }

    }

    /**
     * An unselected icon becomes selected and shows its pressed drawable; a second call returns it
     * to normal.
     */
    public void toggle(int key) {
        ToggleIcon icon = this.items.get(key);
        ImageView view = icon.getView();
        boolean selected = !icon.isSelected();
        icon.setSelected(selected);
        if (selected) {
            view.setBackgroundDrawable(NightModeManager.getInstance().getDrawable(icon.getPressedRes()));
        } else {
            view.setBackgroundDrawable(NightModeManager.getInstance().getDrawable(icon.getNormalRes()));
        }

    }

    /**
     * Only the drawable changes; the selected flag that toggle and refresh read keeps its value.
     */
    public void setState(int key, boolean pressed) {
        ToggleIcon icon = this.items.get(key);
        ImageView view = icon.getView();
        if (pressed) {
            view.setBackgroundDrawable(NightModeManager.getInstance().getDrawable(icon.getPressedRes()));
        } else {
            view.setBackgroundDrawable(NightModeManager.getInstance().getDrawable(icon.getNormalRes()));
        }

    }

    /**
     * Holds one icon's view, both drawable resource ids and its selected state; only the enclosing
     * group creates and changes it.
     */
    private class ToggleIcon {
        private int normalRes;
        private int pressedRes;
        private ImageView view;
        private boolean selected;

        ToggleIcon() {
        }

        ImageView getView() {
            return this.view;
        }

        void setNormalRes(int normalRes) {
            this.normalRes = normalRes;
        }

        void setView(ImageView view) {
            this.view = view;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        int getNormalRes() {
            return this.normalRes;
        }

        void setPressedRes(int pressedRes) {
            this.pressedRes = pressedRes;
        }

        int getPressedRes() {
            return this.pressedRes;
        }

        public boolean isSelected() {
            return this.selected;
        }
    }
}
