/*
 * Hosts the peanut task screen. On creation it covers the content with the exception view, binds
 * PeanutTaskViews to the layout and asks the presenter for tasks. The result arrives in
 * updateLevelTask, which fills the rows and removes the exception view, and onAction repeats the
 * request. The check-in button starts sign-in, and showSignSuccess shows SignFragment and
 * refreshes the count and the check-in button. The share, post and read buttons post
 * S_JUMP_RECOMMEND on RxBus and close the screen.
 */
package com.torsavel.hs.view.user.peanut;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.PeanutBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.LevelTaskBean;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.view.user.sign.SignFragment;

public class PeanutActivity extends HsActivity implements View.OnClickListener, PeanutContract.PeanutView {
    /**
     * Created with the activity; its binding is only attached in onCreate, after super.onCreate.
     */
    private PeanutTaskViews taskViews = new PeanutTaskViews();

    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_peanut;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    protected PeanutPresenter newPresenter() {
        return new PeanutPresenter(this);
    }

    @Override
    public void showLoading() {
        super.showLoading("");
    }

    @Override
    public void hideLoading() {
        super.dismissLoading();
    }

    @Override
    public void showSignSuccess(int peanut, int exp) {
        SignFragment.newInstance(peanut, exp).show(this.getSupportFragmentManager(), SignFragment.class.getSimpleName());
        this.taskViews.showPeanutCount();
        this.taskViews.showSignCompleted();
    }

    @Override
    public void onClick(View v) {
        // Reached directly from the back button and, for incomplete tasks, through
        // ForwardClickListener, which passes the task button as v.
        switch(v.getId()) {
            case R.id.rv_back_layout:
                this.finish();
                break;
            case R.id.btn_check:
                ((PeanutPresenter)this.presenter).signIn();
                break;
            case R.id.btn_share:
                RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_JUMP_RECOMMEND));
                this.finish();
                break;
            case R.id.btn_post:
                RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_JUMP_RECOMMEND));
                this.finish();
                break;
            case R.id.btn_read:
                RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_JUMP_RECOMMEND));
                this.finish();
        }

    }

    @Override
    public void updateLevelTask(LevelTaskBean levelTaskBean) {
        this.taskViews.bindTasks(levelTaskBean);
        this.removeExceptionView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the request so the screen stays covered until updateLevelTask calls
        // removeExceptionView.
        this.getExceptionView().show(this.getSupportFragmentManager(), this.getExceptionContainerId(), 4);
        // Must come before postLayoutAdjust and setButtonClickListener, because both use the
        // binding.
        this.taskViews.setBinding((PeanutBinding) this.binding);
        this.taskViews.postLayoutAdjust();
        // Must come before loadTasks, because task buttons only get a click forwarder when
        // buttonClickListener is already set at bind time.
        this.taskViews.setButtonClickListener(this);
        ((PeanutPresenter)this.presenter).loadTasks();
    }

    /**
     * Retries the task request from the exception view.
     */
    @Override
    public void onAction() {
        ((PeanutPresenter)this.presenter).loadTasks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.taskViews.refresh();
    }
}
