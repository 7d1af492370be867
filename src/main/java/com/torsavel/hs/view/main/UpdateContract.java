/*
 * Declares the update view callbacks that UpdatePresenter drives: offering an update, then
 * reporting download progress, failure and completion.
 */
package com.torsavel.hs.view.main;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.parser.UpdateVersion;

public class UpdateContract {

    public interface UpdateView extends MessageView {

        void onUpdateAvailable(UpdateVersion update);

        void showTab(int progress);

        void onAlbumRefreshError();

        void onUserRefresh();
    }
}
