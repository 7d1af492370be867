/*
 * Opens the post page from a no-image row (view type 9). It is set on the row's centre layout, and
 * a click forwards the captured post id and context to MinePostAdapter.openPost.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.view.View;

final class PostCardClickListener implements View.OnClickListener {

    private final MinePostAdapter adapter;
    private final String postId;
    private final Context context;

    private PostCardClickListener(MinePostAdapter adapter, String postId, Context context) {
        this.adapter = adapter;
        this.postId = postId;
        this.context = context;
    }

    public static View.OnClickListener create(MinePostAdapter adapter, String postId, Context context) {
        return new PostCardClickListener(adapter, postId, context);

    }

    /**
     * The view argument is unused. The post id is fixed when the row is bound.
     */
    @Override
    public void onClick(View view) {
        this.adapter.openPost(postId,context);
    }
}
