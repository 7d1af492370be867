/*
 * Routes the error path of the HsShare subscription to SharePresenter.onShareError. It is a raw
 * Consumer, so the argument is cast to Throwable and any other type throws ClassCastException.
 */
package com.torsavel.hs.view.common.share;

import io.reactivex.functions.Consumer;

final class ShareErrorConsumer implements Consumer {

    private final SharePresenter presenter;

    private ShareErrorConsumer(SharePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(SharePresenter presenter) {
        return new ShareErrorConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onShareError((Throwable) object);
    }
}
