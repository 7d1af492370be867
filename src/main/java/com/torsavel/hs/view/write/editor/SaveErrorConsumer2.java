package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.network.vo.HttpBase;

/**
 * Passes the uid and token fixed at creation, with each account binding response, to
 * BaseEditorPresenter.onBindResult. A body that is not an HttpBase throws ClassCastException.
 */
final class SaveErrorConsumer2 implements io.reactivex.functions.Consumer {

    private final BaseEditorPresenter presenter;
    private final String key;
    private final String value;

    private SaveErrorConsumer2(BaseEditorPresenter presenter, String key, String value) {
        this.presenter = presenter;
        this.key = key;
        this.value = value;
    }

    public static io.reactivex.functions.Consumer create(BaseEditorPresenter presenter, String key, String value) {
        return new SaveErrorConsumer2(presenter, key, value);
    }

    @Override
    public void accept(Object body) throws Exception {
        presenter.onBindResult(key, value, (HttpBase) body);
    }
}
