/*
 * Declares the sort screen's view, which receives loaded Sort data.
 */
package com.torsavel.hs.view.home.sort;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.vo.Sort;

public class SortContract {

    public interface SortView extends MessageView {

        void onSortLoaded(Sort sort);

    }
}
