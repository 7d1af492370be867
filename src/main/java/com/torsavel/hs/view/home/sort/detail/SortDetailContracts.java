/*
 * Holds an empty MessageView extension for the activity and a listener with one method per tab.
 */
package com.torsavel.hs.view.home.sort.detail;

import com.torsavel.hs.core.MessageView;

public class SortDetailContracts {
    interface SortDetailViewContract extends MessageView {

    }

    interface TabSwitchListener {
        void showHot();

        void showNew();
    }
}
