/*
 * Declares the callback sets shared by the chapter list: the view that the presenter drives, plus
 * the paging and item-action listeners that StoryListAdapter calls back on the activity.
 */
package com.torsavel.hs.view.write.list;

import com.torsavel.hs.core.MessageView;

import java.util.List;

/**
 * 创作列表 mvp 接口
 */
class CreateListContract {

    public interface CreateListView extends MessageView {

        void showStories(List<CreateListViewModel> storyItems);

        void appendStories(List<CreateListViewModel> storyItems);

        void showBookName(String name);

        void setCurrentPage(int page);

        void setTotalPages(int totalPages);

        void onStoryDeleted(int position);

        void refreshStories();
    }

    public interface PagingListener {
        // Loads the next page.
        void onLoadMore();

        // Reloads the list from the first page.
        void onRefresh();
    }

    interface ItemActionListener {

        /**
         * The position is the item's index after a drag; the activity takes the story at
         * position-1 as the one above it.
         */
        void onItemSelected(int position);

        void onDeleteRequested(int position, CreateListViewModel storyItem);
    }
}
