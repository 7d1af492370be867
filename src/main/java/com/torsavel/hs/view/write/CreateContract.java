/*
 * Declares the create screen's contract: a view that shows book models or an empty state, and an
 * attacher that receives it.
 */
package com.torsavel.hs.view.write;

import com.torsavel.hs.core.MessageView;

import java.util.List;

class CreateContract {

    interface ViewAttacher {

        void attachView(CreateView view);
    }

    public interface CreateView extends MessageView {

        void showBooks(List<CreateShowBookViewModel> novels);

        void showEmptyView();
    }
}
