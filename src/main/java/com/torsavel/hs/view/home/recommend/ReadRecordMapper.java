/*
 * Rx mapping step that unboxes the emitted Integer id and loads the matching ReadRecord through
 * the presenter's findReadRecord, turning a saved id into a database entity.
 */
package com.torsavel.hs.view.home.recommend;

import io.reactivex.functions.Function;

final class ReadRecordMapper implements Function {

    private final RecommendPresenter presenter;

    private ReadRecordMapper(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(RecommendPresenter presenter) {
        return new ReadRecordMapper(presenter);
    }

    @Override
    public Object apply(Object o) {
        return presenter.findReadRecord((Integer) o);
    }
}
