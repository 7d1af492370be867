/*
 * Loads one page of a book's chapters from the server, reconciles each chapter with the local
 * Chapter table, and hands the combined list to the view. requestPage clears the shared stories
 * list, and each server row then flows through syncChapter and toStoryItem into it. On completion,
 * publishChapters adds the local drafts first on page 1 and calls showStories. If the page request
 * fails, the local table is appended instead after a delay. Drafts are deleted directly from the
 * database and server chapters through the API, and a reorder sends the new neighbour, reloading
 * page 1 if that fails.
 */
package com.torsavel.hs.view.write.list;

import android.os.Handler;
import android.text.TextUtils;

import io.reactivex.Flowable;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.ChapterListBean;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.write.list.CreateListContract.CreateListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CreateListPresenter extends ApiPresenter<CreateListView> {

    /**
     * Sent as page_size, and combined with the server's count to derive totalPages.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Filled by handleSyncResult and cleared at the start of every requestPage, so it holds only
     * the latest page.
     */
    List<CreateListViewModel> stories = new ArrayList<>();
    long bookId = -1;
    /**
     * The page of the latest request; publishChapters adds drafts only when it is 1.
     */
    private int currentPage = -1;

    CreateListPresenter(CreateListView view) {
        super(view);
    }

    private CreateListViewModel toStoryItem(ChapterListBean.ChapterList storyResponse) {

        CreateListViewModel item = new CreateListViewModel();
        item.setStoryName(storyResponse.getTitle());
        item.setStoryId(storyResponse.getStoryId());
        // Server rows carry their story id with localId -1, so deleteChapter sends them through
        // the API.
        item.setLocalId(-1);
        item.setNovelId(bookId);
        // A server status of 1 maps to unfinished and any other number to finished; a non-numeric
        // status throws NumberFormatException inside the Rx chain.
        item.setFinished(Integer.parseInt(storyResponse.getStatus()) != 1);
        return item;
    }

    //返回本地的草稿章节
    private List<CreateListViewModel> toStoryItems(List<Chapter> list) {
        List<CreateListViewModel> storyItems = new ArrayList<>();
        for (Chapter chapter : list) {
            CreateListViewModel item = new CreateListViewModel();
            // Drafts with a null or empty title are skipped. Kept drafts get storyId -1 and their
            // database id, which deleteChapter needs to delete them locally.
            if (isValidTitle(chapter.getTitle())) {
                item.setStoryId(-1);
                item.setNovelId(bookId);
                item.setFinished(true);
                item.setStoryName(chapter.getTitle());
                item.setLocalId(chapter.getId());
                storyItems.add(item);
            }
        }
        return storyItems;
    }

    private void scheduleReload(long albumId) {

        // The Handler attaches to the calling thread's looper. After 1000 ms, if the view is still
        // attached, the book's locally stored chapters are appended.
        new Handler().postDelayed(() -> {

            if (view != null) {

                List<CreateListViewModel> storyItems = loadChaptersFromDb(albumId);

                view.appendStories(storyItems);
            }
        }, 1000);
    }

    private boolean isValidTitle(String title) {

        return !TextUtils.isEmpty(title);
    }

    private ChapterListBean.ChapterList syncChapter(ChapterListBean.ChapterList story) {

        LogUtils.d("CreateListPresenter -> syncDatas " + "net id: " + story.getStoryId());

        // Matches the local row by its server chapter id; only the first match is used.
        List<Chapter> list = Chapter.find(Chapter.class, "CHAPTER_ID=?", "" + story.getStoryId());

        LogUtils.d("CreateListPresenter -> syncDatas " + "db: " + list);

        int size = list.size();

        LogUtils.d("CreateListPresenter -> syncDatas " + "sb size: " + size);

        if (size == 0) { // 说明本地没有，下载，创建本地文件
            LogUtils.d("CreateListPresenter -> syncDatas " + "story id: " + story.getStoryId());
            createLocalChapter(story);

        } else { // 如果本地文件和网络文件都有，比较文件的版本号，去更新内容
            Chapter chapter = list.get(0);
            if (chapter.getVersion() >= story.getVersion()) { // 本地版本不低于网络版本，使用本地的标题和状态

                copyChapterToList(story, chapter);

                LogUtils.d("CreateListPresenter -> handlerDatas: ");

            } else { // 文件版本不一样 ， 把网络上的文件内容更新本地文件内容，
                LogUtils.d("CreateListPresenter -> handlerDatas ------ : ");
                saveChapter(story, chapter);
            }
        }
        // Returns the same object, possibly rewritten by copyChapterToList, so the next map step
        // sees the local title and status.
        return story;
    }

    //用服务器上的章节信息更新本地的chapter
    private void saveChapter(ChapterListBean.ChapterList story, Chapter chapter) {
        chapter.setId(chapter.getId());
        chapter.setUid(UserManager.getUser().getUid());
        chapter.setChapterId(story.getStoryId());
        // The album id is trimmed before parsing, and a non-numeric value throws.
        chapter.setNovelId(Long.parseLong(story.getAlbum().getAlbumId().trim()));
        chapter.setStatus(Integer.parseInt(story.getStatus()));
        chapter.setUpload(0);
        chapter.setTitle(story.getTitle());
        chapter.save();
    }

    private void handleSyncResult(ChapterListBean story) {

        //使用rx进行更新
        addDisposable(Flowable.fromIterable(story.getRows())
                // 同步更新本地章节信息
                .map(CreateListPresenter.this::syncChapter)
                // 转换为列表的数据模型
                .map(this::toStoryItem)
                .compose(applySchedulers())
                .subscribe(stories::add,
                        throwable -> {
                            view.showStories(loadChaptersFromDb(bookId));
                        },
                        this::publishChapters));
    }


    //复制一份chapter到servier的chapter
    private void copyChapterToList(ChapterListBean.ChapterList story, Chapter chapter) {
        story.setTitle(chapter.getTitle());
        story.setStatus("" + chapter.getStatus());
    }

    private void createLocalChapter(ChapterListBean.ChapterList bean) {

        LogUtils.d("CreateListPresenter -> createChapter " + "net: " + bean);

        Chapter chapter = new Chapter();
        //将服务端获取的文章信息，进行替换
        chapter.setUid(UserManager.getUser().getUid());
        chapter.setChapterId(bean.getStoryId());
        chapter.setNovelId(Long.parseLong(bean.getAlbum().getAlbumId().trim()));
        chapter.setStatus(Integer.parseInt(bean.getStatus()));
        chapter.setUpload(1);
        chapter.setTitle(bean.getTitle());
        // With version -1, a server row of version 0 or higher replaces this row on the next sync,
        // because syncChapter keeps local data only when its version is at least the server's.
        chapter.setVersion(-1);
        chapter.save();
    }


    //将本地章节放入到数据结构中，并且更新列表
    final void publishChapters() {
        // 将草稿章节显示出来
        if (currentPage == 1) {
            // 从数据库中获取数据 从草稿数据表中获取本地序列
            List<CreateListViewModel> list = toStoryItems(
                    Chapter.find(Chapter.class,
                            "CHAPTER_ID=? AND NOVEL_ID=?", "-1", "" + bookId));
            // Drafts are rows with CHAPTER_ID -1 for this book; inserting them at index 0 places
            // them above the server chapters, in query order.
            stories.addAll(0, list);
        }
        view.showStories(stories);
    }
    //删除章节，本地章节可以直接删除，服务器上的章节走网络删除
    void deleteChapter(int position, CreateListViewModel storyItem) {
        // Shows the deleting text through the view; every branch below calls refreshStories to
        // dismiss it.
        view.showBookName(getString(R.string.s_delete_story_deleting));

        // A row with no server id but a database id is a draft and is deleted locally; any other
        // row is deleted on the server.
        if (storyItem.getStoryId() == -1 && storyItem.getLocalId() != -1) {
            //本地可以直接删除
            Chapter chapter = Chapter.findById(Chapter.class, storyItem.getLocalId());
            // A missing row is reported as a failure, and the list is left unchanged.
            if (chapter != null) {
                chapter.delete();
                view.refreshStories();
                view.onStoryDeleted(position);
                view.showToast(getString(R.string.s_delete_story_success));
            } else {
                view.refreshStories();
                view.showToast(getString(R.string.s_delete_story_error));
            }
        } else { //服务器上删除
            requestApi(apiService.deleteChapter("" + storyItem.getStoryId()),
                    result -> {

                        // After the server confirms, the matching local row is removed too, and an
                        // S_CHANGE_BOOK message is posted on RxBus for other listeners.
                        Chapter chapter = Chapter.find(Chapter.class, "CHAPTER_ID=?",
                                "" + storyItem.getStoryId()).get(0);
                        chapter.delete();

                        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK));
                        view.refreshStories();
                        view.onStoryDeleted(position);
                        view.showToast(getString(R.string.s_delete_story_success));
                    }, error -> {
                        // The first error handler shows the server's message; the second shows a
                        // generic failure text.
                        view.refreshStories();
                        view.showToast(error.getErrorMessage());
                    }, error -> {
                        view.refreshStories();
                        view.showToast(getString(R.string.s_delete_story_error));
                    });
        }
    }

    /**
     * Sends the new position of a story.
     *
     * @param bookId        bookId
     * @param storyId       the moved story
     * @param targetStoryId the story it now follows, -1 when it is first
     */
    void sendCreateRequest(long bookId, long storyId, long targetStoryId) {
        // An empty anchor string tells the server the story is now first. Success needs no action
        // here; either failure reloads page 1 so the list shows the server's order again.
        requestApi(apiService.createChapter(
                "" + bookId, "" + storyId, targetStoryId != -1 ? "" + targetStoryId : ""),
                result -> {

                },
                throwable -> {
                    LogUtils.d("CreateListPresenter -> change: " + throwable);
                    requestPage(bookId, 1);
                },
                throwable -> {
                    LogUtils.d("CreateListPresenter -> change: " + throwable);
                    requestPage(bookId, 1);
                });
    }

    private List<CreateListViewModel> loadChaptersFromDb(long bookId) {
        // Reads every local chapter of the book, drafts and synced rows alike, with the newest
        // database id first.
        List<Chapter> localChapters = Chapter.find(
                Chapter.class,
                "NOVEL_ID = ?",  //查询语句
                new String[]{"" + bookId},  //查询参数
                null,  //分组
                "ID desc",   //排序字句
                null
        );
        List<CreateListViewModel> storyItems = new ArrayList<>();
        for (Chapter chapter : localChapters) {
            CreateListViewModel item = new CreateListViewModel();

            item.setStoryId(chapter.getChapterId());
            item.setNovelId(chapter.getNovelId());
            item.setLocalId(chapter.getId());
            item.setStoryName(chapter.getTitle());
            // Status 1 maps to unfinished, matching toStoryItem.
            item.setFinished(chapter.getStatus() == 1 ? false : true);

            storyItems.add(item);
        }
        return storyItems;
    }

    //拿接口获取文章列表页面，在中将数据替换到数据列表中
    void requestPage(long bookId, int page) {

        // Records the book and page and empties stories before the request, so handleSyncResult
        // builds the page from scratch.
        this.bookId = bookId;
        currentPage = page;
        stories.clear();

        Map<String, String> params = new HashMap<>();
        params.put("album_id", "" + bookId);
        params.put("page", "" + page);
        params.put("page_size", "" + PAGE_SIZE);
        params.put("type", "create");

        request(apiService.getChapterList(params),
                new ApiCallback<ChapterListBean>() {
                    @Override
                    public void onSuccess(ChapterListBean data) {
                        view.setCurrentPage(page);
                        if (page == 1) {
                            // Computed only on page 1, from PAGE_SIZE and the total count string,
                            // which must parse as an int.
                            int totalPages = AndroidUtils.divideRoundUp(PAGE_SIZE, Integer.parseInt(data.getCount()));
                            view.setTotalPages(totalPages);
                        }

                        handleSyncResult(data);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // On failure, the local table is shown after the scheduled delay instead.
                        scheduleReload(bookId);
                    }
                }, 1000);
    }
}
