/*
 * Click listener bound to one RecommendView and one ReadRecord. Each click forwards both, plus the
 * clicked view, to RecommendView.access$2300. The private constructor leaves create as the only
 * way to build one.
 */
package com.torsavel.hs.view.home.recommend;

import android.view.View;

import com.torsavel.hs.database.entity.ReadRecord;

final class ReadRecordClickListener implements View.OnClickListener {
    private final RecommendView presenter;
    private final ReadRecord record;

    private ReadRecordClickListener(RecommendView presenter, ReadRecord record) {
        this.presenter = presenter;
        this.record = record;
    }

    public static View.OnClickListener create(RecommendView presenter, ReadRecord record) {
        return new ReadRecordClickListener(presenter, record);
    }

    @Override public void onClick(View v) {
        RecommendView.access$2300(presenter, record, v);
    }
}
