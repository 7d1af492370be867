/*
 * Loads reader data for a chapter and book and handles album favoriting, reporting the results to
 * the FbReaderView. loadReader() emits its parameter map, flat-maps it through fetchReader() into
 * the getRead request and applies the base class's schedulers. It then sends a response to
 * onReaderLoaded() and a failure to onReaderLoadError(), and registers the subscription with
 * addDisposable. favoriteAlbum() and unfavoriteAlbum() go through requestApi, and their callbacks
 * set the view's favorite flag.
 */
package com.torsavel.hs.view.read.fbreader;

import com.google.gson.JsonElement;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.vo.FavResult;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.ReaderBean;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

import java.util.HashMap;
import java.util.Map;

class ReaderPresenter extends ApiPresenter<FbReaderContract.FbReaderView> {
  /**
   * Reused by each loadReader call: cleared, refilled, then read back by fetchReader under the
   * same two keys.
   */
  private Map<String, Integer> params = new HashMap<>();

  ReaderPresenter(FbReaderContract.FbReaderView view) {
    super(view);
  }

  Publisher<HttpBase<ReaderBean>> fetchReader(Map<String, Integer> map) {
    return
        ApiRequests.getRead(map.get("READER_ACTIVITY_JUMP_PARAMS_CHAPTER_INDEX"),
            map.get("READER_ACTIVITY_JUMP_PARAMS_BOOK_ID"));
  }

  void onAlbumUnfavorited(JsonElement element) {
    view.setFavorite(false);
  }

  void onAlbumFavorited(FavResult result) {
    view.setFavorite(true);
  }

  /**
   * error_code 0 means success: the data is read as a ReaderBean, and its share, follow and send
   * values go to the view. Any other code shows error 0 and logs the server message.
   */
  void onReaderLoaded(HttpBase response) throws java.lang.Exception {
    if (response.getError_code() == 0) {
      if (view != null) {
        view.showShare(((ReaderBean) response.getData()).getShare());
        view.setFavorite(((ReaderBean) response.getData()).getFollow());
        view.setSendEnabled(((ReaderBean) response.getData()).getSend());
      }
    } else {
      if (view != null) {
        view.showError(0);
      }
      com.apkfuns.logutils.LogUtils.d("ReaderPresenter -> getRead:" + response.getError_msg());
    }
  }

  /**
   * Thrown failures show error 1, so the view can tell them apart from errors the server reports
   * (0).
   */
  void onReaderLoadError(java.lang.Throwable throwable) throws java.lang.Exception {
    if (view != null) {
      view.showError(1);
    }
    com.apkfuns.logutils.LogUtils.d("ReaderPresenter -> getRead:" + throwable.getMessage());
  }

  void loadReader(int chapterIndex, int bookId) {
    params.clear();
    params.put("READER_ACTIVITY_JUMP_PARAMS_CHAPTER_INDEX", chapterIndex);
    params.put("READER_ACTIVITY_JUMP_PARAMS_BOOK_ID", bookId);

    addDisposable(
        Flowable.just(params)
            .flatMap(ReaderFetchFunction.create(this))
            .compose(applySchedulers())
            .subscribe(ReaderLoadConsumer.create(this), ReaderLoadErrorConsumer.create(this)));
  }

  /**
   * The id is sent as a string, e.g. 42 becomes "42"; on success the view's favorite flag is set
   * to true, whatever the result holds.
   */
  void favoriteAlbum(long l) {
    requestApi(ApiRequests.addFavorite("" + l, "album"), ReaderFavCallback.create(this));
  }

  void unfavoriteAlbum(long l) {
    requestApi(ApiRequests.removeFavorite("" + l, "album"), ReaderUnfavCallback.create(this));
  }
}
