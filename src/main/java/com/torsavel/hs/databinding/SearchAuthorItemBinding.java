/*
 * Fills one author search result row from a SearchDetailForAuthorModel: a circular avatar, a
 * nickname and a description. The item is observed, and each of the three fields it reports has
 * its own bit in mDirtyFlags. A change notice for one field therefore refreshes only the view that
 * shows it. Replacing the item, or a full refresh, sets bits that reach all three views.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.search.detail.SearchDetailForAuthorModel;

public class SearchAuthorItemBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts and no id-only views: all four views are found through binding tags,
     * which the constructor then clears.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView avatarView;
    public final RelativeLayout rootLayout;
    public final TextView nameView;
    public final TextView descView;
    private SearchDetailForAuthorModel mItem;
    /**
     * Bits: 0x1 item replaced or its field 0, 0x2 field 4 (avatar), 0x4 field 56 (nickname), 0x8
     * field 24 (description), 0x10 full refresh. It starts at -1 until invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1;
    public SearchAuthorItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which holds the item.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.descView = (TextView) bindings[2];
        this.descView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static SearchAuthorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SearchAuthorItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_search_author, null, false), bindingComponent);
    }
    public static SearchAuthorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SearchAuthorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SearchAuthorItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_search_author, root, attachToRoot, bindingComponent);
    }
    public static SearchAuthorItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_search_author_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchAuthorItemBinding(bindingComponent, view);
    }
    /**
     * Any field id other than 0, 4, 56 and 24 returns false and marks nothing.
     */
    private boolean onChangeItemField(SearchDetailForAuthorModel item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 56: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public static SearchAuthorItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public  void setItem(SearchDetailForAuthorModel item) {
        // Registers the item under slot 0 so its notices come back through onFieldChange; a null
        // item only stops observation of the previous one.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 53 matches the id handled in setVariable.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 53 : {
                setItem((SearchDetailForAuthorModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemField((SearchDetailForAuthorModel) object, fieldId);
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
        // Locals start null, so with a null item each refreshed view is given null.
        java.lang.String itemDescription = null;
        java.lang.String itemAvatar = null;
        com.torsavel.hs.view.search.detail.SearchDetailForAuthorModel item = mItem;
        java.lang.String itemNickname = null;

        // 0x1f covers every bit; with none set, no getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the item bit, the description field bit and the full-refresh bit. Example: a
            // notice for field 24 sets 0x8, and 0x8 & 0x19 is nonzero, so the description is read.
            // Both 0x8 & 0x13 and 0x8 & 0x15 are 0, so avatar and nickname are neither read nor
            // written.
            if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (item != null) {
                    // read item.avatar
                    itemAvatar = item.getAvatar();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.nickname
                    itemNickname = item.getNickname();
                }
            }
        }
        // Repeats the mask used for the read, so the loader only runs when itemAvatar was just
        // fetched. The same default avatar drawable is passed for both placeholder arguments.
        if ((dirtyFlags & 0x13L) != 0) {

            com.torsavel.hs.utils.ImageLoader.loadCircleImageWithPlaceholders(this.avatarView, itemAvatar, getDrawableFromResource(this.avatarView, R.drawable.ic_user_avatar_default), getDrawableFromResource(this.avatarView, R.drawable.ic_user_avatar_default));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.descView, itemDescription);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, itemNickname);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit alone is enough, since every mask tested in executeBindings
                // includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use, so a bit set on another thread is seen.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public SearchDetailForAuthorModel getItem() {
        return mItem;
    }
}
