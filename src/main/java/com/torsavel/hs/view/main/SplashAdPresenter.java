/*
 * Shows a stored splash ad image with a fade-in and ends the ad through AdContract.AdListener: as
 * a click carrying the ad link, or as a skip when the skip button is pressed, the timer expires or
 * the image cannot be loaded. A single RxJava timer, held in countdown, is cancelled by clicks,
 * skips and refresh.
 */
package com.torsavel.hs.view.main;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.SplashAdBinding;
import com.torsavel.hs.database.entity.AD;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.FileUtils;

import org.view.animation.ViewAnimator;

import java.util.concurrent.TimeUnit;

public class SplashAdPresenter extends BindingHolder<SplashAdBinding> {

    /**
     * While null, clicks, skips and timer expiry are dropped.
     */
    AdContract.AdListener listener = null;
    private Disposable countdown = null;
    private boolean dismissed = false;
    private ViewAnimator fadeAnimator;

    /**
     * Starts a timer only when none is pending, so repeated showAd calls never stack skips; after
     * adDelay milliseconds it calls onAdSkip on the main thread. Example: adDelay 3000 skips three
     * seconds after the image appears unless the user acts first.
     */
    private void startCountdown(int adDelay) {
        if ((countdown == null || countdown.isDisposed())) {
            countdown = Observable.timer(adDelay, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            onCountdownEnd(aLong);
                        }

                        void onCountdownEnd(Long aLong) {
                            if (listener != null) {
                                listener.onAdSkip();
                            }
                            // Disposing marks the timer as done, which lets a later startCountdown
                            // start a new one.
                            if (countdown != null) {
                                countdown.dispose();
                            }
                        }
                    });
        }
    }

    /**
     * Removes the image file and the stored ad row with id 1, so SplashPresenter finds no ad on
     * the next launch.
     */
    private void clearAd(String path) {
        FileUtils.getInstance().deleteFileOrDir(path);
        AD ad = AD.findById(AD.class, 1);
        if (ad != null) {
            ad.delete();
        }
    }

    private void cancelCountdown() {
        if (countdown != null) {
            countdown.dispose();
        }
    }

    @Override
    public void refresh() {
        cancelCountdown();
    }


    public void showAd(final Activity activity, final String link, String adImagePath, int delay) {
        // Drawable.createFromPath returns null when the file is missing or cannot be decoded,
        // which sends the call into the cleanup branch.
        Drawable drawable = Drawable.createFromPath(adImagePath);
        if (drawable == null) {
            clearAd(adImagePath);
            if (listener != null) {
                cancelCountdown();
                listener.onAdSkip();
            }
        } else {
            binding.adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.adImage.setImageDrawable(drawable);
            fadeAnimator = ViewAnimator.animate(binding.rootLayout)
                    .alpha(0F, 1F)
                    .duration(400L)
                    .start();
            startCountdown(delay);
            binding.adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelCountdown();
                    if (listener != null) {
                        listener.onAdClick(link);
                    }
                }
            });
            binding.skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that AndroidUtils.isRapidClick reports are ignored.
                    if (listener != null && !AndroidUtils.isRapidClick()) {
                        listener.onAdSkip();
                        cancelCountdown();
                    }
                }
            });
        }
    }

    public void setListener(AdContract.AdListener adListener) {
        this.listener = adListener;
    }
}
