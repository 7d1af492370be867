/*
 * Polls a dot-info endpoint while the service lives and turns each reply into a broadcast and a
 * locally cached start-up ad. Each request runs on the io scheduler, and filterDotInfo keeps the
 * enter-app image only while the current time is inside its start/end window; otherwise it deletes
 * the stored ad row and the "ad" image file. broadcastDotInfo then runs on the main thread, starts
 * the image download and sends the find-page data. A new image is written to the "ad" file before
 * saveAd stores row id 1, so the row only describes an image already on disk.
 */
package com.torsavel.hs.view.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.reactivex.Flowable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.database.entity.AD;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.vo.DotInfo;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 心跳服务，请求心跳接口，做出相应的处理
 */
public class HeartBeatService extends Service {
    /**
     * One Intent is reused for every broadcast, and its extras are overwritten on each call.
     */
    private Intent intent = null;
    private io.reactivex.disposables.Disposable timer = null;
    /**
     * Holds at most the latest request, since loadDataFromNet clears it before adding a new one.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private Gson gson = new Gson();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        intent = new Intent();
        // Polling starts in onCreate, so it begins once per service instance, not on each start
        // command.
        startHeartBeat();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request in flight, and disposing the timer stops further ticks.
        disposables.clear();
        if (timer != null)
            timer.dispose();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void startHeartBeat() {
        // loads once on subscribe, then again on each tick of the 60 second source
        timer = Flowable.interval(60L, TimeUnit.SECONDS)
                .doOnSubscribe(subscription -> loadDataFromNet())
                .subscribe(
                        aLong -> loadDataFromNet(),
                        throwable -> {
                            // An error ends the interval, so polling stops until the service is
                            // created again.
                            com.apkfuns.logutils.LogUtils.e("HeartBeatService -> startHeartBeatThread: " + throwable);
                        }
                );
    }

    final void loadDataFromNet() {
        // Cancels a request still running from the previous tick, so a slow reply cannot be
        // broadcast after a newer one.
        disposables.clear();
        Map<String, String> params = new HashMap<>();
        params.put("time", System.currentTimeMillis() + "");
        params.put("ui_type", "0");
        params.put("story_version", "");
        // The map step runs on the io thread, so filterDotInfo's database and file deletions stay
        // off the main thread, while broadcastDotInfo runs on the main thread.
        io.reactivex.disposables.Disposable disposable = ApiClient.getApiService().getDotInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(httpBaseResponse -> filterDotInfo(httpBaseResponse))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        dotInfo -> broadcastDotInfo(dotInfo),
                        throwable -> com.apkfuns.logutils.LogUtils.e("HeartBeatService -> loadDataFromNet" + throwable)
                );
        disposables.add(disposable);
    }

    private DotInfo filterDotInfo(HttpBase<DotInfo> dotInfoHttpBase) throws Exception {
        if (dotInfoHttpBase != null && dotInfoHttpBase.getData().getEnter_app_image() != null && !TextUtils.isEmpty(dotInfoHttpBase.getData().getEnter_app_image().getImage())) {
            // Start and end times are in seconds, so milliseconds are divided by 1000; for
            // example, 1700000000500 ms becomes 1700000000, and both bounds are inclusive.
            long nowTime = System.currentTimeMillis() / 1000;
            long startTime = dotInfoHttpBase.getData().getEnter_app_image().getStart_time();
            long endTime = dotInfoHttpBase.getData().getEnter_app_image().getEnd_time();
            if (nowTime >= startTime && nowTime <= endTime)
                return dotInfoHttpBase.getData();
            else {
                // Outside the window, the image is set to null after cleanup so that cacheAdImage
                // sees no ad to download.
                deleteAd();
                String AD_PATH = FileUtils.getInstance().getImageDir() + File.separator + "ad";
                FileUtils.getInstance().deleteFileOrDir(AD_PATH);
                dotInfoHttpBase.getData().setEnter_app_image(null);
                return dotInfoHttpBase.getData();
            }
        } else {
            // With no usable image in the reply, the stored ad and file are removed and the data
            // is passed on unchanged.
            deleteAd();
            String AD_PATH = FileUtils.getInstance().getImageDir() + File.separator + "ad";
            FileUtils.getInstance().deleteFileOrDir(AD_PATH);
            return dotInfoHttpBase.getData();
        }
    }

    final void saveAd(DotInfo.EnterAppImageBean bean) throws Exception {
        // Only one ad row is kept, always with id 1; both branches fill the same fields before
        // saving.
        AD ad = AD.findById(AD.class, 1);
        if (ad == null) {
            ad = new AD();
            fillAd(ad, bean);
            ad.save();
        } else {
            fillAd(ad, bean);
            ad.save();
        }
    }

    private void fillAd(AD ad, DotInfo.EnterAppImageBean bean) throws Exception {
        ad.setId(1l);
        // Duration arrives in seconds and is stored in milliseconds, so 5 becomes 5000;
        // isAdChanged uses the same scaling.
        ad.setDelay(bean.getDuration() * 1000);
        ad.setStartTime((int) bean.getStart_time());
        ad.setEndTime((int) bean.getEnd_time());
        ad.setImageUrl(bean.getImage());
        ad.setLink(bean.getLink());
        // Same path that cacheAdImage writes the bitmap to.
        ad.setSaveImagePath(FileUtils.getInstance().getImageDir() + File.separator + "ad");
    }

    private void deleteAd() throws Exception {
        AD ad = AD.findById(AD.class, 1);
        if (ad != null)
            ad.delete();
    }

    /**
     * 异步保存bitmap
     *
     * @param bean 广告数据
     */
    private void cacheAdImage(DotInfo.EnterAppImageBean bean) throws Exception {
        // Downloads only when there is no stored row or a stored field differs from the bean.
        if (bean != null && isAdChanged(bean, AD.findById(AD.class, 1))) {
            // Glide's disk cache is turned off because the bitmap is written to the "ad" file
            // directly.
            Glide.with(HSApplication.getAppContext()).load(bean.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                            saveBitmapToCache((Bitmap) o, glideAnimation);
                        }

                        public void saveBitmapToCache(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            Flowable.just(FileUtils.getInstance().getImageDir() + File.separator + "ad")
                                    .map(s -> {
                                        // On the computation thread, the old file is deleted and
                                        // the new bitmap saved; saveAd then runs on the main
                                        // thread only if that succeeds, and errors are ignored.
                                        FileUtils.getInstance().deleteFileOrDir(s);
                                        FileUtils.getInstance().saveBitmap(bitmap, FileUtils.getInstance().getImageDir(), "ad");
                                        return s;
                                    })
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(s -> saveAd(bean),
                                            throwable -> {
                                            });
                        }
                    });
        }
    }

    /**
     * 判断广播参数是否包含广告，判断广告是否是新的，并保存广告信息到数据库
     *
     * @param dotInfo 点更新数据
     */
    private void broadcastDotInfo(DotInfo dotInfo) throws Exception {
        // The download is asynchronous, so the broadcast below is sent without waiting for it.
        cacheAdImage(dotInfo.getEnter_app_image());
        com.apkfuns.logutils.LogUtils.i("HeartBeatService -> handlerBoradcast ~~>" + dotInfo.getFind_page().getFindList());
        // The find list is sent as a Gson JSON string, so receivers must parse it back.
        intent.putExtra("FIND_BEAN_REFRESH_DATA", gson.toJson(dotInfo.getFind_page().getFindList()));
        intent.putExtra("FIND_PAGE_BUTTOM_POT", dotInfo.getFind_page().getHave_update());
        // For a package named com.torsavel.hs this gives "com.torsavel.hs.HEARTBEAT.ACTION"; receivers
        // must use the same action.
        intent.setAction(getPackageName() + ".HEARTBEAT.ACTION");
        sendBroadcast(intent);
    }

    /**
     * Registers a receiver for the heartbeat broadcast above, not exported, so only the app's own
     * broadcast reaches it.
     */
    public static void registerHeartbeatReceiver(Context context, BroadcastReceiver receiver) {
        // The action is built exactly as in broadcastDotInfo, so sender and receiver match.
        IntentFilter filter = new IntentFilter(context.getPackageName() + ".HEARTBEAT.ACTION");
        // From API 33, dynamic receivers need an export flag; older versions use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 判断广告是否改变，改变为true，未变为false
     */
    private boolean isAdChanged(@io.reactivex.annotations.NonNull DotInfo.EnterAppImageBean bean, @Nullable AD ad) throws Exception {
        // Returns true when there is no stored ad or when any of image URL, delay, start, end or
        // link differs; a duration of 5 matches a stored delay of 5000.
        return !(ad != null && bean.getImage().equals(ad.getImageUrl()) && bean.getDuration() * 1000 == ad.getDelay() && bean.getStart_time() == ad.getStartTime() && bean.getEnd_time() == ad.getEndTime() && bean.getLink().equals(ad.getLink()));
    }
}
