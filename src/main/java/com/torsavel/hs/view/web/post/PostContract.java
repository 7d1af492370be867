/*
 * Declares the view side of the post screen: the calls PostPresenter's callbacks make when a post
 * loads, a comment is posted or deleted, or a count changes. Toasts come from MessageView.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.vo.PostInfo;

public class PostContract {

    public interface PostView extends MessageView {
        void showPostInfo(PostInfo info);

        void showCommentPosted(String commentId, String content);

        void showCommentDeleted(String commentId);

        void showUnfavoriteCount(String favoriteCount);

        void showFavoriteCount(String favoriteCount);

        void showEmptyState();

        void showPostLoaded();
    }

}
