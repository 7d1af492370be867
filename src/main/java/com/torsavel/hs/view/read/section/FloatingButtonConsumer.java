/*
 * RxBus consumer for floating button events. It acts only on the scroll-to-top action, which
 * scrolls the section list back to the top.
 */
package com.torsavel.hs.view.read.section;

import com.torsavel.hs.view.widget.HsFloatingButton;

final class FloatingButtonConsumer implements io.reactivex.functions.Consumer {
    private final AlbumSectionActivity activity;

    private FloatingButtonConsumer(AlbumSectionActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(AlbumSectionActivity activity) {
        return new FloatingButtonConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        HsFloatingButton.ButtonEvent event = (HsFloatingButton.ButtonEvent) o;
        // Any other button action falls through and is ignored.
        if (event.getAction() == HsFloatingButton.ButtonAction.scroll_to_top) {
            activity.albumPresenter.scrollToTop();
        }
    }
}
