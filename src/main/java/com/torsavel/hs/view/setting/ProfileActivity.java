/*
 * Shows the user's profile and turns taps on it into actions. ProfileSettingPresenter holds the
 * binding and reports taps back through the ProfileActionListener methods here. ProfilePresenter
 * receives upload, gender and account bind or unbind requests and answers through the ProfileView
 * methods. Text rows open EditActivity or LoginActivity with string extras naming what to edit.
 * onActivityResult routes results either into the image pick-and-crop flow or to the presenter's
 * Weibo or QQ handlers.
 */
package com.torsavel.hs.view.setting;

import android.content.Intent;
import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ActivityProfileBinding;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.login.LoginActivity;

public class ProfileActivity extends HsActivity<ActivityProfileBinding, ProfilePresenter>
        implements ProfileContract.ProfileView,
        ProfileSettingPresenter.ProfileActionListener {

    //设置个人信息
    private ProfileSettingPresenter settingPresenter = new ProfileSettingPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Being protected, this can be overridden by a subclass to supply another presenter;
     * createPresenter only delegates here.
     */
    protected ProfilePresenter newPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingPresenter.setBinding(binding);
        settingPresenter.setListener(this);
        settingPresenter.setFragmentManager(getSupportFragmentManager());
        presenter.bindView();
    }

    @Override
    public void bindProfile(ProfileViewModel profile) {
        binding.setProfile(profile);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToastMessage(message);
    }

    @Override
    public void showLoading() {
        // Passes true as the second argument, while showDefaultLoading passes false with a
        // different message.
        showLoading(getString(R.string.s_loading), true);
    }

    @Override
    public void dismissLoading3() {
        dismissLoading();
    }

    @Override
    public void showDefaultLoading() {
        showLoading(getResources().getString(R.string.user_album_detail_loading), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image request codes go to settingPresenter. Any other code goes to the Weibo login
        // handler if settingPresenter.isWeiboClicked() is true, and otherwise to the QQ handler.
        if (settingPresenter.isImageRequestCode(requestCode))
            settingPresenter.deliverImageResult(requestCode, resultCode, data, new ProfileSettingPresenter.ImagePickCallback() {
                @Override
                public void onImagePicked(String path) {
                    // The picked image path is sent for cropping at a 1:1 ratio, with 261 as the
                    // request code, so the crop result also comes back through this method.
                    ClipImageActivity.create(path, 1, 1).startForResult(ProfileActivity.this, 261);
                }

                @Override
                public void onImageReady(String address, boolean isSimpleMode) {
                    // The upload starts only once settingPresenter reports the image ready; its
                    // address and mode are passed through unchanged.
                    presenter.uploadImage(address, isSimpleMode);
                }
            });
        else if (settingPresenter.isWeiboClicked()) {
            presenter.handleLoginResult(this, requestCode, resultCode, data);
        } else presenter.handleQqActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void changeSex(String gender) {
        // Nothing is sent when the chosen gender equals the stored one, so re-selecting the
        // current value makes no request.
        if (!UserManager.getUser().getGender().equals(gender))
            presenter.updateGender(gender);
    }

    @Override
    public void onAvatarFromCamera() {
        settingPresenter.startCamera(this);
    }

    @Override
    public void onAvatarFromGallery() {
        settingPresenter.startPickImage(this);
    }

    @Override
    public void onNicknameClicked() {
        Bundle extras = new Bundle();
        // NAME and INTRO are the flags that EditActivity.initViews switches on.
        extras.putString("EDIT_ACTIVITY_FLAG", "NAME");
        IntentUtils.startActivity(this, EditActivity.class, extras);
    }

    @Override
    public void onIntroClicked() {
        Bundle extras = new Bundle();
        extras.putString("EDIT_ACTIVITY_FLAG", "INTRO");
        IntentUtils.startActivity(this, EditActivity.class, extras);
    }

    @Override
    public void onPhoneClicked() {
        Bundle extras = new Bundle();
        extras.putString("LOGIN_FRAGMENT", "RESET_PHONE_FRAGMENT");
        // The phone number passed on is whatever text tvProfileWeibo currently shows.
        extras.putString("USER_PHONE_NUMBER", binding.tvProfileWeibo.getText().toString());
        IntentUtils.startActivity(this, LoginActivity.class, extras);
    }

    @Override
    public void onPasswordClicked() {
        Bundle extras = new Bundle();
        extras.putString("LOGIN_FRAGMENT", "RESET_PASSWORD_FRAGMENT");
        extras.putString("USER_PHONE_NUMBER", binding.tvProfileWeibo.getText().toString());
        IntentUtils.startActivity(this, LoginActivity.class, extras);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void showExceptionPage(int errorCode) {
        // Every error code gets the same generic HTTP error toast.
        showToast(getResources().getString(R.string.request_http_error));
    }

    @Override
    public void bindXiaomi(boolean isLoading) {
        // When isLoading is true the Xiaomi account is unbound; otherwise binding starts. The
        // Weibo and QQ handlers below follow the same rule.
        if (isLoading) presenter.unbindXiaomi();
        else presenter.bindXiaomi(this);
    }

    @Override
    public void bindWeibo(boolean isLoading) {
        if (isLoading) presenter.unbindWeibo();
        else presenter.bindWeibo(this);
    }

    @Override
    public void bindQq(boolean isSaving) {
        if (isSaving) presenter.unbindQq();
        else presenter.bindQq(this);
    }
}
