/*
 * Opens the post page from a two-image row (view type 7). The adapter sets it on the date text,
 * and a click passes the captured post id and context to MinePostAdapter.openPost.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.view.View;

final class PostLinkClickListener implements View.OnClickListener {

    private final MinePostAdapter adapter;
    private final String postId;
    private final Context context;

    private PostLinkClickListener(MinePostAdapter adapter, String postId, Context context) {
        this.adapter = adapter;
        this.postId = postId;
        this.context = context;
    }

    public static View.OnClickListener create(MinePostAdapter adapter, String postId, Context context) {
        return new PostLinkClickListener(adapter, postId, context);

    }

    /**
     * The clicked view is ignored. Only values captured at bind time are used.
     */
    @Override
    public void onClick(View view) {
        this.adapter.openPost(postId,context);
    }
}
