/*
 * Opens the post page from a no-image row (view type 9). The adapter sets it on the title text,
 * and a click passes the captured post id and context to MinePostAdapter.openPost.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.view.View;

final class PostTitleClickListener implements View.OnClickListener {

    private final MinePostAdapter adapter;
    private final String postId;
    private final Context context;

    private PostTitleClickListener(MinePostAdapter adapter, String postId, Context context) {
        this.adapter = adapter;
        this.postId = postId;
        this.context = context;
    }

    public static View.OnClickListener create(MinePostAdapter adapter, String postId, Context context) {
        return new PostTitleClickListener(adapter, postId, context);

    }

    /**
     * The clicked view is ignored. The post id is the value captured when the row was bound.
     */
    @Override
    public void onClick(View view) {
        this.adapter.openPost(postId,context);
    }
}
