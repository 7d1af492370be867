/*
 * Presenter for a post screen that sends each user action to apiService through
 * ApiPresenter.requestApi. Each request is paired with a result callback, a request-error callback
 * and an ApiError listener. The callbacks hold this presenter and report back through its view.
 * Request errors are shown as toasts, while several of the listeners ignore API-level errors.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.FavResult;

class PostPresenter extends ApiPresenter<PostContract.PostView> {

    PostPresenter(PostContract.PostView view) {
        super(view);
    }

    void deleteComment(String id) {
        // The comment id is captured in the success callback so the view is told which comment
        // went away. API-level errors go to handleError, which shows them as a toast.
        requestApi(apiService.deleteComment(id),
                CommentDeletedCallback.create(this, id),
                PostPresenterErrorCallback.create(this),
                this::handleError);
    }

    void sendComment(String type, String content, String commentId, String replyId) {
        requestApi(apiService.postComment(type, content, commentId, replyId),
                CommentPostedCallback.create(this, content),
                SubmitErrorCallback.create(this),
                CloseErrorHandler.create());
    }

    /**
     * apiService.favorite takes the id first and the kind "post" second, the reverse of the
     * argument order in the praise calls below.
     */
    void favoritePost(String id) {
        requestApi(apiService.favorite(id, "post"),
                PostFavResultCallback.create(this),
                PostPresenterFailureCallback.create(this),
                PostPresenterErrorLogger.getInstance());
    }

    void unfavoritePost(String id) {
        requestApi(apiService.unfavorite(id, "post"),
                FavoriteSuccessCallback.create(this),
                PraiseErrorCallback.create(this),
                ReloadErrorHandler.create());
    }

    void praisePost(String id) {
        // Here the kind "post" comes before the id. A successful praise ends in the view's
        // showEmptyState through RefreshCallback.
        requestApi(apiService.practice("post", id),
                RefreshCallback.create(this),
                DeleteErrorCallback.create(this),
                ShareErrorHandler.create());

    }

    void cancelPraise(String id) {
        // A successful cancel reports through showPostLoaded, and RefreshErrorHandler drops
        // API-level errors.
        requestApi(apiService.cancelPraise("post", id),
                LoadCompleteCallback.create(this),
                FetchErrorCallback.create(this),
                RefreshErrorHandler.create());
    }

    /** API-level errors of the favourite request are only logged. */
    static void logError(ApiError error) {
        com.apkfuns.logutils.LogUtils.e("PostPresenter -> favorite: " + error.getMessage());
    }

    /** API-level errors of the post load are dropped; the request error path shows them. */
    static void ignoreError(ApiError error) {
    }

    void handleFailure(ApiError error) {
        view.showToast(error.getMessage());
    }

    void handleError(ApiError error) {
        view.showToast(error.getMessage());
    }

    void handleFavResult(FavResult result) {
        view.showFavoriteCount(String.valueOf(result.getFavCount()));
    }

    void loadPost(String id) {
        requestApi(apiService.getPost(id),
                PostInfoCallback.create(this),
                LoadErrorCallback.create(this),
                DismissErrorHandler.create());
    }

}
