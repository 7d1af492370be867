/*
 * Click handler for the bottom menu's setting row. It flips the menu's isExpanded flag and swaps
 * the visibility of the chapter row and the shadow to match. It then forwards the click to the
 * menu's shared listener and flips icon 1.
 */
package com.torsavel.hs.view.read.fbreader;

import android.view.View;

final class BottomMenuToggleListener implements View.OnClickListener {

    private final ReaderBottomMenu menu;

    private BottomMenuToggleListener(ReaderBottomMenu menu) {
        this.menu = menu;
    }

    public static View.OnClickListener create(ReaderBottomMenu menu) {
        return new BottomMenuToggleListener(menu);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until ReaderBottomMenu.setClickListener has stored a listener, so
        // neither the flag nor the icon can drift apart from the layout before then.
        if (this.menu.clickListener != null) {
            // isExpanded starts false, so the first click makes it true and hides rlMenuLayout and
            // the shadow, and the second click shows them again.
            this.menu.isExpanded = !this.menu.isExpanded;
            if (this.menu.isExpanded) {
                this.menu.binding.rlMenuLayout.setVisibility(View.GONE);
                this.menu.binding.shadow.setVisibility(View.GONE);
            } else {
                this.menu.binding.rlMenuLayout.setVisibility(View.VISIBLE);
                this.menu.binding.shadow.setVisibility(View.VISIBLE);
            }

            // The layout changes before the forward, so the activity's handleClick for rl_setting
            // already sees the new visibility.
            this.menu.clickListener.onClick(view);
            this.menu.iconGroup.toggle(1);
        }
    }
}
