/*
 * Runs the profile-editing screen: once a binding is set it listens for clicks on the profile rows
 * and, unless clicks come too fast, either calls back into a ProfileActionListener or opens its
 * own dialog for avatar source, sex or account unbinding. Image work is split between launch and
 * result: startPickImage and startCamera start activities with the request codes below, and the
 * host hands each result back through isImageRequestCode and deliverImageResult, which resolve a
 * file path for an ImagePickCallback. The camera file path and the avatar-or-cover choice are kept
 * in fields between those calls. setFragmentManager must be called before the avatar dialog can be
 * shown.
 */
package com.torsavel.hs.view.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.ActivityProfileBinding;
import com.torsavel.hs.databinding.ProfileSexChangeBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.setting.ClipImageActivity.ClipImageResult;
import com.torsavel.hs.view.widget.BottomContainerDialog;
import com.torsavel.hs.view.widget.dialog.ConfirmDialog;
import com.torsavel.hs.view.widget.dialog.ResultCallback;
import com.torsavel.hs.view.widget.dialog.SelectImageDialog;

import java.io.File;

class ProfileSettingPresenter extends BindingHolder<ActivityProfileBinding> implements
        View.OnClickListener {
    /**
     * Distinct request codes so results coming back to the host activity can be told apart;
     * isImageRequestCode accepts exactly these three plus REQUEST_CODE_EXTRA_IMAGE.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 0x103;
    public static final int REQUEST_CODE_CAPTURE_IMAGE = 0x104;
    public static final int REQUEST_CODE_CLIP_IMAGE = 0x105;
    /**
     * Sex codes passed as strings to ProfileActionListener.changeSex from the sex dialog.
     */
    public static final  String SEX_GIRL = "2";
    public static final  String SEX_BOY = "1";
    /**
     * Values for imageType, which onClick sets; the clip result compares against
     * IMAGE_TYPE_AVATAR.
     */
    public static final  int IMAGE_TYPE_AVATAR = 1;
    public static final  int IMAGE_TYPE_COVER = 2;
    public ProfileActionListener listener;
    private static final int REQUEST_CODE_EXTRA_IMAGE = 0x106;
    /**
     * Path of the file created by startCamera, kept so a capture result without a data URI can
     * still be delivered.
     */
    private String imagePath;
    private BottomContainerDialog sexDialog;
    private ConfirmDialog unbindDialog;
    /**
     * Stays 0, matching neither image type, until an avatar or cover view is clicked.
     */
    private int imageType = 0;
    private SelectImageDialog selectImageDialog;
    /**
     * True only when the most recent click was the weibo row, since onClick resets it first on
     * every click.
     */
    private boolean weiboClicked = false;
    private FragmentManager fragmentManager = null;

    /**
     * The confirm dialog is created once and reused, but its callback is replaced on each call, so
     * the latest type wins. A type other than the three cases only dismisses the dialog, and the
     * Integer result is not inspected.
     */
    private void showUnbindDialog(String type) {
        Context context = binding.getRoot().getContext();
        if (unbindDialog == null) {
            unbindDialog = new ConfirmDialog(context);
        }
        unbindDialog.setMessage(context.getResources().getString(R.string.s_user_send_unbinding_title));
        unbindDialog.setTitle(context.getResources().getString(R.string.s_user_send_unbinding_detail));
        unbindDialog.setCallback(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                unbindDialog.dismiss();
                if (listener != null) {
                    switch (type) {
                        case "xiaomi":
                            listener.bindXiaomi(true);
                            break;
                        case "qq":
                            listener.bindQq(true);
                            break;
                        case "weibo":
                            listener.bindWeibo(true);
                            break;
                    }
                }
            }

        });
        unbindDialog.show();
    }

    @Override
    public void refresh() {

    }



    /**
     * A null callback drops the result entirely. Gallery and camera results go to onImagePicked
     * with a resolved path, while clip results go to onImageReady with the clipped file's path.
     */
    public void deliverImageResult(int requestCode, int resultCode,
                                   Intent data, ImagePickCallback callback) {
        if (callback != null) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:  //从相册中选择图片
                    if (isPickResultOk(resultCode, data)) {
                        callback.onImagePicked(AndroidUtils.getFilePathFromUri(HSApplication.getAppContext(),
                                data.getData()));
                    }
                    break;
                case REQUEST_CODE_CAPTURE_IMAGE:  //相机拍摄图片
                    // A capture that returns a data URI is resolved the same way as a gallery
                    // pick.
                    if (isPickResultOk(resultCode, data)) {
                        callback.onImagePicked(AndroidUtils.getFilePathFromUri(HSApplication.getAppContext(),
                                data.getData()));
                    } else {
                        // Camera apps given EXTRA_OUTPUT often return no data, so this branch
                        // falls back to the file created in startCamera, but only on RESULT_OK and
                        // only when a path was stored.
                        if (!TextUtils.isEmpty(imagePath)) {
                            if (resultCode == Activity.RESULT_OK) {
                                callback.onImagePicked(imagePath);
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_CLIP_IMAGE:  //图片截取成功的回调
                    if (resultCode == Activity.RESULT_OK) {
                        ClipImageResult result = ClipImageResult.fromIntent(data);
                        // The boolean is true only when the last click set imageType to
                        // IMAGE_TYPE_AVATAR; cover clicks, or no click at all, give false.
                        callback.onImageReady(result.getPath(),imageType==IMAGE_TYPE_AVATAR);
                    }
                    break;
                // This code is accepted by isImageRequestCode but its result is consumed without
                // any callback.
                case REQUEST_CODE_EXTRA_IMAGE:

                    break;
            }
        }

    }

    /**
     * A pick counts only if it returned RESULT_OK and carries a data URI; a cancelled pick or a
     * null Intent both give false.
     */
    private boolean isPickResultOk(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null &&
                data.getData() != null;
    }


    public void startPickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    private void bindClickListeners() {
        binding.rlTitleBackLayout.setOnClickListener(this);
        binding.imgCoverReplace.setOnClickListener(this);
        binding.ivProfileHeaderBg.setOnClickListener(this);
        binding.layoutProfileAvatar.setOnClickListener(this);
        binding.rlProfileItemNameLayout.setOnClickListener(this);
        binding.rlProfileItemSexLayout.setOnClickListener(this);
        binding.rlProfileItemIntroLayout.setOnClickListener(this);
        binding.rlProfileItemPhoneLayout.setOnClickListener(this);
        binding.rlProfileItemWeiboLayout.setOnClickListener(this);
        binding.rlProfileItemQqLayout.setOnClickListener(this);
        binding.rlProfileItemPwdLayout.setOnClickListener(this);
        binding.rlProfileItemMiLayout.setOnClickListener(this);
        binding.imgIcon.setOnClickListener(this);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void setBinding(ActivityProfileBinding profileBinding){
        super.setBinding(profileBinding);
        // Must run after super.setBinding, because bindClickListeners reads views from the stored
        // binding.
        bindClickListeners();
    }


    public void setListener(ProfileActionListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the host check a code in onActivityResult before routing it to deliverImageResult.
     */
    public boolean isImageRequestCode(int requestCode) {
        return requestCode == REQUEST_CODE_PICK_IMAGE ||
                requestCode == REQUEST_CODE_CAPTURE_IMAGE ||
                requestCode == REQUEST_CODE_CLIP_IMAGE ||
                requestCode == REQUEST_CODE_EXTRA_IMAGE;
    }


    /**
     * imagePath is overwritten even when the file does not exist, in which case no camera activity
     * is started.
     */
    public void startCamera(Activity activity) {
        File imageFile = createImageFile();
        imagePath = imageFile.getPath();
        if (imageFile.exists()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE);
        }
    }

    public boolean isWeiboClicked() {
        return weiboClicked;
    }

    /**
     * The dialog instance is reused and its click listener replaced on each call. Item 0 means
     * camera and item 1 means gallery; any other index just dismisses. fragmentManager must be set
     * first, or beginTransaction throws a NullPointerException.
     */
    public void showAvatarDialog() {
        if (selectImageDialog == null) {
            selectImageDialog = new SelectImageDialog();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectImageDialog.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (listener != null) {
                        listener.onAvatarFromCamera();
                    }
                } else if (which == 1) {
                    if (listener != null) {
                        listener.onAvatarFromGallery();
                    }
                }
                selectImageDialog.dismiss();
            }
        });
        selectImageDialog.show(transaction, selectImageDialog.getClass().getSimpleName());
    }


    /**
     * onImagePicked receives the raw picked or captured path, and onImageReady receives the path
     * produced by the clip step.
     */
    public interface ImagePickCallback {
        void onImageReady(String path,boolean fromCamera);
        void onImagePicked(String path);
    }

    /**
     * The bind methods receive isUnbind false when the user has no linked account of that kind,
     * and true after confirming in the unbind dialog.
     */
    public interface ProfileActionListener {
        void onNicknameClicked();

        void onAvatarFromCamera();

        void onAvatarFromGallery();

        void onPhoneClicked();

        void onPasswordClicked();

        void changeSex(String sex);

        void onIntroClicked();

        void bindWeibo(boolean isUnbind);

        void bindQq(boolean isUnbind);

        void bindXiaomi(boolean isUnbind);

        void onBackClicked();

    }

    private File createImageFile() {
        // The file is named by the current millisecond count inside the image directory, so two
        // calls within the same millisecond produce the same name.
        return FileUtils.getOrCreateFile(new java.io.File(FileUtils.getImageDir(), String.valueOf(System.currentTimeMillis())).getPath(), true);
    }

    public String getImagePath(){
        return imagePath;
    }

    public int getImageType(){
        return imageType;
    }

    @Override
    public void onClick(View v) {
        weiboClicked = false;
        // With no listener set, every click is ignored, including those that open local dialogs;
        // rapid repeat clicks are filtered out too.
        if (listener != null)
            if (!AndroidUtils.isRapidClick())
                switch (v.getId()) {
                    // Cover clicks only record the image type and open no dialog here.
                    case R.id.iv_profile_header_bg:
                        imageType = IMAGE_TYPE_COVER;
                        break;
                    case R.id.iv_profile_header_avatar:
                    case R.id.layout_profile_avatar:
                        imageType = IMAGE_TYPE_AVATAR;
                        showAvatarDialog();
                        break;
                    case R.id.img_cover_replace:
                        imageType = IMAGE_TYPE_COVER;
                        break;
                    case R.id.rl_profile_item_name_layout:
                        listener.onNicknameClicked();
                        break;
                    case R.id.rl_profile_item_sex_layout:
                        showSexDialog();
                        break;
                    case R.id.rl_profile_item_intro_layout:
                        listener.onIntroClicked();
                        break;
                    case R.id.rl_profile_item_phone_layout:
                        if (listener != null) {
                            listener.onPhoneClicked();
                        }
                        break;
                    case R.id.rl_profile_item_weibo_layout:
                        weiboClicked = true;
                        // The presence of a "weibo" key in the user's auth map decides the action:
                        // absent means start binding, present means confirm unbinding. The qq and
                        // xiaomi rows below follow the same rule.
                        Object weibo = UserManager.getUser().getAuth().get("weibo");
                        if (weibo == null) {
                            listener.bindWeibo(false);
                        } else {
                            showUnbindDialog("weibo");
                        }
                        break;
                    case R.id.rl_profile_item_qq_layout:
                        Object qq = UserManager.getUser().getAuth().get("qq");
                        if (qq == null) {
                            listener.bindQq(false);
                        } else {
                            showUnbindDialog("qq");
                        }
                        break;
                    case R.id.rl_profile_item_mi_layout:
                        Object xiaomi = UserManager.getUser().getAuth().get("xiaomi");
                        if (xiaomi == null) {
                            listener.bindXiaomi(false);
                        } else {
                            showUnbindDialog("xiaomi");
                        }
                        break;
                    case R.id.rl_profile_item_pwd_layout:
                        listener.onPasswordClicked();
                        break;
                    case R.id.rl_title_back_layout:
                        listener.onBackClicked();
                        break;
                    default:
                        break;
                }
    }



    /**
     * The bottom dialog and its inflated content are built only once; later calls just show the
     * same instance. Each option dismisses before reporting, so the listener sees a closed dialog.
     */
    private void showSexDialog() {
        final Context context = binding.getRoot().getContext();
        if (sexDialog == null) {
            sexDialog = new BottomContainerDialog(context);
            ProfileSexChangeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.view_profile_sex_change, null, false);
            binding.boyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexDialog.dismiss();
                    if (listener != null) {
                        listener.changeSex(SEX_BOY);
                    }
                }
            });
            binding.girlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexDialog.dismiss();
                    if (listener != null) {
                        listener.changeSex(SEX_GIRL);
                    }
                }
            });
            binding.closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexDialog.dismiss();
                }
            });
            sexDialog.addContent(binding.getRoot());
            sexDialog.setConfirmed(true);
        }
        // Skips showAtBottom if the dialog is already visible, so a second call cannot show it
        // twice.
        if (!sexDialog.isShowing()) {
            sexDialog.showAtBottom();
        }
    }
}
