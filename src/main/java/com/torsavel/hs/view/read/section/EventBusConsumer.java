/*
 * RxBus consumer for EventBus messages; it forwards only album-section-change events to the
 * presenter's counter and ignores all others.
 */
package com.torsavel.hs.view.read.section;

import com.torsavel.hs.network.vo.EventBus;

final class EventBusConsumer implements io.reactivex.functions.Consumer {
    private final AlbumSectionActivity activity;

    private EventBusConsumer(AlbumSectionActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(AlbumSectionActivity activity) {
        return new EventBusConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        EventBus event = (EventBus) o;
        if (event.getMessage() == EventBus.MESSAGE.S_ALBUM_SECTION_CHANGE) {
            // The event's what value is passed as the amount for addToCount.
            activity.albumPresenter.addToCount(event.getWhat());
        }
    }
}
