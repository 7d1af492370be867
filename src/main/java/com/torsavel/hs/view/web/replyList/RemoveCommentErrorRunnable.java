package com.torsavel.hs.view.web.replyList;

/**
 * Runnable that calls ReplyActivity$3.handleRemoveError with the owner, comment id and message
 * fixed when it is created.
 */
final class RemoveCommentErrorRunnable implements Runnable {

    private final ReplyActivity$3 owner;
    private final String commentId;
    private final String message;

    private RemoveCommentErrorRunnable(ReplyActivity$3 owner, String commentId, String message) {
        this.owner = owner;
        this.commentId = commentId;
        this.message = message;
    }

    /**
     * Each call makes a new instance holding these three values.
     */
    public static Runnable create(ReplyActivity$3 owner, String commentId, String message) {
        return new RemoveCommentErrorRunnable(owner, commentId, message);
    }

    @Override
    public void run() {
        ReplyActivity$3.handleRemoveError(owner, commentId, message);
    }
}
