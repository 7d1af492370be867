/*
 * Opens the content screen for the clicked story row, passing the adapter's activity and the
 * story_id and title captured when the row was bound.
 */
package com.torsavel.hs.ui.adapter;

import android.view.View;

import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.ui.activity.ContentActivity;

class StoryClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final StoryInfo info;

    StoryClickListener(SearchResultAdapter adapter, StoryInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ContentActivity.launch(adapter.mActivity, info.story_id, info.title);
    }
}
