/*
 * Binds the discussion screen's title bar. bind() checks the root's layout tag, and the
 * constructor maps seven views and calls invalidateAll(). The pass that follows applies night-mode
 * resources to the back icon, the title background and the title text. There are no variables or
 * observed objects, so bit 0x1 from invalidateAll() is the only source of pending work.
 * discussionLayout and exceptionLayout are exposed as fields for callers and get nothing from
 * executeBindings().
 */
package com.torsavel.hs.databinding;

import android.view.View;

import com.torsavel.hs.R;

public class DiscussionBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 4 to 6 are found by view id and keep their tags. Slots 0 to 3 are found by tag and
     * have it cleared once mapped.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.rv_back_layout, 4);
        viewsWithIds.put(R.id.fl_discussion_layout, 5);
        viewsWithIds.put(R.id.fl_exception_layout, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll() narrows this to 0x1.
     */
    private long dirtyFlags = -1L;
    public final android.widget.FrameLayout discussionLayout;
    public final android.widget.FrameLayout exceptionLayout;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageView backIcon;
    public final android.widget.RelativeLayout titleBackground;
    public final com.torsavel.hs.view.widget.HsRippleView backButton;
    public final android.widget.TextView titleText;

    public DiscussionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots. Each field below casts a fixed slot, so the casts must match the layout's
        // view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.discussionLayout = (android.widget.FrameLayout) bindings[5];
        this.exceptionLayout = (android.widget.FrameLayout) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[2];
        this.backIcon.setTag(null);
        this.titleBackground = (android.widget.RelativeLayout) bindings[1];
        this.titleBackground.setTag(null);
        this.backButton = (com.torsavel.hs.view.widget.HsRippleView) bindings[4];
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
        // True from construction until the first executeBindings() clears the flags.
        if (dirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The binding has no variables, so every id returns false.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than OR-ing into them. 0x1 is the only bit executeBindings()
        // tests.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so an invalidateAll() that races with the
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(backIcon, "ic_back");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(titleBackground, "ic_title_bg");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(titleText, "title_text");
        }
    }
    public static DiscussionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscussionBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the result
        // through bind().
        return bind(inflater.inflate(R.layout.activity_discussion, null, false), bindingComponent);
    }
    public static DiscussionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscussionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil must return a DiscussionBinding for this layout, or the cast throws.
        return (DiscussionBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_discussion, root, attachToRoot, bindingComponent);
    }
    public static DiscussionBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscussionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws with the tag in the message, for example "view tag isn't
        // correct on view:null".
        if (!"layout/activity_discussion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscussionBinding(bindingComponent, view);
    }
}
