/*
 * Edits one story chapter and either saves it and leaves, or saves it and opens a publish dialog.
 * Intent ids are read before super.onCreate, because the presenter is chosen from storyId: -1
 * gives a PublishPresenter, any other value an EditorPresenter. EditorViewWrapper holds the editor
 * UI and does the saving. Each save result passes through validateChapter, then either shows the
 * publish dialog or hands the chapter to the presenter. Login results under request 1125 resume
 * publishing, and results this class does not claim go to the presenter for the QQ login handler.
 */
package com.torsavel.hs.view.write.editor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.EditorBinding;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.widget.dialog.SaveSuccessDialog;

public class EditorActivity extends HsActivity implements EditorContract.EditorView {

    EditorViewWrapper saver = new EditorViewWrapper();
    private long storyId = -1;
    private long localId = -1;
    private long bookId = -1;
    private SaveSuccessDialog publishDialog = null;
    private Chapter chapter = null;
    /**
     * False for the save-and-exit path (back key or saveAndExit), true for saveAndPublish. It
     * decides what happens after a successful save.
     */
    private boolean finishAfterSave = false;

    @Override
    protected BasePresenter createPresenter() {
        return createEditorPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor;
    }
    /**
     * storyId must already be read from the intent here, which is why onCreate calls
     * readIntentParams before super.onCreate.
     */
    protected BaseEditorPresenter createEditorPresenter() {
        LogUtils.d("EditorActivity -> createPresenter: " + storyId);
        return storyId == -1 ? new PublishPresenter(this) : new EditorPresenter(this);
    }

    /**
     * Returns false only when title and content are both blank after trimming. Then, on the exit
     * path, the local row is deleted and the activity finishes; on the publish path a toast is
     * shown. A blank title with content gets the default title and is saved. A title with no
     * content, or both filled, passes unchanged.
     */
    private boolean validateChapter(Chapter chapter1) {
        boolean isSuccess = true;
        if (TextUtils.isEmpty(chapter1.getTitle().trim())
                && TextUtils.isEmpty(chapter1.getContent().trim())) {
            chapter = null;
            if (shouldDiscard()) {
                localId = -1;
                chapter1.delete();
                finishEditing();
            } else {
                showToast(getResources().getString(R.string.editor_story_no_title_no_content));
            }
            isSuccess = false;
        } else if (TextUtils.isEmpty(chapter1.getTitle().trim())
                && !TextUtils.isEmpty(chapter1.getContent().trim())) {
            chapter1.setId(chapter1.getId());
            chapter1.setTitle(getResources().getString(R.string.editor_story_no_title));
            chapter1.save();
            this.chapter = chapter1;
        } else if (!TextUtils.isEmpty(chapter1.getTitle().trim())
                && TextUtils.isEmpty(chapter1.getContent().trim())) {
            chapter = chapter1;
        }
        return isSuccess;
    }

    // Handles the choice made in the publish dialog: login first, bind Weibo (-1), or publish
    void onPublishChoice(Chapter chapter, Integer choice) {
        LogUtils.d("EditorActivity -> createPublishDialog: " + choice);
        if (!UserManager.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("LOGIN_FRAGMENT_BACK_INDEX", choice);
            startActivityForResult(intent, 1125);
        } else if (UserManager.isLogin() && choice.intValue() == -1) {
            ((BaseEditorPresenter) presenter).authorizeWeibo(this);
        } else {
            boolean done = choice.intValue() == 1;
            ((BaseEditorPresenter) presenter).publishChapter(chapter, done);
        }
    }

    /**
     * The callback is set again on each show so it carries the chapter from the latest save.
     * Checkboxes are reset after showing.
     */
    private void showPublishDialog(Chapter chapter) {
        if (publishDialog == null) {
            publishDialog = publishDialog.create(this);
        }
        publishDialog.setCallback(EditorDialogListener.create(this, chapter));
        publishDialog.show();
        publishDialog.resetCheckBox();
    }

