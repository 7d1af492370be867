/*
 * Click handler for a hot-search tag. The static factory binds one tag to the presenter, and each
 * click forwards that tag and the clicked view to the presenter's tag search.
 */
package com.torsavel.hs.view.search;

import android.view.View;

import com.torsavel.hs.network.parser.HotSearch;

final class HotSearchTagClickListener implements View.OnClickListener{
    private final SearchContentView presenter;
    private final HotSearch.SearchTagInfo tagInfo;

    private HotSearchTagClickListener(SearchContentView presenter, HotSearch.SearchTagInfo tagInfo) {
        this.presenter = presenter;
        this.tagInfo = tagInfo;
    }

    public static View.OnClickListener create(SearchContentView presenter, HotSearch.SearchTagInfo tagInfo) {
        return new HotSearchTagClickListener(presenter, tagInfo);
    }

    @Override
    public void onClick(View v) {
        presenter.searchByHotTag(tagInfo, v);
    }
}
