/*
 * Callback for a clicked popup item, given the item's view and position.
 */
package com.torsavel.hs.ui.widget;

import android.view.View;

public interface CommonPopupwindow$ItemPopupWindowListener {

    public void onItemPopupWindowListener(View v, int position);

}
