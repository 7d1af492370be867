/*
 * Observable row model for one fan: each setter stores its value and calls notifyPropertyChanged
 * with a fixed property id so bound views refresh, and every getter is marked @Bindable.
 */
package com.torsavel.hs.view.user.mine.fans;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class MineFansItem extends BaseObservable {

    private String uid;
    private String avatar;
    private String nickName;
    private String description;
    /**
     * Boxed, so unlike a boolean this field can hold null.
     */
    private Boolean followStatus;

    @Bindable
    public String getUid() {
        return uid;
    }

    /**
     * Notifies even when the new value equals the old one.
     */
    public void setFollowStatus(Boolean followStatus) {
        this.followStatus = followStatus;
        notifyPropertyChanged(31);
    }

    public void setUid(String uid) {
        this.uid = uid;
        notifyPropertyChanged(90);
    }

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(4);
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

    @Bindable
    public Boolean getFollowStatus() {
        return followStatus;
    }
}
