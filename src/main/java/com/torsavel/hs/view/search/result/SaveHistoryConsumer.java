/*
 * Records a search keyword in a capped history table. It removes any stored entry with the same
 * name, then saves a fresh timestamped entry. When ten or more entries remain, it first deletes
 * the record that SearchHistory.first returns.
 */
package com.torsavel.hs.view.search.result;

import com.torsavel.hs.database.entity.SearchHistory;

import io.reactivex.functions.Consumer;

import java.util.List;

final class SaveHistoryConsumer implements Consumer {
    private final String keyword;
    private SaveHistoryConsumer(String keyword) {
        this.keyword = keyword;
    }

    public static Consumer of(String keyword){
        return new SaveHistoryConsumer(keyword);
    }

    @Override
    public void accept(Object o) throws Exception {
        String searchTxt = (String)o;
        // Deleting earlier duplicates first keeps one entry per keyword and keeps them out of the
        // count below.
        List<SearchHistory> searchHistory = SearchHistory.find(SearchHistory.class, "name = ?", searchTxt);
        for (SearchHistory history : searchHistory) {
            history.delete();
        }
        if (SearchHistory.count(SearchHistory.class) < 10L) {

            SearchHistory history = new SearchHistory();
            history.setLink(keyword);
            history.setName(keyword);
            history.setTimestamp(System.currentTimeMillis());
            SearchHistory.save(history);
        } else {
            // With 10 entries stored, one is deleted before saving, so the count stays at 10.
            SearchHistory oldest = SearchHistory.first(SearchHistory.class);
            oldest.delete();

            SearchHistory history = new SearchHistory();
            history.setLink(keyword);
            history.setName(keyword);
            history.setTimestamp(System.currentTimeMillis());
            SearchHistory.save(history);

        }
    }
}
