/*
 * Drives the book-creation form held in a CreateSortBinding: picking or capturing a cover image,
 * routing the returned activity results to a callback, loading the cover, and adding typed tags to
 * the draft. The small listener classes in this package hold a reference to the presenter and call
 * back into it for clicks, dialog choices and posted layout work. setDraft must run before
 * initView, toggleIcon or confirmTag, because they all read draft directly. showImageDialog does
 * nothing until setFragmentManager is called, and dialog choices only reach the host once
 * setListener has supplied an ImageActionListener.
 */
package com.torsavel.hs.view.write.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.CreateSortBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.setting.ClipImageActivity;
import com.torsavel.hs.view.widget.dialog.SelectImageDialog;

import java.io.File;
import java.util.List;

/**
 * 封装封面上传和部分新书数据到达逻辑
 */
class CoverImagePresenter extends BindingHolder<CreateSortBinding> {
    /**
     * Request codes for the pick, capture, clip and extra flows. The host asks isRequestCode to
     * tell these results apart from its own. REQUEST_LOGIN has the same value, 1125, that
     * EditorActivity uses for its login request.
     */
    static final int REQUEST_CLIP = 261;
    public static final int REQUEST_LOGIN = 1125;
    CreateSortViewModel draft = null;
    SelectImageDialog imageDialog = null;

    CreateSortContract.ImageActionListener listener = null;
    private static final int REQUEST_PICK = 259;
    private static final int REQUEST_CAPTURE = 260;
    private static final int REQUEST_EXTRA = 262;
    private FragmentManager fragmentManager = null;
    /**
     * Output file of the last camera launch. Camera apps may return no data Intent when
     * EXTRA_OUTPUT is set, so handleActivityResult falls back to this path.
     */
    private String capturePath = "";

