/*
 * Opens the post page from a one-image row (view type 6). It is set on the row's image, and a
 * click forwards the captured post id and context to MinePostAdapter.openPost.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.view.View;

final class PostImageClickListener implements View.OnClickListener {

    private final MinePostAdapter adapter;
    private final String postId;
    private final Context context;

    private PostImageClickListener(MinePostAdapter adapter, String postId, Context context) {
        this.adapter = adapter;
        this.postId = postId;
        this.context = context;
    }

    public static View.OnClickListener create(MinePostAdapter adapter, String postId, Context context) {
        return new PostImageClickListener(adapter, postId, context);

    }

    /**
     * The view argument is unused. The post id is whatever was captured when the row was bound.
     */
    @Override
    public void onClick(View view) {
        this.adapter.openPost(postId,context);
    }
}
