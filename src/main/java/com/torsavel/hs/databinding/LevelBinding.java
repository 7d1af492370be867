/*
 * Binds the level screen: a scroll view root, a title area holding two included info layouts, a
 * list area holding an included progress layout, and ten views found by id. The three child
 * bindings are observed as local fields 0 to 2, and each one maps to its own dirty bit. Bit 0x8
 * stands for a full invalidation. executeBindings hands three title views to NightBindingAdapters
 * only when 0x8 is set, and forwards every pass to all three children. invalidateAll and
 * hasPendingBindings cover the children in the same way.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;

public class LevelBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final FrameLayout exceptionLayout;
    public final FrameLayout floatBackground;
    public final LevelProgressBinding levelProgress;
    public final LevelInfoBackBinding levelInfoBack;
    public final LevelInfoFrontBinding levelInfoFront;
    public final ImageView avatarImage;
    public final LinearLayout infoListLayout;
    private final RelativeLayout titleLayout;
    private final View userBackground;
    private final ImageView backButton;
    private final TextView titleText;
    public final RelativeLayout infoLayout;
    public final RelativeLayout titleBarLayout;
    public final HsRippleView backRipple;
    public final HsRippleView infoRipple;
    public final ScrollView scrollView;
    public final TextView levelText;
    public final TextView nameText;
    public final TextView subtitleText;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The view at slot 1 hosts the back and front info layouts at slots 7 and 8. The view at
        // slot 5 hosts the progress layout at slot 6.
        sIncludes.setIncludes(1, new String[]{"view_level_info_back", "view_level_info_front"}, new int[]{7, 8}, new int[]{R.layout.view_level_info_back, R.layout.view_level_info_front});
        sIncludes.setIncludes(5, new String[]{"view_level_progress"}, new int[]{6}, new int[]{R.layout.view_level_progress});
        // Slots 9 to 18 come from ids, which makes 18 the highest index and 19 the array size
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_layout, 9);
        sViewsWithIds.put(R.id.rv_back_layout, 10);
        sViewsWithIds.put(R.id.fl_float_bg, 11);
        sViewsWithIds.put(R.id.iv_avatar, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.tv_level, 14);
        sViewsWithIds.put(R.id.rl_info_layout, 15);
        sViewsWithIds.put(R.id.tv_subtitle, 16);
        sViewsWithIds.put(R.id.rv_info_layout, 17);
        sViewsWithIds.put(R.id.fl_exception_layout, 18);
    }

    public LevelBinding(DataBindingComponent bindingComponent, View root) {
        // There are three observed local fields, one per included binding: 0 is levelInfoBack, 1
        // is levelProgress and 2 is levelInfoFront, matching onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        exceptionLayout = (FrameLayout) bindings[18];
        floatBackground = (FrameLayout) bindings[11];
        levelProgress = (LevelProgressBinding) bindings[6];
        // Each child is registered right after it is read from the array, so its changes come back
        // through onFieldChange.
        setContainedBinding(levelProgress);
        levelInfoBack = (LevelInfoBackBinding) bindings[7];
        setContainedBinding(levelInfoBack);
        levelInfoFront = (LevelInfoFrontBinding) bindings[8];
        setContainedBinding(levelInfoFront);
        avatarImage = (ImageView) bindings[12];
        infoListLayout = (LinearLayout) bindings[5];
        infoListLayout.setTag(null);
        titleLayout = (RelativeLayout) bindings[1];
        titleLayout.setTag(null);
        userBackground = (View) bindings[2];
        userBackground.setTag(null);
        backButton = (ImageView) bindings[3];
        backButton.setTag(null);
        titleText = (TextView) bindings[4];
        titleText.setTag(null);
        infoLayout = (RelativeLayout) bindings[15];
        titleBarLayout = (RelativeLayout) bindings[9];
        backRipple = (HsRippleView) bindings[10];
        infoRipple = (HsRippleView) bindings[17];
        // Slot 0 is the root of the layout, the scroll view, which carried the layout tag cleared
        // here.
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        levelText = (TextView) bindings[14];
        nameText = (TextView) bindings[13];
        subtitleText = (TextView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    public static LevelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LevelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_level, null, false), bindingComponent);
    }

    public static LevelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LevelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LevelBinding) DataBindingUtil.inflate(inflater, R.layout.activity_level, root, attachToRoot, bindingComponent);
    }

    public static LevelBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_level_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LevelBinding(bindingComponent, view);
    }

    /**
     * Local field 0 maps to bit 0x1. The progress and front handlers below use 0x2 and 0x4, which
     * leaves 0x8 for invalidateAll.
     */
    private boolean onChangeLevelInfoBack(LevelInfoBackBinding localFieldId, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLevelInfoFront(LevelInfoFrontBinding localFieldId, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLevelProgress(LevelProgressBinding localFieldId, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 0x2L;
                }
                return true;
        }
        return false;
    }

    public static LevelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: when levelProgress reports field 0, this calls onChangeLevelProgress, which ors
        // in 0x2 and returns true. The base class then requests a rebind. In that pass 0x2 & 0x8
        // is 0, so only the child updates run.
        switch (localFieldId) {
            case 0:
                return onChangeLevelInfoBack((LevelInfoBackBinding) object, fieldId);
            case 1:
                return onChangeLevelProgress((LevelProgressBinding) object, fieldId);
            case 2:
                return onChangeLevelInfoFront((LevelInfoFrontBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 0x8 is set only by invalidateAll, so the title views are themed once per
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0L) {
            NightBindingAdapters.bindDrawable(this.userBackground, "ic_user_background");
            NightBindingAdapters.bindDrawable(this.backButton, "ic_back");
            NightBindingAdapters.bindTextColor(this.titleText, "title_text");
        }
        // These run on every pass, in this order, regardless of which bits were set.
        executeBindingsOn(this.levelProgress);
        executeBindingsOn(this.levelInfoBack);
        executeBindingsOn(this.levelInfoFront);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any child-change bits with the full-refresh bit and invalidates each child
            // too, so everything is redone on the next pass.
            mDirtyFlags = 0x8L;
        }
        levelProgress.invalidateAll();
        levelInfoBack.invalidateAll();
        levelInfoFront.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Any child with pending work keeps this binding pending. The children are checked in the
        // same order as in executeBindings.
        if (levelProgress.hasPendingBindings()) {
            return true;
        }
        if (levelInfoBack.hasPendingBindings()) {
            return true;
        }
        if (levelInfoFront.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
