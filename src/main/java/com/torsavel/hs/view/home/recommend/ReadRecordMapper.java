package com.torsavel.hs.view.home.recommend;

import b.a.f.h;

final class ReadRecordMapper implements h {

    private final RecommendPresenter presenter;

    private ReadRecordMapper(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public static h create(RecommendPresenter presenter) {
        return new ReadRecordMapper(presenter);
    }

    @Override
    public Object apply(Object o) {
        // Expects the stored read id as an Integer and returns the record found for that id.
        return presenter.findReadRecord((Integer) o);
    }
}
