/*
 * Shows one skin handed over in the intent extra, with its price and ownership, and lets the user
 * apply it. initData copies the skin into SkinPreviewViewModel and binds it together with a
 * PreviewHandler. An action tap asks SkinPreviewPresenter to exchange the skin unless it is
 * already the stored one. applySkin(String) then switches NightModeManager and stores the name
 * that SkinActivity reads after this screen closes.
 */
package com.torsavel.hs.view.user.skin;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ActivitySkinPreviewBinding;
import com.torsavel.hs.network.vo.SkinBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.image.NightModeManager;

public class SkinPreviewActivity extends HsActivity implements SkinPreviewContract.View {

    private SkinPreviewViewModel viewModel = new SkinPreviewViewModel();
    private SkinBean.Skin skin = null;


    /**
     * Clicks of the preview layout: the action button applies the skin, the back button closes.
     */
    public interface ClickHandler {
        void onActionClick();

        void onBackClick();
    }

    /**
     * As an inner class, its clicks reach the activity's presenter, viewModel and skin fields
     * directly.
     */
    public class PreviewHandler implements ClickHandler {

        @Override
        public void onBackClick() {
            finish();
        }

        @Override
        public void onActionClick() {
            // Tapping the action for the skin already in use does nothing; with no stored name,
            // the fallback default counts as in use.
            if (!PreferenceUtils.getInstance().getString("PREFERENCE_KEY_SKIN_NAME", "default").equals(viewModel.getPackageName())) {
                ((SkinPreviewPresenter) presenter).exchangeSkin(skin);
            }
        }

    }

    private void initData() {
        // The extra is required: without it skin stays null and the following lines throw
        // NullPointerException.
        skin = (SkinBean.Skin) getIntent().getSerializableExtra("SKIN_JUMP_SKIN_PREVIEW_ACTIVITY_PARAMS");
        // The layout loads the image from title and shows previewImage as the subtitle text.
        viewModel.setTitle(skin.getPreview());
        viewModel.setPreviewImage(skin.getName());
        viewModel.setPeanutCount(skin.getAmount());
        viewModel.setPrice(String.valueOf(skin.getAmount()));
        viewModel.setOwned(skin.getStatus());
        viewModel.setPackageName(skin.getPackageName());
        ((ActivitySkinPreviewBinding) binding).setUser(viewModel);
        ((ActivitySkinPreviewBinding) binding).setHandler(new PreviewHandler());
        ((ActivitySkinPreviewBinding) binding).avatarImage.post(() -> {
            // Posted so that it runs later on the UI thread; the -2 wrap sizes are overwritten at
            // once. Example: on a 1080 by 1920 display the image gets 648 by 1152.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.width = (int) (AndroidUtils.getDefaultDisplay().getWidth() * 0.6);
            layoutParams.height = (int) (AndroidUtils.getDefaultDisplay().getHeight() * 0.6);
            ((ActivitySkinPreviewBinding) binding).avatarImage.setLayoutParams(layoutParams);
        });

    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    public void applySkin() {
        dismissLoading();
    }

    @Override
    public void showExceptionPage(int result) {
        super.showExceptionPage(result);
        // After an exception page the exchange ends: the loading dialog closes and the next tap
        // may try again.
        ((SkinPreviewPresenter) presenter).finishExchange();
    }

    @Override
    public void applySkin(String name) {
        NightModeManager.getInstance().setNight(name);
        // onActionClick and SkinActivity.onActivityResult compare against this stored name, so
        // saving it marks this skin as in use.
        PreferenceUtils.getInstance().putString("PREFERENCE_KEY_SKIN_NAME", name);
        ((ActivitySkinPreviewBinding) binding).actionText.setText(getResources().getString(R.string.s_skin_usering));
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_preview;
    }

    @Override
    public void onAction() {
        NightModeManager.getInstance().clearNight(((ActivitySkinPreviewBinding) binding).actionText);
        NightModeManager.getInstance().clearNight(((ActivitySkinPreviewBinding) binding).infoLayout);
        dismissLoading();
    }

    protected SkinPreviewPresenter newPresenter() {
        return new SkinPreviewPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData reads binding, so it has to come after super.onCreate.
        initData();
    }

}
