/*
 * Declares the view that the reply-list presenter drives, adding comment-posted and
 * comment-deleted callbacks to the inherited message view.
 */
package com.torsavel.hs.view.web.replyList;

import com.torsavel.hs.core.MessageView;

public class ReplyListContract {

    public interface ReplyListView extends MessageView {
        void showCommentPosted(String newCommentId, String commentId);

        void showCommentDeleted(String commentId);
    }
}
