/*
 * Edits one book's settings, and creates the book when no id was passed. onCreate reads the id
 * (default -1), wires the cover picker and button listeners, binds an empty view model, and hands
 * the id and model to the presenter. The presenter reports back through sortView. A new cover goes
 * from camera or album to clipping to upload, and its URL lands on the view model so the next save
 * sends it. Save picks create or update by whether the id is still -1.
 */
package com.torsavel.hs.view.write.create;

import android.content.Intent;
import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.CreateSortBinding;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.setting.ClipImageActivity;

/**
 * 作品设置页：书名、简介、封面、分类和标签；新建（bookId 为 -1）或修改、删除已有作品。
 */
public class CreateSortActivity extends HsActivity<CreateSortBinding, CreateSortPresenter> {

    /**
     * Button callbacks bound into the layout through setListener in onCreate.
     */
    public interface CreateSortListener {
        void onBackClick();

        void onDeleteClick();

        void onSaveClick();
    }

    /**
     * Owns the cover picker, its capture and pick requests, and the cover preview. It needs the
     * binding and fragment manager set in onCreate before use.
     */
    private final CoverImagePresenter coverPresenter = new CoverImagePresenter();
    private long bookId = -1;
    private CreateSortViewModel viewModel = null;

    /**
     * Built as a field initializer, so it exists before any lifecycle call, including
     * createPresenter.
     */
    private final CreateSortContract.View sortView = new CreateSortContract.View() {
        @Override
        public void bindViewModel(CreateSortViewModel model) {
            coverPresenter.setDraft(model);
            coverPresenter.initView();
        }

        @Override
        public void showLoading(String message) {
            CreateSortActivity.this.showLoading(message);
        }

        @Override
        public void hideLoading() {
            dismissLoading();
        }

        @Override
        public void showError(int errorCode) {
            CreateSortActivity.this.showExceptionPage(errorCode);
        }

        @Override
        public void onCoverUploaded(String coverUrl) {
            dismissLoading();
            // Stored on the view model so the next save sends this URL as the cover.
            viewModel.setCover(coverUrl);
            coverPresenter.loadCover(coverUrl);
        }

        @Override
        public void onBookCreated(String albumId) {
            setResult(RESULT_OK, new Intent().putExtra("JUMP_CREATE_SORT_BOOK_ACTIVITY_BOOKID", albumId));
        }

        @Override
        public void onBookDeleted() {
            setResult(RESULT_OK);
            // After a delete the page closes with RESULT_OK and no extras.
            finish();
        }

        @Override
        public void closePage() {
            finish();
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.showToastMessage(msg);
        }

        @Override
        public void showExceptionPage(int errorCode) {
            CreateSortActivity.this.showExceptionPage(errorCode);
        }
    };

    @Override
    protected CreateSortPresenter createPresenter() {
        return new CreateSortPresenter(sortView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_sort;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is also the value save checks to choose create over update.
        bookId = getIntent().getLongExtra("JUMP_CREATE_SORT_BOOK_ACTIVITY_BOOKID", -1);
        coverPresenter.setBinding(binding);
        coverPresenter.setFragmentManager(getSupportFragmentManager());
        coverPresenter.setListener(new CreateSortContract.ImageActionListener() {
            @Override
            public void onCameraSelected() {
                coverPresenter.captureImage(CreateSortActivity.this);
            }

            @Override
            public void onAlbumSelected() {
                coverPresenter.pickImage(CreateSortActivity.this);
            }
        });
        binding.setListener(new CreateSortListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onDeleteClick() {
                // Deletes by the id that came with the intent.
                presenter.deleteBook(bookId);
            }

            @Override
            public void onSaveClick() {
                save();
            }
        });
        viewModel = new CreateSortViewModel();
        // 先绑定空的 model，分类数据到了再填充
        binding.setViewModel(viewModel);
        // The presenter gets the id and the very model the layout is bound to, not a copy.
        presenter.init(bookId, viewModel);
    }

    void save() {
        // The sort and tags come from the model's temp fields, and the presenter turns the chosen
        // sort into a category id.
        String cateId = presenter.getCateId(viewModel.getSortTemp());
        String tags = viewModel.getTipsTemp();
        // a book without a cover or a never-typed title has none to send: the request's fields take no null
        String cover = viewModel.getCover() == null ? "" : viewModel.getCover();
        String title = viewModel.getTitle() == null ? "" : viewModel.getTitle();
        // -1 means no id came with the intent, so a new book is created.
        if (bookId == -1) {
            presenter.createBook(title, viewModel.getDetail(), cover, cateId, tags);
        } else {
            presenter.updateBook(bookId, title, viewModel.getDetail(), cover, cateId, tags);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super.onActivityResult runs for every code, but only codes the cover presenter owns are
        // handled here.
        if (coverPresenter.isRequestCode(requestCode)) {
            coverPresenter.handleActivityResult(requestCode, resultCode, data, new CreateSortContract.ImageResultCallback() {
                @Override
                public void onImageSelected(String path) {
                    // 封面按 3:4 剪裁
                    ClipImageActivity.create(path, 3, 4).startForResult(CreateSortActivity.this, CoverImagePresenter.REQUEST_CLIP);
                }

                @Override
                public void onImageClipped(String path) {
                    // The clipped file, not the original pick, is what gets uploaded.
                    presenter.uploadCover(path);
                }
            });
        }
    }
}
