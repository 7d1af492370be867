/*
 * Declares what the forum screen's view must offer (a loading indicator, closing, a success
 * signal) and the callback that receives the editor's finished HTML.
 */
package com.torsavel.hs.view.write.forum;

import com.torsavel.hs.core.HsView;

public final class ForumContract {
    public interface View extends HsView {
        void showLoading(@org.jetbrains.annotations.NotNull String message);
        void finishActivity();
        void hideLoading();
        void success();
    }

    public interface Callback {
        void done(@org.jetbrains.annotations.NotNull String html);
    }

}
