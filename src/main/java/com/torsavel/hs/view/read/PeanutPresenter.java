/*
 * Sends a chosen number of peanuts for a book through the API. On a response, it updates the
 * shared user's balance and broadcasts change events.
 */
package com.torsavel.hs.view.read;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

class PeanutPresenter extends ApiPresenter<PeanutContract.PeanutView> {

    PeanutPresenter(PeanutContract.PeanutView view) {
        super(view);
    }

    void sendPeanut(String count, String bookId) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("album_id", bookId);
        params.put("amount", count);
        // Loading is hidden first in the callback, so the dialog closes before the balance update,
        // events and toast. A response that is not a JSON object skips only the balance update.
        requestApi(ApiRequests.sendPeanut(params), o -> {
            view.hideLoading();
            JsonElement element = (JsonElement) o;
            if (element.isJsonObject()) {
                String peanut = element.getAsJsonObject().get("peanut").getAsString();
                UserManager.getUser().setPeanut(peanut);
            }
            RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
            // The album-section event carries the amount sent, as a string.
            RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_ALBUM_SECTION_CHANGE, String.valueOf(count)));
            view.showToast(getString(R.string.s_user_send_hs_success));
        });
    }
}
