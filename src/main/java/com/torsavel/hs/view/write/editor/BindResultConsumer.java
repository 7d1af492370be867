package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.network.vo.HttpBase;

/**
 * Hands a finished account binding, with the uid and token it was made for, to onBindResult.
 */
final class BindResultConsumer implements io.reactivex.functions.Consumer {

    private final BaseEditorPresenter presenter;
    private final String uid;
    private final String accessToken;

    private BindResultConsumer(BaseEditorPresenter presenter, String uid, String accessToken) {
        this.presenter = presenter;
        this.uid = uid;
        this.accessToken = accessToken;
    }

    public static io.reactivex.functions.Consumer create(BaseEditorPresenter presenter, String uid, String accessToken) {
        return new BindResultConsumer(presenter, uid, accessToken);
    }

    @Override
    public void accept(Object result) throws Exception {
        presenter.onBindResult(uid, accessToken, (HttpBase) result);
    }
}
