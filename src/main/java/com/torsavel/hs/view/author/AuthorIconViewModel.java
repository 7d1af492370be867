/*
 * Holds an author's profile fields for data binding and supplies the "icon_type" adapter, which
 * maps four int constants to drawables. The setters for name, avatar URL, post count and
 * description call notifyPropertyChanged with a fixed id so that bound views re-read the getter.
 * Follower count, website, location, school and signature are only stored, with no change
 * notification.
 */
package com.torsavel.hs.view.author;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class AuthorIconViewModel extends BaseObservable {

    /**
     * Icon constants are read only by bindIconType. They are the values a layout may pass through
     * the "icon_type" attribute.
     */
    public static final int ICON_PUBLISH = 1;

    public static final int ICON_POST = 2;

    public static final int ICON_COMMENT_POST = 3;

    public static final int ICON_FOLLOW = 4;

    private int followerCount;

    private int postCount;

    private String avatarUrl;

    private String authorName;

    private String website;

    private String location;

    private String school;

    private String description;

    private String signature;

    /**
     * Any value other than the four ICON_ constants matches no case, so the ImageView keeps
     * whatever drawable it already had. Each matching case hands a drawable resource to
     * NightBindingAdapters.bindDrawable, which does the actual drawing.
     */
    @BindingAdapter("icon_type")
    public static void bindIconType(ImageView iv,int iconType){
        switch (iconType){
            case ICON_FOLLOW:
                NightBindingAdapters.bindDrawable(iv,R.drawable.ic_author_follow);
                break;
            case ICON_COMMENT_POST:
                NightBindingAdapters.bindDrawable(iv,R.drawable.ic_author_comment_post);
                break;
            case ICON_POST:
                NightBindingAdapters.bindDrawable(iv,R.drawable.ic_author_post);
                break;
            case ICON_PUBLISH:
                NightBindingAdapters.bindDrawable(iv,R.drawable.ic_author_publish);
                break;
        }
    }

    @Bindable
    public String getAuthorName(){
        return authorName;
    }

    public void setFollowerCount(int count){
        this.followerCount = count;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        // The fixed id must match the one generated for this @Bindable getter, otherwise observers
        // listen on a different property and miss the change.
        notifyPropertyChanged(63);
    }

    @Bindable
    public String getAvatarUrl(){
        return avatarUrl;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
        notifyPropertyChanged(37);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(25);
    }

    public int getFollowerCount(){
        return followerCount;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Bindable
    public int getPostCount(){
        return postCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWebsite(){
        return website;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getLocation(){
        return location;
    }

    public void setSignature(String signature){
        this.signature = signature;
    }

    public String getSchool(){
        return school;
    }

    public String getSignature(){
        return signature;
    }
}
