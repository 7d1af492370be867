/*
 * Runs splash startup as one RxJava chain: it copies and validates the skin, refreshes the editor
 * files, initialises the theme and reads the guide flag, then loads the stored ad. The first two
 * steps come before compose(applySchedulers()) and the rest after it. The result picks the view's
 * next screen: the guide when the flag is true, otherwise the ad when checkAd found a valid one,
 * otherwise home. Any thrown error goes to the exception page, with 0 for a FileNotFoundException
 * and 512 for anything else.
 */
package com.torsavel.hs.view.main;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.umeng.analytics.AnalyticsConfig;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.database.entity.AD;
import com.torsavel.hs.database.entity.Skin;
import com.torsavel.hs.utils.ExtraKeys;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.Md5Utils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.write.editor.EditorManager;
import com.torsavel.lib.utils.AppInfoHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

class SplashPresenter extends ApiPresenter<AdContract.SplashView> {

    /**
     * Written by checkAd inside the chain and read by the subscriber; path, link and delay matter
     * only while adReady is true.
     */
    boolean adReady = false;
    String adImagePath = "";
    int adDelay = 0;
    String adLink = "";

    SplashPresenter(AdContract.SplashView view) {
        super(view);
    }


    // Loads the stored ad into the fields above and passes the guide flag through unchanged.
    private boolean checkAd(boolean guideFlag) throws Exception {
        // Times are compared in seconds, and the ad is ready only when startTime <= now <=
        // endTime. Example: start 100 and end 200 give ready at now 150 and not ready at 201.
        AD ad = AD.findById(AD.class, 1);
        if (ad == null) {
            adReady = false;
        } else if (ad.getStartTime() > System.currentTimeMillis() / 1000 ||
                System.currentTimeMillis() / 1000 > ad.getEndTime()) {
            adReady = false;
        } else {
            adReady = true;
            adDelay = (int) ad.getDelay();
            adImagePath = ad.getSaveImagePath();
            adLink = ad.getLink();
        }
        return guideFlag;
    }

    private void initPipeline(final Context context) {

        // The analytics channel is set synchronously, before any step of the chain runs.
        AnalyticsConfig.setChannel(AppInfoHelper.getChannel(context));
        // Order matters: loadSkin may reset PREFERENCE_KEY_SKIN_NAME to default, and initTheme
        // must read the name after that.
        Disposable d = Flowable.just(context)
                .map(new Function<Context, Context>() {
                    @Override
                    public Context apply(Context context) throws Exception {
                        return loadSkin(context);
                    }
                })
                .map(new Function<Context, Context>() {
                    @Override
                    public Context apply(Context context) throws Exception {
                        return initEditor(context);
                    }
                })
                .compose(applySchedulers())
                .map(new Function<Context, Boolean>() {
                    @Override
                    public Boolean apply(Context context) throws Exception {
                        return initTheme(context);
                    }
                })
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isGuide) throws Exception {
                        return checkAd(isGuide);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The guide flag wins over a ready ad.
                        if (aBoolean) {
                            view.showGuide();
                        } else if (adReady) {
                            view.showAd(adImagePath, adLink, adDelay);
                        } else {
                            view.showHome();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof FileNotFoundException) {
                            view.showExceptionPage(0);
                        } else {
                            view.showExceptionPage(512);
                        }
                    }
                });
        // Registered with the presenter so the chain is disposed together with it.
        addDisposable(d);
    }

    final Context initEditor(Context context) throws Exception {
        EditorManager.updateEditorFiles();
        return context;
    }

    /**
     * Copies the bundled pink skin into the skin directory on every launch. It falls back to the
     * default skin when the saved name is neither default nor pink and there is no Skin row with
     * that PACKAGE_NAME, no file in the skin directory, or a file whose MD5 differs from the
     * row's. Example: a saved name of blue with a row and a file whose MD5 does not match becomes
     * default.
     */
    final Context loadSkin(Context context) throws Exception {
        String tempSkinDir = FileUtils.getInstance().getSkinDir();
        FileUtils.getInstance().copyAssetToDir(tempSkinDir, "pink");
        String demoSkinName = PreferenceUtils.getInstance().getString3("PREFERENCE_KEY_SKIN_NAME", "default");
        if (!"default".equals(demoSkinName) && !"pink".equals(demoSkinName)) {
            File demoSkinFile = new File(FileUtils.getInstance().getSkinDir() + File.separator + demoSkinName);
            List<Skin> demoSkins = Skin.find(Skin.class, "PACKAGE_NAME = ?", demoSkinName);
            if (demoSkins.size() == 0) {
                PreferenceUtils.getInstance().putString2("PREFERENCE_KEY_SKIN_NAME", "default");
            } else if (demoSkinFile.exists()) {
                String MD5value = Md5Utils.getFileMd5(demoSkinFile);
                if (!MD5value.equals(demoSkins.get(0).getMd5())) {
                    PreferenceUtils.getInstance().putString2("PREFERENCE_KEY_SKIN_NAME", "default");
                }
            } else {
                PreferenceUtils.getInstance().putString2("PREFERENCE_KEY_SKIN_NAME", "default");
            }
        }
        return context;
    }

    /**
     * Loads the user, initialises NightModeManager with the possibly reset skin name and the
     * R.color and R.drawable classes, and returns consumeSplashGuideFlag, which decides whether
     * the guide is shown.
     */
    final boolean initTheme(Context context) throws Exception {
        UserManager.getUser();
        String skinName = PreferenceUtils.getInstance().getString3("PREFERENCE_KEY_SKIN_NAME", "default");
        NightModeManager.getInstance().init(HSApplication.getAppContext(), ExtraKeys.baseDirPath, skinName, R.color.class, R.drawable.class);
        return PreferenceUtils.getInstance().consumeSplashGuideFlag();
    }

    void start(Context context) {
        initPipeline(context);
    }


}
