/*
 * Keeps up to ten search keywords in local storage and loads the hot search tags, reporting both
 * to a SearchHistoryView. onRetry fetches the tags and then, whether it fails or succeeds, loads
 * the history. History is read newest first by timestamp. Saving and deleting run on the
 * computation scheduler, and their subscriptions are kept through addDisposable.
 */
package com.torsavel.hs.view.search;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.database.entity.SearchHistory;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.parser.HotSearch;

import java.util.Iterator;
import java.util.List;

/**
 * <p>Description  : 搜索历史Presenter.</p>
 */
public class SearchPresenter
        extends ApiPresenter<SearchContracts.SearchHistoryView>
        implements SearchContracts.SearchRetryListener {

    /**
     * The cap that saveHistory enforces, which also bounds the history lists shown.
     */
    private static final int MAX_HISTORY_SIZE = 10;

    public SearchPresenter(SearchContracts.SearchHistoryView view) {
        super(view);
    }


    /**
     * Looks the record up again by id and deletes it only if it is still stored, so a record
     * already removed is skipped.
     */
    public void deleteHistory(SearchHistory history) {
        addDisposable(Single.just(history).subscribeOn(Schedulers.computation())
                .subscribe(new Consumer<SearchHistory>() {
                    @Override
                    public void accept(SearchHistory history) throws Exception {
                        SearchHistory history_content = SearchHistory.findById(SearchHistory.class, history.getId());
                        if (history_content != null) {
                            history_content.delete();
                        }
                    }
                }));
    }

    /**
     * Records with the same name are deleted first, so a repeated keyword moves to the top with a
     * new timestamp. With ten stored and a new keyword, the record from first() is deleted before
     * the insert, so the count stays ten. A repeated keyword drops the count below ten and is
     * simply inserted.
     */
    public void saveHistory(final String keyword) {
        addDisposable(Single.just(keyword).subscribeOn(Schedulers.computation())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // remove if exist.
                        Iterator<SearchHistory> iterator = SearchHistory.find(SearchHistory.class,
                                "name = ?", s).iterator();
                        while (iterator.hasNext()) {
                            iterator.next().delete();
                        }

                        // filter size.
                        if (SearchHistory.count(SearchHistory.class) < MAX_HISTORY_SIZE) {
                            SearchHistory history = new SearchHistory();
                            history.setLink(keyword);
                            history.setName(keyword);
                            history.setTimestamp(System.currentTimeMillis());
                            SearchHistory.save(history);
                        } else {
                            // 删除第一条数据并插入新数据
                            SearchHistory.first(SearchHistory.class).delete();
                            SearchHistory history = new SearchHistory();
                            history.setLink(keyword);
                            history.setName(keyword);
                            history.setTimestamp(System.currentTimeMillis());
                            SearchHistory.save(history);
                        }
                    }
                }));
    }

    /**
     * A failed request shows error 1281, and a reply with no items shows 513. Items are scanned
     * for the first "key_list" entry that has data; empty ones are skipped. When none is found,
     * the tags on screen are left as they are. The history loads after every outcome.
     */
    @Override
    public void onRetry() {
        request(apiService.getHotSearch("search_tip"),
                new ApiCallback<HotSearch>() {
                    @Override
                    public void onError(ApiError error) {
                        view.showExceptionPage(1281);
                        loadSearchHistory();
                    }

                    @Override
                    public void onSuccess(HotSearch hotSearch) {
                        List<HotSearch.SearchTagInfo> hotSearchTags = null;
                        if (hotSearch.getItems().size() == 0) {
                            view.showExceptionPage(513);
                        }
                        for (HotSearch.SearchItem item : hotSearch.getItems()) {
                            if (item.getType().equals("key_list")) {
                                if (item.getData().size() == 0) {
                                    continue;
                                } else {
                                    hotSearchTags = item.getData();
                                }
                                break;
                            }
                        }
                        if (hotSearchTags != null) {
                            view.showHotTags(hotSearchTags);
                        }
                        loadSearchHistory();
                    }
                });

    }

    /**
     * The query runs on the calling thread, newest first. Flowable.just emits the whole list as
     * one item, so its length is bounded by the cap saveHistory keeps.
     */
    public void loadSearchHistory() {
        final List<SearchHistory> list = SearchHistory.listAll(SearchHistory.class, "timestamp desc");
        Flowable.just(list).take(10L).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SearchHistory>>() {
            @Override
            public void accept(List<SearchHistory> searchHistories) throws Exception {
                view.showHistory(list);
            }
        });
    }

    /**
     * Deletes every record, then emits the list read back afterwards, so the view receives the
     * empty result and hides the history section.
     */
    public void clearHistory() {
        addDisposable(Flowable.create(new FlowableOnSubscribe<List<SearchHistory>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<List<SearchHistory>> e) throws Exception {
                SearchHistory.deleteAll(SearchHistory.class);
                e.onNext(SearchHistory.listAll(SearchHistory.class, "timestamp desc"));
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .take(10L).compose(this.<List<SearchHistory>>applySchedulers())
                .subscribe(new Consumer<List<SearchHistory>>() {
                    @Override
                    public void accept(@NonNull List<SearchHistory> searchHistories) throws Exception {
                        view.showHistory(searchHistories);
                    }
                }));
    }
}
