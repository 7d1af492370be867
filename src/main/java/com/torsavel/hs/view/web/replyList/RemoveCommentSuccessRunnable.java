package com.torsavel.hs.view.web.replyList;

/**
 * Runnable that calls the bridge's handleReqParam with the callback name and params
 * fixed when it is created.
 */
final class RemoveCommentSuccessRunnable implements Runnable {

    private final ReplyJsBridge owner;
    private final String commentId;
    private final String message;

    private RemoveCommentSuccessRunnable(ReplyJsBridge owner, String commentId, String message) {
        this.owner = owner;
        this.commentId = commentId;
        this.message = message;
    }

    /**
     * Each call makes a new instance holding these three values.
     */
    public static Runnable create(ReplyJsBridge owner, String commentId, String message) {
        return new RemoveCommentSuccessRunnable(owner, commentId, message);
    }

    @Override
    public void run() {
        owner.handleReqParam(commentId, message);
    }
}
