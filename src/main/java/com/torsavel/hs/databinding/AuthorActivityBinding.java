/*
 * Connects the author screen layout to its views, two nested bindings and two variables: a click
 * handler and an AuthorViewModel. Each setter records which input changed as a bit in mDirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits and pushes only the
 * affected values into the header and tab layout bindings. The view model is also observed, so its
 * own change notices arrive through onFieldChange and set the same bit as replacing it. Every pass
 * ends by flushing both nested bindings, so their pending work runs in the same pass as this one.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.author.AuthorViewModel;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

public class AuthorActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * Describes which layouts are included and where. The header layout sits under slot 2 (the
     * collapsing toolbar) and lands in slot 3. The tab layout sits under slot 1 (the app bar) and
     * lands in slot 4.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression; mapBindings places them in slots 5 to 8 of
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBarLayout;
    public final FrameLayout exceptionLayout;
    public final AuthorHeaderBinding headerBinding;
    public final AuthorHeaderTabLayoutBinding tabLayoutBinding;
    public final NoOverRecyclerView dynamicRecycler;
    public final NoOverRecyclerView novelRecycler;
    public final SwipeHeaderViewLayout swipeLayout;
    private final RelativeLayout rootLayout;
    private final CollapsingToolbarLayout toolbarLayout;
    private AuthorActivity.FinishListener mClickHandler;
    private AuthorViewModel mViewModel;
    /**
     * Bits: 0x1 header binding changed, 0x2 tab layout binding changed, 0x4 view model, 0x8 click
     * handler, 0x10 full refresh. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[]{"activity_author_header"}, new int[]{3}, new int[]{R.layout.activity_author_header});
        sIncludes.setIncludes(1, new String[]{"activity_author_header_tab_layout"}, new int[]{4}, new int[]{R.layout.activity_author_header_tab_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_swipe_layout, 5);
        sViewsWithIds.put(R.id.rv_recyclerview_novel, 6);
        sViewsWithIds.put(R.id.rv_recyclerview_dynamic, 7);
        sViewsWithIds.put(R.id.fl_exception_layout, 8);
    }

    public AuthorActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of local observable slots: 0 for the header, 1 for the tab layout
        // and 2 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the view tree once and returns a 9-slot array; the indices read below must match
        // sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        // Clearing the tag drops the marker used to find bound views, so only the root keeps a
        // binding tag.
        this.appBarLayout.setTag(null);
        this.exceptionLayout = (FrameLayout) bindings[8];
        this.headerBinding = (AuthorHeaderBinding) bindings[3];
        // Linking the child lets it find this binding as its parent when it requests a rebind.
        setContainedBinding(headerBinding);
        this.tabLayoutBinding = (AuthorHeaderTabLayoutBinding) bindings[4];
        setContainedBinding(tabLayoutBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.toolbarLayout.setTag(null);
        this.dynamicRecycler = (NoOverRecyclerView) bindings[7];
        this.novelRecycler = (NoOverRecyclerView) bindings[6];
        this.swipeLayout = (SwipeHeaderViewLayout) bindings[5];
        setRootTag(root);
        // Forces a first full pass, so the nested bindings are filled even if no variable is ever
        // set.
        invalidateAll();
    }

    public static AuthorActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AuthorActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent; bind then rejects the view if it is not the root of
        // this layout.
        return bind(inflater.inflate(R.layout.activity_author, null, false), bindingComponent);
    }

    public static AuthorActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AuthorActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AuthorActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_author, root, attachToRoot, bindingComponent);
    }

    public static AuthorActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag names the layout and its variant. Any other view, including one with no
        // tag, throws before a binding is built.
        if (!"layout/activity_author_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuthorActivityBinding(bindingComponent, view);
    }

    /**
     * Only field id 0 is acted on; any other id returns false so the caller knows nothing was
     * marked.
     */
    private boolean onHeaderBindingChange(AuthorHeaderBinding headerBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabLayoutBindingChange(AuthorHeaderTabLayoutBinding tabLayoutBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onViewModelChange(AuthorViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public static AuthorActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public  void setClickHandler(AuthorActivity.FinishListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public  void setViewModel(AuthorViewModel viewModel) {
        // Registers the new model under local slot 2 before storing it, so its later change
        // notices reach onViewModelChange; passing null stops observing the old one.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 53 is the variable id that setVariable also maps to this setter.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 62 and 53 return false, telling the caller this layout has no such
        // variable; a value of the wrong type fails at the cast.
        switch(variableId) {
            case 62 : {
                setClickHandler((AuthorActivity.FinishListener) variable);
                return true;
            }
            case 53 : {
                setViewModel((AuthorViewModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderBindingChange((AuthorHeaderBinding) object, fieldId);
            case 1 :
                return onTabLayoutBindingChange((AuthorHeaderTabLayoutBinding) object, fieldId);
            case 2 :
                return onViewModelChange((AuthorViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a setter called while this pass
            // runs sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torsavel.hs.view.author.AuthorActivity.FinishListener clickHandler = mClickHandler;
        com.torsavel.hs.view.author.AuthorViewModel viewModel = mViewModel;

        // 0x14 is the view model bit plus the full-refresh bit. Example: after only setViewModel,
        // dirtyFlags is 0x4. Then 0x4 & 0x14 is nonzero and both children get the model, while 0x4
        // & 0x18 is 0 and the click handler is left alone.
        if ((dirtyFlags & 0x14L) != 0) {

                this.headerBinding.setAuthorInfo(viewModel);
                this.tabLayoutBinding.setAuthorInfo(viewModel);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // The click handler goes to the header only; the tab layout binding never receives
                // it.
                this.headerBinding.setClickHandler(clickHandler);
        }
        // Runs each child's own pending bindings now. This is how changes marked by bits 0x1 and
        // 0x2 get applied, since neither bit is tested above.
        executeBindingsOn(headerBinding);
        executeBindingsOn(tabLayoutBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing earlier bits with the full-refresh bit, which
                // every mask in executeBindings already includes.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so the pass also redraws their own expressions.
        headerBinding.invalidateAll();
        tabLayoutBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or either child still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (tabLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public AuthorActivity.FinishListener getClickHandler() {
        return mClickHandler;
    }
    public AuthorViewModel getViewModel() {
        return mViewModel;
    }
}