    /**
     * Creates a timestamp-named file first and starts the camera only if that file exists on disk,
     * so the camera always has a real target to write to.
     */
    void captureImage(Activity self) {
        File image = createImageFile();
        capturePath = image.getPath();
        if (image.exists()) {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
            intent.putExtra("return-data", true);
            self.startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    Gson gson = new Gson();

    /**
     * A result counts as usable only when it is RESULT_OK and carries a non-null data URI.
     */
    private boolean isResultOk(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
    }

    /**
     * Flips the draft's input visibility and sets the icon for the new state. If the input was
     * showing, it is now hidden and the plain plus icon is set; otherwise the pressed icon is set.
     */
    void toggleIcon(View view) {
        boolean state = draft.isShowInput();
        draft.setShowInput(!state);
        if (state) {
            NightBindingAdapters.bindDrawable(view, R.drawable.ic_sort_plus);
        } else {
            NightBindingAdapters.bindDrawable(view, R.drawable.ic_sort_plus_press);
        }
    }

    /**
     * Without a callback, nothing happens. For a capture, a returned URI wins; with no URI but
     * RESULT_OK, the remembered capturePath is reported. For a clip, the path is read from the
     * clip result. A pick needs a usable URI. Any other request code is ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, CreateSortContract.ImageResultCallback callback) {
        if (callback != null) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    if (isResultOk(resultCode, data)) {
                        callback.onImageSelected(AndroidUtils.getFilePathFromUri(HSApplication.getAppContext(), data.getData()));
                    } else if (!TextUtils.isEmpty(capturePath) && resultCode == Activity.RESULT_OK) {
                        callback.onImageSelected(capturePath);
                    }
                    break;
                case REQUEST_CLIP:
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onImageClipped(ClipImageActivity.ClipImageResult.fromIntent(data).getPath());
                    }
                    break;
                case REQUEST_PICK:
                    if (isResultOk(resultCode, data)) {
                        callback.onImageSelected(AndroidUtils.getFilePathFromUri(HSApplication.getAppContext(), data.getData()));
                    }
                    break;
            }

        }

    }

    /**
     * Empty input is ignored. Otherwise the text goes into the live tips list and is also appended
     * to the JSON list kept in tipsTemp. The input is then cleared, a tag view is added and the
     * input toggled. bindLastChild re-wires the toggle, because the added view may have changed
     * which child is last.
     */
    void confirmTag(View view) {
        if (!TextUtils.isEmpty(draft.getInputText())) {
            draft.getTips().add(draft.getInputText());
            List<String> history = gson.fromJson(draft.getTipsTemp(), new TypeToken<List<String>>() {
            }.getType());
            history.add(draft.getInputText());
            draft.setTipsTemp(gson.toJson(history));
            draft.setInputText("");
            CreateSortViewModel.addTipView(binding.tagLayout, draft);
            draft.setShowInput(!draft.isShowInput());
            bindLastChild();
        }
    }

    /**
     * Treats the last child of tagLayout as the toggle button, centering it and giving it the
     * ToggleClickListener.
     */
    void bindLastChildClick() {
        View last = binding.tagLayout.getChildAt(binding.tagLayout.getChildCount() - 1);
        centerVertically(last);
        last.setOnClickListener(ToggleClickListener.create(this));
    }

    /**
     * Shifts the view by half the gap between its bottom and the layout height minus 5dp. For
     * example, with height 100, y 40, view height 30 and 5dp = 10px, the bottom is 70 and the
     * shift is (100 - 10 - 70) / 2 = 10px downward.
     */
    private void centerVertically(View last) {
        int bottom = (int) (last.getY() + last.getHeight());
        float move = (binding.tagLayout.getHeight() - AndroidUtils.dpToPx(last.getContext(), 5.0F) - bottom) / 2;
        last.setTranslationY(move);
    }

    void pickImage(Activity self) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        self.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * The same placeholder drawable is passed for both placeholder slots of the round-image load.
     */
    void loadCover(String path) {
        Context context = binding.getRoot().getContext();
        ImageLoader.loadRoundImageWithPlaceholders(binding.coverImage, path, context.getResources().getDrawable(R.drawable.ic_create_book_cover_placeholder), context.getResources().getDrawable(R.drawable.ic_create_book_cover_placeholder));
    }

    void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    void setListener(CreateSortContract.ImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * The draft is also pushed into the binding, so the layout's bound fields read from this same
     * object.
     */
    void setDraft(CreateSortViewModel draft) {
        this.draft = draft;
        binding.setViewModel(draft);
    }

    boolean isRequestCode(int requestCode) {
        return (requestCode == REQUEST_PICK|| requestCode == REQUEST_CAPTURE
                || requestCode == REQUEST_CLIP || requestCode == REQUEST_EXTRA);
    }

    /**
     * Posted, not run directly, so the last child's getY and getHeight are read after layout has
     * measured it.
     */
    final void bindLastChild() {
        binding.tagLayout.post(LastChildRunnable.create(this));
    }

    /**
     * Bindings are flushed first so the edit texts hold their text before the cursors move and
     * before the hint reads the cover.
     */
    void initView() {
        draft.notifyChange();
        binding.executePendingBindings();
        bindLastChild();

        binding.submitText.setOnClickListener(ConfirmClickListener.create(this));

        moveCursorsToEnd();
        updateHint();
        binding.coverImage.setOnClickListener(ShowDialogClickListener.create(this));
    }

    /**
     * Shows hint 1 while the draft has no cover, and hint 0 once a cover is set.
     */
    private void updateHint() {
        Context context = binding.getRoot().getContext();
        binding.coverHintText.setText(TextUtils.isEmpty(draft.getCover()) ? context.getResources().getText(R.string.s_book_cover_hint_1) : context.getResources().getText(R.string.s_book_cover_hint_0));
    }

    private void moveCursorsToEnd() {
        binding.descEdit.setSelection(binding.descEdit.getText().length());
        binding.nameEdit.setSelection(binding.nameEdit.getText().length());
        binding.titleEdit.setSelection(binding.titleEdit.getText().length());
    }

    @Override
    public void refresh() {

    }

    /**
     * A single dialog instance is reused across clicks. The choice listener is set again before
     * each show.
     */
    final void showImageDialog() {
        if (imageDialog == null) {
            imageDialog = new SelectImageDialog();
        }
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            imageDialog.setClickListener(DialogChoiceListener.create(this));
            imageDialog.show(fragmentTransaction, imageDialog.getClass().getSimpleName());
        }


    }

    /**
     * The file name is the current time in milliseconds, inside FileUtils' image directory.
     */
    private File createImageFile() {
        return FileUtils.getOrCreateFile(new java.io.File(FileUtils.getImageDir(), String.valueOf(System.currentTimeMillis())).getPath(), true);
    }
}
