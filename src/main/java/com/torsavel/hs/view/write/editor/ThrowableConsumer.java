package com.torsavel.hs.view.write.editor;

/**
 * Forwards each value to the presenter's onBindError. A value that is not a Throwable
 * throws ClassCastException.
 */
final class ThrowableConsumer implements io.reactivex.functions.Consumer {

    private final BaseEditorPresenter presenter;

    private ThrowableConsumer(BaseEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(BaseEditorPresenter presenter) {
        return new ThrowableConsumer(presenter);
    }

    @Override
    public void accept(Object event) throws Exception {
        presenter.onBindError((Throwable) event);
    }
}
