/*
 * Bindable data holder for one author row, with id, nickname, avatar and description all
 * defaulting to empty strings. The three bindable setters notify data binding with their own fixed
 * property ids so bound views update.
 */
package com.torsavel.hs.view.search.detail;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class SearchDetailForAuthorModel extends BaseObservable {
    private String id = "";
    private String nickname = "";
    private String avatar = "";
    private String description = "";

    public String getId() {
        return id;
    }

    /**
     * Unlike the other setters, this one sends no change notification, so bound views do not see a
     * new id.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Bindable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(56);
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
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(24);
    }

    @Override
    public String toString() {
        return "SearchDetailForAuthorModel{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
