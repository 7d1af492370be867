/*
 * Binds the fragment_feedback_submit layout, holding the submit button, two text inputs, a
 * container and a recycler view that are found once at construction. The constructor's
 * invalidateAll schedules a pass of executeBindings, which styles the submit button through
 * NightBindingAdapters using a drawable name and a text-color name. Inflation goes either through
 * DataBindingUtil or through bind, which checks the root's layout tag before calling the
 * constructor. No variables are accepted, so only invalidateAll marks the binding dirty.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.NoOverRecyclerView;

public class FeedbackSubmitBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids for the views found by id, slots 2 to 5. Slots 0 and 1 are the root and the submit
     * button, both located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button submitButton;
    public final EditText contentEditText;
    public final EditText informationEditText;
    public final LinearLayout submitLayout;
    public final NoOverRecyclerView recyclerView;

    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll sets it to 1 and each
     * executeBindings pass sets it back to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_submit_layout, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.et_information, 4);
        sViewsWithIds.put(R.id.rv_layout, 5);
    }

    public FeedbackSubmitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots in all, indexes 0 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[1];
        // The submit button is found by its binding tag because executeBindings styles it. The tag
        // is cleared once the button has been found.
        this.submitButton.setTag(null);
        this.contentEditText = (EditText) bindings[3];
        this.informationEditText = (EditText) bindings[4];
        this.submitLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root, the view whose tag bind checks. Its tag is cleared here too.
        this.rootLayout.setTag(null);
        this.recyclerView = (NoOverRecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass lead to a single pass.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so an invalidateAll that comes later sets
        // bit 1 again and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 is set only by invalidateAll. For example, the constructor sets the flags to 1,
        // the pass reads 1, 1 & 1 is nonzero, and both adapter calls run.
        if ((dirtyFlags & 1) != 0) {
            // The drawable and the text color are passed to NightBindingAdapters by resource name,
            // not by id.
            NightBindingAdapters.bindDrawable((View) this.submitButton, "material_half_rectangle_yellow");
            NightBindingAdapters.bindTextColor(this.submitButton, "title_text");
        }
    }

    public static FeedbackSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, which is why the cast
        // holds.
        return (FeedbackSubmitBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_submit, root, attachToRoot, bindingComponent);
    }

    public static FeedbackSubmitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackSubmitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.fragment_feedback_submit, null, false), bindingComponent);
    }

    public static FeedbackSubmitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackSubmitBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, is rejected with a RuntimeException that includes the tag
        // it found.
        if ("layout/fragment_feedback_submit_0".equals(view.getTag())) {
            return new FeedbackSubmitBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
