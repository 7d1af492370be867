/*
 * Drives a book's chapter list on top of PagedRecycler. Each row shows a CreateListViewModel;
 * tapping a row opens the editor, a swipe menu offers delete, and a long press drags rows into a
 * new order. Rows are swapped in items as the drag passes over them, and only when the drag
 * settles is the last position handed to the ItemActionListener; pull-to-refresh is enabled only
 * in the idle state. Refresh and paging requests go to the PagingListener. updateStory merges a
 * chapter saved in the local database back into the list and appends it when no row has its local
 * id. attachBinding must come before setOnClickListener and init, because both read the binding.
 */
package com.torsavel.hs.view.write.list;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.databinding.CreateListBinding;
import com.torsavel.hs.databinding.ItemCreateFragmentBinding;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.widget.PagedRecycler;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.Collections;
import java.util.List;

/**
 * 作品的章节列表：长按拖动排序，左滑删除，点一章进编辑页。
 */
class StoryListAdapter extends PagedRecycler<CreateListViewModel> {

    private CreateListBinding binding;
    private CreateListContract.ItemActionListener itemActionListener = null;
    private CreateListContract.PagingListener pagingListener = null;
    /** 正在拖动的条目最后停下的位置，-1 表示没有拖动 */
    private int movedPosition = -1;

    static void notifyRefresh(StoryListAdapter adapter) {
        adapter.notifyChanged();
    }

    /** 右侧滑出的删除按钮；底部加载条没有菜单 */
    static void onItemMove(StoryListAdapter adapter, SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // Only view type 0 gets the delete item. Its width is 72 dp converted to pixels, for
        // example 216 px at density 3.
        if (viewType == 0) {
            float density = adapter.binding.getRoot().getResources().getDisplayMetrics().density;
            rightMenu.addMenuItem(new SwipeMenuItem(adapter.binding.getRoot().getContext())
                    .setImage(R.drawable.ic_delete)
                    .setBackgroundColorResource(android.R.color.holo_red_light)
                    .setWidth((int) (72 * density))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    static void dispatchClick(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /** 拖动结束时把新位置交给页面保存排序；拖着条目时下拉刷新让出手势 */
    static void onSwipeItemClick(StoryListAdapter adapter, RecyclerView.ViewHolder holder, int actionState) {
        // Any state other than idle, such as dragging or swiping, turns pull-to-refresh off, and
        // returning to idle turns it back on.
        adapter.refreshLayout.setEnabled(actionState == ItemTouchHelper.ACTION_STATE_IDLE);
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && adapter.movedPosition != -1) {
            // movedPosition is reset before the listener runs, so a later idle state without a
            // drag reports nothing. For example, dragging row 2 down two places swaps 2 with 3 and
            // then 3 with 4, which leaves movedPosition at 4, and the release reports 4.
            int position = adapter.movedPosition;
            adapter.movedPosition = -1;
            if (adapter.itemActionListener != null) {
                adapter.itemActionListener.onItemSelected(position);
            }
        }
    }

    void attachBinding(CreateListBinding binding) {
        this.binding = binding;
    }

    void setOnClickListener(View.OnClickListener listener) {
        // Each view gets its own ClickDelegate wrapped around the same listener.
        binding.backLayout.setOnClickListener(ClickDelegate.create(listener));
        binding.titleView.setOnClickListener(ClickDelegate.create(listener));
    }

    void setItemActionListener(CreateListContract.ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    void setPagingListener(CreateListContract.PagingListener listener) {
        this.pagingListener = listener;
    }

    void init() {
        binding.recyclerView.setSwipeMenuCreator(ItemMoveCallback.create(this));
        binding.recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed first. A position outside 0 to items.size() - 1 is ignored
                // instead of being passed on.
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();
                if (itemActionListener != null && position >= 0 && position < items.size()) {
                    itemActionListener.onDeleteRequested(position, items.get(position));
                }
            }
        });
        binding.recyclerView.setLongPressDragEnabled(true);
        binding.recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Positions at or past the end of items refuse the move, so only chapter rows are
                // swapped. Each accepted step swaps the two items before notifying, which keeps
                // the data in the same order as the screen; movedPosition keeps only the latest
                // target.
                if (from >= items.size() || to >= items.size()) {
                    return false;
                }
                Collections.swap(items, from, to);
                adapter.notifyItemMoved(from, to);
                movedPosition = to;
                return true;
            }

            // A swipe dismissal does nothing here; deleting goes through the delete item in the
            // swipe menu.
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder holder) {
            }
        });
        binding.recyclerView.setOnItemStateChangedListener(SwipeItemClickListener.create(this));
        attach(binding.recyclerView, binding.swipeRootLayout);
    }

    CreateListViewModel getStory(int position) {
        return items.get(position);
    }

    void setStories(int page, List<CreateListViewModel> stories) {
        setItems(page == 1, stories);
    }

    void appendStories(int page, List<CreateListViewModel> stories) {
        // Makes the same call as setStories; the flag passed to setItems is whether page equals 1.
        setItems(page == 1, stories);
    }

    void removeStory(int position) {
        // Out-of-range positions are ignored. After a removal the whole list is redrawn, not just
        // the one row.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    void loadFinished() {
        setLastPage();
    }

    void scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    /** 编辑页保存后刷新这一章（事件带的是本地章节 id）；新章节像服务器一样加到最后 */
    void updateStory(long localId, long bookId) {
        // The chapter is loaded by its local id; if no saved chapter has that id, the list is left
        // as it is.
        Chapter chapter = Chapter.findById(Chapter.class, localId);
        if (chapter == null) {
            return;
        }
        for (CreateListViewModel story : items) {
            if (story.getLocalId() == localId) {
                story.setStoryName(chapter.getTitle());
                story.setStoryId(chapter.getChapterId());
                // A status of 1 shows the chapter as not finished, and every other status shows it
                // as finished.
                story.setFinished(chapter.getStatus() != 1);
                // The refresh is posted to the recycler's queue instead of notifying at once; the
                // loop stops at the first row with this local id.
                binding.recyclerView.post(RefreshRunnable.create(this));
                return;
            }
        }
        // No row had this local id, so a new row is built from the chapter and appended at the
        // end, carrying the bookId given by the caller.
        CreateListViewModel story = new CreateListViewModel();
        story.setLocalId(localId);
        story.setStoryId(chapter.getChapterId());
        story.setNovelId(bookId);
        story.setStoryName(chapter.getTitle());
        story.setFinished(chapter.getStatus() != 1);
        items.add(story);
        binding.recyclerView.post(RefreshRunnable.create(this));
    }

    void release() {
        // Items are cleared without notifying and both listeners are dropped, so later refresh,
        // paging and item-action requests go nowhere.
        items.clear();
        itemActionListener = null;
        pagingListener = null;
    }

    @Override
    protected ViewDataBinding createItem(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_create_fragment, parent, false);
    }

    @Override
    protected void bindItem(ViewDataBinding item, final CreateListViewModel data, int position) {
        ItemCreateFragmentBinding row = (ItemCreateFragmentBinding) item;
        row.setCreateItem(data);
        row.jumpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with the story id, local id and novel id of the data captured
                // when this row was bound.
                IntentUtils.startEditorActivity(v.getContext(), data.getStoryId(), data.getLocalId(), data.getNovelId());
            }
        });
    }

    @Override
    protected void requestRefresh() {
        if (pagingListener != null) {
            pagingListener.onRefresh();
        }
    }

    @Override
    protected void requestMore() {
        if (pagingListener != null) {
            pagingListener.onLoadMore();
        }
    }
}
