/*
 * Binds the author header layout to an AuthorViewModel and a FinishListener. Setting either
 * variable, or a property change reported by the registered view model, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits, re-reads only the
 * getters whose bits are set and pushes the values into the matching views. The back button's
 * click goes through backClickListener into _internalCallbackOnClick, which calls close on
 * whichever handler is set at click time. Instances come from the inflate and bind factories,
 * which check the root view's layout tag first.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.author.AuthorViewModel;
import com.torsavel.hs.view.widget.HsRippleView;

public class AuthorHeaderBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that the layout identifies only by resource ID, keyed to their slot in the array
     * mapBindings returns; the title and avatar layouts land in slots 8 and 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title_layout, 8);
        sViewsWithIds.put(R.id.rl_header_avatar_layout, 9);
    }
    // views
    public final android.widget.TextView tvFollow;
    public final android.widget.LinearLayout llHeader;
    public final RelativeLayout rlTitleLayout;
    public final HsRippleView btnBack;
    public final TextView tvName;
    public final TextView tvDescription;
    public final RelativeLayout rlHeaderAvatarLayout;
    // variables
    private AuthorActivity.FinishListener clickHandler;
    private AuthorViewModel authorInfo;
    // listeners
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Bit set of pending work: 0x1 whole view model, 0x2 click handler, 0x4 avatarUrl, 0x8
     * followCount, 0x10 postCount, 0x20 followed, 0x40 full refresh. The -1 start is replaced with
     * 0x40 by invalidateAll in the constructor, and every access is under synchronized(this).
     */
    private long mDirtyFlags = -1;
    private final ImageView ivBack;
    private final ImageView ivAvatar;
    private final RelativeLayout rlRoot;

    public AuthorHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, which setAuthorInfo fills as slot 0.
        super(bindingComponent, root, 1);
        // Returns a 10-entry array: slots 0 to 7 hold views found by binding tag, and 8 and 9 hold
        // the ID-only views above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.tvFollow = (android.widget.TextView) bindings[7];
        // Tag-located views have their binding tag cleared once captured; the two ID-only views
        // are left as they are.
        this.tvFollow.setTag(null);
        this.llHeader = (android.widget.LinearLayout) bindings[1];
        this.llHeader.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.ivBack.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[4];
        this.ivAvatar.setTag(null);
        this.rlHeaderAvatarLayout = (android.widget.RelativeLayout) bindings[9];
        this.rlTitleLayout = (RelativeLayout) bindings[8];
        this.btnBack = (HsRippleView) bindings[2];
        this.btnBack.setTag(null);
        this.tvName = (android.widget.TextView) bindings[6];
        this.tvName.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[5];
        this.tvDescription.setTag(null);
        setRootTag(root);
        // listeners
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x40 so the first pass applies the static drawables, attaches the click
        // listener and reads every view-model field.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 53 carries the view model and 62 the click handler; any other id changes nothing
            // and returns false so the caller knows the variable does not belong here.
            case 53 :
                setAuthorInfo((AuthorViewModel) variable);
                break;
            case 62 :
                setClickHandler((AuthorActivity.FinishListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickHandler(AuthorActivity.FinishListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Only bit 0x2 is set, and no mask in executeBindings is hit by 0x2 alone, so a new
            // handler updates no views; it takes effect because _internalCallbackOnClick reads the
            // field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setAuthorInfo(AuthorViewModel authorInfo) {
        // Registering in slot 0 makes later property changes on this view model arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, authorInfo);
        this.authorInfo = authorInfo;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so replacing the view model re-reads all four
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object; a change from any other slot returns false.
                return onAuthorFieldChange((AuthorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onAuthorFieldChange(AuthorViewModel authorInfo, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same 0x1 bit as setAuthorInfo, so every property is re-read; an
            // id not listed here returns false and requests no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // followCount
            case 54: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // postCount
            case 41: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // avatarUrl
            case 4: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // followed
            case 45: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String authorInfoPostCount = null;
        java.lang.String authorInfoAvatarUrl = null;
        boolean authorInfoFollowed = false;
        java.lang.String authorInfoFollowCount = null;
        com.torsavel.hs.view.author.AuthorActivity.FinishListener clickHandler = this.clickHandler;
        com.torsavel.hs.view.author.AuthorViewModel authorInfo = this.authorInfo;

        // 0x7d is 0x40, 0x20, 0x10, 0x8, 0x4 and 0x1 together and leaves out 0x2, so a
        // click-handler change alone skips every getter call.
        if ((dirtyFlags & 0x7dL) != 0) {

            // Each mask is 0x41 plus one property bit; for example a followed change sets 0x20,
            // which matches only 0x61, so only getFollowed is called and only tvFollow is updated.
            // With a null authorInfo the locals keep null or false.
            if (((dirtyFlags & 0x51L) != 0)) {
                    if (authorInfo != null) {
                        // read authorInfo.postCount
                        authorInfoPostCount = authorInfo.getPostCount();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                    if (authorInfo != null) {
                        // read authorInfo.followed
                        authorInfoFollowed = authorInfo.getFollowed();
                    }
            }
            if (((dirtyFlags & 0x45L) != 0)) {
                    if (authorInfo != null) {
                        // read authorInfo.avatarUrl
                        authorInfoAvatarUrl = authorInfo.getAvatarUrl();
                    }
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                    if (authorInfo != null) {
                        // read authorInfo.followCount
                        authorInfoFollowCount = authorInfo.getFollowCount();
                    }
            }
        }
        // With no view model, tvFollow is bound with false.
        if ((dirtyFlags & 0x61L) != 0) {
            com.torsavel.hs.view.author.AuthorViewModel.bindAuthorButtonState(this.tvFollow, authorInfoFollowed);
        }
        // Only invalidateAll sets 0x40, so the header background, back icon and click listener are
        // applied once per full refresh and not on data changes.
        if ((dirtyFlags & 0x40L) != 0) {
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.llHeader, "ic_author_background");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivBack, "ic_back");
            this.btnBack.setOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The same default drawable is given for both placeholders, so a null avatar URL or a
            // missing view model still shows it.
            com.torsavel.hs.utils.ImageLoader.loadCircleImageWithPlaceholders(this.ivAvatar, authorInfoAvatarUrl, getDrawableFromResource(this.ivAvatar, R.drawable.ic_user_avatar_default), getDrawableFromResource(this.ivAvatar, R.drawable.ic_user_avatar_default));
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The value read by getPostCount is written here; a null value clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, authorInfoPostCount);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, authorInfoFollowCount);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The handler is read fresh on each click; when none is set the click does nothing.
        com.torsavel.hs.view.author.AuthorActivity.FinishListener clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull1 = false;

        clickHandlerJavaLangObjectNull1 = (clickHandler) != (null);
        clickHandlerJavaLangObjectNull = clickHandlerJavaLangObjectNull1;
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.close();
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than adds to the pending bits; 0x40 alone suffices because every
            // read and view mask includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    // getters
    public com.torsavel.hs.view.author.AuthorActivity.FinishListener getClickHandler() {
        return clickHandler;
    }
    public com.torsavel.hs.view.author.AuthorViewModel getAuthorInfo() {
        return authorInfo;
    }
    // makes
    public static AuthorHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AuthorHeaderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_author_header, null, false), bindingComponent);
    }
    public static AuthorHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AuthorHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for this layout and constructs it, attaching to
        // root only if asked.
        return (AuthorHeaderBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_author_header, root, attachToRoot, bindingComponent);
    }
    public static AuthorHeaderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AuthorHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout throws
        // RuntimeException instead of being read into the wrong slots.
        if (!"layout/activity_author_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuthorHeaderBinding(bindingComponent, view);
    }
}
