package com.torsavel.hs.view.write.editor;

import com.torsavel.lib.login.vo.LoginUser;

/**
 * Forwards each event to its presenter's onWeiboLogin. An event that is
 * not a LoginUser throws ClassCastException.
 */
final class LoginUserConsumer implements io.reactivex.functions.Consumer {

    private final BaseEditorPresenter presenter;

    private LoginUserConsumer(BaseEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(BaseEditorPresenter presenter) {
        return new LoginUserConsumer(presenter);
    }

    @Override
    public void accept(Object event) throws Exception {
        presenter.onWeiboLogin((LoginUser) event);
    }
}
