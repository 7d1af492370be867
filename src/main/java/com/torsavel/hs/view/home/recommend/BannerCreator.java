/*
 * Supplies the banner widget with one shared creator; each createHolder call returns a new
 * BannerImageHolder for a banner page.
 */
package com.torsavel.hs.view.home.recommend;

/**
 * Banner holder creator
 */

final class BannerCreator implements com.bigkoo.convenientbanner.a.CBViewHolderCreator {

    private static final BannerCreator INSTANCE = new BannerCreator();

    private BannerCreator() {
    }

    public static com.bigkoo.convenientbanner.a.CBViewHolderCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object createHolder() {
        return new BannerImageHolder();
    }
}
