/*
 * Checks the server for a newer build, then downloads and installs it. checkVersion compares the
 * server's version code with the installed one and hands a newer UpdateVersion to the view.
 * startDownload reports progress through showTab, failure through onAlbumRefreshError, and on
 * completion calls onUserRefresh before launching the installer. The downloading flag, shared by
 * the download callbacks, keeps a second startDownload from running while one is in progress.
 */
package com.torsavel.hs.view.main;

import android.content.Context;
import com.torsavel.hs.network.ApiRequests;
import android.content.Intent;
import android.net.Uri;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;
import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.parser.UpdateVersion;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

class UpdatePresenter extends ApiPresenter<UpdateContract.UpdateView> {
    /**
     * True from the start of a download until it completes or fails.
     */
    boolean downloading = false;
    String apkPath;

    UpdatePresenter(UpdateContract.UpdateView view) {
        super(view);
    }

    /**
     * Does nothing if the file is absent; otherwise it opens the package installer for the file
     * and immediately kills the app's own process. FLAG_ACTIVITY_NEW_TASK is required because the
     * context need not be an Activity.
     */
    private void installApk(final Context context, String filePath) {
        final File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    void startDownload(final Context context, UpdateVersion updateBean) {
        if (!downloading) {
            // The file name is the text after the last slash of the download link. Example: a link
            // ending in /files/hs-2.apk gives <downloadDir>/hs-2.apk, and a link with no slash
            // uses the whole link.
            apkPath = FileUtils.getInstance().getDownloadDir()+File.separator+updateBean.getDownloadLink().substring(updateBean.getDownloadLink().lastIndexOf("/") + 1);
            // Wipes the whole download directory first, which removes earlier packages.
            FileUtils.getInstance().deleteDirectory(FileUtils.getInstance().getDownloadDir());
            FileUtils.getInstance().getDownloadDir();
            downloading = true;
            RxDownload mRxDownload = RxDownload.a(context);
            Disposable disposable = mRxDownload.b(FileUtils.getInstance().getDownloadDir())
                    .c(3)
                    .h(updateBean.getDownloadLink())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                        @Override
                        public void accept(Object object) throws Exception {
                            // Each status percent is truncated to an int before it reaches the
                            // view.
                            view.showTab((int) ((DownloadStatus) object).getPercentNumber());
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Cleared on both error and completion, so a later startDownload can
                            // run again.
                            downloading = false;
                            view.onAlbumRefreshError();
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            downloading = false;
                            view.onUserRefresh();
                            installApk(context, apkPath);
                        }
                    });
            addDisposable(disposable);
        }
    }

    void checkVersion() {
        final String version = AndroidUtils.getVersionName(HSApplication.getAppContext());
        final String channel = AndroidUtils.getChannel(HSApplication.getAppContext());
        final int versionCode = AndroidUtils.getVersionCode(HSApplication.getAppContext());
        requestApi(ApiRequests.checkVersion(version, channel), new ResultCallback<UpdateVersion>() {
            @Override
            public void onResult(UpdateVersion result) {
                // The server sends the version code as a string; an update is offered only when it
                // is strictly greater than the installed code, so an equal code shows nothing.
                if (Integer.parseInt(result.getVersionCode()) > versionCode) {
                    view.onUpdateAvailable(result);
                }
            }
        }, new ApiErrorCallback() {
            @Override
            public void onRequestError(ApiError error) {

            }
        });
    }

    void fetchUpdate() {
        // The result and any error are received but not acted on; the subscription is tracked so
        // it ends with the presenter.
        Disposable d = ApiRequests.fetchUpdate()
                .compose(applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object body) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        addDisposable(d);
    }
}
