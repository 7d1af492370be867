/*
 * Binds the activity_reply layout, which has a title bar, a tab row with a comment EditText, a web
 * container, an exception container and a divider. The constructor finds all eleven views once and
 * keeps them in fields. executeBindings applies fixed drawable and text-colour keys through
 * NightBindingAdapters to the back icon, the title bar, the title text and the submit text.
 * Construction always passes through bind's layout-tag check or through DataBindingUtil. The
 * layout declares no variables and nothing is observed, so the only dirty state is the single bit
 * set by invalidateAll.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class ReplyBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes =  null;
    /**
     * Slots 5–10 belong to views found by id. Slots 0–4 are reserved for tagged views, so new ids
     * here must start above 10 or shift the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_back_layout, 5);
        sViewsWithIds.put(R.id.ll_tab_group, 6);
        sViewsWithIds.put(R.id.et_tab_add_comment, 7);
        sViewsWithIds.put(R.id.fl_web_layout, 8);
        sViewsWithIds.put(R.id.fl_exception_layout, 9);
        sViewsWithIds.put(R.id.v_divider, 10);
    }

    public final EditText replyInput;
    public final FrameLayout exceptionLayout;
    public final LinearLayout tabGroup;
    private final ImageView backIcon;
    public final RelativeLayout backLayout;
    public final FrameLayout webLayout;
    public final RelativeLayout rootLayout;
    public final RelativeLayout titleBar;
    public final TextView submitText;
    public final TextView titleText;
    public final View divider;
    /**
     * Only bit 0x1 matters. The -1 start value is overwritten by the constructor's invalidateAll
     * before any binding pass reads it.
     */
    private long mDirtyFlags = -1L;

    public ReplyBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable slot is reserved, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Yields 11 slots. The tagged views sit at 0–4: rootLayout, titleBar, backIcon, titleText
        // and submitText. Example: replyInput is cast from slot 7 because R.id.et_tab_add_comment
        // is mapped to 7 in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.replyInput = ((EditText) bindings[7]);
        this.exceptionLayout = ((FrameLayout) bindings[9]);
        this.tabGroup = ((LinearLayout) bindings[6]);
        this.backIcon = ((ImageView) bindings[2]);
        // The tag was only needed for the lookup, so it is cleared here. Views found by id keep
        // their tags.
        this.backIcon.setTag(null);
        this.backLayout = ((RelativeLayout) bindings[5]);
        this.webLayout = ((FrameLayout) bindings[8]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleBar = ((RelativeLayout) bindings[1]);
        this.titleBar.setTag(null);
        this.submitText = ((TextView) bindings[4]);
        this.submitText.setTag(null);
        this.titleText = ((TextView) bindings[3]);
        this.titleText.setTag(null);
        this.divider = ((View) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    public static ReplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static ReplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then passes the result through bind, so a layout
        // with the wrong root tag fails here.
        return bind(inflater.inflate(R.layout.activity_reply, (ViewGroup) null, false), bindingComponent);
    }


    public static ReplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static ReplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ReplyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_reply,
                    root, attachToRoot, bindingComponent);
    }


    public static ReplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly the tag "layout/activity_reply_0". Otherwise construction
        // stops with a RuntimeException that shows the tag actually found.
        if (!"layout/activity_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReplyBinding(bindingComponent, view);
    }

    public static ReplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so callers that set variables generically get false for
        // this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen together under the lock, so an invalidateAll during this
        // pass sets a fresh bit that triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first bind and after each invalidateAll, since those are the only places bit
        // 0x1 is set.
        if ((dirtyFlags & 0x1L) != 0) {
            NightBindingAdapters.bindDrawable(backIcon, "ic_back");
            NightBindingAdapters.bindDrawable(titleBar, "ic_title_bg");
            // submitText gets two adapters: a background drawable key and a text-colour key.
            NightBindingAdapters.bindDrawable(submitText, "material_full_rectangle_yellow");
            NightBindingAdapters.bindTextColor(submitText, "title_text");
            NightBindingAdapters.bindTextColor(titleText, "title_text");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Reports pending work whenever the flag is non-zero, which is true from construction
        // until the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
