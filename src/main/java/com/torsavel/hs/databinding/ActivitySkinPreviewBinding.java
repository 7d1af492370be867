/*
 * Binds the activity_skin_preview layout to a SkinPreviewViewModel held as user and a
 * SkinPreviewActivity.ClickHandler held as handler. setUser registers the model in observed slot
 * 0, so its property changes come back through onFieldChange, and each one sets a dirty bit.
 * executeBindings reads those bits to recompute only the title, count text and preview string that
 * changed. The one-time styling and listener setup run under bit 0x20. Clicks reach the handler
 * through two OnClickListener callbacks whose ids _internalCallbackOnClick switches on.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.user.skin.SkinPreviewActivity;
import com.torsavel.hs.view.user.skin.SkinPreviewViewModel;
import com.torsavel.hs.view.widget.HsRippleView;

public class ActivitySkinPreviewBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 10 and 11 are found by id. Slots 0-9 are tagged views.
        sViewsWithIds.put(R.id.user_layout_root, 10);
        sViewsWithIds.put(R.id.cv_cardview, 11);
    }
    public final CardView cardView;
    public final ImageView avatarImage;
    private final RelativeLayout userRootLayout;
    private final ImageView backIcon;
    private final LinearLayout buttonLayout;
    private final TextView countText;
    private final TextView labelText;
    public final RelativeLayout infoLayout;
    public final HsRippleView ripple;
    public final TextView actionText;
    public final TextView subtitleText;
    public final ScrollView scrollView;
    /**
     * Read at click time, not during executeBindings, so a replacement handler takes effect on the
     * next click.
     */
    private SkinPreviewActivity.ClickHandler handler;
    /**
     * Callback id 2, attached to actionText. mCallback34 has id 1 and is attached to ripple.
     */
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback34;
    /**
     * Observed in slot 0 once it is set through setUser.
     */
    private SkinPreviewViewModel user;

    public ActivitySkinPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used for user.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[11];
        this.avatarImage = (ImageView) bindings[5];
        this.avatarImage.setTag(null);
        this.userRootLayout = (RelativeLayout) bindings[0];
        this.userRootLayout.setTag(null);
        this.backIcon = (ImageView) bindings[3];
        this.backIcon.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[6];
        this.buttonLayout.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        this.labelText = (TextView) bindings[8];
        this.labelText.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.ripple = (HsRippleView) bindings[2];
        this.ripple.setTag(null);
        this.actionText = (TextView) bindings[9];
        this.actionText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.scrollView = (ScrollView) bindings[10];
        setRootTag(root);
        // Created after the view fields and before invalidateAll, so both callbacks exist when the
        // first pass attaches them.
        mCallback35 = new OnClickListener(this, 2);
        mCallback34 = new OnClickListener(this, 1);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 53 routes to setUser and id 62 to setHandler. Any other id returns false.
        switch(variableId) {
            case 53 :
                setUser((SkinPreviewViewModel)variable);
                return true;
            case 62 :
                setHandler((SkinPreviewActivity.ClickHandler)variable);
                return true;
            default: {
                return false;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackView) {
        switch(sourceId) {
            case 2: {
                // localize the handler for thread safety
                SkinPreviewActivity.ClickHandler handler = this.handler;
                boolean handlerBoolean = (handler) != (null);
                if (handlerBoolean) {
                    handler.onActionClick();
                }
                break;
            }
            case 1: {
                SkinPreviewActivity.ClickHandler handler = this.handler;
                boolean handlerBoolean = (handler) != (null);
                if (handlerBoolean) {
                    handler.onBackClick();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        switch (index) {
            case 0 :
                return onChangeUserField((SkinPreviewViewModel) localFieldId, fieldId);
        }
        return false;
    }
    private boolean onChangeUserField(SkinPreviewViewModel userField, int fieldId) {
        // Field id 0 marks the whole model (bit 0x1). Ids 88, 38 and 59 set bits 0x4, 0x8 and
        // 0x10, which executeBindings ties to the preview string, the title and the count
        // respectively. Other ids return false.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 88 : {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 38 : {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 59 : {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinPreviewActivity.ClickHandler handler = this.handler;
        java.lang.String userTitle = null;
        int userPeanutCountInt = 0;
        java.lang.String userPeanutCountConcatString = null;
        SkinPreviewViewModel user = this.user;
        java.lang.String userPreviewImage = null;

        // 0x3d is 0x1|0x4|0x8|0x10|0x20, so any model or full-pass bit means some value must be
        // recomputed. Bit 0x2 from setHandler is not in it.
        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x29 covers the whole-model bit, the title bit 0x8 and the full pass. With user null
            // the title stays null.
            if ((dirtyFlags & 0x29L) != 0 && user != null) {
                userTitle = user.getTitle();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // With user null this gives "x 0" from the default int. If getPeanutCount returns
                // 12, it gives "x 12".
                userPeanutCountConcatString = "x " + String.valueOf(user != null ? user.getPeanutCount() : userPeanutCountInt);
            }
            // 0x25 is the whole-model bit, bit 0x4 and the full-pass bit.
            if ((dirtyFlags & 0x25L) != 0 && user != null) {
                userPreviewImage = user.getPreviewImage();
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            SkinPreviewViewModel.loadPreviewImage(this.avatarImage, userTitle);
        }
        // Only invalidateAll sets bit 0x20, so listeners and night-mode styling are applied on the
        // first pass and on each full invalidation, not on every model change.
        if ((dirtyFlags & 0x20L) != 0) {
            NightBindingAdapters.bindDrawable(this.backIcon, "ic_back");
            NightBindingAdapters.bindDrawable(this.infoLayout, "ic_title_bg");
            this.ripple.setOnClickListener(mCallback34);
            this.actionText.setOnClickListener(mCallback35);
            NightBindingAdapters.bindDrawable((View)this.actionText, "material_full_rectangle_yellow");
            NightBindingAdapters.bindTextColor(this.actionText, "title_text");
            NightBindingAdapters.bindTextColor(this.subtitleText, "title_text");
        }
        // 0x21 means these three adapters run only on whole-model or full passes, never on a
        // single-property change. Each receives the user object itself, null included.
        if ((dirtyFlags & 0x21L) != 0) {
            SkinPreviewViewModel.bindPeanutCountLayout(this.buttonLayout, user);
            SkinPreviewViewModel.bindFreeText(this.labelText, user);
            SkinPreviewViewModel.bindExchangeButtonText(this.actionText, user);
        }
        // Example: a change with field id 59 sets only 0x10, so among the model branches only the
        // count is recomputed and written here.
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, userPeanutCountConcatString);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, userPreviewImage);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is inside every mask in executeBindings, so this single bit makes the next
            // pass recompute and reapply everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static ActivitySkinPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySkinPreviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_skin_preview, null, false), bindingComponent);
    }
    public static ActivitySkinPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySkinPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySkinPreviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_skin_preview, root, attachToRoot, bindingComponent);
    }
    public static ActivitySkinPreviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySkinPreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_skin_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySkinPreviewBinding(bindingComponent, view);
    }
    public SkinPreviewActivity.ClickHandler getHandler() {
        return handler;
    }
    public void setHandler(SkinPreviewActivity.ClickHandler handler) {
                // Stores the handler first, then sets bit 0x2 and notifies property 62. No branch
                // of executeBindings tests 0x2, because the callbacks read the field directly.
                this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public SkinPreviewViewModel getUser() {
        return user;
    }
    public void setUser(SkinPreviewViewModel user) {
        // Moves observation in slot 0 to this model, so property changes on it arrive through
        // onFieldChange.
        updateRegistration(0, user);
                this.user = user;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so the next pass recomputes all user-derived values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
}
