/*
 * Turns reply-list actions into API calls and their results into view updates. removeComment and
 * postComment each pass requestApi three things: a success callback that holds the comment id, an
 * error callback that toasts the message, and a shared listener that ignores the error. Those
 * callbacks call back into the on methods here, which update the view through the inherited view
 * field.
 */
package com.torsavel.hs.view.web.replyList;

import com.google.gson.JsonElement;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.PostCommentResult;

class ReplyListPresenter extends ApiPresenter<ReplyListContract.ReplyListView> {

    ReplyListPresenter(ReplyListContract.ReplyListView view) {
        super(view);
    }

    void onRemoveCommentError(ApiError error) {
        view.showToast(error.getMessage());
    }

    void onCommentRemoved(String commentId, JsonElement result) {
        view.showCommentDeleted(commentId);
    }

    /**
     * commentId is the id first given to postComment, while the new comment's id comes from the
     * result; the view receives the new id first, then the old one.
     */
    void onCommentPosted(String commentId, PostCommentResult result) {
        view.showCommentPosted(result.getCommentId(), commentId);
    }

    void onPostCommentError(ApiError error) {
        view.showToast(error.getMessage());
    }

    void removeComment(String commentId) {
        requestApi(apiService.deleteComment(commentId),
                RemoveCommentSuccessCallback.create(this, commentId),
                RemoveCommentErrorCallback.create(this),
                IgnoredRemoveErrorCallback.getInstance());
    }

    /**
     * The third argument to postComment is always sent as null here.
     */
    void postComment(String threadId, String commentId, String content){
        requestApi(apiService.postComment(threadId, commentId, null, content),
                PostCommentSuccessCallback.create(this, commentId),
                PostCommentErrorCallback.create(this),
                IgnoredPostErrorCallback.getInstance());
    }
}
