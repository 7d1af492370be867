/*
 * Loads the category and tag lists for the book create/edit screen and fills a CreateSortViewModel
 * from them. When editing, it also fills the model from the stored Novel row. It then sends
 * create, update, delete and cover-upload requests. init must run first: it stores novelId and the
 * view model that showSortData writes into, then starts loadSorts, which falls back to a bundled
 * asset when the network call fails. showSortData also fills cateIds for getCateId, and a
 * successful uploadCover stores the URL in bookCover, which createBook and updateBook send as
 * book_cover.
 */
package com.torsavel.hs.view.write.create;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.database.entity.Novel;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.parser.UploadImage;
import com.torsavel.hs.network.vo.WriteSortBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.RxBus;

import android.databinding.ObservableArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CreateSortPresenter extends ApiPresenter<CreateSortContract.View> {

    /**
     * -1 means there is no existing book: showSortData then puts the model in create mode and
     * skips reading the local Novel row.
     */
    private long novelId = -1;

    private CreateSortViewModel viewModel = null;

    /**
     * Maps category name to id and is filled by showSortData. A later entry with the same name
     * overwrites the earlier id, and getCateId returns null for a name it has not seen.
     */
    private Map<String, String> cateIds = new HashMap<>();

    /**
     * Image URL returned by the last successful uploadCover. It stays empty until then and is read
     * by createBook and updateBook.
     */
    String bookCover = "";

    CreateSortPresenter(CreateSortContract.View view) {
        super(view);
    }

    @Deprecated
    private void saveNovelLocal(long novelId,String bookName,String intro,String cover,String cateId, String tags){
        List<Novel> novels = Novel.find(Novel.class, "NOVEL_ID = ?", novelId + "");

        if (novels != null && novels.size() != 0) {
            Novel novel = new Novel();
            novel.setNovelId(novelId);
            novel.setBookName(bookName);

            EventBus bus = new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK_ADD);

            RxBus.getInstance().post(bus);
        } else {

            EventBus bus = new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK_UPD);

            RxBus.getInstance().post(bus);
        }
    }

    /**
     * Resets the selections first (empty category, tags as the JSON text "[]", sign off), so a new
     * book starts with nothing chosen and an existing one is overwritten below.
     */
    private void showSortData(WriteSortBean data) {
        if (novelId == -1) {
            viewModel.setCreate(true);
        } else {
            viewModel.setCreate(false);
        }
        ObservableArrayList<String> sorts = new ObservableArrayList<>();
        for (WriteSortBean.Cate cate : data.getCates()) {
            sorts.add(cate.getName());
            cateIds.put(cate.getName(), cate.getId());
        }
        viewModel.setSorts(sorts);
        viewModel.setSortTemp("");

        ObservableArrayList<String> tipList = new ObservableArrayList<>();

        for (String tip : data.getTags()) {
            tipList.add(tip);
        }

        viewModel.setTips(tipList);
        viewModel.setTipsTemp("[]");
        viewModel.setSign(false);

        // For an existing book, the stored row supplies the saved fields, and saved tags missing
        // from the server list are appended so they still appear. A failure here, such as an empty
        // result making get(0) throw or malformed tag JSON, is caught and printed, which leaves
        // the defaults set above.
        if (novelId != -1) {
            try {
                List<Novel> list = Novel.find(Novel.class, "NOVEL_ID = ?", novelId + "");
                Novel novel = list.get(0);
                viewModel.setCover(novel.getCover());
                viewModel.setSign(novel.getSign());
                viewModel.setTitle(novel.getBookName());
                viewModel.setDetail(novel.getIntroduction());
                viewModel.setSortTemp(novel.getSorts());
                viewModel.setTipsTemp(novel.getTips());
                for (String tip : (List<String>) new Gson().fromJson(novel.getTips(), new TypeToken<List<String>>() {
                }.getType())) {
                    if (!tipList.contains(tip)) {
                        tipList.add(tip);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Binding happens only after every field is set, on both the network path and the asset
        // path.
        view.bindViewModel(viewModel);
    }

    private void loadSorts() {
        requestApi(apiService.getWriteSorts(),
                data -> {
                    showSortData(data);
                },
                error -> {
                    com.apkfuns.logutils.LogUtils.d("CreateSortPresenter -> getDataFromNet: " + error);
                    // On an API error the screen still gets categories, from the copy bundled in
                    // assets.
                    getDataFromLocal();
                });
    }

    /**
     * Reads the writesortcache asset as JSON and passes it through the same showSortData path as a
     * network result.
     */
    final void getDataFromLocal() {
        String json = FileUtils.getInstance().readAssetText("writesortcache");
        com.apkfuns.logutils.LogUtils.d("CreateSortPresenter -> getDataFromLocal: " + json);
        WriteSortBean bean = new Gson().fromJson(json, WriteSortBean.class);
        showSortData(bean);
    }

    String getCateId(String temp) {
        return cateIds.get(temp);
    }

    /**
     * On success, deletes the local Novel row for the id if one exists and posts
     * S_CHANGE_BOOK_DEL. With no local row it posts the plain S_CHANGE_BOOK instead; either way
     * the view then closes loading, toasts and is told the book was deleted.
     */
    void deleteBook(long albumId) {
        view.showLoading("");
        requestApi(apiService.deleteBook(albumId + ""),
                data -> {
                    List<Novel> novels = Novel.find(Novel.class, "NOVEL_ID = ?", albumId + "");

                    if (novels == null || novels.size() == 0) {
                        EventBus bus = new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK);

                        RxBus.getInstance().post(bus);
                    } else {
                        Novel novel = novels.get(0);

                        novel.delete();

                        EventBus bus = new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK_DEL);

                        RxBus.getInstance().post(bus);
                    }

                    view.hideLoading();

                    view.showToast(getString(R.string.s_delete_book_success));

                    view.onBookDeleted();

                });
    }

    void init(long bookId, CreateSortViewModel viewModel) {
        this.novelId = bookId;
        this.viewModel = viewModel;

        loadSorts();
    }

    /**
     * Sends the edited fields as a form map. book_cover is the newly uploaded URL when there is
     * one, otherwise the cover passed in, so an edit without a new upload still sends a value.
     * Both error handlers hide the loading indicator: the first shows the server's message, the
     * second a fixed text.
     */
    void updateBook(long bookId,String title,String intro, String cover, String cateId, String tags) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", bookId + "");
        map.put("title", title);
        map.put("intro", intro);
        map.put("cover", cover);
        map.put("tags", tags);
        map.put("cate_id", cateId);

        if (!TextUtils.isEmpty(bookCover)) {
            map.put("book_cover", bookCover);
        } else {
            map.put("book_cover", cover);
        }

        view.showLoading("");

        requestApi(apiService.updateBook(map),
                data -> {

                    EventBus bus = new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK);

                    RxBus.getInstance().post(bus);

                    view.hideLoading();

                    view.showToast(getString(R.string.s_update_book_success));

                    view.closePage();

                },
                error -> {
                    view.showToast(error.getErrorMessage());

                    view.hideLoading();
                }, error -> {

                    view.showToast(getString(R.string.s_update_book_error));

                    view.hideLoading();
                });
    }

    /**
     * Unlike updateBook, this leaves book_cover out of the map when nothing was uploaded. album_id
     * is read from the response only when it is a JSON object holding that key; otherwise
     * onBookCreated gets an empty string.
     */
    void createBook(String title,String intro,String cover,String cate,String tags){
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("intro", intro);
        map.put("cover", cover);
        map.put("tags", tags);
        map.put("cate_id", cate);

        if (!TextUtils.isEmpty(bookCover)) {
            map.put("book_cover", bookCover);
        }

        view.showLoading("");

        requestApi(apiService.createBook(map),
                data -> {

                    EventBus bus = new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK);

                    RxBus.getInstance().post(bus);

                    view.hideLoading();

                    view.showToast(getString(R.string.s_create_book_success));

                    view.onBookCreated(data != null && data.isJsonObject() && data.getAsJsonObject().has("album_id") ? data.getAsJsonObject().get("album_id").getAsString() : "");

                    view.closePage();

                },
                error -> {
                    view.showToast(error.getErrorMessage());

                    view.hideLoading();
                }, error -> {

                    view.showToast(getString(R.string.s_create_book_error));

                    view.hideLoading();
                });
    }

    String passThrough(String cateId){
        return cateId;
    }

    /**
     * Encodes the picked image file as Base64 and uploads it on an io thread, then handles the
     * reply on the main thread. An error_code of 0 stores the returned URL in bookCover and hands
     * it to the view. The loading indicator is hidden here only on the failure branches.
     */
    public void uploadCover(String cover) {
        view.showLoading("");
        addDisposable(Flowable.just(cover)
                .map(s -> {
                    return AndroidUtils.imageFileToBase64(s, 0);
                })
                .flatMap(new io.reactivex.functions.Function<String, Flowable<HttpBase<UploadImage>>>() {
                    @Override
                    public Flowable<HttpBase<UploadImage>> apply(String s) throws Exception {
                        return apiService.uploadImage(s);
                    }
                })
               .subscribeOn(io.reactivex.schedulers.Schedulers.io())
               .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
               .subscribe(new io.reactivex.functions.Consumer<HttpBase<UploadImage>>() {
                    @Override
                    public void accept(HttpBase<UploadImage> response) throws Exception {
                        UploadImage data;

                        if (response.getError_code() == 0) {
                            data = response.getData();

                            bookCover = data.getImg_url();

                            view.onCoverUploaded(bookCover);
                        } else {
                            view.showToast(response.getError_msg());

                            view.hideLoading();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();

                        view.showError(512);
                    }
                }));
    }
}
