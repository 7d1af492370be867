/*
 * Binds the user profile layout: a scroll view with avatar, counters, check-in, level, peanut,
 * message and settings rows, exposed as typed fields. Slots 0 to 14 hold the views that
 * executeBindings themes. It calls NightBindingAdapters with a resource-name string for each one.
 * Slots 15 to 44 are reached through sViewsWithIds and only exposed. The constructor maps all 45
 * slots, clears the markers on the themed views and calls invalidateAll. Setting bit 0 is what
 * makes the next executeBindings reapply every themed drawable and text color.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.badge.HsBadgeTextView;
import com.torsavel.lib.view.AutoFitTextView;

public class FragmentUserBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 15 to 44 are listed here. Slots 0 to 14 have no entry, so mapBindings finds them
     * by their binding tags rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_change_skin_layout, 15);
        sViewsWithIds.put(R.id.rl_avatar_layout, 16);
        sViewsWithIds.put(R.id.iv_avatar, 17);
        sViewsWithIds.put(R.id.iv_sex, 18);
        sViewsWithIds.put(R.id.tv_name, 19);
        sViewsWithIds.put(R.id.tv_intro, 20);
        sViewsWithIds.put(R.id.ll_login_linear_layout, 21);
        sViewsWithIds.put(R.id.rl_story_layout, 22);
        sViewsWithIds.put(R.id.tv_my_story_num, 23);
        sViewsWithIds.put(R.id.rl_follow_layout, 24);
        sViewsWithIds.put(R.id.tv_my_follow_num, 25);
        sViewsWithIds.put(R.id.rl_fans_layout, 26);
        sViewsWithIds.put(R.id.tv_my_fans_num, 27);
        sViewsWithIds.put(R.id.rl_check_in_layout, 28);
        sViewsWithIds.put(R.id.btn_check, 29);
        sViewsWithIds.put(R.id.rl_logout_linear_layout, 30);
        sViewsWithIds.put(R.id.iv_float_soul, 31);
        sViewsWithIds.put(R.id.ll_setting_layout, 32);
        sViewsWithIds.put(R.id.rl_my_level_layout, 33);
        sViewsWithIds.put(R.id.tv_tip_level, 34);
        sViewsWithIds.put(R.id.rl_my_peanut_layout, 35);
        sViewsWithIds.put(R.id.tv_peanut_num, 36);
        sViewsWithIds.put(R.id.iv_peanut_jump, 37);
        sViewsWithIds.put(R.id.rl_my_dragon_layout, 38);
        sViewsWithIds.put(R.id.rl_my_post_layout, 39);
        sViewsWithIds.put(R.id.rl_my_settings_layout, 40);
        sViewsWithIds.put(R.id.rl_my_message_layout, 41);
        sViewsWithIds.put(R.id.bga_pot, 42);
        sViewsWithIds.put(R.id.iv_my_message_jump, 43);
        sViewsWithIds.put(R.id.rl_my_feedback_layout, 44);
    }
    // views
    public final HsBadgeTextView badgePot;
    public final Button btnCheck;
    public final Button btnAction;
    public final ImageView ivAvatar;
    public final ImageView ivFloatSoul;
    public final ImageView ivMyMessageJump;
    public final ImageView ivPeanut;
    public final ImageView ivPeanutJump;
    public final ImageView ivSex;
    public final ImageView ivDragon;
    public final ImageView ivLetter;
    public final ImageView ivLevel;
    public final ImageView ivMessage;
    public final ImageView ivPeanutRound;
    public final ImageView ivPost;
    public final ImageView ivSettings;
    public final LinearLayout llLoginLinearLayout;
    public final LinearLayout llSettingLayout;
    private final ImageView ivUserSkin;
    private final ImageView ivBook;
    private final ImageView ivPlus;
    private final ImageView ivFans;
    public final RelativeLayout rlAvatarLayout;
    public final RelativeLayout rlCheckInLayout;
    public final RelativeLayout rlFansLayout;
    public final RelativeLayout rlFollowLayout;
    public final RelativeLayout rlAuthorBackground;
    public final RelativeLayout rlLogoutLinearLayout;
    public final RelativeLayout rlMyDragonLayout;
    public final RelativeLayout rlMyFeedbackLayout;
    public final RelativeLayout rlMyLevelLayout;
    public final RelativeLayout rlMyMessageLayout;
    public final RelativeLayout rlMyPeanutLayout;
    public final RelativeLayout rlMyPostLayout;
    public final RelativeLayout rlMySettingsLayout;
    public final RelativeLayout rlStoryLayout;
    public final HsRippleView rvChangeSkinLayout;
    public final TextView tvIntro;
    public final TextView tvMyFansNum;
    public final TextView tvMyFollowNum;
    public final TextView tvMyStoryNum;
    public final TextView tvName;
    public final TextView tvPeanutNum;
    public final AutoFitTextView tvTipLevel;
    public final ScrollView scrollView;

    /**
     * Same as -1L with every bit set. The constructor's invalidateAll lowers it to 0x1 before any
     * rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentUserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 45 slots cover indices 0 to 44. A wrong count or a missing tag would leave a null in the
        // array, and the casts and setTag calls below would fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.badgePot = (HsBadgeTextView) bindings[42];
        this.btnCheck = (Button) bindings[29];
        // Slot 6 is one of the views themed in executeBindings, so the marker on its tag is
        // cleared once it has been found.
        this.btnAction = (Button) bindings[6];
        this.btnAction.setTag(null);
        this.ivAvatar = (ImageView) bindings[17];
        this.ivFloatSoul = (ImageView) bindings[31];
        this.ivMyMessageJump = (ImageView) bindings[43];
        this.ivPeanut = (ImageView) bindings[9];
        this.ivPeanut.setTag(null);
        this.ivPeanutJump = (ImageView) bindings[37];
        this.ivSex = (ImageView) bindings[18];
        this.ivDragon = (ImageView) bindings[10];
        this.ivDragon.setTag(null);
        this.ivLetter = (ImageView) bindings[14];
        this.ivLetter.setTag(null);
        this.ivLevel = (ImageView) bindings[7];
        this.ivLevel.setTag(null);
        this.ivMessage = (ImageView) bindings[13];
        this.ivMessage.setTag(null);
        this.ivPeanutRound = (ImageView) bindings[8];
        this.ivPeanutRound.setTag(null);
        this.ivPost = (ImageView) bindings[11];
        this.ivPost.setTag(null);
        this.ivSettings = (ImageView) bindings[12];
        this.ivSettings.setTag(null);
        this.llLoginLinearLayout = (LinearLayout) bindings[21];
        this.llSettingLayout = (LinearLayout) bindings[32];
        this.ivUserSkin = (ImageView) bindings[2];
        this.ivUserSkin.setTag(null);
        this.ivBook = (ImageView) bindings[3];
        this.ivBook.setTag(null);
        this.ivPlus = (ImageView) bindings[4];
        this.ivPlus.setTag(null);
        this.ivFans = (ImageView) bindings[5];
        this.ivFans.setTag(null);
        this.rlAvatarLayout = (RelativeLayout) bindings[16];
        this.rlCheckInLayout = (RelativeLayout) bindings[28];
        this.rlFansLayout = (RelativeLayout) bindings[26];
        this.rlFollowLayout = (RelativeLayout) bindings[24];
        // The background container sits in slot 1. Like slots 2 to 14, it is found through its tag
        // and then cleared.
        this.rlAuthorBackground = (RelativeLayout) bindings[1];
        this.rlAuthorBackground.setTag(null);
        this.rlLogoutLinearLayout = (RelativeLayout) bindings[30];
        this.rlMyDragonLayout = (RelativeLayout) bindings[38];
        this.rlMyFeedbackLayout = (RelativeLayout) bindings[44];
        this.rlMyLevelLayout = (RelativeLayout) bindings[33];
        this.rlMyMessageLayout = (RelativeLayout) bindings[41];
        this.rlMyPeanutLayout = (RelativeLayout) bindings[35];
        this.rlMyPostLayout = (RelativeLayout) bindings[39];
        this.rlMySettingsLayout = (RelativeLayout) bindings[40];
        this.rlStoryLayout = (RelativeLayout) bindings[22];
        this.rvChangeSkinLayout = (HsRippleView) bindings[15];
        this.tvIntro = (TextView) bindings[20];
        this.tvMyFansNum = (TextView) bindings[27];
        this.tvMyFollowNum = (TextView) bindings[25];
        this.tvMyStoryNum = (TextView) bindings[23];
        this.tvName = (TextView) bindings[19];
        this.tvPeanutNum = (TextView) bindings[36];
        this.tvTipLevel = (AutoFitTextView) bindings[34];
        // The scroll view is the root in slot 0. Its layout tag was the one checked in bind.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed atomically under the lock, so a later invalidateAll
            // is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: invalidateAll sets 0x1, so 0x1 & 0x1 is nonzero and all 15 adapter calls run. A
        // pass that starts with the flags at 0 skips them all.
        if ((dirtyFlags & 0x1L) != 0) {
                    // btnAction is the one view given two calls: a background drawable name and a
                    // text color name. The other 13 views each get one drawable name.
                    com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable((View) this.btnAction, "material_full_rectangle_yellow");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.btnAction, "title_text");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivPeanut, "ic_peanut");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivDragon, "ic_dragon");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivLetter, "ic_letter");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivLevel, "ic_level");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivMessage, "ic_message");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivPeanutRound, "ic_peanut_round");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivPost, "ic_post");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivSettings, "ic_settings");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivUserSkin, "ic_user_skin");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivBook, "ic_book");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivPlus, "ic_plus");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivFans, "ic_fans");
                        com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.rlAuthorBackground, "ic_author_background");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag checked in executeBindings. Setting it marks every themed
            // view for the next pass.
            mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled, not run here. The theme calls happen later, when
        // executeBindings runs.
        requestRebind();
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent. bind then rejects the view if its root lacks the
        // fragment_user tag.
        return bind(inflater.inflate(R.layout.fragment_user, null, false), bindingComponent);
    }
    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentUserBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }
    public static FragmentUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the expected layout tag constructs an instance. Anything else throws, and the
        // message includes the tag that was found.
        if ("layout/fragment_user_0".equals(view.getTag())) {
            return new FragmentUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
