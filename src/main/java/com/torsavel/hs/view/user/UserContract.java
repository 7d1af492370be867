/*
 * Declares the presenter and view contract for the user center screen.
 */
package com.torsavel.hs.view.user;

import android.support.annotation.Nullable;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.vo.User;

public class UserContract {

    public interface Presenter {
        void refreshView();

        void loadPersonalCenter();
    }

    /**
     * The presenter pushes each profile field through these setters as a display string. It also
     * drives the loading indicator and reports the check-in result.
     */
    public interface View2 extends MessageView {
        void resetView();

        void setPeanut(String peanut);

        void setLevel(String level);

        void setSigned(boolean isSigned);

        void setNickname(String nickname);

        void setGender(String gender);

        void setDescription(String description);

        void showUser(boolean isLogin, @Nullable User user);

        void setNovelCount(String count);

        void setFansCount(String count);

        void setFollowCount(String count);

        void showLoading();

        /**
         * Receives the peanut reward and the experience score returned by a successful check-in.
         */
        void showSign(int peanut, int score);

        void hideLoading();

    }
}
