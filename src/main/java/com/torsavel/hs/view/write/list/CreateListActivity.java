/*
 * Hosts the chapter list for one book. It reads the book id and name from the launching intent,
 * gives the binding and its own callbacks to StoryListAdapter, and drives CreateListPresenter for
 * paging, reordering and deletion. Paging state lives here in currentPage, totalPages and loading.
 * The loading flag is set before each presenter request and cleared when stories arrive or a
 * deletion completes, so a refresh or load-more that overlaps a running request is dropped. Two
 * RxBus subscriptions are opened in initViews and disposed in onDestroy: one scrolls to the top on
 * a floating-button event, the other updates a single story on a change-list message.
 */
package com.torsavel.hs.view.write.list;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.CreateListBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.view.widget.HsFloatingButton;
import com.torsavel.hs.view.widget.dialog.ConfirmDialog;
import com.torsavel.hs.view.write.list.CreateListContract.CreateListView;
import com.torsavel.hs.view.write.list.CreateListContract.ItemActionListener;
import com.torsavel.hs.view.write.list.CreateListContract.PagingListener;

import java.util.List;

public class CreateListActivity extends HsActivity
        implements View.OnClickListener,
        ItemActionListener,
        PagingListener,
        CreateListView {

    /**
     * Owns the list UI; initViews registers this activity with it as the click, item-action and
     * paging listener.
     */
    StoryListAdapter adapter = new StoryListAdapter();

    /**
     * The book whose chapters are listed; onCreate sets it from the intent extra, and it is -1
     * when that extra is missing.
     */
    long bookId = 0;
    private String bookName = "";
    private int currentPage = 1;
    /**
     * The page count reported by the presenter after the first page; onLoadMore stops requesting
     * once currentPage equals it.
     */
    private int totalPages = 0;
    /**
     * Blocks overlapping requests. It is set when a request starts and cleared by showStories,
     * appendStories, onStoryDeleted, or when there is no further page.
     */
    private boolean loading = false;
    /**
     * Created on first use and reused; each delete request replaces its text and callback before
     * showing it.
     */
    private ConfirmDialog deleteDialog = null;
    private io.reactivex.disposables.Disposable floatingButtonSubscription = null;
    private io.reactivex.disposables.Disposable eventBusSubscription = null;

    @Override
    public void onItemSelected(int position) {
        // A negative position refers to no item, so nothing is sent.
        if (position < 0) {
            return;
        }

        // positionId is the id of the story now directly above the moved one, and -1 means the
        // story moved to the top. For position 3 the story at index 2 is the anchor; for position
        // 0 the presenter sends an empty anchor.
        long positionId = -1;
        if (position != 0) {
            CreateListViewModel storyItem = adapter.getStory(position - 1);
            positionId = storyItem.getStoryId();
        }
        //表示移动后，在第一个位置
        ((CreateListPresenter) presenter).sendCreateRequest(bookId,
                adapter.getStory(position).getStoryId(), positionId);
    }

    @Override
    public void onDeleteRequested(int position, CreateListViewModel storyItem) {

        if (AndroidUtils.isRapidClick()) return; // 快速点击，屏蔽操作

        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(this);
        }

        deleteDialog.setMessage(getResources().getString(R.string.s_delete_story_dialog_title));
        deleteDialog.setTitle(getResources().getString(R.string.s_delete_story_dialog_detail));
        // The callback captures this position and item, so the reused dialog deletes the most
        // recently requested story.
        deleteDialog.setCallback(o ->
                ((CreateListPresenter) presenter).deleteChapter(position, storyItem));
        deleteDialog.show();
    }

    @Override
    public void showStories(List<CreateListViewModel> storyItems) {

        // Ends the request started by onRefresh or onLoadMore. showStories replaces the adapter
        // content for currentPage, while appendStories adds to it.
        loading = false;
        adapter.setStories(currentPage, storyItems);
        dismissLoading();
    }

    @Override
    public void appendStories(List<CreateListViewModel> storyItems) {

        loading = false;
        adapter.appendStories(currentPage, storyItems);
        dismissLoading();
    }

    @Override
    public void setCurrentPage(int pageNumber) {

        currentPage = pageNumber;
    }

    @Override
    public void showBookName(String name) {
        // The presenter uses this to show progress text such as the deleting message, so the text
        // goes to showLoading; refreshStories dismisses it.
        showLoading(name);
    }

    @Override
    public void setTotalPages(int totalPages) {

        this.totalPages = totalPages;
    }

    @Override
    public void onStoryDeleted(int position) {
        // Removes just the one row instead of reloading the page, then releases the loading flag.
        adapter.removeStory(position);
        loading = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Going through newPresenter lets a subclass supply a different presenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_list;
    }

    protected CreateListPresenter newPresenter() {
        return new CreateListPresenter(this);
    }

    @Override
    public void onLoadMore() {

        if (!loading) {
            loading = true;

            // The check is for inequality. With 3 pages and currentPage 2, page 3 is requested. At
            // currentPage 3 the adapter is told loading has finished, and the flag is released
            // here because no response will come to clear it.
            if (totalPages != currentPage) {
                ((CreateListPresenter) presenter).requestPage(bookId, currentPage + 1);
            } else {
                adapter.loadFinished();
                loading = false;
            }
        }
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            // Resets paging so the list restarts from the first page.
            currentPage = 1;
            ((CreateListPresenter) presenter).requestPage(bookId, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values come from the launching intent; bookId falls back to -1, and bookName is
        // null when its extra is absent.
        bookId = getIntent().getLongExtra("JUMP_CREATE_BOOK_LIST_ACTIVITY_BOOKID", -1);
        bookName = getIntent().getStringExtra("JUMP_CREATE_BOOK_LIST_ACTIVITY_BOOK_NAME");

        // Views and listeners are wired before the first refresh so its results have an adapter to
        // land in.
        initViews();
        adapter.init();
        onRefresh();
    }

    private void initViews() {
        adapter.attachBinding((CreateListBinding) binding);
        adapter.setOnClickListener(this);
        adapter.setItemActionListener(this);
        adapter.setPagingListener(this);

        ((CreateListBinding) binding).titleText.setText(bookName);

        bindFloatingButton();
        bindEventBus();
    }

    /**
     * 绑定floatingButton，用于监听浮动按钮的事件
     */
    void bindFloatingButton() {
        // Disposing first keeps a repeated call from leaving two live subscriptions.
        disposeFloatingButton();
        floatingButtonSubscription = RxBus.getInstance()
                .toObservable(HsFloatingButton.ButtonEvent.class)
                .subscribe(event -> {
                    if (event.getAction() == HsFloatingButton.ButtonAction.scroll_to_top) {
                        adapter.scrollToTop();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the adapter and both RxBus subscriptions so events stop reaching a destroyed
        // activity.
        adapter.release();
        disposeFloatingButton();
        disposeEventBus();
    }

    void disposeFloatingButton() {
        if (floatingButtonSubscription != null) {
            floatingButtonSubscription.dispose();
        }
    }

    void bindEventBus() {
        disposeEventBus();
        eventBusSubscription = RxBus.getInstance()
                .toObservable(com.torsavel.hs.network.vo.EventBus.class)
                .subscribe(bus -> {
                    // Only the change-list message is handled. Its what field carries the story id
                    // as decimal text, and Long.parseLong throws on anything else.
                    if (EventBus.MESSAGE.S_CHANGE_STORY_LIST.equals(bus.getMessage())) {
                        String storyIdStr = bus.getWhat();
                        long storyId = Long.parseLong(storyIdStr);
                        adapter.updateStory(storyId, bookId);
                    }
                });
    }

    void disposeEventBus() {
        if (eventBusSubscription != null) {
            eventBusSubscription.dispose();
        }
    }

    @Override
    public void refreshStories() {
        // Only dismisses the progress text; onStoryDeleted updates the list itself.
        dismissLoading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_back_layout: // 返回上一页
                finish();
                break;

            case R.id.btn_create_new: //添加章节
                IntentUtils.startEditorActivity(this, -1L, -1L, bookId);
                break;
        }
    }
}
