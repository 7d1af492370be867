/*
 * Handles taps in the search user grid. The grid position indexes the adapter's current users
 * list, and the matching author detail screen opens. The tap is then reported twice through
 * PushHelper: once as a named event with the author id and name as parameters, and once as an
 * Event carrying the author id.
 */
package com.torsavel.hs.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.activity.AuthorDetailActivity;
import com.torsavel.hs.utils.PushHelper;

import java.util.HashMap;
import java.util.Map;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultAdapter adapter;

    UserItemClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String authorId = adapter.mSearchResult.users.get(position).id;
        String authorName = adapter.mSearchResult.users.get(position).nickname;
        AuthorDetailActivity.launch(adapter.mActivity, authorId, authorName);

        Map<String, String> map = new HashMap<String, String>();
        map.put("作者id", authorId);
        map.put("作者", authorName);
        PushHelper.trackEventWithParams(adapter.mActivity, "AuthorDetail", map);

        Event authorEvent = new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, authorId);
        PushHelper.trackStats(adapter.mActivity, authorEvent);
    }
}
