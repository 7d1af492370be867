/*
 * Pull-to-refresh container that installs a RefreshHeaderView as both header and UI handler. It
 * offers showSuccess, showError and reset, each posted so that the header work runs on the view's
 * queue. Success and error call refreshComplete only after their result has shown; reset calls it
 * immediately.
 */
package com.torsavel.hs.view.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SwipeHeaderViewLayout extends PtrClassicFrameLayout{

    RefreshHeaderView headerView;
    private boolean pullEnabled = true;

    public SwipeHeaderViewLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeHeaderViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeHeaderViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The header closes over 800, refresh starts on release rather than mid-pull, the header
        // moves half as far as the finger with resistance 2, and a refresh triggers once the pull
        // reaches one header height.
        setDurationToCloseHeader(800);
        disableWhenHorizontalMove(true);
        setKeepHeaderWhenRefresh(true);
        setPullToRefresh(false);
        setResistance(2f);
        setRatioOfHeaderHeightToRefresh(1f);

        headerView = new RefreshHeaderView(context);
        // The same view is the header and receives the frame's UI callbacks.
        setHeaderView(headerView);
        addPtrUIHandler(headerView);

    }

    /**
     * Does nothing if no header exists; otherwise the success sequence runs on a later queue pass.
     */
    public void showSuccess() {
        if (headerView != null) {
            post(ShowSuccessTask.create(this));
        }
    }

    public void showError() {
        if (headerView != null) {
            post(ShowErrorTask.create(this));
        }
    }

    public void reset() {
        if (headerView != null) {
            post(ResetTask.create(this));
        }
    }

    /**
     * Only the flag changes; super is not called, so the view's own enabled state stays as it was.
     */
    @Override
    public void setEnabled(boolean enable) {
        pullEnabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Disabled: touches go straight to the children, as PtrFrameLayout does when !isEnabled().
        return pullEnabled ? super.dispatchTouchEvent(e) : dispatchTouchEventSupper(e);
    }

    /**
     * Looks the header up through getHeaderView and does nothing if it is not a RefreshHeaderView.
     */
    public void setRefreshScrollListener(RefreshHeaderView.RefreshScrollListener scrollListener) {
        if (getHeaderView() instanceof RefreshHeaderView) {
            com.apkfuns.logutils.LogUtils.d((Object) "SwipeHeaderViewLayout -> setRefreshScrollListener:");
            ((RefreshHeaderView) getHeaderView()).setRefreshScrollListener(scrollListener);
        }
    }

}
