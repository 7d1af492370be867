/*
 * Drives the forum editor screen: it wires the toolbar buttons, hosts an EditorManager web editor
 * and answers that editor's callbacks. Inserting an image goes from the toolbar through a source
 * dialog to a camera or gallery activity. handleActivityResult then hands the resulting file path
 * to the caller's content callback. uploadImage converts a path to base64 on a computation thread
 * and inserts the result into the editor on the main thread. setView must run before initEditor,
 * since both use view, and setActivity must run before any dialog or image request. Editor HTML
 * reaches the screen through the callback given to setCallback.
 */
package com.torsavel.hs.view.write.forum;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Flowable;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.ForumBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.view.setting.ClipImageActivity;
import com.torsavel.hs.view.widget.dialog.ConfirmDialog;
import com.torsavel.hs.view.widget.dialog.SelectImageDialog;
import com.torsavel.hs.view.write.editor.EditorContract;
import com.torsavel.hs.view.write.editor.EditorManager;
import com.torsavel.lib.view.webview.WebViewProxy;

import java.io.File;

class ForumViewWrapper extends BindingHolder<ForumBinding> implements View.OnClickListener, EditorManager.EditorCallback {

    public static final int REQUEST_CODE_EXTRA = 0x465;
    private static final int REQUEST_PICK_IMAGE = 0x103;
    private static final int REQUEST_CAPTURE_IMAGE = 0x104;
    static final int REQUEST_CROP_IMAGE = 0x105;
    /**
     * Path of the file created for the latest camera request; it is the fallback result when the
     * camera returns no data Uri.
     */
    private String capturedImagePath;
    EditorManager editor = new EditorManager();

    private ForumContract.View view = null;
    SelectImageDialog imageDialog = null;
    private ConfirmDialog confirmDialog = null;
    ForumActivity activity = null;
    private io.reactivex.disposables.Disposable disposable = null;
    private ForumContract.Callback callback = null;

    /**
     * Starts true until the editor reports otherwise through onPicStateChanged, and
     * isImageUploadComplete returns it.
     */
    private boolean imageUploadComplete = true;

    private void pickImageFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    // Handles the choice made in the image source dialog: 0 = camera, 1 = gallery.
    static void onImageSourceSelected(ForumViewWrapper wrapper, DialogInterface dialog, int which) {
        if (which == 0) {
            wrapper.captureImage(wrapper.activity);

        } else if (which == 1) {
            wrapper.pickImageFromGallery(wrapper.activity);
        }
        // Dismissed for every choice, including indexes other than 0 and 1.
        wrapper.imageDialog.dismiss();
    }

    private boolean isPickResultValid(int resultCode, Intent data){
        // A result counts only when the user confirmed and the intent carries a data Uri; gallery
        // and camera results share this test.
        return resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
    }

    private void captureImage(Activity activity) {
        File file = createImageFile();
        // The path is stored before the existence check, so handleActivityResult can fall back to
        // it.
        capturedImagePath = file.getPath();
        // If getOrCreateFile did not leave a file on disk, no camera intent is sent.
        if (file.exists()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        }
    }

    private void initViews() {
        // The formatting toolbar stays hidden until onTitleFocusChanged shows it, and four of the
        // button layouts start hidden as well.
        binding.editorLayout.setVisibility(View.GONE);
        binding.editorButton.rlImageLayout.setVisibility(View.GONE);
        binding.editorButton.rlLineLayout.setVisibility(View.GONE);
        binding.editorButton.rlFontSizeLayout.setVisibility(View.GONE);
        binding.editorButton.rlLeftLayout.setVisibility(View.GONE);
        binding.editorButton.rlImageLayout.setOnClickListener(this);
        binding.editorButton.rlRightLayout.setOnClickListener(this);
        binding.editorButton.rlLineLayout.setOnClickListener(this);
        binding.editorButton.rlFontSizeLayout.setOnClickListener(this);
        binding.editorButton.rlLeftLayout.setOnClickListener(this);
        binding.editorButton.rlLinkLayout.setOnClickListener(this);
        // Link and relation clicks reach onClick's default branch, which does nothing.
        binding.editorButton.rlRelationLayout.setOnClickListener(this);
    }

    private void showImageDialog() {
        // The dialog is created once and reused; its click listener is set again on each show.
        if (imageDialog == null) {
            imageDialog = new SelectImageDialog();
        }

        imageDialog.setClickListener(ImageSourceClickListener.create(this));
        imageDialog.show(activity.getSupportFragmentManager(), imageDialog.getClass().getSimpleName());
    }

    private File createImageFile() {
        // Names the file after the current time in milliseconds, inside the image directory.
        return FileUtils.getOrCreateFile(new java.io.File(FileUtils.getImageDir(), String.valueOf(System.currentTimeMillis())).getPath(), true);
    }

