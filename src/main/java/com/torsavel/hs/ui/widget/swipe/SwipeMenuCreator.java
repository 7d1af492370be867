package com.torsavel.hs.ui.widget.swipe;

/**
 * Fills the swipe menu of a row. Both forms are called for every row: create(menu) for menus
 * that are the same on all rows, create(menu, item) for menus that depend on the row's item.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);

    default void create(SwipeMenu menu, Object item) {
    }
}
