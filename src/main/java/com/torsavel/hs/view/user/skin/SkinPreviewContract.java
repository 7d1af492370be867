package com.torsavel.hs.view.user.skin;

import com.torsavel.hs.core.MessageView;

/**
 * Contract between the skin preview screen and SkinPreviewPresenter.
 */
class SkinPreviewContract {

    public interface View extends MessageView {
        void showLoading();

        void dismissLoading();

        /** Applies the skin with this package name and saves it as the current one. */
        void applySkin(String packageName);
    }
}
