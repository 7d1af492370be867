/*
 * Receives a scroll view's new and old horizontal and vertical scroll positions.
 */
package com.torsavel.hs.ui.widget;

public interface CommonScrollView$OnScrollListener {

    public void onScrollListener(int l, int t, int oldl, int oldt);

}