    private void disposeUpload() {
        // Cancels any running base64 conversion so that a newer upload replaces it.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void refresh() {
        editor.release();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, EditorContract.EditorContentCallback callback) {
        // With a null callback every result is ignored.
        if(callback == null) return;
        switch (requestCode){
            case REQUEST_PICK_IMAGE:
                if(isPickResultValid(resultCode, data)){
                    callback.onContentReady(AndroidUtils.getFilePathFromUri(HSApplication.getAppContext(), data.getData()));
                }
                break;

            case REQUEST_CAPTURE_IMAGE:
                if(isPickResultValid(resultCode, data)){
                    callback.onContentReady(AndroidUtils.getFilePathFromUri(HSApplication.getAppContext(), data.getData()));
                }else if(!TextUtils.isEmpty(capturedImagePath)){
                    if(resultCode == Activity.RESULT_OK){
                        callback.onContentReady(capturedImagePath);
                    }
                }
                break;

            case REQUEST_CROP_IMAGE:
                if(resultCode == Activity.RESULT_OK){
                    // The cropped path goes to onContentChanged rather than onContentReady, and
                    // the returned intent is read only after RESULT_OK.
                    callback.onContentChanged(ClipImageActivity.ClipImageResult.fromIntent(data).getPath());
                }
                break;
            default:
                break;
        }
    }

    void setActivity(ForumActivity activity){
        this.activity = activity;
    }

    void setCallback(@NonNull ForumContract.Callback callback) {
        // Setting the callback also stops auto-save and saves a draft at once; editor output later
        // arrives through onContentReady.
        this.callback = callback;
        editor.stopAutoSave();
        editor.saveDraft();
    }

    void setView(ForumContract.View view) {
        this.view = view;
        initViews();
    }

    @Override
    @UiThread
    public void onContentReady(String html) {
        // Editor HTML is dropped if no callback has been set yet.
        if (callback != null) {
            callback.done(html);
        }
    }

    @Override
    public void onConfirm(String t, String title, String text) {
        // A single dialog per wrapper is reused; each call replaces the message, the title and
        // both listeners, so the yes or no answer is tied to the latest text.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity);
        }
        confirmDialog.setMessage(t);
        confirmDialog.setTitle(title);
        confirmDialog.setCallback(ConfirmListener.create(this, text));
        confirmDialog.setOnCancelListener(CancelListener.create(this, text));
        confirmDialog.show();
    }

    @Override
    public void onPageStart() {

    }

    @Override
    @UiThread
    public void onTitleFocusChanged(boolean show) {
        // The formatting toolbar is visible only while the editor reports show as true.
        if (show) {
            binding.editorLayout.setVisibility(View.VISIBLE);
        } else {
            binding.editorLayout.setVisibility(View.GONE);
        }
    }

    boolean isImageRequestCode(int requestCode) {
        // Lets the activity tell whether a result belongs to this wrapper's image flow; all three
        // image codes count.
        return requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_CAPTURE_IMAGE || requestCode == REQUEST_CROP_IMAGE;
    }

    @Override
    public void onKeyboardChanged(boolean open) {

    }

    void uploadImage(String imagePath) {
        // Cancels any earlier conversion, so only the latest image gets inserted.
        disposeUpload();
        // EncryptMapper ignores the emitted item and reads the path it was created with. The
        // base64 work runs on the computation pool, and UploadConsumer inserts the result on the
        // main thread.
        disposable = Flowable.just(imagePath)
                .map(EncryptMapper.create(imagePath))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(UploadConsumer.create(this), new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only logged; nothing is inserted and the user sees no
                        // message.
                        com.apkfuns.logutils.LogUtils.i("ForumViewWrapper -> uploadImage failed ~~>" + throwable);
                    }
                });
    }

    @Override
    public void onEditorReady() {
        // Ends the loading that initEditor started, then sets the same editor type 2 that was
        // passed to createWebView and turns auto-save off.
        view.hideLoading();
        editor.setEditorType(2);
        editor.stopAutoSave();
    }

    @Override
    public void onPicStateChanged(boolean complete) {
        imageUploadComplete = complete;
        com.apkfuns.logutils.LogUtils.i("ForumViewWrapper -> setImageUploadStatus ~~>" +imageUploadComplete);
    }

    @Override
    public void onPageError() {
        // A page error also ends the loading, so the indicator never stays up after a failed load.
        view.hideLoading();
    }

    void initEditor() {
        // The loading shown here is hidden by onEditorReady or by onPageError.
        view.showLoading("");
        WebViewProxy.Builder builder = WebViewProxy.newBuilder(binding.webLayout);
        editor.createWebView(builder, 2);
        // The callback is registered after the web view is created.
        editor.setCallback(this);
    }

    boolean isImageUploadComplete() {
        com.apkfuns.logutils.LogUtils.i("ForumViewWrapper -> isImageUploadComplete ~~>"+imageUploadComplete);

        return imageUploadComplete;
    }

    @Override
    public void onClick(View v) {
        // Each toolbar id maps to one editor action, except the image button, which opens the
        // source dialog instead.
        switch (v.getId()) {
            case R.id.rl_image_layout:
                showImageDialog();
                break;
            case R.id.rl_line_layout:
                editor.insertHorizontalRule();
                break;
            case R.id.rl_font_size_layout:
                editor.enlargeFont();
                break;
            case R.id.rl_left_layout:
                editor.moveLeft();
                break;
            case R.id.rl_right_layout:
                editor.moveRight();
                break;
            default:
                break;
        }
    }
}
