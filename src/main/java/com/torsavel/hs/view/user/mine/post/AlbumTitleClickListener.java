/*
 * Opens an album from a one-image post row (view type 6). The adapter sets it on the row's album
 * title text, and a click forwards the captured context, album id and album title to
 * MinePostAdapter.openAlbum.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.view.View;

final class AlbumTitleClickListener  implements View.OnClickListener{

    private final MinePostAdapter adapter;
    private final String albumId;
    private final String albumTitle;
    private final Context context;

    private AlbumTitleClickListener(MinePostAdapter adapter, Context context, String albumId, String albumTitle) {
        this.adapter = adapter;
        this.context = context;
        this.albumId = albumId;
        this.albumTitle = albumTitle;
    }

    public static View.OnClickListener create(MinePostAdapter adapter, Context context, String albumId, String albumTitle) {
        return new AlbumTitleClickListener(adapter, context, albumId, albumTitle);

    }

    /**
     * The clicked view is ignored. An empty title or an id that parses to zero leaves the click
     * without effect.
     */
    @Override
    public void onClick(View view) {
        this.adapter.openAlbum(context,albumId, albumTitle);
    }
}
