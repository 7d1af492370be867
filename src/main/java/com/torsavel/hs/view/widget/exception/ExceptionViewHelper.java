/*
 * Shows and removes ExceptionFragment overlays inside a caller-chosen container through a fragment
 * manager. Each show removes any overlay this helper already added, creates a fragment for the
 * given TYPE_ code and registers this helper as its ExceptionListener. Every retry callback from
 * the fragment is turned into one onAction call on the caller's ExceptionActionListener, so the
 * caller cannot tell which button was pressed. The manager and fragment fields hold the single
 * live overlay between show and dismiss.
 */
package com.torsavel.hs.view.widget.exception;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * 显示无网络、页面不存在、故事无内容、页面刷新失败、动画加载页面
 *
 */
public class ExceptionViewHelper implements ExceptionListener{
    /**
     * 无网络
     */
    public static final int TYPE_NO_NETWORK = 0;

    /**
     * 页面不存在
     */
    public static final int TYPE_PAGE_NOT_FOUND = 1;
    /**
     * 空故事
     */
    public static final int TYPE_NO_STORY = 2;
    /**
     * 刷新失败
     */
    public static final int TYPE_LOAD_FAILED = 3;
    /**
     * 动画页面
     */
    public static final int TYPE_LOADING = 4;


    /*传递的Fragment管理者*/
    private FragmentManager fragmentManager;
    /*Fragment*/
    private Fragment fragment;

    /*Fragment 操作回调*/
    private ExceptionActionListener listener;

    /**
     * Instances come only from create.
     */
    private ExceptionViewHelper(){

    }

    /**
     * 构建对象
     */
    public static ExceptionViewHelper create(){
        return new ExceptionViewHelper();
    }
    /**
     * 接口回调
     */
    private void notifyListener() {
            // Nothing happens if no action listener has been set.
            if (listener != null) {
                listener.onAction();
            }
    }

    /**
     * 显示Fragment
     */
    public ExceptionViewHelper show(final FragmentManager fm, int groupId, int type) {
        // A group id of -1 skips the whole call and leaves any existing overlay in place; the
        // helper is still returned for chaining.
        if (groupId != -1){
            // Removes the previous overlay first, so at most one fragment from this helper is
            // attached.
            dismiss();
            this.fragmentManager = fm;
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragment = ExceptionFragment.newInstance(type);
            if (fragment instanceof ExceptionListenerHost){
                ((ExceptionListenerHost)fragment).setListener(this);
            }
            // Appending the current time gives each added fragment a distinct tag.
            transaction.add(groupId, fragment, fragment.getClass().getSimpleName()+System.currentTimeMillis());
            // State-loss commits do not throw when called after the host has saved its state.
            transaction.commitAllowingStateLoss();
        }
        return this;
    }

    /**
     * 显示Fragment
     */
    public ExceptionViewHelper show(final FragmentManager fm, int groupId, View sharedView, int type) {
        // Unlike the other overload, there is no -1 check here.
        dismiss();
        this.fragmentManager = fm;
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragment = ExceptionFragment.newInstance(type);
        if (fragment instanceof ExceptionListenerHost){
            ((ExceptionListenerHost)fragment).setListener(this);
        }
        // The tag is the bare class name, so every fragment added this way shares the same tag.
        transaction.add(groupId, fragment, fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
        return this;
    }

    /**
     * 添加回调事件
     */
    public  ExceptionViewHelper setListener(ExceptionActionListener listener){
        // Stored separately from the fragment's listener; it can be set before or after show.
        this.listener = listener;
        return this;
    }

    @Override
    public void onNetworkRetry() {
        // All four retry callbacks collapse into the same onAction call.
        notifyListener();
    }

    @Override
    public void onLoadFailedRetry() {
        notifyListener();
    }

    @Override
    public void onPageNotFound() {
        notifyListener();
    }

    @Override
    public void onNoStoryRetry() {
        notifyListener();
    }


    /**
     * 隐藏Exception
     */
    public void dismiss(){
        // Does nothing unless a fragment is currently held, so repeated calls are harmless.
        if (fragmentManager != null && fragment != null){
            // Any exception while removing is swallowed. The fields are then left set, and the
            // next dismiss tries again.
            try{
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
                fragmentManager = null;
                // Clearing the fragment's listener stops later button presses from reaching this
                // helper.
                if (fragment instanceof ExceptionListenerHost){
                    ((ExceptionListenerHost)fragment).setListener(null);
                }
                fragment = null;
            }catch (Exception e){

            }
        }
    }
}
