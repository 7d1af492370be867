/*
 * Pairs the page listener the list helper calls (MineDragenView) with the display calls the
 * presenter makes (MineDragenListView).
 */
package com.torsavel.hs.view.user.mine.dragen;

import com.torsavel.hs.core.MessageView;

import java.util.List;

public class MineDragenContract {
    public interface MineDragenView {
        void loadMore();

        void refresh();
    }

    public interface MineDragenListView extends MessageView {
        void showList(boolean first, List<MineDragenItem> posts);

        void showNoMore();
    }
}
