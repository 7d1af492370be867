/*
 * Reacts to floating-button events posted on the RxBus by telling each favorite page to delete its
 * checked items. FavoriteViewWrapper subscribes an instance, and the consumer reads the wrapper's
 * pager adapter and tab flag directly, so it sees whatever state the wrapper holds when each event
 * arrives.
 */
package com.torsavel.hs.view.favorite;

import android.support.v4.app.Fragment;

import io.reactivex.functions.Consumer;

import com.torsavel.hs.view.widget.HsFloatingButton;

final class DeleteSelectedConsumer implements Consumer {
    private final FavoriteViewWrapper wrapper;

    private DeleteSelectedConsumer(FavoriteViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static Consumer create(FavoriteViewWrapper wrapper) {
        return new DeleteSelectedConsumer(wrapper);
    }

    @Override
    public void accept(Object o) throws Exception {
        HsFloatingButton.ButtonEvent event = (HsFloatingButton.ButtonEvent) o;
        // Events with any other action are ignored.
        if (HsFloatingButton.ButtonAction.delete_selected_fav.equals(event.getAction())) {
            if (wrapper.pagerAdapter != null) {
                int count = wrapper.pagerAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    Fragment fragment = wrapper.pagerAdapter.getItem(i);
                    // A null page ends the whole loop, so pages after it get no delete call.
                    if (fragment == null) {
                        return;
                    } else if (fragment instanceof FavoriteViewWrapper.FavoriteManageable) {
                        ((FavoriteViewWrapper.FavoriteManageable) fragment).deleteSelected(wrapper.leftTabSelected);
                    }
                }
            }
        }
    }
}
