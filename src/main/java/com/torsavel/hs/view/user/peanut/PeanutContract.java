/*
 * Declares what the peanut presenter and its callbacks drive on screen: the loading indicator, the
 * sign-in reward and task list updates.
 */
package com.torsavel.hs.view.user.peanut;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.vo.LevelTaskBean;

public class PeanutContract {
    public interface PeanutView extends MessageView {
        void showLoading();

        void hideLoading();

        void showSignSuccess(int signPeanut, int signExperience);

        void updateLevelTask(LevelTaskBean levelTaskBean);
    }
}
