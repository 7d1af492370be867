package com.torsavel.hs.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

/**
 * Title bar binding with no variables. Bit 1 is the only dirty bit, set by invalidateAll(). One pass binds the
 * back icon, title text color and title background by resource name.
 */
public class MineFansActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final HsRippleView backButton;
    private final RelativeLayout backLayout;
    private final ImageView backIcon;
    public final FrameLayout exceptionLayout;
    public final RelativeLayout titleLayout;
    public final FrameLayout noContentLayout;
    public final NoOverRecyclerView messageRecyclerView;
    public final SwipeHeaderViewLayout refreshLayout;
    private long dirtyFlags;
    private final TextView titleText;

    public MineFansActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 9 slots: 0 to 3 are views whose tags are cleared, and 4 to 8 are found through
        // sViewsWithIds and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.exceptionLayout = (FrameLayout) bindings[7];
        this.noContentLayout = (FrameLayout) bindings[8];
        this.backLayout = (RelativeLayout) bindings[0];
        this.backLayout.setTag(null);
        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        // backButton is slot 4, from R.id.rv_back_layout. This binding attaches no listener or
        // resource to it.
        this.backButton = (HsRippleView) bindings[4];
        this.messageRecyclerView = (NoOverRecyclerView) bindings[6];
        this.refreshLayout = (SwipeHeaderViewLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static MineFansActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MineFansActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_mine_fans, null, false), bindingComponent);
    }

    public static MineFansActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MineFansActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MineFansActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mine_fans, root, attachToRoot, bindingComponent);
    }

    public static MineFansActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_mine_fans_0".equals(view.getTag())) {
            return new MineFansActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static MineFansActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and clear happen under the lock, so a change made during the pass stays
        // pending.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Resources are bound only when the full-refresh bit is set.
        if ((dirtyFlags & 1) != 0) {
            NightBindingAdapters.bindDrawable(this.backIcon, "ic_back");
            NightBindingAdapters.bindTextColor(this.titleText, "title_text");
            NightBindingAdapters.bindDrawable(this.titleLayout, "ic_title_bg");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 1.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot cast in the constructor, e.g. fl_no_content maps to 8 and
        // noContentLayout is bindings[8].
        sViewsWithIds.put(R.id.rv_back_layout, 4);
        sViewsWithIds.put(R.id.srl_mine_fans_header, 5);
        sViewsWithIds.put(R.id.rv_ms_layout, 6);
        sViewsWithIds.put(R.id.fl_exception_layout, 7);
        sViewsWithIds.put(R.id.fl_no_content, 8);
    }
}
