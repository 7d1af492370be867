/*
 * Opens the user album detail screen for the clicked search album, passing the adapter's activity,
 * the constant 1, the album id parsed with Integer.parseInt, and the title.
 */
package com.torsavel.hs.ui.adapter;

import android.view.View;

import com.torsavel.hs.network.parser.SearchAlbum;
import com.torsavel.hs.ui.activity.UserAlbumDetailActivity;

class AlbumClickListener implements View.OnClickListener {
    final SearchAlbum album;
    final SearchResultAdapter adapter;

    AlbumClickListener(SearchResultAdapter adapter, SearchAlbum album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        UserAlbumDetailActivity.launch(adapter.mActivity, 1, Integer.parseInt(album.id), album.title);
    }
}
