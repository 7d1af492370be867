/*
 * Groups the settings screen's view interface with the listener through which
 * SettingItemsPresenter reports row clicks and switch changes.
 */
package com.torsavel.hs.view.setting;

import android.view.View;

import com.torsavel.hs.core.MessageView;

public class SettingContract {

    public interface SettingView extends MessageView {
        void showNickname(String nickname);

        void showSex(String sex);

        void onLogoutClicked();

        void onClearCacheClicked();
    }

    public interface SettingItemListener {
        void onItemClick(View v, int position);

        void onItemCheckChanged(View v, int position, boolean isChecked);
    }

}
