/*
 * Declares the callbacks between the splash ad and its host, and the splash view's three
 * destinations: home, guide or ad.
 */
package com.torsavel.hs.view.main;

import com.torsavel.hs.core.MessageView;

public class AdContract {

    public interface AdListener {
        void onAdClick(String link);

        void onAdSkip();
    }

    public interface SplashView extends MessageView {
        void showHome();

        void showGuide();

        void showAd(String adImagePath, String link, int delay);
    }
}
