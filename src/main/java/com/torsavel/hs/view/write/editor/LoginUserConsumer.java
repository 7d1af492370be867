package com.torsavel.hs.view.write.editor;

import com.torsavel.lib.login.vo.LoginUser;

/**
 * Forwards each event to BaseEditorPresenter.handleLoginUser for its presenter. An event that is
 * not a LoginUser throws ClassCastException.
 */
final class LoginUserConsumer implements b.a.f.g {

    private final BaseEditorPresenter presenter;

    private LoginUserConsumer(BaseEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static b.a.f.g create(BaseEditorPresenter presenter) {
        return new LoginUserConsumer(presenter);
    }

    @Override
    public void accept(Object event) throws Exception {
        BaseEditorPresenter.handleLoginUser(presenter, (LoginUser) event);
    }
}
