/*
 * Backs an author header screen through data binding: names, URLs for several images, and the
 * follow and post counts, which are held as already formatted Strings. Most setters call
 * notifyPropertyChanged with a fixed id so the matching @Bindable getter is re-read. The static
 * "load_author_button_state" adapter styles the follow button from the followed flag.
 */
package com.torsavel.hs.view.author;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class AuthorViewModel extends BaseObservable {

    private String name;

    private boolean followed;

    private String description;

    private String headerUrl;

    private String avatarUrl;

    private String followCount;

    private String postCount;

    private String backgroundUrl;

    private String coverUrl;


    /**
     * Not followed: a yellow filled rectangle and the title_text color, both applied through
     * NightBindingAdapters. Followed: the background is cleared and then set transparent, and the
     * text color is read straight from R.color.h without going through NightBindingAdapters.
     */
    @BindingAdapter("load_author_button_state")
    public static void bindAuthorButtonState(TextView view, boolean followed) {
        if (!followed) {
            NightBindingAdapters.bindDrawable(view, R.drawable.material_full_rectangle_yellow);
            NightBindingAdapters.bindTextColor(view, R.color.title_text);
        } else {
            view.setBackgroundDrawable(null);
            view.setBackgroundResource(android.R.color.transparent);
            view.setTextColor(view.getContext().getResources().getColor(R.color.h));
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Notifies getFollowed, so any view that uses "load_author_button_state" re-runs the adapter
     * with the new flag.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(45);
    }

    @Bindable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyPropertyChanged(4);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(76);
    }

    @Bindable
    public String getFollowCount() {
        return followCount;
    }

    /**
     * Takes a String, so any formatting of the count, such as a thousands separator, has to be
     * done by the caller before this call.
     */
    public void setFollowCount(String followCount) {
        this.followCount = followCount;
        notifyPropertyChanged(54);
    }

    @Bindable
    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
        notifyPropertyChanged(41);
    }

    @Bindable
    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
        notifyPropertyChanged(49);
    }

    public void setCoverUrl(String coverUrl){
        this.coverUrl = coverUrl;
        notifyPropertyChanged(57);
    }

    @Bindable
    public boolean getFollowed() {
        return followed;
    }

    @Bindable
    public String getCoverUrl(){
        return coverUrl;
    }

    public void setHeaderUrl(String headerUrl){
        this.headerUrl = headerUrl;
        notifyPropertyChanged(27);
    }

    @Bindable
    public String getHeaderUrl(){
        return this.headerUrl;
    }
}
