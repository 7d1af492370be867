/*
 * Opens an album from a three-image post row (view type 8). It is set on that row's bottom layout
 * and, on click, passes the context, album id and album title captured when the row was bound to
 * MinePostAdapter.openAlbum.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.view.View;

final class AlbumSectionClickListener implements View.OnClickListener {

    private final MinePostAdapter adapter;
    private final String albumId;
    private final String albumTitle;
    private final Context context;
    private AlbumSectionClickListener(MinePostAdapter adapter, Context context, String albumId, String albumTitle) {
        this.adapter = adapter;
        this.context = context;
        this.albumId = albumId;
        this.albumTitle = albumTitle;
    }

    public static View.OnClickListener create(MinePostAdapter adapter, Context context, String albumId, String albumTitle) {
        return new AlbumSectionClickListener(adapter, context, albumId, albumTitle);
    }

    /**
     * The view argument is unused. Whether an activity starts depends only on openAlbum's checks
     * of the captured title and id.
     */
    @Override
    public void onClick(View view) {
        this.adapter.openAlbum(context, albumId, albumTitle);
    }
}
