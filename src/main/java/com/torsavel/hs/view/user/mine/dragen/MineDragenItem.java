/*
 * Observable row model for the list, filled by MineDragenPresenter.convertToItems. Each getter is
 * @Bindable, and each setter except setSubtitle notifies data binding with a fixed property id
 * after storing its value.
 */
package com.torsavel.hs.view.user.mine.dragen;

import android.databinding.Bindable;
import android.databinding.BaseObservable;

public class MineDragenItem extends BaseObservable {
    private String image;

    private String title;

    private String content;
    private String nickname;

    private String link;
    private String subtitle;

    @Bindable
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
        notifyPropertyChanged(4);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(16);
    }

    @Bindable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(55);
    }

    @Bindable
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
        notifyPropertyChanged(50);
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * This setter only stores the value; it sends no change notification.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
