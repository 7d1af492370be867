/*
 * Click listener bound to one tab index. It forwards each click, with the clicked view, to its
 * owning HsTabLayout's onTabClicked. Each tab needs its own instance because the position is fixed
 * at creation.
 */
package com.torsavel.hs.view.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private final int position;
    private final HsTabLayout owner;

    private TabClickListener(HsTabLayout owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static View.OnClickListener create(HsTabLayout owner, int position) {
        return new TabClickListener(owner, position);
    }

    @Override
    public void onClick(View view) {
        owner.onTabClicked(position, view);
    }
}
