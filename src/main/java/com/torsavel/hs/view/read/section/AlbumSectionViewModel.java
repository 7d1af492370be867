/*
 * Observable header model for the album section screen. Each setter stores a value and calls
 * notifyPropertyChanged, so bound views refresh. The static binding adapters turn custom layout
 * attributes into view work: they show or hide the role slots, fill in the role images, format
 * counts and rebuild the tag chips. Roles and tags are ObservableArrayList instances that a setter
 * can replace outright.
 */
package com.torsavel.hs.view.read.section;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.network.vo.RoleBean;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.lib.view.FlowLayout;

public class AlbumSectionViewModel extends BaseObservable {
    private String title;
    private String author;
    private String description;
    private String updateTime;
    private String sectionName;
    private int pageCount;
    private int commentCount;
    private int sectionCount;
    private String peanutText;
    /**
     * Starts empty rather than null, so the role adapters hide all role slots until roles arrive.
     */
    private ObservableArrayList<RoleBean> roles = new ObservableArrayList<>();
    private ObservableArrayList<String> tags = new ObservableArrayList<>();
    /**
     * Drives the collect icon through album_section_collection_state.
     */
    private boolean collected = false;
    private String readCountText;

    /**
     * Hides the whole role area when the list is null or empty.
     */
    @BindingAdapter(value = {"album_section_role_layout"})
    public static void setRoleLayoutVisibility(View layout, ObservableArrayList<RoleBean> roles) {
        if (roles != null && roles.size() != 0) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * NightBindingAdapters sets the icon, so the pressed and normal images follow the night mode
     * handling.
     */
    @BindingAdapter(value = {"album_section_collection_state"})
    public static void setCollectionIcon(ImageView collect, boolean collected) {
        if (collected) {
            NightBindingAdapters.bindImageResource(collect, R.drawable.ic_collect_press);
        } else {
            NightBindingAdapters.bindImageResource(collect, R.drawable.ic_collect);
        }
    }

    /**
     * Shown only when at least one role exists. It loads the first role's image with the same
     * placeholder for loading and failure, and sets its name.
     */
    @BindingAdapter(value = {"album_section_role_image_first"})
    public static void setFirstRoleImage(LinearLayout layout, ObservableArrayList<RoleBean> roles) {
        if (roles != null && roles.size() >= 1) {
            layout.setVisibility(View.VISIBLE);
            ImageView roleImage = (ImageView) layout.findViewById(R.id.iv_first_role);
            TextView roleTextView = (TextView) layout.findViewById(R.id.tv_first_role);
            Drawable defaultDrawable = roleImage.getContext().getResources().getDrawable(R.drawable.ic_placeholder_88_116);
            ImageLoader.loadRoundImageWithPlaceholders(roleImage, roles.get(0).getImage(), defaultDrawable, defaultDrawable);
            roleTextView.setText(roles.get(0).getName());
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * A whole number gets the character suffix, so "0012" becomes "12字". A null, decimal or
     * out-of-range int value throws NumberFormatException and is shown unchanged.
     */
    @BindingAdapter(value = {"album_section_text_count"})
    public static void setTextCount(TextView countTextView, String count) {
        try {
            countTextView.setText(Integer.parseInt(count) + "字");
        } catch (NumberFormatException e) {
            countTextView.setText(count);
        }
    }

    /**
     * Clears and rebuilds all chips on each call. A null list leaves the current chips in place.
     * One layout params instance with a 16 px right margin is shared by every chip.
     */
    @BindingAdapter(value = {"album_section_tips"})
    public static void setTips(FlowLayout tipsLayout, ObservableArrayList<String> tips) {
        if (tips != null) {
            tipsLayout.removeAllViews();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
            layoutParams.rightMargin = 16;

            for (String tip : tips) {
                TextView tipTextView = new TextView(tipsLayout.getContext());
                tipTextView.setLayoutParams(layoutParams);
                tipTextView.setText(tip);
                tipTextView.setGravity(17);
                NightBindingAdapters.bindBackground(tipTextView, R.drawable.material_full_rectangle_small_yellow);
                NightBindingAdapters.bindTextColor(tipTextView, R.color.title_text);
                tipsLayout.addView(tipTextView);
            }
        }

    }

    /**
     * Same as the first slot, but needs at least two roles and uses index 1.
     */
    @BindingAdapter(value = {"album_section_role_image_second"})
    public static void setSecondRoleImage(LinearLayout layout, ObservableArrayList<RoleBean> roles) {
        if (roles != null && roles.size() >= 2) {
            layout.setVisibility(View.VISIBLE);
            ImageView roleImage = (ImageView) layout.findViewById(R.id.iv_second_role);
            TextView roleTextView = (TextView) layout.findViewById(R.id.tv_second_role);
            Drawable defaultDrawable = roleImage.getContext().getResources().getDrawable(R.drawable.ic_placeholder_88_116);
            ImageLoader.loadRoundImageWithPlaceholders(roleImage, roles.get(1).getImage(), defaultDrawable, defaultDrawable);
            roleTextView.setText(roles.get(1).getName());
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least three roles and uses index 2; any extra roles are never displayed.
     */
    @BindingAdapter(value = {"album_section_role_image_third"})
    public static void setThirdRoleImage(LinearLayout layout, ObservableArrayList<RoleBean> roles) {
        if (roles != null && roles.size() >= 3) {
            layout.setVisibility(View.VISIBLE);
            ImageView roleImage = (ImageView) layout.findViewById(R.id.iv_third_role);
            TextView roleTextView = (TextView) layout.findViewById(R.id.tv_third_role);
            Drawable defaultDrawable = roleImage.getContext().getResources().getDrawable(R.drawable.ic_placeholder_88_116);
            ImageLoader.loadRoundImageWithPlaceholders(roleImage, roles.get(2).getImage(), defaultDrawable, defaultDrawable);
            roleTextView.setText(roles.get(2).getName());
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Bindable
    public String getTitle() {
        return this.title;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        this.notifyPropertyChanged(60);
    }

    /**
     * Replaces the list instance itself, so mutations made to the old list are no longer seen.
     */
    public void setRoles(ObservableArrayList<RoleBean> roles) {
        this.roles = roles;
        this.notifyPropertyChanged(39);
    }

    public void setTitle(String title) {
        this.title = title;
        this.notifyPropertyChanged(38);
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
        this.notifyPropertyChanged(12);
    }

    @Bindable
    public String getAuthor() {
        return this.author;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        this.notifyPropertyChanged(13);
    }

    public void setTags(ObservableArrayList<String> tags) {
        this.tags = tags;
        this.notifyPropertyChanged(87);
    }

    public void setAuthor(String author) {
        this.author = author;
        this.notifyPropertyChanged(8);
    }

    @Bindable
    public String getDescription() {
        return this.description;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
        this.notifyPropertyChanged(33);
    }

    public void setDescription(String description) {
        this.description = description;
        this.notifyPropertyChanged(3);
    }

    @Bindable
    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        this.notifyPropertyChanged(89);
    }

    @Bindable
    public String getSectionName() {
        return this.sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
        this.notifyPropertyChanged(81);
    }

    @Bindable
    public int getPageCount() {
        return this.pageCount;
    }

    public void setPeanutText(String peanutText) {
        this.peanutText = peanutText;
        this.notifyPropertyChanged(42);
    }

    @Bindable
    public int getCommentCount() {
        return this.commentCount;
    }

    /**
     * The value is parsed only to test it. Integer text gets the read-count suffix string, so
     * "1200" becomes "1200" plus the suffix. Text that does not parse, including values over the
     * int range, is stored as given.
     */
    public void setReadCountText(String readCount) {
        try {
            Integer.parseInt(readCount);
            this.readCountText = readCount + HSApplication.getInstance().getResources().getString(R.string.s_album_section_header_read_count);
        } catch (NumberFormatException e) {
            this.readCountText = readCount;
        }
        this.notifyPropertyChanged(73);
    }

    @Bindable
    public int getSectionCount() {
        return this.sectionCount;
    }

    @Bindable
    public String getPeanutText() {
        return this.peanutText;
    }

    @Bindable
    public ObservableArrayList<RoleBean> getRoles() {
        return this.roles;
    }

    @Bindable
    public String getReadCountText() {
        return this.readCountText;
    }

    @Bindable
    public ObservableArrayList<String> getTags() {
        return this.tags;
    }

    @Bindable
    public boolean isCollected() {
        return this.collected;
    }
}
