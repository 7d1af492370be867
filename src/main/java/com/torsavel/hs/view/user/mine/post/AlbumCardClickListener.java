/*
 * Opens an album from a no-image post row. The adapter sets one of these on that row's album title
 * text, and a click passes the context, album id and album title captured at bind time to
 * MinePostAdapter.openAlbum.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.view.View;

final class AlbumCardClickListener implements View.OnClickListener {

    private final MinePostAdapter adapter;
    private final String albumId;
    private final String albumTitle;
    private final Context context;

    private AlbumCardClickListener(MinePostAdapter adapter, Context context, String albumId, String albumTitle) {
        this.adapter = adapter;
        this.context = context;
        this.albumId = albumId;
        this.albumTitle = albumTitle;
    }

    public static View.OnClickListener create(MinePostAdapter adapter, Context context, String albumId, String albumTitle) {
        return new AlbumCardClickListener(adapter,context, albumId, albumTitle);

    }

    /**
     * The clicked view is ignored. Only the captured values are used, so openAlbum's empty-title
     * and zero-id checks decide whether anything opens.
     */
    @Override
    public void onClick(View view) {
        this.adapter.openAlbum(context,albumId, albumTitle);
    }
}