    /**
     * Shows a loading message and asks the wrapper to save. On success the chapter is validated.
     * The publish path also requires saver.isSaveEnabled, otherwise an image-not-uploaded toast
     * stops it. The publish path then shows the dialog, and the exit path passes the chapter to
     * presenter.onChapterSaved.
     */
    private void saveDraft() {
        showLoading(getResources().getString(R.string.s_story_saving));
        saver.saveContent(finishAfterSave, new EditorContract.EditorSaveListener() {
            @Override
            public void onSaveSuccess(Chapter chapter1) {
                chapter = chapter1;
                if (!validateChapter(chapter1)) {
                    dismissLoading();
                    return;
                }
                if (finishAfterSave) {
                    LogUtils.i("EditorActivity -> done ~~>" + saver.isSaveEnabled());
                    if (!saver.isSaveEnabled()) {
                        ToastUtils.showToastMessage(((EditorBinding) binding).getRoot().getContext().getResources().getString(R.string.image_not_upload));
                        dismissLoading();
                        return;
                    }
                }
                LogUtils.d("EditorActivity -> done: " + chapter1.getTitle());
                LogUtils.d("EditorActivity -> done: " + chapter1.getContent());
                LogUtils.d("EditorActivity -> done: " + finishAfterSave);
                if (finishAfterSave) {
                    dismissLoading();
                    showPublishDialog(chapter);
                } else {
                    ((BaseEditorPresenter) presenter).onChapterSaved(chapter);
                }
            }

            // Deletes the presenter's local chapter row if it has one. The chapter is cleared so
            // finishEditing posts no list-change event, and the editor then closes.
            @Override
            public void onSaveFailure(Throwable e) {
                LogUtils.d("EditorActivity -> failure: " + e);
                if (((BaseEditorPresenter) presenter).getLocalId() != -1) {
                    Chapter deleteChapter = Chapter.findById(Chapter.class, ((BaseEditorPresenter) presenter).getLocalId());
                    if (deleteChapter != null) {
                        deleteChapter.delete();
                    }
                }
                chapter = null;
                showToast(getResources().getString(R.string.editor_save_fail));
                finishEditing();
            }
        });
    }

    /**
     * Blank chapters are discarded only on the exit path; on the publish path the user is told to
     * add text.
     */
    private boolean shouldDiscard() {
        return !finishAfterSave;
    }


    /**
     * Each id defaults to -1 when the extra is absent, and -1 for storyId selects the publish
     * presenter.
     */
    private void readIntentParams() {
        storyId = getIntent().getLongExtra("CREATE_EDITOR_PAGE_JUMP_PARAMS_STORY_ID", -1);
        localId = getIntent().getLongExtra("CREATE_EDITOR_PAGE_JUMP_PARAMS_LOCAL_ID", -1);
        bookId = getIntent().getLongExtra("CREATE_EDITOR_PAGE_JUMP_PARAMS_BOOK_ID", -1);
    }

    /**
     * Bound to the layout through setListener. Each action sets finishAfterSave before saving, so
     * the save callback knows which path it is on.
     */
    public class ExitActions {
        public void saveAndExit() {
            finishAfterSave = false;
            saveDraft();
        }
        public void saveAndPublish() {
            finishAfterSave = true;
            saveDraft();
        }
    }

    /**
     * The wrapper needs the activity and binding before bindClickListeners runs.
     */
    private void setupView() {
        saver.setActivity(this);
        saver.setBinding((EditorBinding) binding);
        saver.bindClickListeners();
        ((EditorBinding) binding).setListener(new ExitActions());
        getWindow().getDecorView().setBackgroundResource(R.color.bg);
    }

    @Override
    public void setStoryIds(long localId, long storyId, long bookId) {
        this.bookId = bookId;
        saver.setStoryId(this.storyId = storyId);
        saver.setLocalChapterId(this.localId = localId);
    }

    @Override
    public void onTextSaved(String content) {
        saver.loadEditor(content);
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        showLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void refreshDialog() {
        if (publishDialog != null) {
            publishDialog.resetCheckBox();
        }
    }

    /**
     * A list-change event carrying localId is posted only when a chapter survived the save. The
     * keyboard is hidden before finishing.
     */
    @Override
    public void finishEditing() {
        if (chapter != null) {
            RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_STORY_LIST, "" + localId));
        }
        AndroidUtils.hideKeyboard(getWindow());
        dismissLoading();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("EditorActivity -> onActivityResult: " + saver.isRequestCode(requestCode));
        LogUtils.d("EditorActivity -> onActivityResult: " + (requestCode == 1125));
        if (saver.isRequestCode(requestCode)) {
            saver.handleActivityResult(requestCode, resultCode, data, new EditorContract.EditorContentCallback() {
                @Override
                public void onContentReady(String content) {
                    saver.decodeContent(content);

                }

                @Override
                public void onContentChanged(String content) {
                    saver.decodeContent(content);
                }
            });
        } else if (requestCode == 1125) {
            if (resultCode == 1) {

                ((BaseEditorPresenter) presenter).publishChapter(chapter, true);

            } else if (resultCode == 0) {

                ((BaseEditorPresenter) presenter).publishChapter(chapter, false);
            }
        } else {
            ((BaseEditorPresenter) presenter).forwardActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntentParams();
        super.onCreate(savedInstanceState);
        setupView();
        showMessage(getResources().getString(R.string.s_story_story_loading));
        ((BaseEditorPresenter) presenter).setStoryIds(localId, storyId, bookId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saver.refresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishAfterSave = false;
                saveDraft();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
