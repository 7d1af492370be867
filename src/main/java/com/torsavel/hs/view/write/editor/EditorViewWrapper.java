/*
 * Drives the web-based chapter editor screen. It builds the WebView editor through EditorManager,
 * forwards toolbar clicks and dialog results to it, and receives its callbacks. Images from the
 * gallery, camera or clip screen are decoded off the main thread and inserted as Base64. Saving is
 * a handshake: saveContent asks the page to save, the page replies through onContentReady, and
 * that content flows through the Observable built in onEditorReady into saveContentToDatabase. The
 * result then goes to the save listener. loadEditor stores the story JSON that onEditorReady and
 * saveContent both check.
 */
package com.torsavel.hs.view.write.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Flowable;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.databinding.EditorBinding;
import com.torsavel.hs.network.vo.StoryInfo;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.view.setting.ClipImageActivity;
import com.torsavel.hs.view.widget.dialog.ConfirmDialog;
import com.torsavel.hs.view.widget.dialog.LinkInsertDialog;
import com.torsavel.hs.view.widget.dialog.SelectImageDialog;
import com.torsavel.lib.view.webview.WebViewProxy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLDecoder;

class EditorViewWrapper extends BindingHolder<EditorBinding> implements View.OnClickListener, EditorManager.EditorCallback {
    /**
     * These request codes mark results that belong to this class; isRequestCode lets the activity
     * route only these here.
     */
    private static final int REQUEST_PICK_IMAGE = 259;
    private static final int REQUEST_CAPTURE_IMAGE = 260;
    static final int REQUEST_CLIP_IMAGE = 261;
    public static final int STORY_REQUEST_CODE = 1125;
    /**
     * Package-visible because the helper classes in this package call the bridge directly.
     */
    EditorManager bridge = new EditorManager();
    EditorActivity activity = null;
    /**
     * -1 means there is no server story, so saveContentToDatabase looks the chapter up by
     * localChapterId instead.
     */
    long storyId = -1;
    private long localChapterId = -1;
    private LinkInsertDialog linkDialog = null;
    SelectImageDialog imageDialog = null;
    private ConfirmDialog titleDialog = null;
    /**
     * Set by ContentEmitterSetter once onEditorReady subscribes; until then, content from
     * onContentReady is dropped.
     */
    ObservableEmitter<String> contentEmitter = null;
    private Disposable saveDisposable = null;
    /**
     * Holds the listener from the latest saveContent call; ChapterSavedConsumer and
     * SaveErrorConsumer both report to it.
     */
    EditorContract.EditorSaveListener saveListener = null;
    private Disposable decodeDisposable = null;
    private boolean relationPressed = false;
    /**
     * Path handed to the camera, used when the capture result carries no URI.
     */
    private String capturedImagePath;

    /**
     * saveContent refuses to ask the page for content until both this and storyJsonTemp are set.
     */
    private boolean contentReady = false;
    private String storyJsonTemp;
    /**
     * Updated by the page through onPicStateChanged and read by callers through isSaveEnabled.
     */
    private boolean saveEnabled = true;

    void setActivity(EditorActivity activity) {
        this.activity = activity;
    }

