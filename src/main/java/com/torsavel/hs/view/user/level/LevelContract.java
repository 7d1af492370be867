/*
 * Declares the calls that LevelPresenter and its request callbacks make on LevelActivity to show
 * loaded data, the sign result and the loading state.
 */
package com.torsavel.hs.view.user.level;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.vo.LevelInfoBean;
import com.torsavel.hs.network.vo.LevelTaskBean;

class LevelContract {
    public interface LevelView extends MessageView {
        void showSignDialog(int peanut, int experience, LevelTaskBean.LevelUser user);
        void showLevelData(LevelTaskBean task, LevelInfoBean info);
        void showLoading();
        void hideLoading();
    }
}
