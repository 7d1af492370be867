/*
 * Declares the loading callbacks the peanut presenter drives during a send request.
 */
package com.torsavel.hs.view.read;

import com.torsavel.hs.core.MessageView;

public class PeanutContract {
    interface PeanutView extends MessageView {
        void showLoading();

        void hideLoading();

    }


}
