/*
 * Finds out whether a book's archive must be downloaded before a chapter can be shown, and returns
 * that decision with the chapter index. load() builds an RxJava chain whose steps are the small
 * Function and Consumer classes, each calling back into this instance: the book id becomes a
 * BookDownload row, then a server request, then a LoadResult. Work runs on the io scheduler and
 * the result or error is delivered on the main thread. listener, errorListener and storyId are
 * shared state that load() sets before subscribing and the steps read later; dispose() cancels the
 * chain.
 */
package com.torsavel.hs.view.read.callback;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import com.torsavel.hs.database.entity.BookDownload;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.vo.BookDownBean;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相应的章节加载操作
 * <p/>
 * 1.确保BookDownload在数据库存在 checkpoint: BookDownload每个ChapterLoader都有一个
 * 2. 获取改书的状态, 如果数据库不存在则创建相应的BookDownload
 */
public class ChapterLoader {

    /**
     * Set by load() and read by ResultConsumer; when it is null the result is dropped without any
     * callback.
     */
    volatile LoadCallback listener = null;
    /**
     * Set by load() and called by ErrorConsumer with no null check, so load() needs a non-null
     * error listener.
     */
    volatile ErrorListener errorListener = null;
    /**
     * Holds the chain started by the latest load(); dispose() cancels it.
     */
    private io.reactivex.disposables.Disposable subscription = null;
    /**
     * -1 means no story, and requestBook then sends only album_id.
     */
    private volatile long storyId = -1;

    public ChapterLoader() {
    }

    /**
     * For book dir D and id 42 this gives D/42/42.zip, the same path DownloadTask writes when its
     * fileName is 42.
     */
    public static String zipPath(long bookId) {
        return FileUtils.getInstance().getBookDir() + File.separator + bookId + File.separator
                + bookId + ".zip";
    }

    /**
     * 根据ID 获取 某本书的本地路径
     *
     * @param bookId 书籍ID
     * @return 返回该书本地书库目录
     */
    public static String bookDir(long bookId) {
        return FileUtils.getInstance().getBookDir() + File.separator + bookId;
    }

    public static String bookDirWithSeparator(long bookId) {
        // The id appears twice: for id 42 this is D/42/42/, a folder inside bookDir(42), which
        // prepareBookDir creates before unzipping.
        return bookDir(bookId) + File.separator + bookId + File.separator;
    }

    /**
     * Returns the stored row, or saves a new one with timestamp 0 and an empty md5 so
     * checkBookAndSave can find it. A server version time of 5 then differs from 0 and a download
     * is chosen.
     */
    final BookDownload getOrCreateDownload(final long bookId) {
        BookDownload item = findDownload(bookId);
        if (item == null) {
            item = new BookDownload();
            item.setBookId(bookId);
            item.setTimestamp(0);
            item.setMd5("");
            item.setSavePath(bookDir(bookId));
            item.save();
        }
        return item;
    }

    /**
     *
     * 从数据库中寻找一本书籍的信息
     */
    private BookDownload findDownload(final long bookId) {
        // Matches on the BOOK_ID column with the id passed as a string; when several rows match,
        // the first one is used.
        List<BookDownload> items = BookDownload.find(BookDownload.class, "BOOK_ID = ?",
                "" + bookId);
        for (BookDownload item : items) {
            com.apkfuns.logutils.LogUtils.d("CheckBook -> getDownloadFromDataBase: " + item);
        }
        if (items.size() > 0) {
            return items.get(0);
        } else {
            return null;
        }
    }

    // 请求该书的下载信息, storyId 有效时一并带上
    org.reactivestreams.Publisher<HttpBase<BookDownBean>> requestBook(final BookDownload bookDownload) {
        // Both values are sent as strings, e.g. book 42 and story 7 give album_id=42 and
        // story_id=7.
        Map map = new HashMap<>();
        map.put("album_id", "" + bookDownload.getBookId());
        if (storyId != -1) {
            map.put("story_id", "" + storyId);
        }
        return ApiClient.apiService().getBookChapter(map);
    }

