/*
 * Observable row model for one followed user. Avatar, nickname, description and follow status have
 * @Bindable getters and setters that call notifyPropertyChanged with a fixed property id. uid is
 * plain data, with no binding and no notification.
 */
package com.torsavel.hs.view.user.mine.follow;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class MineFollowItem extends BaseObservable {

    private String avatar;
    private String nickName;
    private String description;
    /**
     * Primitive, so it is false until it is set and can never be null.
     */
    private boolean followStatus;
    private String uid;

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(4);
    }

    /**
     * Notifies even when the new value equals the old one.
     */
    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(16);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Bindable
    public boolean isFollowStatus() {
        return followStatus;
    }

    public String getUid() {
        return uid;
    }
}
