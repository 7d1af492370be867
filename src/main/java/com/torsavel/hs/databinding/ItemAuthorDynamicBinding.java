/*
 * Binds one AuthorIconViewModel to an author row. The name, the description and the value of
 * getAvatarUrl go into three text views, and the post count picks the avatar icon through
 * AuthorIconViewModel.bindIconType. setAuthor, and any field change reported for the observed
 * author, only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then refreshes just the views whose mask overlaps
 * them. Instances come from the inflate overloads or from bind, which accepts only a root tagged
 * for item_author_dynamic.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.author.AuthorIconViewModel;

public class ItemAuthorDynamicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 7 of the bindings array, so views with no binding expression are
     * still found and exposed as fields.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content_layout, 5);
        sViewsWithIds.put(R.id.rl_flag_layout, 6);
        sViewsWithIds.put(R.id.view_author_divider, 7);
    }

    /**
     * Bit 0x1 is the author reference, 0x2 to 0x10 are one bit per observed field of the author,
     * and 0x20 is the full refresh set by invalidateAll. The field starts with every bit set, and
     * the constructor's invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;
    private AuthorIconViewModel author;
    public final ImageView avatar;
    public final LinearLayout contentLayout;
    private final RelativeLayout rootLayout;
    public final RelativeLayout flagLayout;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView titleView;
    public final View divider;

    public ItemAuthorDynamicBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observable locals; here that is only the author,
        // registered at slot 0.
        super(bindingComponent, root, 1);
        // There are eight slots, one per view in the layout: indices 0 to 4 come from tagged views
        // and 5 to 7 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[4];
        // Views found by tag have their tag reset to null, while the id-only views at slots 5 to 7
        // keep theirs.
        this.avatar.setTag(null);
        this.contentLayout = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flagLayout = (RelativeLayout) bindings[6];
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.divider = (View) bindings[7];
        setRootTag(root);
        // Forces a first full pass so every bound view gets a value, even null, before any author
        // is set.
        invalidateAll();
    }

    public static ItemAuthorDynamicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAuthorDynamicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check there applies
        // here too.
        return bind(inflater.inflate(R.layout.item_author_dynamic, null, false), bindingComponent);
    }

    public static ItemAuthorDynamicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAuthorDynamicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemAuthorDynamicBinding) DataBindingUtil.inflate(inflater, R.layout.item_author_dynamic, root, attachToRoot, bindingComponent);
    }

    public static ItemAuthorDynamicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAuthorDynamicBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this exact layout; any other tag, or none, throws instead of
        // mis-casting the slots.
        if (!"layout/item_author_dynamic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAuthorDynamicBinding(bindingComponent, view);
    }

    /**
     * Accepts only variable id 53, cast to AuthorIconViewModel; any other id returns false and
     * leaves the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 53: {
                setAuthor((AuthorIconViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public AuthorIconViewModel getAuthor() {
        return author;
    }

    /**
     * Moves observation to the new author at slot 0 before storing it, marks bit 0x1 so every
     * author-derived view refreshes, and notifies listeners of property 53. A null author clears
     * the views on the next pass.
     */
    public void setAuthor(AuthorIconViewModel author) {
        updateRegistration(0, author);
        this.author = author;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * Returns true while any bit is set, including the all-ones starting value.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Maps each observed field id of the author to its own dirty bit and returns true so the
     * change counts. Field 0 counts as a change of the whole object (bit 0x1), and an unknown
     * field id returns false.
     */
    private boolean onChangeAuthor(AuthorIconViewModel authorIconViewModel,
                                   int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 63: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 88: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 25: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 37: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only local slot 0, the author, is observed; other slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAuthor((AuthorIconViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change arriving during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String authorNameGet = null;
        int authorPostCount = 0;
        java.lang.String authorDescriptionGet = null;
        java.lang.String authorAvatarUrlGet = null;
        AuthorIconViewModel author = this.author;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask combines the author bit, the full-refresh bit 0x20 and one field bit. For
            // example, a change to field 88 sets 0x4, which overlaps 0x25 but not 0x23, 0x29 or
            // 0x31, so only the text from getAvatarUrl is reread and reset.
            if (((dirtyFlags & 0x23L) != 0)) {
                // With a null author the getters are skipped, so the views receive null text and a
                // post count of 0.
                if (author != null) {
                    authorNameGet = author.getAuthorName();
                }
            }


            if (((dirtyFlags & 0x29L) != 0)) {
                if (author != null) {
                    authorDescriptionGet = author.getDescription();
                }
            }


            if (((dirtyFlags & 0x25L) != 0)) {
                if (author != null) {
                    authorAvatarUrlGet = author.getAvatarUrl();
                }
            }


            if (((dirtyFlags & 0x31L) != 0)) {
                if (author != null) {
                    authorPostCount = author.getPostCount();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs for bit 0x10 (field 37), as well as for 0x1 and 0x20.
            AuthorIconViewModel.bindIconType(this.avatar, authorPostCount);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, authorNameGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // dateView shows the string from getAvatarUrl, read under mask 0x25.
            TextViewBindingAdapter.setText(this.dateView, authorAvatarUrlGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, authorDescriptionGet);
        }
    }
}
