/*
 * Shows an AuthorViewModel's coverUrl value as the text of tvTitle in the author tab header.
 * setAuthorInfo, and change notifications from the registered view model, set bits in mDirtyFlags
 * and request a rebind; executeBindings takes and clears the bits and, if any is set, reads
 * getCoverUrl and sets the text. The factories check the root view's layout tag before building
 * the binding.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.view.author.AuthorViewModel;

public class AuthorHeaderTabLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views are found by resource ID and put in slots 2 to 5; the root and title, in slots 0
     * and 1, are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_novol_layout, 2);
        sViewsWithIds.put(R.id.tv_tab_text_left, 3);
        sViewsWithIds.put(R.id.rl_dynamic_layout, 4);
        sViewsWithIds.put(R.id.tv_tab_text_right, 5);
    }
    // views
    public final android.widget.LinearLayout llRoot;
    public final android.widget.RelativeLayout rlDynamicLayout;
    public final android.widget.RelativeLayout rlNovolLayout;
    public final com.torsavel.lib.view.AutoFitTextView tvTitle;
    public final android.widget.TextView tvTabLeft;
    public final android.widget.TextView tvTabRight;
    // variables
    private AuthorViewModel authorInfo;
    /**
     * Bits: 0x1 view model replaced or wholly changed, 0x2 coverUrl changed, 0x4 full refresh from
     * invalidateAll. The -1 start is replaced with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AuthorHeaderTabLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, filled by setAuthorInfo.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rlDynamicLayout = (android.widget.RelativeLayout) bindings[4];
        this.rlNovolLayout = (android.widget.RelativeLayout) bindings[2];
        this.tvTabLeft = (android.widget.TextView) bindings[3];
        this.tvTabRight = (android.widget.TextView) bindings[5];
        this.tvTitle = (com.torsavel.lib.view.AutoFitTextView) bindings[1];
        // Only the two tag-located views have their tags cleared.
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 53 belongs to this binding; every other id returns false.
            case 53 :
                setAuthorInfo((AuthorViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAuthorInfo(AuthorViewModel authorInfo) {
        // Slot 0 registration routes property changes of this view model to onFieldChange.
        updateRegistration(0, authorInfo);
        this.authorInfo = authorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAuthorFieldChange((AuthorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onAuthorFieldChange(AuthorViewModel authorInfo, int fieldId) {
        switch (fieldId) {
            // Field id 0 and coverUrl both lead to a re-read; any other property of the view model
            // returns false, so unrelated changes do not rebind this header.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // coverUrl
            case 57: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock so a change arriving mid-pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String authorInfoCoverUrl = null;
        com.torsavel.hs.view.author.AuthorViewModel authorInfo = this.authorInfo;

        // 0x7 covers all three bits, so any pending work re-reads coverUrl; with a null view model
        // the text is set to null, which clears it.
        if ((dirtyFlags & 0x7L) != 0) {

                if (authorInfo != null) {
                    // read authorInfo.coverUrl
                    authorInfoCoverUrl = authorInfo.getCoverUrl();
                }
        }
        // Same mask as the read above, so the read and the write always happen together.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, authorInfoCoverUrl);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, which 0x7 includes, so the next pass refreshes
                // the title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // getters
    public com.torsavel.hs.view.author.AuthorViewModel getAuthorInfo() {
        return authorInfo;
    }
    // makes
    public static AuthorHeaderTabLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AuthorHeaderTabLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, leaving attachment to the caller.
        return bind(inflater.inflate(R.layout.activity_author_header_tab_layout, null, false), bindingComponent);
    }
    public static AuthorHeaderTabLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AuthorHeaderTabLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AuthorHeaderTabLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_author_header_tab_layout, root, attachToRoot, bindingComponent);
    }
    public static AuthorHeaderTabLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AuthorHeaderTabLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's by throwing RuntimeException.
        if (!"layout/activity_author_header_tab_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuthorHeaderTabLayoutBinding(bindingComponent, view);
    }
}
