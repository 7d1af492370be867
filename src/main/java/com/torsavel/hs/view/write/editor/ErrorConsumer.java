package com.torsavel.hs.view.write.editor;

/**
 * Forwards each value to BaseEditorPresenter.handleError. A value that is not a Throwable throws
 * ClassCastException.
 */
final class ErrorConsumer implements b.a.f.g {

    private final BaseEditorPresenter presenter;

    private ErrorConsumer(BaseEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static b.a.f.g create(BaseEditorPresenter presenter) {
        return new ErrorConsumer(presenter);
    }

    @Override
    public void accept(Object body) throws Exception {
        BaseEditorPresenter.handleError(presenter, (Throwable) body);
    }
}
