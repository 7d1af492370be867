/*
 * Shows the user's level, experience progress and daily tasks on a card that flips to a grade
 * table. Loading and check-in go to a LevelPresenter, which reports back through the LevelView
 * methods. All view drawing is handed to a LevelRenderer. The activity is the single click
 * listener for the back, flip and task buttons. The task buttons post an RxBus jump event and then
 * close the screen.
 */
package com.torsavel.hs.view.user.level;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.LevelBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.LevelInfoBean;
import com.torsavel.hs.network.vo.LevelTaskBean;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.view.user.sign.SignFragment;

public class LevelActivity extends HsActivity implements View.OnClickListener, LevelContract.LevelView {
    /**
     * Built with the field but not usable until onCreate gives it the binding.
     */
    private LevelRenderer renderer = new LevelRenderer();

    @Override
    public void showSignDialog(int peanut, int experience, LevelTaskBean.LevelUser user) {
        SignFragment fragment = SignFragment.newInstance(peanut, experience);
        fragment.show(getSupportFragmentManager(), SignFragment.class.getSimpleName());
        // Marks the check-in row as completed and redraws the progress bar from the user that the
        // sign request returned.
        renderer.markCheckInDone();
        renderer.bindLevelUser(user);
    }

    @Override
    public void showLevelData(LevelTaskBean task, LevelInfoBean info) {
        ((LevelBinding) binding).levelInfoBack.getRoot().setVisibility(View.VISIBLE);
        ((LevelBinding) binding).levelInfoFront.getRoot().setVisibility(View.VISIBLE);
        renderer.bindContent(task);
        renderer.bindLevelInfo(info);
        // Both card halves become visible only once data has arrived. Removing the exception view
        // then uncovers them.
        removeExceptionView();
    }

    @Override
    public void onAction() {
        ((LevelPresenter) presenter).loadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLevelPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    /**
     * Protected and not final, so a subclass can return its own presenter; createPresenter goes
     * through this method.
     */
    protected LevelPresenter createLevelPresenter() {
        return new LevelPresenter(this);
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onClick(View view) {
        // Only the back, flip and check-in buttons keep the user on this screen. Every other task
        // button posts a jump event and finishes, and only btn_book asks for S_JUMP_WRITE.
        switch (view.getId()) {
            case R.id.rv_back_layout:
                finish();
                break;
            case R.id.rv_info_layout:
                renderer.flipCard();
                break;
            case R.id.btn_check:
                ((LevelPresenter) presenter).checkIn();
                break;
            case R.id.btn_share:
                RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_JUMP_RECOMMEND));
                finish();
                break;
            case R.id.btn_read:
                RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_JUMP_RECOMMEND));
                finish();
                break;
            case R.id.btn_post:
                RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_JUMP_RECOMMEND));
                finish();
                break;
            case R.id.btn_book:
                RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_JUMP_WRITE));
                finish();
                break;
            case R.id.btn_peanut:
                RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_JUMP_RECOMMEND));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The exception view is shown first and stays until showLevelData removes it.
        getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 4);
        // The renderer needs the binding before it schedules layout, builds animators or attaches
        // listeners. The listener is set before loadData so that task buttons bound later receive
        // click handlers.
        renderer.setBinding((LevelBinding) binding);
        renderer.scheduleLayoutAdjust();
        renderer.initAnimations();
        renderer.setClickListener(this);
        ((LevelPresenter) presenter).loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any flip animation still running while the screen is destroyed.
        renderer.refresh();
    }
}