    /**
     * 1. 检测本地是否有该书 2. 检查zip包是否是最新的 3. 检测该书是否有下载过 4. 下载md5并解压
     */
    LoadResult checkBookAndSave(HttpBase<BookDownBean> response) throws Exception {
        com.apkfuns.logutils.LogUtils.d("CheckBook -> checkBookAndSave: " + response);
        LoadResult result = new LoadResult();
        final BookDownBean data = response.getData();
        // The row is looked up by the album id from the response, not the requested id; it was
        // created in the chain's first step.
        BookDownload download = findDownload(data.getAlbumId());
        String loadUrl = "";
        // A changed version time always asks for a download. With an equal time, the zip is only
        // unzipped in place when its md5 matches, and loadUrl stays empty; a missing or mismatched
        // zip again returns the download URL.
        if (data.getVersionTime() != download.getTimestamp()) {
            //版本时间不相等
            loadUrl = data.getDownloadUrl();
        } else {
            com.apkfuns.logutils.LogUtils.d("CheckBook -> checkBookAndUpdate check md5: " +
                    isMd5Matched(data.getAlbumId(), data.getMd5()));
            if (isMd5Matched(data.getAlbumId(), data.getMd5())) {
                prepareBookDir(data.getAlbumId());
            } else {
                loadUrl = data.getDownloadUrl();
            }
        }
        // The row takes the server's version time and md5 whether or not a download follows; the
        // version time is narrowed to int for storage.
        download.setBookId(data.getAlbumId());
        download.setTimestamp((int) data.getVersionTime());
        download.setMd5(data.getMd5());
        download.setSavePath(ChapterLoader.bookDir(data.getAlbumId()));
        download.save();
        result.setLoadUrl(loadUrl);
        // The chapter index comes from the response, not from local state.
        result.setChapterIndex(response.getData().getChapter().getChapterIndex());
        return result;
    }

    /**
     * A missing zip gives false and so forces a download; otherwise a string computed from the
     * zip's bytes is compared with the expected md5.
     */
    private boolean isMd5Matched(final long bookId, final String md5) {
        final String zipPath = zipPath(bookId);
        final File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            final String localZipMd5 = com.sina.weibo.sdk.utils.MD5.a(FileUtils.getInstance()
                    .readBytes(zipFile));
            return localZipMd5.equals(md5);
        }
        return false;
    }

    private <T> FlowableTransformer<T, T> scheduler() {
        return SchedulerTransformer.getInstance();
    }

    /**
     * Does nothing before load(); after it, pending results and errors are no longer delivered.
     */
    void dispose() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * The callbacks and storyId must be stored before subscribing, because the steps read them on
     * other threads. flatMap is used because requestBook returns a publisher for the network call.
     */
    void load(final long bookId, final long storyId, final LoadCallback listener,
              final ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
        this.storyId = storyId;

        subscription = Flowable.just(Long.valueOf(bookId))
                .map(DownloadEnsureFunction.create(this))
                .flatMap(DownloadRequestFunction.create(this))
                .map(CheckResponseFunction.create(this))
                .compose(scheduler())
                .subscribe(ResultConsumer.create(this), ErrorConsumer.create(this));
    }

    /**
     * Also called by DownloadTask once a download finishes; creates the D/id/id/ folder if needed,
     * then unzips the archive at zipPath(id).
     */
    public void prepareBookDir(final long bookId) {
        final String bookSaveDir = bookDirWithSeparator(bookId);
        File file = new File(bookSaveDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileUtils.getInstance().unzipFile(zipPath(bookId));
    }

    /**
     * Called on the main thread through SchedulerTransformer.
     */
    public interface LoadCallback {
        void onLoaded(LoadResult result);
    }

    /*
     * 加载书籍之后返回的解析后的DAO
     */
    public class LoadResult {
        /**
         * Empty when the local archive is current; otherwise the URL to download it from.
         */
        private String loadUrl;
        private int chapterIndex;
        /**
         * Set by ResultConsumer, true exactly when loadUrl is non-empty.
         */
        private boolean needLoad;

        public String getLoadUrl() {
            return loadUrl;
        }

        public void setLoadUrl(String loadUrl) {
            this.loadUrl = loadUrl;
        }

        public void setChapterIndex(int chapterIndex) {
            this.chapterIndex = chapterIndex;
        }

        public void setNeedLoad(boolean needLoad) {
            this.needLoad = needLoad;
        }

        public int getChapterIndex2() {
            return chapterIndex;
        }

        public boolean isNeedLoad() {
            return needLoad;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "loadUrl='" + loadUrl + '\'' +
                    ", chapterIndex=" + chapterIndex +
                    ", needLoad=" + needLoad +
                    '}';
        }

    }
}
