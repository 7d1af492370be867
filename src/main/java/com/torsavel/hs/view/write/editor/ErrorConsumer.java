package com.torsavel.hs.view.write.editor;

/**
 * Forwards each value to the presenter's onLoginError. A value that is not a Throwable throws
 * ClassCastException.
 */
final class ErrorConsumer implements io.reactivex.functions.Consumer {

    private final BaseEditorPresenter presenter;

    private ErrorConsumer(BaseEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(BaseEditorPresenter presenter) {
        return new ErrorConsumer(presenter);
    }

    @Override
    public void accept(Object body) throws Exception {
        presenter.onLoginError((Throwable) body);
    }
}
