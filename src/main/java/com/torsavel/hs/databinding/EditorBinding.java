/*
 * Binds the editor screen's title bar together with an included item_editor_button layout, whose
 * own binding is kept in editorButton. The constructor maps ten slots, links the child through
 * setContainedBinding(), creates two click wrappers and calls invalidateAll(), which also
 * invalidates the child. executeBindings() sets listeners and night-mode resources on bit 0x4 and
 * then, on every pass whatever bits are set, runs the child's pending bindings through
 * executeBindingsOn(). hasPendingBindings() counts the child's pending state as well. Back and
 * action clicks reach an ExitActions listener that is read at click time.
 */
package com.torsavel.hs.databinding;

import android.view.View;

import com.torsavel.hs.R;

public class EditorBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The view in slot 7, buttonContainer, holds an item_editor_button include. Its binding
        // fills slot 8 of the ten-slot table sized by IncludedLayouts(10).
        includes.setIncludes(7, new String[] {"item_editor_button"}, new int[] {8}, new int[] {R.layout.item_editor_button});
        viewsWithIds = new android.util.SparseIntArray();
        // Only webviewLayout, in slot 9, is found by id, and it keeps its tag. The tag-found views
        // are cleared once mapped.
        viewsWithIds.put(R.id.rl_webview_layout, 9);
    }
    // listeners
    private com.torsavel.hs.view.write.editor.EditorActivity.ExitActions mListener;

    /**
     * All bits are set until the constructor's invalidateAll() narrows this to 0x4.
     */
    private long dirtyFlags = -1L;
    public final com.torsavel.hs.databinding.ItemEditorButtonBinding editorButton;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.FrameLayout buttonContainer;
    private final com.torsavel.hs.view.widget.HsRippleView backButton;
    private final android.view.View.OnClickListener saveClickListener;
    public final com.torsavel.hs.view.widget.HsRippleView actionButton;
    private final android.widget.ImageView backIcon;
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;
    public final android.widget.RelativeLayout titleBackground;
    private final android.view.View.OnClickListener backClickListener;
    public final android.widget.FrameLayout webviewLayout;

    public EditorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-object slot, slot 0, which onFieldChange() ties to editorButton.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.buttonContainer = (android.widget.FrameLayout) bindings[7];
        this.buttonContainer.setTag(null);
        // Slot 8 holds the child binding object rather than a view, so it is cast to
        // ItemEditorButtonBinding. setContainedBinding() links it to this binding as its parent.
        this.editorButton = (com.torsavel.hs.databinding.ItemEditorButtonBinding) bindings[8];
        setContainedBinding(this.editorButton);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (com.torsavel.hs.view.widget.HsRippleView) bindings[2];
        this.backButton.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[3];
        this.backIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.titleBackground = (android.widget.RelativeLayout) bindings[1];
        this.titleBackground.setTag(null);
        this.webviewLayout = (android.widget.FrameLayout) bindings[9];
        this.actionButton = (com.torsavel.hs.view.widget.HsRippleView) bindings[5];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        saveClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source id 2 (actionButton) leads to saveAndPublish() and id 1 (backButton) to
        // saveAndExit(). These are the only ids _internalCallbackOnClick() handles.
        backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }
    /**
     * Also reports pending while editorButton.hasPendingBindings() returns true, not only on its own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
        }
        // Consulted only when this binding's own flags are clear, for example when invalidateAll()
        // was called on the child alone.
        if (editorButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 62 is accepted. Any other id returns false, and a value of the wrong type
            // fails the cast.
            if (62 == variableId) {
                setListener((com.torsavel.hs.view.write.editor.EditorActivity.ExitActions) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x2 is tested nowhere in executeBindings(); the listener is read on each click instead.
     */
    public void setListener(com.torsavel.hs.view.write.editor.EditorActivity.ExitActions Listener) {
        this.mListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public com.torsavel.hs.view.write.editor.EditorActivity.ExitActions getListener() {
        return mListener;
    }

    /**
     * Sets only 0x4, the one bit executeBindings() tests, and passes the full rebind on to editorButton so both
     * bindings start over together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the child first means the executeBindingsOn(editorButton) at the end of the
        // coming pass has work to do.
        editorButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEditorButtonChange((com.torsavel.hs.databinding.ItemEditorButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onEditorButtonChange(ItemEditorButtonBinding EditorButton, int fieldId) {
        // A field id 0 change on the child sets 0x1 and returns true. That requests a rebind,
        // whose executeBindingsOn(editorButton) brings the child up to date. Other ids are
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torsavel.hs.view.write.editor.EditorActivity.ExitActions listener = mListener;
        // Click listeners and night-mode resources are set only on a full rebind from invalidateAll().
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(backIcon, "ic_back");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(titleText, "title_text");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(subtitleText, "title_text");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(titleBackground, "ic_title_bg");
            this.actionButton.setOnClickListener(saveClickListener);
        }
        // run the pending bindings of the included layout
        executeBindingsOn(editorButton);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // listener
        com.torsavel.hs.view.write.editor.EditorActivity.ExitActions listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A null listener drops the click. Only ids 1 and 2 are handled because only those two
        // wrappers are created in the constructor.
        switch(sourceId) {
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.saveAndPublish();
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.saveAndExit();
                }
                break;
            }
        }
    }
    public static EditorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EditorBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the result
        // through bind().
        return bind(inflater.inflate(R.layout.activity_editor, null, false), bindingComponent);
    }
    public static EditorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EditorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil must return an EditorBinding for this layout, or the cast throws.
        return (EditorBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_editor, root, attachToRoot, bindingComponent);
    }
    public static EditorBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EditorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Requires the root tag "layout/activity_editor_0". A missing or foreign tag throws before
        // the included child binding is created.
        if (!"layout/activity_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditorBinding(bindingComponent, view);
    }
}
