/*
 * Decides whether the home screen shows the last read record, using the record that
 * ReadRecordMapper loaded. A null record hides it. A record from an earlier day resets the saved
 * cancel flag and is shown. A same-day record is shown unless that flag is set.
 */
package com.torsavel.hs.view.home.recommend;

import io.reactivex.functions.Consumer;

import com.torsavel.hs.database.entity.ReadRecord;
import com.torsavel.hs.utils.PreferenceUtils;

final class ReadRecordConsumer implements Consumer {

    private final RecommendPresenter presenter;

    private ReadRecordConsumer(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(RecommendPresenter presenter) {
        return new ReadRecordConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        ReadRecord readRecord = (ReadRecord) o;
        if (readRecord != null) {
            // The comparison is by calendar date, not elapsed time. A record from 23:50 yesterday
            // counts as a new day at 00:10 today, only twenty minutes later.
            final boolean isDifferentDay = presenter.isDifferentDay(readRecord.getTimestamp());
            if (isDifferentDay) {
                // 如果阅读记录与当前时间不是同一天，新的一天，一定不忽略最新的阅读记录
                PreferenceUtils.getInstance().putBoolean2(
                        "PREFERENCE_KEY_LAST_READ_RECORD_ISCANCEL", false);
                presenter.view.showReadRecord(true, readRecord);
            } else {
                // 阅读记录与当前时间是同一天，是否显示最新的阅读记录由已保存的取消标记决定
                final boolean ignored = PreferenceUtils.getInstance().getBoolean2(
                        "PREFERENCE_KEY_LAST_READ_RECORD_ISCANCEL", false);
                if (ignored) presenter.view.showReadRecord(false, null);
                else presenter.view.showReadRecord(true, readRecord);
            }
        } else {
            presenter.view.showReadRecord(false, null);
        }
    }
}
