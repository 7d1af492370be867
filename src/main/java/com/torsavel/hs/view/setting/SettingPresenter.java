/*
 * Handles settings actions with RxJava: logging out, measuring cache size and deleting cache
 * directories, each reporting back to the SettingView. Logout passes the server response through
 * clearLocalData, which wipes four local tables and two read-record preferences, then posts
 * S_LOGOUT_SUCCESS on RxBus when the error code is 0. Cache work runs on the computation scheduler
 * and reports on the main thread. Every error consumer is empty, so failures leave the view
 * unchanged.
 */
package com.torsavel.hs.view.setting;

import io.reactivex.Observable;
import com.torsavel.hs.network.ApiRequests;
import io.reactivex.ObservableEmitter;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.database.entity.AD;
import com.torsavel.hs.database.entity.ReadRecord;
import com.torsavel.hs.database.entity.SearchHistory;
import com.torsavel.hs.database.entity.Skin;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.LogoutBean;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;

import java.util.HashSet;
import java.util.Set;

class SettingPresenter extends ApiPresenter<SettingContract.SettingView> {

    SettingPresenter(SettingContract.SettingView settingView) {
        super(settingView);
    }

    void logout() {
        // This subscription is registered with HSApplication.addDisposable, not the presenter's
        // own addDisposable used by the cache methods.
        HSApplication.addDisposable(ApiRequests.logout("")
                .map(new io.reactivex.functions.Function<HttpBase<LogoutBean>, HttpBase<LogoutBean>>() {
                    @Override
                    public HttpBase<LogoutBean> apply(HttpBase<LogoutBean> response) throws Exception {
                        // clearLocalData runs for every response that arrives, whatever its error
                        // code, because map does not check it.
                        return clearLocalData(response);
                    }
                })
                .compose(applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<HttpBase<LogoutBean>>() {
                    @Override
                    public void accept(HttpBase<LogoutBean> httpBase) throws Exception {
                        // Only error_code 0 posts the logout event, carrying the response's load
                        // URL.
                        if (httpBase.getError_code() == 0) {
                            LogoutBean logoutBean = httpBase.getData();
                            RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_LOGOUT_SUCCESS,
                                    logoutBean.getLoadUrl()));
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    // An empty error consumer still counts as handling the error, so RxJava does
                    // not pass it to its global error handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));

        // This is called right after subscribing, without waiting for the logout response.
        view.onClearCacheClicked();
    }

    /**
     * Deletes every row of the Skin, SearchHistory, ReadRecord and AD tables, then resets the
     * last-read id to -1 and the cancel flag to false. It returns the response unchanged so it can
     * serve as a map step.
     */
    final HttpBase<LogoutBean> clearLocalData(HttpBase<LogoutBean> response) {
        Skin.deleteAll(Skin.class);
        SearchHistory.deleteAll(SearchHistory.class);
        ReadRecord.deleteAll(ReadRecord.class);
        AD.deleteAll(AD.class);
        PreferenceUtils.getInstance().putInt2("PREFERENCE_KEY_LAST_READ_ID_TEMP", -1);
        PreferenceUtils.getInstance().putBoolean2("PREFERENCE_KEY_LAST_READ_RECORD_ISCANCEL", false);
        return response;
    }

    void loadCacheKeys() {
        this.addDisposable(Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    String imagePath = FileUtils.getInstance().getImageDir();
                    String bookCachePath = FileUtils.getInstance().getBookDir();
                    // Collecting the two directories in a Set means one path returned for both is
                    // counted only once.
                    Set<String> paths = new HashSet<>();
                    paths.add(imagePath);
                    paths.add(bookCachePath);
                    emitter.onNext(FileUtils.getInstance().getFormattedTotalSize(paths));
                    emitter.onComplete();
                } catch (Exception e) {
                    // Any failure becomes onError and reaches the empty consumer, so the
                    // previously shown text stays.
                    emitter.onError(e);
                }
            }

        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String nickname) throws Exception {
                        // The formatted total size is delivered on the main thread to
                        // view.showNickname.
                        view.showNickname(nickname);
                    }

                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }

                }));
    }

    void clearCacheKeys() {
        this.addDisposable(io.reactivex.Completable.create(new io.reactivex.CompletableOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.CompletableEmitter emitter) throws Exception {
                String imagePath = FileUtils.getInstance().getImageDir();
                String bookCachePath = FileUtils.getInstance().getBookDir();
                // There is no try/catch here; Completable.create passes a thrown exception to
                // onError, so the completion action below never runs after a failed deletion.
                FileUtils.getInstance().deleteDirectory(imagePath);
                FileUtils.getInstance().deleteDirectory(bookCachePath);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only after both directories have been deleted without error.
                        view.onLogoutClicked();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }

                }));
    }
}
