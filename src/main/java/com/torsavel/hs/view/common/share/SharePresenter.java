/*
 * Created by ShareViewDialog with itself as the view. share starts the HsShare flow and maps
 * success to an empty message and failure to a localized text, while growUserShare fires a report
 * request whose callbacks all do nothing.
 */
package com.torsavel.hs.view.common.share;

import android.accounts.OperationCanceledException;
import android.support.v4.app.Fragment;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.core.HsView;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.lib.share.HsShare;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs one HsShare request at a time for the dialog and reports the outcome via
 * HsView.showMessage, where "" means success.
 */
class SharePresenter extends ApiPresenter<HsView> {

    /**
     * Holds the current share subscription so the next share call can cancel it. It is null until
     * the first share.
     */
    private Disposable shareDisposable = null;

    SharePresenter(HsView view) {
        super(view);
    }

    /**
     * Cancellation, signalled as android.accounts.OperationCanceledException, gets the "cancelled"
     * text, and every other throwable gets the generic error text. Both are non-empty, so the
     * dialog treats them as failures.
     */
    void onShareError(Throwable throwable) {
        LogUtils.i("SharePresenter -> share: " + throwable);
        if (!(throwable instanceof OperationCanceledException)) {
            view.showMessage(getString(R.string.share_occur_error));
        } else {
            view.showMessage(getString(R.string.share_have_cancel));
        }
    }

    /**
     * Disposing the previous subscription first means a second tap while a share is pending
     * cancels the first one. shareChannel is passed as-is; for example 4 from the QQ row becomes
     * setShareType(4).
     */
    void share(Fragment fragment, Share share, int shareChannel) {
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        shareDisposable = HsShare.of(fragment)
                .setTitle(share.getTitle())
                .setSummary(share.getText())
                .setDescription(share.getShareText())
                .setImageUrl(share.getImage())
                .setTargetUrl(share.getLink())
                .setShareType(shareChannel)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        LogUtils.i("SharePresenter -> accept ~~>" + Thread.currentThread());
                        // The empty string is the success signal that ShareViewDialog.showMessage
                        // checks before it reports the share and shows the success toast.
                        view.showMessage("");
                    }
                }, ShareErrorConsumer.create(this));
        // Registering with the presenter's disposables lets ApiPresenter clean it up together with
        // its other requests.
        addDisposable(shareDisposable);
    }

    void growUserShare(String shareId) {
        LogUtils.i("SharePresenter -> growUserShareTask ~~>");
        requestApi(ApiRequests.growUserShare(shareId), ShareSuccessCallback.getInstance(),
                ShareApiErrorCallback.getInstance(), ShareNetworkErrorCallback.getInstance());
    }
}
