package com.torsavel.hs.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.user.message.MessageBaseActivity;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

/**
 * Binds the title bar of the message detail screen. Bit 1 is the presenter and bit 2 is the full
 * refresh set by invalidateAll().
 */
public class MessageDetailActivityBinding extends ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;


    private static final SparseIntArray sViewsWithIds;


    private final ImageView backIcon;


    private long dirtyFlags;
    private final OnClickListener backClickListener;

    private final RelativeLayout noticeBaseLayout;
    public final HsRippleView backButton;
    public final TextView titleText;
    public final SwipeHeaderViewLayout refreshLayout;
    public final RelativeLayout titleLayout;
    public final FrameLayout exceptionLayout;
    private MessageBaseActivity.CloseAction presenter;
    public final NoOverRecyclerView noticeRecyclerView;

    public MessageDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;

        // 8 slots: 0 to 4 are the views whose tags are cleared below, and 5 to 7 are the refresh
        // layout, list and exception layout listed in sViewsWithIds, which keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);


        this.exceptionLayout = (FrameLayout) bindings[7];
        this.noticeBaseLayout = (RelativeLayout) bindings[0];
        this.noticeBaseLayout.setTag(null);
        this.backIcon = (ImageView) bindings[3];
        this.backIcon.setTag(null);
        this.refreshLayout = (SwipeHeaderViewLayout) bindings[5];
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.backButton = (HsRippleView) bindings[2];
        this.backButton.setTag(null);
        this.noticeRecyclerView = (NoOverRecyclerView) bindings[6];
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);

        // Source id 1 is the only one used. _internalCallbackOnClick(int, View) ignores the id, so every click on this
        // listener closes.
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public static MessageDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MessageDetailActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_message_detail, null, false), bindingComponent);
    }

    public static MessageDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MessageDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MessageDetailActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }

    public static MessageDetailActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_message_detail_0".equals(view.getTag())) {
            return new MessageDetailActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static MessageDetailActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * While no presenter is set, the back click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callerView) {
        MessageBaseActivity.CloseAction presenter = this.presenter;
        boolean presenterJavaLangObjectNull = presenter != null;
        if (presenterJavaLangObjectNull) {
            presenter.close();
        }
    }

    /**
     * Sets bit 1, which executeBindings() never checks. The listener reads this.presenter at click time, so no
     * rebind is needed. 62 matches the id accepted by setVariable(int, Object).
     */
    public void setPresenter(MessageBaseActivity.CloseAction presenter) {

        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 62:
                setPresenter((MessageBaseActivity.CloseAction) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * No object is observed, so every field change is reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and clear happen under the lock, so later changes land in the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageBaseActivity.CloseAction presenter = this.presenter;

        // Only the full-refresh bit binds the drawables, title text color and back listener.
        if ((2 & dirtyFlags) != 0) {
            NightBindingAdapters.bindDrawable(this.backIcon, "ic_back");
            NightBindingAdapters.bindDrawable(this.titleLayout, "ic_title_bg");
            this.backButton.setOnClickListener(this.backClickListener);
            NightBindingAdapters.bindTextColor(this.titleText, "title_text");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2 alone.
            this.dirtyFlags = 2;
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

    public MessageBaseActivity.CloseAction getPresenter() {
        return this.presenter;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a bindings slot and must match the constructor cast, e.g.
        // fl_exception_layout maps to 7 and exceptionLayout is bindings[7].
        sViewsWithIds.put(R.id.rl_notice_base_layout, 5);
        sViewsWithIds.put(R.id.rv_notice_base_layout, 6);
        sViewsWithIds.put(R.id.fl_exception_layout, 7);
    }
}
