/*
 * Maps the position chosen in a comment's options dialog to an action on MessageCommentActivity's
 * presenters. Every branch first dismisses the dialog. Position 0 opens the reply input, 1 jumps
 * to the post and 2 deletes the selected comment. Any other value only closes the dialog.
 */
package com.torsavel.hs.view.user.message;

import com.torsavel.hs.view.widget.dialog.ResultCallback;

final class CommentOptionCallback implements ResultCallback {
    private final MessageCommentActivity activity;


    private CommentOptionCallback(MessageCommentActivity activity) {
        this.activity = activity;
    }

    public static ResultCallback create(MessageCommentActivity activity) {
        return new CommentOptionCallback(activity);
    }

    @Override
    public void onResult(Object result) {
        // The result must be a boxed Integer; unboxing throws on null or on any other type.
        switch ((int) result) {
            case 0:
                activity.messagePresenter.dismissDialog();
                activity.messagePresenter.showCommentInput(activity);
                break;
            case 1:
                activity.messagePresenter.dismissDialog();
                activity.messagePresenter.jumpToPost();
                break;
            case 2:
                activity.messagePresenter.dismissDialog();
                activity.getCommentPresenter().deleteComment(activity.messagePresenter.getSelectedItem().getId());
                break;
            default:
                activity.messagePresenter.dismissDialog();
                break;
        }
    }
}
