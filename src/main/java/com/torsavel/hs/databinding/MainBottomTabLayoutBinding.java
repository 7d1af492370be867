/*
 * Wraps the bottom tab bar layout view_main_bottom_tab_layout, exposing five tab containers with
 * their texts and seven icon views as final fields, while the root LinearLayout stays private. The
 * constructor pulls every view from the mapBindings array and calls invalidateAll, which sets bit
 * 0x1 and schedules executeBindings; that pass hands each icon view and a drawable name to
 * NightBindingAdapters.bindDrawable. No variable or observable can mark the binding dirty again,
 * so the icons are pushed again only after another invalidateAll call.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class MainBottomTabLayoutBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the tab containers and tab texts are looked up by ID, in slots 8 to 18; slots 1 to
        // 7 belong to the icon views, which are the ones whose tags the constructor clears.
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.tab_layout_1, 9);
        sViewsWithIds.put(R.id.tab_text_1, 10);
        sViewsWithIds.put(R.id.tab_layout_2, 11);
        sViewsWithIds.put(R.id.tab_text_2, 12);
        sViewsWithIds.put(R.id.tab_layout_3, 13);
        sViewsWithIds.put(R.id.tab_text_3, 14);
        sViewsWithIds.put(R.id.tab_layout_4, 15);
        sViewsWithIds.put(R.id.tab_text_4, 16);
        sViewsWithIds.put(R.id.tab_layout_5, 17);
        sViewsWithIds.put(R.id.tab_text_5, 18);
    }

    /**
     * Starts as -1L so the binding counts as pending from the start; invalidateAll soon replaces
     * it with 0x1L, the single bit that executeBindings tests.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final android.widget.ImageView collectIcon;
    public final ImageView discoverIcon;
    public final android.widget.ImageView homeIcon;
    public final android.widget.LinearLayout tabLayout;
    public final android.widget.LinearLayout tabLayout1;
    public final android.widget.LinearLayout tabLayout2;
    public final android.widget.LinearLayout tabLayout3;
    public final android.widget.LinearLayout tabLayout4;
    public final android.widget.LinearLayout tabLayout5;
    public final ImageView mineIcon;
    public final ImageView pointIcon1;
    public final android.widget.ImageView pointIcon2;
    public final ImageView writingIcon;
    public final TextView tabText1;
    public final TextView tabText2;
    public final TextView tabText3;
    public final TextView tabText4;
    public final TextView tabText5;
    public MainBottomTabLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 19 slots: the root at 0, the seven icons at 1 to 7 and the eleven ID-mapped
        // views at 8 to 18; for example, R.id.tab_text_3 maps to 14 and is read into tabText3.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.collectIcon = (android.widget.ImageView) bindings[2];
        // Only views read from slots 0 to 7 get setTag(null), which drops the tags they carried in
        // the layout; the ID-mapped views keep theirs.
        this.collectIcon.setTag(null);
        this.discoverIcon = (android.widget.ImageView) bindings[4];
        this.discoverIcon.setTag(null);
        this.homeIcon = (android.widget.ImageView) bindings[1];
        this.homeIcon.setTag(null);
        this.tabLayout = (android.widget.LinearLayout) bindings[8];
        this.tabLayout1 = (android.widget.LinearLayout) bindings[9];
        this.tabLayout2 = (android.widget.LinearLayout) bindings[11];
        this.tabLayout3 = (android.widget.LinearLayout) bindings[13];
        this.tabLayout4 = (android.widget.LinearLayout) bindings[15];
        this.tabLayout5 = (android.widget.LinearLayout) bindings[17];
        this.mineIcon = (ImageView) bindings[6];
        this.mineIcon.setTag(null);
        this.pointIcon1 = (ImageView) bindings[5];
        this.pointIcon1.setTag(null);
        this.pointIcon2 = (android.widget.ImageView) bindings[7];
        this.pointIcon2.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabText1 = (TextView) bindings[10];
        this.tabText2 = (TextView) bindings[12];
        this.tabText3 = (TextView) bindings[14];
        this.tabText4 = (TextView) bindings[16];
        this.tabText5 = (TextView) bindings[18];
        this.writingIcon = (ImageView) bindings[3];
        this.writingIcon.setTag(null);
        setRootTag(root);
        // This must come after every field is assigned, because the pass it schedules reads the
        // icon fields.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable ID, so any call returns false and changes nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the pass after any invalidateAll, including the first one from the constructor;
        // if mDirtyFlags was already 0 when the snapshot was taken, no drawable is reapplied.
        // pointIcon1 and pointIcon2 both get drawable_point.
        if ((dirtyFlags & 0x1L) != 0) {
                    com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.collectIcon, "ic_collect");
                    com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.discoverIcon, "ic_discover");
                    com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.homeIcon, "ic_home_press");
                    com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.mineIcon, "ic_mine");
                    com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.pointIcon1, "drawable_point");
                    com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.pointIcon2, "drawable_point");
                    com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.writingIcon, "ic_writing");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them; with only bit 0x1 in use, the result
            // is the same.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public static MainBottomTabLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainBottomTabLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_main_bottom_tab_layout, null, false), bindingComponent);
    }
    public static MainBottomTabLayoutBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainBottomTabLayoutBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, android.databinding.DataBindingComponent bindingComponent) {
        return (MainBottomTabLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_main_bottom_tab_layout, container, attachToContainer, bindingComponent);
    }
    public static MainBottomTabLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainBottomTabLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails on a view inflated from a different layout, and on a root already bound once
        // because the constructor cleared its tag; a null tag gives a message ending in null.
        if (!"layout/view_main_bottom_tab_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainBottomTabLayoutBinding(bindingComponent, view);
    }
}
