/*
 * Bindable row model shared by the comment, fan and like lists. Fields start as empty strings, so
 * views that are bound before a presenter fills them get empty text rather than null.
 */
package com.torsavel.hs.view.user.message;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

// The numbers passed to notifyPropertyChanged are the generated binding property ids.
public class MessageItem extends BaseObservable {
    private String avatar = "";
    private String nickname = "";
    private String content = "";
    private String createDate = "";
    private String image = "";
    /**
     * Its meaning depends on source: it is the comment id, the follower id, or the id of the liked
     * story or post.
     */
    private String id = "";
    /**
     * Set only by the likes list, to story or post; it stays empty elsewhere.
     */
    private String type = "";
    /**
     * Holds the NOTICE_ key of the list that built the item.
     */
    private String source = "";
    private String postId = "";
    /**
     * Set only for comments; it stays false for fans and likes.
     */
    private boolean canDelete = false;

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(4);
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    @Bindable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(54);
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
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
        notifyPropertyChanged(23);
    }

    @Bindable
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
        notifyPropertyChanged(29);
    }

    public String getId() {
        return id;
    }

    /**
     * id, type, source, postId and canDelete raise no change notice, so changing them after
     * binding does not refresh bound views.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public boolean canDelete() {
        return canDelete;
    }
}
