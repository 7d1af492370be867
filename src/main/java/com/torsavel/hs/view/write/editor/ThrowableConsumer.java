package com.torsavel.hs.view.write.editor;

/**
 * Forwards each value to BaseEditorPresenter.handleThrowable. A value that is not a Throwable
 * throws ClassCastException.
 */
final class ThrowableConsumer implements b.a.f.g {

    private final BaseEditorPresenter presenter;

    private ThrowableConsumer(BaseEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static b.a.f.g create(BaseEditorPresenter presenter) {
        return new ThrowableConsumer(presenter);
    }

    @Override
    public void accept(Object event) throws Exception {
        BaseEditorPresenter.handleThrowable(presenter, (Throwable) event);
    }
}
