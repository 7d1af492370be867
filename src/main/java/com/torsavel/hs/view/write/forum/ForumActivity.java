/*
 * Hosts the page for posting to a book's forum. onCreate reads the book id from the intent, wires
 * the title-bar buttons and hands the binding, the activity and forumView to ForumViewWrapper
 * before starting its editor. Publishing is refused while the wrapper reports an image upload as
 * incomplete; otherwise the page shows a loading state and registers a callback through which the
 * editor's HTML reaches the presenter together with the book id. Images picked or clipped in
 * activity results are uploaded through the same wrapper. The presenter reports back through
 * forumView, which maps each event onto the activity's loading, toast, result and finish methods.
 */
package com.torsavel.hs.view.write.forum;

import android.content.Intent;
import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ForumBinding;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.write.editor.EditorContract;

/**
 * 书的讨论区发帖页：网页编辑器写标题和正文，可插入图片，右上角发布。
 */
public class ForumActivity extends HsActivity<ForumBinding, com.torsavel.hs.view.write.forum.ForumPresenter> {

    /**
     * 标题栏按钮：左边返回，右边发布
     */
    public interface ForumPresenter {
        void onLeftClick();

        void onRightClick();
    }

    private final ForumViewWrapper wrapper = new ForumViewWrapper();
    /**
     * -1 when the intent carries no book id; the value is passed to the presenter unchanged.
     */
    private long bookId = -1;

    private final ForumContract.View forumView = new ForumContract.View() {
        @Override
        public void showLoading(String message) {
            ForumActivity.this.showLoading(message);
        }

        @Override
        public void finishActivity() {
            finish();
        }

        @Override
        public void hideLoading() {
            dismissLoading();
        }

        @Override
        public void success() {
            // Marks the result as OK without closing the page; closing is finishActivity's job.
            setResult(RESULT_OK);
        }

        @Override
        public void showMessage(String message) {
            ToastUtils.showToastMessage(message);
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.showToastMessage(msg);
        }

        @Override
        public void showExceptionPage(int errorCode) {
            ForumActivity.this.showExceptionPage(errorCode);
        }
    };

    @Override
    protected com.torsavel.hs.view.write.forum.ForumPresenter createPresenter() {
        // The class name is written out in full because inside this class the simple name
        // ForumPresenter means the nested title-bar interface.
        return new com.torsavel.hs.view.write.forum.ForumPresenter(forumView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getLongExtra("FORUM_PAGE_JUMP_PARAMS_BOOK_ID", -1);
        binding.setPresenter(new ForumPresenter() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                publish();
            }
        });
        wrapper.setBinding(binding);
        wrapper.setActivity(this);
        wrapper.setView(forumView);
        // initEditor runs last, once the wrapper holds the binding, the activity and the view.
        wrapper.initEditor();
    }

    void publish() {
        if (!wrapper.isImageUploadComplete()) {
            ToastUtils.showToastMessage(getString(R.string.image_not_upload));
            return;
        }
        // The loading state is not dismissed here; it is cleared through hideLoading on forumView.
        showLoading("");
        // 编辑器交回内容后发布
        wrapper.setCallback(new ForumContract.Callback() {
            @Override
            public void done(String html) {
                presenter.run(bookId, html);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the wrapper's image request codes are handled, and both the picked path and the
        // clipped path are uploaded.
        if (wrapper.isImageRequestCode(requestCode)) {
            wrapper.handleActivityResult(requestCode, resultCode, data, new EditorContract.EditorContentCallback() {
                @Override
                public void onContentReady(String content) {
                    wrapper.uploadImage(content);
                }

                @Override
                public void onContentChanged(String content) {
                    wrapper.uploadImage(content);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wrapper.refresh();
    }
}
