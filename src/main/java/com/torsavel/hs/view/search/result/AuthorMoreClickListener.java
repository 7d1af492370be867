/*
 * Click handler for the people section of the search result header; it opens the author search
 * detail screen and passes the result list's keyword in the bundle.
 */
package com.torsavel.hs.view.search.result;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.search.detail.SearchDetailForAuthorActivity;

final class AuthorMoreClickListener implements View.OnClickListener {
    private final SearchResultList resultList;

    private AuthorMoreClickListener(SearchResultList resultList) {
        this.resultList = resultList;
    }

    public static View.OnClickListener create(SearchResultList resultList) {

        return new AuthorMoreClickListener(resultList);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Reads the keyword at click time, so a later setKeyword on the same list is picked up.
        bundle.putString("SERARCH_KEYWORD", resultList.keyword);
        IntentUtils.startActivity(resultList.context, SearchDetailForAuthorActivity.class, bundle);

    }

}
