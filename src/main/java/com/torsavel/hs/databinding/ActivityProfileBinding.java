/*
 * Binds the profile screen's views to one observable ProfileViewModel and refreshes only what
 * changed. setProfile registers the model in observer slot 0, and each property change arrives in
 * onFieldChange, which ORs that property's bit into mDirtyFlags. executeBindings then takes and
 * clears the bits under the lock, calls only the getters whose masks match and pushes the values
 * into the text views and the header image. Every mask that reads the model includes 0x1 (model
 * replaced) and 0x200 (full invalidate), so either one refreshes all model-driven views, while a
 * single property change touches only its own views.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.view.setting.ProfileViewModel;

public class ActivityProfileBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Twenty-five views are located by id, in slots 10 to 34 of the bindings array; slots 0 to
        // 9 go to the ten tagged views that hold expressions.
        sViewsWithIds.put(R.id.sv_profile_scrollview, 10);
        sViewsWithIds.put(R.id.ll_profile_layout, 11);
        sViewsWithIds.put(R.id.iv_profile_header_bg, 12);
        sViewsWithIds.put(R.id.layout_profile_avatar, 13);
        sViewsWithIds.put(R.id.img_avatar_replace, 14);
        sViewsWithIds.put(R.id.img_cover_replace, 15);
        sViewsWithIds.put(R.id.rl_profile_item_name_layout, 16);
        sViewsWithIds.put(R.id.tv_profile_item_name_hint, 17);
        sViewsWithIds.put(R.id.rl_profile_item_sex_layout, 18);
        sViewsWithIds.put(R.id.tv_profile_item_sex_hint, 19);
        sViewsWithIds.put(R.id.rl_profile_item_intro_layout, 20);
        sViewsWithIds.put(R.id.tv_profile_item_intro_hint, 21);
        sViewsWithIds.put(R.id.rl_profile_item_phone_layout, 22);
        sViewsWithIds.put(R.id.tv_profile_item_phone_hint, 23);
        sViewsWithIds.put(R.id.rl_profile_item_weibo_layout, 24);
        sViewsWithIds.put(R.id.tv_profile_item_weibo_hint, 25);
        sViewsWithIds.put(R.id.rl_profile_item_qq_layout, 26);
        sViewsWithIds.put(R.id.tv_profile_item_qq_hint, 27);
        sViewsWithIds.put(R.id.rl_profile_item_mi_layout, 28);
        sViewsWithIds.put(R.id.tv_profile_item_mi_hint, 29);
        sViewsWithIds.put(R.id.rl_profile_item_pwd_layout, 30);
        sViewsWithIds.put(R.id.tv_profile_item_password_hint, 31);
        sViewsWithIds.put(R.id.tv_profile_item_password, 32);
        sViewsWithIds.put(R.id.rl_title_back_layout, 33);
        sViewsWithIds.put(R.id.iv_title_back, 34);
    }
    // views
    public final android.widget.FrameLayout frameRoot;
    public final android.widget.ImageView imgAvatarReplace;
    public final android.widget.ImageView imgCoverReplace;
    public final android.widget.ImageView imgIcon;
    public final android.widget.ImageView ivProfileHeaderBg;
    public final android.widget.ImageView ivTitleBack;
    public final android.widget.RelativeLayout layoutCover;
    public final android.widget.RelativeLayout layoutProfileAvatar;
    public final android.widget.RelativeLayout llProfileLayout;
    public final android.widget.RelativeLayout rlProfileItemIntroLayout;
    public final android.widget.RelativeLayout rlProfileItemMiLayout;
    public final android.widget.RelativeLayout rlProfileItemNameLayout;
    public final android.widget.RelativeLayout rlProfileItemPhoneLayout;
    public final android.widget.RelativeLayout rlProfileItemPwdLayout;
    public final android.widget.RelativeLayout rlProfileItemQqLayout;
    public final android.widget.RelativeLayout rlProfileItemSexLayout;
    public final android.widget.RelativeLayout rlProfileItemWeiboLayout;
    public final android.widget.RelativeLayout rlTitleBackLayout;
    public final android.widget.ScrollView svProfileScrollview;
    public final android.widget.TextView tvProfileIntro;
    public final android.widget.TextView tvProfileItemIntroHint;
    public final android.widget.TextView tvProfileMi;
    public final android.widget.TextView tvProfileItemMiHint;
    public final android.widget.TextView tvProfileNickname;
    public final android.widget.TextView tvProfileItemNameHint;
    public final android.widget.TextView tvProfileItemPassword;
    public final android.widget.TextView tvProfileItemPasswordHint;
    public final android.widget.TextView tvProfileWeibo;
    public final android.widget.TextView tvProfileItemPhoneHint;
    public final android.widget.TextView tvProfileQq;
    public final android.widget.TextView tvProfileItemQqHint;
    public final android.widget.TextView tvProfileName;
    public final android.widget.TextView tvProfileSex;
    public final android.widget.TextView tvProfileItemSexHint;
    public final android.widget.TextView tvProfileItemWeiboHint;
    // variables
    private ProfileViewModel mProfile;

    public ActivityProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class there is one observable slot, which setProfile uses for the
        // model.
        super(bindingComponent, root, 1);
        // Thirty-five slots: the 10 tagged views plus the 25 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Each tagged view has its lookup tag cleared once found; views found by id keep theirs.
        this.frameRoot.setTag(null);
        this.imgAvatarReplace = (android.widget.ImageView) bindings[14];
        this.imgCoverReplace = (android.widget.ImageView) bindings[15];
        this.imgIcon = (android.widget.ImageView) bindings[2];
        this.imgIcon.setTag(null);
        this.ivProfileHeaderBg = (android.widget.ImageView) bindings[12];
        this.ivTitleBack = (android.widget.ImageView) bindings[34];
        this.layoutProfileAvatar = (android.widget.RelativeLayout) bindings[13];
        this.layoutCover = (android.widget.RelativeLayout) bindings[1];
        this.layoutCover.setTag(null);
        this.llProfileLayout = (android.widget.RelativeLayout) bindings[11];
        this.rlProfileItemIntroLayout = (android.widget.RelativeLayout) bindings[20];
        this.rlProfileItemMiLayout = (android.widget.RelativeLayout) bindings[28];
        this.rlProfileItemNameLayout = (android.widget.RelativeLayout) bindings[16];
        this.rlProfileItemPhoneLayout = (android.widget.RelativeLayout) bindings[22];
        this.rlProfileItemPwdLayout = (android.widget.RelativeLayout) bindings[30];
        this.rlProfileItemQqLayout = (android.widget.RelativeLayout) bindings[26];
        this.rlProfileItemSexLayout = (android.widget.RelativeLayout) bindings[18];
        this.rlProfileItemWeiboLayout = (android.widget.RelativeLayout) bindings[24];
        this.rlTitleBackLayout = (android.widget.RelativeLayout) bindings[33];
        this.svProfileScrollview = (android.widget.ScrollView) bindings[10];
        this.tvProfileIntro = (android.widget.TextView) bindings[5];
        this.tvProfileIntro.setTag(null);
        this.tvProfileItemIntroHint = (android.widget.TextView) bindings[21];
        this.tvProfileMi = (android.widget.TextView) bindings[9];
        this.tvProfileMi.setTag(null);
        this.tvProfileItemMiHint = (android.widget.TextView) bindings[29];
        this.tvProfileNickname = (android.widget.TextView) bindings[3];
        this.tvProfileNickname.setTag(null);
        this.tvProfileItemNameHint = (android.widget.TextView) bindings[17];
        this.tvProfileItemPassword = (android.widget.TextView) bindings[32];
        this.tvProfileItemPasswordHint = (android.widget.TextView) bindings[31];
        this.tvProfileWeibo = (android.widget.TextView) bindings[6];
        this.tvProfileWeibo.setTag(null);
        this.tvProfileItemPhoneHint = (android.widget.TextView) bindings[23];
        this.tvProfileQq = (android.widget.TextView) bindings[8];
        this.tvProfileQq.setTag(null);
        this.tvProfileItemQqHint = (android.widget.TextView) bindings[27];
        this.tvProfileName = (android.widget.TextView) bindings[4];
        this.tvProfileName.setTag(null);
        this.tvProfileItemSexHint = (android.widget.TextView) bindings[19];
        this.tvProfileSex = (android.widget.TextView) bindings[7];
        this.tvProfileSex.setTag(null);
        this.tvProfileItemWeiboHint = (android.widget.TextView) bindings[25];
        setRootTag(root);
        // Starts with a full invalidate so the first pass runs every binding; no model is set yet,
        // so the text setters receive null.
        invalidateAll();
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks and binds the result, while the overloads taking
        // a parent go through DataBindingUtil.
        return bind(inflater.inflate(R.layout.activity_profile, null, false), bindingComponent);
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityProfileBinding) DataBindingUtil.inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }

    public static ActivityProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_profile carries this root tag; anything else throws
        // rather than binding to the wrong views.
        if (!"layout/activity_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileBinding(bindingComponent, view);
    }

    public static ActivityProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x200 is set, yet every getter mask below contains it, so a full
                // invalidate re-reads every property of the current model. Example: 0x200 & 0x211
                // is non-zero, so getIntro is called and the intro view is set.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value the field holds before the
            // first invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 22 is the only one accepted; any other id returns false so the caller knows
        // it was not consumed, and a value of another type fails the cast.
        boolean variableSet = true;
        switch(variableId) {
            case 22 :
                setProfile((ProfileViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProfile(ProfileViewModel Profile) {
        // Moves observer slot 0 from the previous model to this one before storing it, so later
        // property changes of this model reach onFieldChange with localFieldId 0.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 is in every getter mask, so the next pass reads all properties of the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 22 changed, then schedules the rebind that
        // applies the new bit.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public ProfileViewModel getProfile() {
        return mProfile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id is ignored and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onFieldChange((ProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChange(ProfileViewModel object, int fieldId) {
        // Each known field id ORs in one bit listed in the flag mapping below, and returning true
        // makes the base class request a rebind. Id 0 sets the same bit as setProfile and so
        // refreshes every property; unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 54: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 61: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 64: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 92: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 93: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that lands during this pass sets a fresh
            // bit and requests another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileWeibo = null;
        java.lang.String profileName = null;
        java.lang.String profileXiaomi = null;
        java.lang.String profileQq = null;
        java.lang.String profileAvatar = null;
        java.lang.String profileIntro = null;
        java.lang.String profilePhone = null;
        // The model is read once into a local so one pass cannot mix values from two models if
        // setProfile runs meanwhile.
        com.torsavel.hs.view.setting.ProfileViewModel profile = mProfile;
        java.lang.String profileGender = null;

        // 0x3ff is all ten bits; when none is set no getter is called. With a null model every
        // local stays null, and null is what the setters below receive.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask combines the model bit, the full-invalidate bit and property bits: 0x207
            // is 0x200 | 0x4 | 0x2 | 0x1, so gender and avatar are re-read together because the
            // header image needs both.
            if ((dirtyFlags & 0x207L) != 0 && profile != null) {
                profileGender = profile.getGender();
                profileAvatar = profile.getAvatar();
            }
            if ((dirtyFlags & 0x209L) != 0 && profile != null) {
                // 0x209 is 0x200 | 0x8 | 0x1, so a change that sets only bit 0x8 calls getName and
                // none of the other getters.
                profileName = profile.getName();
            }
            if ((dirtyFlags & 0x281L) != 0 && profile != null) {
                profileQq = profile.getQq();
            }
            if ((dirtyFlags & 0x301L) != 0 && profile != null) {
                profileXiaomi = profile.getXiaomi();
            }
            if ((dirtyFlags & 0x241L) != 0 && profile != null) {
                profileWeibo = profile.getWeibo();
            }
            if ((dirtyFlags & 0x221L) != 0 && profile != null) {
                profilePhone = profile.getPhone();
            }
            if ((dirtyFlags & 0x211L) != 0 && profile != null) {
                profileIntro = profile.getIntro();
            }
        }
        // The header image takes avatar and gender together, so it reloads when either bit is set,
        // when the model is replaced or on a full invalidate.
        if ((dirtyFlags & 0x207L) != 0) {
            com.torsavel.hs.utils.ImageLoader.loadProfileHeader(this.imgIcon, profileAvatar, profileGender);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The background depends on no model value, so it is reapplied only on invalidateAll;
            // replacing the model does not redo it.
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.layoutCover, "ic_user_background");
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // Each setText runs only under bits that also fetched its value, so a view is never
            // set from a local that was skipped and left null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileIntro, profileIntro);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileMi, profileXiaomi);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileNickname, profileName);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileWeibo, profilePhone);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileQq, profileQq);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileName, profileGender);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileSex, profileWeibo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): profile.gender
        flag 2 (0x4L): profile.avatar
        flag 3 (0x8L): profile.name
        flag 4 (0x10L): profile.intro
        flag 5 (0x20L): profile.phone
        flag 6 (0x40L): profile.weibo
        flag 7 (0x80L): profile.qq
        flag 8 (0x100L): profile.xiaomi
        flag 9 (0x200L): null
    flag mapping end*/
}
