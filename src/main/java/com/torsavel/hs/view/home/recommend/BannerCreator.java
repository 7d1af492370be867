package com.torsavel.hs.view.home.recommend;

/**
 * Banner holder creator
 */

final class BannerCreator implements com.bigkoo.convenientbanner.a.a_2 {

    private static final BannerCreator INSTANCE = new BannerCreator();

    private BannerCreator() {
    }

    public static com.bigkoo.convenientbanner.a.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a() {
        return new BannerImageHolder();
    }
}
