/*
 * Shows the user's own books in a card pager and keeps them in step with app-wide events.
 * initViews wires the pager with the click listener and a retry action, subscribes to the RxBus
 * EventBus stream, and starts a sync. showBooks and showEmptyView are the view calls that fill the
 * pager. Book edits reload local data, while book, login and logout events resync. The
 * subscription lasts from initViews to onDestroyView.
 */
package com.torsavel.hs.view.write;

import com.torsavel.hs.R;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.FragmentCreateBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.view.widget.exception.ExceptionActionListener;
import com.torsavel.hs.view.widget.exception.ExceptionViewHelper;
import com.torsavel.hs.view.write.review.ReviewActivity;

import android.content.Intent;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 写作页：以卡片翻页的形式显示自己的作品，卡片上的按钮进入作品设置、章节列表或申请书评。
 */
public class CreateFragment extends HsFragment<FragmentCreateBinding, CreatePresenter>
        implements CreateContract.CreateView {

    /**
     * Card button callbacks. Each receives the card's book id, and two of them also receive its
     * title.
     */
    public interface ClickListener {
        /** 作品设置 */
        void onOption1Click(long bookId);

        /** 章节列表 */
        void onOptionClick(String title, long bookId);

        /** 申请书评 */
        void onOption4Click(String title, long bookId);
    }

    private final CreateFragmentPresenter pager = new CreateFragmentPresenter();
    private Disposable eventSubscription = null;

    /**
     * Held as a field so the same listener goes to the pager each time initViews runs. Its book
     * ids come straight from the card that was tapped.
     */
    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void onOption1Click(long bookId) {
            pager.openSortPage(getActivity(), bookId);
        }

        @Override
        public void onOptionClick(String title, long bookId) {
            pager.openListPage(getActivity(), title, bookId);
        }

        @Override
        public void onOption4Click(String title, long bookId) {
            Intent intent = new Intent(getActivity(), ReviewActivity.class);
            intent.putExtra("JUMP_BOOK_REVIEW_ACTIVITY_BOOK_ID", bookId);
            startActivity(intent);
        }
    };

    /**
     * Shared retry path for the exception page and the pager's reload action: hide the page, then
     * sync again.
     */
    static void retryLoad(CreateFragment fragment) {
        fragment.getExceptionView().dismiss();
        fragment.presenter.syncTrashDatas();
    }

    /**
     * 作品增删改只重读本地数据；登录、登出等其他变化重新同步
     */
    static void handleEvent(CreateFragment fragment, EventBus bus) {
        String message = bus.getMessage();
        // Messages that match neither group are ignored.
        if (EventBus.MESSAGE.S_CHANGE_BOOK_ADD.equals(message)
                || EventBus.MESSAGE.S_CHANGE_BOOK_UPD.equals(message)
                || EventBus.MESSAGE.S_CHANGE_BOOK_DEL.equals(message)) {
            fragment.presenter.loadDatas();
        } else if (EventBus.MESSAGE.S_CHANGE_BOOK.equals(message)
                || EventBus.MESSAGE.S_LOGIN_SUCCESS.equals(message)
                || EventBus.MESSAGE.S_LOGOUT_SUCCESS.equals(message)) {
            fragment.presenter.syncTrashDatas();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create;
    }

    @Override
    protected CreatePresenter createPresenter() {
        return new CreatePresenter(this);
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        pager.setBinding(binding);
        pager.setListener(clickListener);
        pager.setReloadAction(RetryFragmentAction.create(this));
        pager.initView();
        // 标题栏的按钮新建作品（已有作品时也能再建一本）
        binding.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.openSortPage(getActivity(), -1);
            }
        });
        // Disposing any earlier subscription first keeps a repeated initViews from delivering each
        // event twice.
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        eventSubscription = RxBus.getInstance().toObservable(EventBus.class)
                .subscribe(EventBusConsumer.create(this));
        presenter.syncTrashDatas();
    }

    @Override
    public void showBooks(List<CreateShowBookViewModel> novels) {
        pager.finishRefresh();
        getExceptionView().dismiss();
        // A null list is handled the same as an empty one.
        if (novels == null || novels.isEmpty()) {
            showEmptyView();
        } else {
            pager.showBooks(novels);
        }
    }

    @Override
    public void showEmptyView() {
        // The pager is emptied before the exception page covers it. The listener set below
        // replaces this fragment as the exception page's listener, so its button starts a new book
        // with id -1 instead of retrying the load.
        pager.showBooks(new ArrayList<CreateShowBookViewModel>());
        // 空页面的按钮新建作品
        getExceptionView()
                .setListener(new ExceptionActionListener() {
                    @Override
                    public void onAction() {
                        pager.openSortPage(getActivity(), -1);
                    }
                })
                .show(getChildFragmentManager(), getExceptionContainerId(), ExceptionViewHelper.TYPE_NO_STORY);
    }

    /**
     * Retry from the exception page while this fragment is its listener, for example after a
     * failed load.
     */
    @Override
    public void onAction() {
        retryLoad(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed here so events arriving after the view is gone no longer reach the presenter.
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        pager.refresh();
    }
}
