/*
 * Opens the tag detail screen for the clicked tag chip, using the adapter's activity and the id
 * and name of the SearchTag captured when the chip was built.
 */
package com.torsavel.hs.ui.adapter;

import android.view.View;

import com.torsavel.hs.network.parser.SearchTag;
import com.torsavel.hs.ui.activity.TagDetailActivity;

class TagClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchTag searchTag;

    TagClickListener(SearchResultAdapter adapter, SearchTag tag) {
        this.adapter = adapter;
        searchTag = tag;
    }

    @Override
    public void onClick(View v) {
        TagDetailActivity.launch(adapter.mActivity, searchTag.id, searchTag.name);
    }
}
