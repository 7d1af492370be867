/*
 * Base for the home pages that keeps one inflated root view for as long as the fragment instance
 * lives. onCreateView inflates only when rootView is null; otherwise it detaches the old root from
 * its former parent and returns it again. A flag set on that first inflation lets onViewCreated
 * call initView exactly once, after the view is in place. The presenter and exception helper are
 * created lazily in onAttach and released in onDestroy, matching the view's lifetime rather than
 * each view creation.
 */
package com.torsavel.hs.view.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.core.BaseFragment;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.widget.exception.ExceptionActionListener;
import com.torsavel.hs.view.widget.exception.ExceptionViewHelper;

/**
 * 首页各分页的基类：根布局只创建一次，之后 ViewPager 重建视图时复用，页面状态得以保留。
 */
public abstract class LastingViewFragment<B extends ViewDataBinding, P extends BasePresenter>
        extends BaseFragment implements MessageView, ExceptionActionListener {

    /**
     * Assigned on the first inflation only and never cleared, so it stays the same object across
     * later view recreations.
     */
    public B binding;
    public P presenter;
    protected View rootView;
    private ExceptionViewHelper exceptionHelper;

    /**
     * 根布局id
     */
    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    /**
     * 异常布局的容器id
     */
    protected abstract int getExceptionLayoutId();

    /**
     * 根布局第一次创建后调用
     */
    public abstract void initView();

    /**
     * 页面内还能回退（如网页）时返回 true
     */
    public boolean canGoBack() {
        return false;
    }

    protected final ExceptionViewHelper getExceptionView() {
        return exceptionHelper;
    }

    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastMessage(msg);
    }

    @Override
    public void showExceptionPage(int errorCode) {
        // Any page shown before is dismissed before the new one is shown.
        exceptionHelper.dismiss();
        exceptionHelper
                .setListener(this)
                .show(getChildFragmentManager(), getExceptionLayoutId(), errorCode == 1281 ? 0 : 3);
    }

    /**
     * Empty here; this fragment is passed as the listener, so a page overrides this to react to
     * the exception page's action.
     */
    @Override
    public void onAction() {}

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null checks keep the same presenter and helper when the fragment attaches again.
        if (presenter == null) {
            presenter = (P) createPresenter();
        }
        if (exceptionHelper == null) {
            exceptionHelper = ExceptionViewHelper.create();
        }
    }

    /**
     * True only between the first inflation and the next onViewCreated.
     */
    private boolean viewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root can still sit in its previous container, and a view with a parent cannot
        // be added to another one, so it is removed from there first.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            rootView = binding.getRoot();
            viewCreated = true;
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // child fragments (the exception page) need the view in place, so the first set-up waits for it
        if (viewCreated) {
            // Reset at once so later view recreations skip initView.
            viewCreated = false;
            initView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy, not onDestroyView, since the root view and its state outlive view
        // destruction.
        if (exceptionHelper != null) {
            exceptionHelper.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