    void openImagePicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private boolean isPickResultOk(int resultCode, Intent data) {
        // True only for RESULT_OK with an Intent that carries a URI; a camera writing to
        // EXTRA_OUTPUT may return none, which handleActivityResult handles separately.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            return true;
        }
        return false;
    }

    void startCamera(Activity activity) {
        // The path is kept before launching so the capture result can fall back to it; if the file
        // does not exist, no camera is started.
        File file = this.createCaptureFile();
        this.capturedImagePath = file.getPath();
        if (file.exists()) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        }
    }

    private void updateRelationButton() {
        if (relationPressed) {
            binding.editorButton.ivRelation.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_editor_relation_press));
        } else {
            binding.editorButton.ivRelation.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_editor_relation));
        }
    }

    private void showLinkDialog() {
        // The dialog is created once and reused, so its fields are cleared and its callback
        // rebound on every show.
        if (linkDialog == null) {
            linkDialog = LinkInsertDialog.create(activity);
        }
        linkDialog.clearFields();
        linkDialog.setCallback(ImageSelectCallback.create(this));
        linkDialog.show();
    }

    private void disposeContentDecode() {
        if (decodeDisposable != null) {
            decodeDisposable.dispose();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, EditorContract.EditorContentCallback callback) {
        // With a null callback the result is ignored, and unknown request codes fall through the
        // switch untouched.
        if (callback != null) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    if (isPickResultOk(resultCode, data)) {
                        String path = AndroidUtils.getFilePathFromUri(HSApplication.getAppContext(), data.getData());
                        callback.onContentReady(path);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE:
                    // A URI in the result is preferred; otherwise the capture path saved in
                    // startCamera is used, but only when the result is OK.
                    if (isPickResultOk(resultCode, data)) {
                        String path = AndroidUtils.getFilePathFromUri(HSApplication.getAppContext(), data.getData());
                        callback.onContentReady(path);
                    } else if (!TextUtils.isEmpty(capturedImagePath) && resultCode == Activity.RESULT_OK) {
                        // the camera wrote the picture only into the requested output file
                        callback.onContentReady(capturedImagePath);
                    }
                    break;
                case REQUEST_CLIP_IMAGE:
                    // A clip result reports its path through onContentChanged rather than
                    // onContentReady.
                    if (resultCode == Activity.RESULT_OK) {
                        ClipImageActivity.ClipImageResult result = ClipImageActivity.ClipImageResult.fromIntent(data);
                        callback.onContentChanged(result.getPath());
                    }
                    break;
            }
        }
    }

    private void showImageDialog() {
        // The dialog is reused; the listener is rebound each time and the fragment tag is the
        // class's simple name.
        if (imageDialog == null) {
            imageDialog = new SelectImageDialog();
        }
        imageDialog.setClickListener(ImagePickClickListener.create(this));
        imageDialog.show(activity.getSupportFragmentManager(), imageDialog.getClass().getSimpleName());
    }

    private File createCaptureFile() {
        // The file is named by System.currentTimeMillis() inside the image directory, so each
        // capture normally gets a fresh path.
        return FileUtils.getOrCreateFile(new java.io.File(FileUtils.getImageDir(), String.valueOf(System.currentTimeMillis())).getPath(), true);
    }

    private void disposeSave() {
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
    }

    @Override
    public void refresh() {
        // Stops any image decode and the save pipeline before releasing the bridge, so no stream
        // pushes into a released editor.
        disposeContentDecode();
        disposeSave();
        bridge.release();
    }

    boolean isRequestCode(int requestCode) {
        return requestCode == REQUEST_PICK_IMAGE ||
                requestCode == REQUEST_CAPTURE_IMAGE ||
                requestCode == REQUEST_CLIP_IMAGE;
    }

    void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    void setLocalChapterId(long localChapterId) {
        this.localChapterId = localChapterId;
    }

    void loadEditor(String storyJson) {
        // Kept until the page reports ready, because onEditorReady is where it is set into the
        // editor.
        storyJsonTemp = storyJson;

        WebViewProxy.Builder builder = WebViewProxy.newBuilder(binding.webviewLayout);
        // Editor events such as onEditorReady arrive through the callback registered on the next
        // line.
        bridge.createWebView(builder, 1);
        bridge.setCallback(this);
    }

    void bindClickListeners() {
        // The formatting bar starts hidden; onTitleFocusChanged shows it only while the title has
        // focus.
        binding.buttonContainer.setVisibility(View.GONE);

        binding.editorButton.rlLinkLayout.setOnClickListener(this);
        binding.editorButton.rlImageLayout.setOnClickListener(this);
        binding.editorButton.rlLineLayout.setOnClickListener(this);
        binding.editorButton.rlRelationLayout.setOnClickListener(this);
        binding.editorButton.rlFontSizeLayout.setOnClickListener(this);
        binding.editorButton.rlLeftLayout.setOnClickListener(this);
        binding.editorButton.rlRightLayout.setOnClickListener(this);
    }

    // converts the image file at src off the main thread and inserts the result into the editor
    void decodeContent(String src) {
        // Any earlier decode is cancelled first, so only the most recent image reaches the editor.
        disposeContentDecode();
        // Decoding runs on the computation scheduler and insertion on the main thread, so large
        // images do not block the UI.
        decodeDisposable = Flowable.just(src)
                .map(ContentDecodeFunction.create(src))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EditorLoadConsumer.create(this), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; nothing is inserted and the user sees no
                        // message.
                        LogUtils.e("EditorViewWrapper -> decode content error: " + throwable);
                    }
                });
    }

    /**
     * Runs on the computation scheduler inside the save stream. A storyId other than -1 is matched
     * against the CHAPTER_ID column; -1 falls back to the local primary key. If the column lookup
     * finds nothing, get(0) throws and the stream delivers the error to SaveErrorConsumer.
     */
    Chapter saveContentToDatabase(String json, long storyId) {
        LogUtils.d("EditorViewWrapper -> saveContent2DataBase story id: " + storyId);
        LogUtils.d("EditorViewWrapper -> saveContent2DataBase local id: " + localChapterId);
        Chapter local;
        if (storyId != -1) {
            local = Chapter.find(Chapter.class, "CHAPTER_ID=?", "" + storyId).get(0);
        } else {
            local = Chapter.findById(Chapter.class, localChapterId);
        }

        // Title and content arrive URL-encoded inside the JSON and are decoded before storing; for
        // example "Hello%20world" becomes "Hello world", and a "+" also becomes a space.
        StoryInfo storyInfo = new Gson().fromJson(json, StoryInfo.class);
        LogUtils.wtf("EditorViewWrapper -> saveContent2DataBase title: " + storyInfo.getTitle());
        LogUtils.wtf("EditorViewWrapper -> saveContent2DataBase content: " + storyInfo.getContent());
        String title = storyInfo.getTitle();
        String content = storyInfo.getContent();
        title = URLDecoder.decode(title);
        content = URLDecoder.decode(content);
        LogUtils.wtf("EditorViewWrapper -> saveContent2DataBase decodeTitle: " + title);
        LogUtils.wtf("EditorViewWrapper -> saveContent2DataBase decodeContent: " + content);
        local.setId(local.getId());
        local.setTitle(title);
        local.setContent(content);
        // Upload 0 marks the edit as not yet sent; the publish success callback later sets it to
        // 1.
        local.setUpload(0);
        local.save();
        return local;
    }

    @Override
    @UiThread
    public void onPageStart() {

    }

    @Override
    @UiThread
    public void onEditorReady() {
        // From here on saveContent can ask the page for its content, provided story JSON was
        // loaded.
        contentReady = true;
        if (!TextUtils.isEmpty(storyJsonTemp)) {
            // Existing content is loaded only when loadEditor supplied JSON.
            bridge.setEditorType(1);
            LogUtils.d("EditorViewWrapper -> onComplete: " + storyJsonTemp);
            bridge.setHtml(storyJsonTemp);
        }

        // content pushed through contentEmitter is stored as the chapter in the database
        saveDisposable = Observable.create(ContentEmitterSetter.create(this))
                .map(ChapterSaveFunction.create(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChapterSavedConsumer.create(this),
                        SaveErrorConsumer.create(this));
    }

    @Override
    @UiThread
    public void onPageError() {
        LogUtils.e("WRITE -> editor load error:");
    }

    @Override
    @UiThread
    public void onTitleFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            binding.buttonContainer.setVisibility(View.VISIBLE);
        } else {
            binding.buttonContainer.setVisibility(View.GONE);
        }
    }

    @Override
    @UiThread
    public void onContentReady(String html) {
        // Content arriving before onEditorReady has set the emitter is dropped.
        if (contentEmitter != null) {
            contentEmitter.onNext(html);
        }
    }

    @UiThread
    void saveContent(boolean draft, @NonNull EditorContract.EditorSaveListener listener) {
        // Stored first so that both the immediate failure below and the later stream callbacks
        // report to this listener.
        saveListener = listener;

        // Stops auto-save and cancels a pending image insert before the page is asked for its
        // content.
        bridge.stopAutoSave();
        disposeContentDecode();

        // Fails at once through the listener when no story was loaded or the page isn't ready;
        // otherwise the page replies later through onContentReady.
        if (TextUtils.isEmpty(storyJsonTemp) || !contentReady) {
            saveListener.onSaveFailure(new NullPointerException("mStroyJsonTemp is null"));
        } else {
            if (draft) {
                bridge.saveDraft();
            } else {
                bridge.save();
            }
        }
    }

    @Override
    public void onKeyboardChanged(boolean opened) {
        if (activity != null) {
            if (opened) {
                AndroidUtils.showKeyboard(activity.getWindow());
            } else {
                AndroidUtils.hideKeyboard(activity.getWindow());
            }
        }
    }

    @Override
    public void onConfirm(String title, String des, String callback) {
        LogUtils.d("EditorViewWrapper -> confirm title: " + title);
        LogUtils.d("EditorViewWrapper -> confirm subtitle: " + des);
        LogUtils.d("EditorViewWrapper -> confirm functionName: " + callback);
        // One dialog is reused across prompts, so both listeners are replaced each time to carry
        // the new callback name.
        if (titleDialog == null) {
            titleDialog = new ConfirmDialog(activity);
        }
        titleDialog.setMessage(title);
        titleDialog.setTitle(des);
        titleDialog.setCallback(ConfirmYesCallback.create(this, callback));
        titleDialog.setOnCancelListener(ConfirmCancelListener.create(this, callback));
        titleDialog.show();
    }

    @Override
    public void onPicStateChanged(boolean enable) {
        saveEnabled = enable;
    }

    boolean isSaveEnabled() {
        return saveEnabled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_link_layout:
                showLinkDialog();
                break;
            case R.id.rl_image_layout:
                showImageDialog();
                break;
            case R.id.rl_line_layout:
                bridge.insertHorizontalRule();
                break;
            case R.id.rl_relation_layout:
                relationPressed = !relationPressed;
                bridge.insertBlockquote();
                updateRelationButton();
                break;
            case R.id.rl_font_size_layout:
                bridge.enlargeFont();
                break;
            case R.id.rl_left_layout:
                bridge.moveLeft();
                break;
            case R.id.rl_right_layout:
                bridge.moveRight();
                break;
        }
    }
}
