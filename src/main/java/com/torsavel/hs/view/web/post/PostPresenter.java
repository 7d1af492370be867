package com.torsavel.hs.view.web.post;

import com.torsavel.hs.core.ApiPresenter;

class PostPresenter extends ApiPresenter<PostContract.PostView> {

    PostPresenter(PostContract.PostView view) {
        super(view);
    }

    void loadPost(String id) {
        requestApi(api.getPost(id),
                CommentDeletedCallback.create(this, id),
                PostPresenterErrorCallback.create(this),
                PostPresenterErrorIgnorer.getInstance());
    }

    void sendComment(String type, String content, String commentId, String replyId) {
        requestApi(api.sendComment(type, content, commentId, replyId),
                CommentPostedCallback.create(this, content),
                SubmitErrorCallback.create(this),
                CloseErrorHandler.create());
    }

    void favoritePost(String id) {
        requestApi(api.favorite(id, "post"),
                PostFavResultCallback.create(this),
                PostPresenterFailureCallback.create(this),
                PostPresenterErrorLogger.getInstance());
    }

    void unfavoritePost(String id) {
        requestApi(api.unfavorite(id, "post"),
                FavoriteSuccessCallback.create(this),
                PraiseErrorCallback.create(this),
                ReloadErrorHandler.create());
    }

    void praisePost(String id) {
        requestApi(api.practice("post", id),
                RefreshCallback.create(this),
                DeleteErrorCallback.create(this),
                ShareErrorHandler.create());

    }

    void cancelPraise(String id) {
        requestApi(api.cancelPraise("post", id),
                LoadCompleteCallback.create(this),
                FetchErrorCallback.create(this),
                RefreshErrorHandler.create());
    }

    void deleteComment(String id) {
        requestApi(api.deleteComment(id),
                PostInfoCallback.create(this),
                LoadErrorCallback.create(this),
                DismissErrorHandler.create());
    }

}
