/*
 * Shows and edits the signed-in user's profile: avatar, cover, nickname, gender, intro, phone,
 * password reset and linked weibo, QQ and xiaomi accounts. After the views are set up, a delayed
 * call fetches the user's base info with the stored token, and doRefreshUserInfo fills the rows
 * and keeps the response in userInfo, which the phone, password and partner rows require. An
 * avatar or cover change runs pick or capture, then crop, then upload, then doEditUserBaseInfo,
 * with mUploadImageType deciding which slot the uploaded URL fills. A gender change goes through
 * the same update call. A successful bind or unbind of a partner account is followed by a fresh
 * fetch of the base info, and exit returns RESULT_OK to the caller only when some edit succeeded.
 */
package com.torsavel.hs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountLoginCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.TencentHelper;
import com.torsavel.hs.account.ThirdPartyAccount;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.PersonalCenter;
import com.torsavel.hs.network.parser.UserBaseInfo;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.view.SwitchButton;
import com.torsavel.hs.ui.widget.BottomDialog;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ClipImageBuilder;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.CoverImageHelper;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ImageUploader;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.UploadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户中心
 *
 */
public class ProFileActivity extends BaseFragmentActivity implements OnClickListener {

    private View viewTitle;
    private View viewBack;
    ImageView imgProfileCover;
    ImageView imgProfileAvatar;
    private ImageView imgProfileAvatarReplace;
    private ImageView imgProfileCoverReplace;

    /**
     * Each profile row is an included layout whose children share the ids img_main_item,
     * text_main_item and text_sub_item, so those children are looked up inside the row view rather
     * than from the whole window.
     */
    private View viewNickName;
    private ImageView imgNickName;
    private TextView textNickName;
    private TextView textNickNameValue;
    private View divider1;

    private View viewSex;
    private ImageView imgSex;
    private TextView textSex;
    TextView textSexValue;

    private View divider2;

    private View viewIntro;
    private ImageView imgIntro;
    private TextView textIntro;
    private TextView textIntroValue;

    private View viewPhone;
    private ImageView imgPhone;
    private TextView textPhone;
    private TextView textPhoneValue;

    private View divider3;

    private View viewWeibo;
    private ImageView imgWeibo;
    private TextView textWeibo;
    TextView textWeiboValue;
    private SwitchButton switchButtonWeibo;
    private View divider4;
    private View viewQQ;
    private ImageView imgQQ;
    private TextView textQQ;
    TextView textQQValue;
    private View divider5;
    private View divider6;

    private View viewMi;
    private ImageView imgMi;
    private TextView textMi;
    TextView textMiValue;

    private View viewResetPwd;
    private ImageView imgResetPwd;
    private TextView textResetPwd;
    private TextView textResetPwdValue;

    private View viewLevel;
    private ImageView imgLevel;
    private TextView textLevel;
    private View viewMedal;
    private ImageView imgMedal;
    private TextView textMedal;

    private RelativeLayout layoutSwitchWeibo;

    /**
     * Set to this activity in initData, so it is null before initViews has run. Any code that uses
     * it must run after that point.
     */
    Context mContext;
    /**
     * Read once in initData and used only by doEditUserBaseInfo. requestUserBaseInfo reads the
     * stored token again on every call instead.
     */
    private String mToken = "";

    /**
     * Gender codes sent to the server as "gender" and compared with UserBaseInfo.gender. Any value
     * other than "2", including an unknown one, is displayed as 男.
     */
    private final static String TYPE_SEX_BOY = "1";
    private final static String TYPE_SEX_GIRL = "2";
    /**
     * Becomes true after a successful base-info update, or after the nickname or intro editor
     * returns RESULT_OK. exit turns it into RESULT_OK for the caller.
     */
    boolean mNeedUpdate = false;
    /**
     * Set by onClick before the image-source dialog opens, and read again when the upload finishes
     * and when the update succeeds. Only one avatar or cover flow can be tracked at a time, and
     * starting a second flow overwrites the first one's slot choice.
     */
    int mUploadImageType = TYPE_UPLOAD_AVATAR;

    /**
     * These start as the URLs passed to launch and are later replaced by uploaded URLs.
     * doEditUserBaseInfo sends each one whenever it is non-empty, so a launch-time URL is sent
     * along with any update until the success listener clears it.
     */
    String urlProfileAvatar = "";
    String urlProfileCover = "";
    /**
     * The pending gender code chosen in the sex dialog. It stays set until a successful update
     * clears it, so a failed update leaves it to be sent again by the next one.
     */
    String mProfileSex = "";
    private static final int TYPE_UPLOAD_AVATAR = 1;
    private static final int TYPE_UPLOAD_COVER = 2;
    /**
     * onActivityResult tells results apart by these codes, so all of them, including the private
     * ones below and the 11101 case, must stay distinct.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 259;
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 260;
    public static final int REQUEST_CODE_CLIP_IMAGE = 261;
    private static final int REQUEST_CODE_CHANGE_PHONE = 262;

    private static final int REQUEST_CODE_NICKNAME = 4353;
    private static final int REQUEST_CODE_INTRO = 4354;

    private ScrollView mScroller;

    /**
     * These are parallel arrays, so index i pairs an icon with a label. onModeModifyListener uses
     * indexes 0 to 7 for the rows from nickname through reset-password, in that order.
     */
    private int[] itemIcons = {R.drawable.function_user_nickname, R.drawable.function_user_sex, R.drawable.function_user_intro,
            R.drawable.function_user_phone, R.drawable.function_user_weibo, R.drawable.function_user_qq, R.drawable.function_user_mi,
            R.drawable.function_user_pwd, R.drawable.function_user_level, R.drawable.function_user_medal
    };
    private int[] itemNames = {R.string.user_nickname, R.string.user_sex, R.string.user_intro, R.string.user_phone,
            R.string.user_weibo, R.string.user_qq, R.string.user_mi, R.string.user_resetPwd, R.string.user_level, R.string.user_medal};

    /**
     * Stores the avatar and cover URLs under the keys that getExtra reads back. Because the screen
     * starts for a result, the caller's requestCode receives whatever exit sets.
     */
    public static void launch(Activity activity, String avatar, String cover, int requestCode) {

        Bundle bundle = new Bundle();
        bundle.putString("AVATAR", avatar);
        bundle.putString("COVER", cover);
        Intent intent = new Intent(activity, ProFileActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Extras must be read before initViews, because initData, which
        // initViews calls, loads the launch URLs. onModeModifyListener must come after initViews,
        // because it dereferences the row views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getExtra(getIntent());
        initViews();
        onModeModifyListener();
    }

    private void getExtra(Intent intent) {

        // If the intent carries no extras, bundle is null and the NullPointerException is
        // swallowed, so both URLs stay "". A missing key yields null, which every later
        // TextUtils.isEmpty check treats the same as empty.
        Bundle bundle = intent.getExtras();
        try {
            urlProfileAvatar = bundle.getString("AVATAR");
            urlProfileCover = bundle.getString("COVER");
        } catch (Exception e) {
        }

    }

    private void initViews() {

        mScroller = (ScrollView) $(R.id.scroller);
        viewTitle = $(R.id.title_bar);
        viewBack = $(R.id.back_img);
        imgProfileCover = (ImageView) $(R.id.img_profile_cover);
        imgProfileAvatar = (ImageView) $(R.id.img_profile_avatar);
        imgProfileAvatarReplace = (ImageView) $(R.id.img_replace_avatar);
        imgProfileCoverReplace = (ImageView) $(R.id.img_replace_profile_cover);

        // Rows are found by their layout id first, and each row's icon, label and value are then
        // scoped to that row.
        viewNickName = $(R.id.layout_user_nickname);
        imgNickName = (ImageView) $(viewNickName, R.id.img_main_item);
        textNickName = (TextView) $(viewNickName, R.id.text_main_item);
        textNickNameValue = (TextView) $(viewNickName, R.id.text_sub_item);
        divider1 = $(R.id.divider_1);

        viewSex = $(R.id.layout_user_sex);
        imgSex = (ImageView) $(viewSex, R.id.img_main_item);
        textSex = (TextView) $(viewSex, R.id.text_main_item);
        textSexValue = (TextView) $(viewSex, R.id.text_sub_item);
        divider2 = $(R.id.divider_2);

        viewIntro = $(R.id.layout_user_intro);
        imgIntro = (ImageView) $(viewIntro, R.id.img_main_item);
        textIntro = (TextView) $(viewIntro, R.id.text_main_item);
        textIntroValue = (TextView) $(viewIntro, R.id.text_sub_item);

        viewPhone = $(R.id.layout_user_phone);
        imgPhone = (ImageView) $(viewPhone, R.id.img_main_item);
        textPhone = (TextView) $(viewPhone, R.id.text_main_item);
        textPhoneValue = (TextView) $(viewPhone, R.id.text_sub_item);
        divider3 = $(R.id.divider_3);

        viewWeibo = $(R.id.layout_user_weibo);
        imgWeibo = (ImageView) $(viewWeibo, R.id.img_main_item);
        textWeibo = (TextView) $(viewWeibo, R.id.text_main_item);
        textWeiboValue = (TextView) $(viewWeibo, R.id.text_sub_item);

        // The weibo row also holds a switch container and a switch button, looked up within the
        // same row view.
        layoutSwitchWeibo = (RelativeLayout) $(viewWeibo, R.id.layout_switch_weibo);
        switchButtonWeibo = (SwitchButton) $(viewWeibo, R.id.switch_button_weibo);

        divider4 = $(R.id.divider_4);
        viewQQ = $(R.id.layout_user_qq);
        imgQQ = (ImageView) $(viewQQ, R.id.img_main_item);
        textQQ = (TextView) $(viewQQ, R.id.text_main_item);
        textQQValue = (TextView) $(viewQQ, R.id.text_sub_item);
        divider5 = $(R.id.divider_5);
        viewMi = $(R.id.layout_user_mi);
        imgMi = (ImageView) $(viewMi, R.id.img_main_item);
        textMi = (TextView) $(viewMi, R.id.text_main_item);
        textMiValue = (TextView) $(viewMi, R.id.text_sub_item);

        viewResetPwd = $(R.id.layout_user_resetPwd);
        imgResetPwd = (ImageView) $(viewResetPwd, R.id.img_main_item);
        textResetPwd = (TextView) $(viewResetPwd, R.id.text_main_item);
        textResetPwdValue = (TextView) $(viewResetPwd, R.id.text_sub_item);

        // Runs last because it attaches listeners to, and loads images into, the views found
        // above.
        initData();

    }

    private void initData() {

        // mContext and mToken are set here before any listener can fire, since the click paths and
        // doEditUserBaseInfo rely on them.
        mContext = ProFileActivity.this;
        mToken = UserPreferences.getUserToken(mContext);

        viewBack.setOnClickListener(this);
        imgProfileAvatar.setOnClickListener(this);
        // The launch avatar and cover are drawn only when non-empty. Either way, doRefreshUserInfo
        // later reloads both from the server response.
        if (!TextUtils.isEmpty(urlProfileAvatar)) {
            ImageLoader.loadCircleImage(this, imgProfileAvatar, urlProfileAvatar,
                    R.drawable.default_avatar, R.drawable.default_avatar);
        }
        imgProfileAvatarReplace.setOnClickListener(this);
        imgProfileCoverReplace.setOnClickListener(this);
        imgProfileCover.setOnClickListener(this);
        if (!TextUtils.isEmpty(urlProfileCover)) {
            Glide.with(this)
                    .load(urlProfileCover)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imgProfileCover);
        }
        viewPhone.setOnClickListener(this);
        viewNickName.setOnClickListener(this);
        viewIntro.setOnClickListener(this);
        viewSex.setOnClickListener(this);
        viewWeibo.setOnClickListener(this);
        viewQQ.setOnClickListener(this);
        viewMi.setOnClickListener(this);
        viewResetPwd.setOnClickListener(this);

        // The fetch is scheduled 300 ms later on the base class's mHandler, so the rows first show
        // the launch images with empty values until the response arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestUserBaseInfo();
            }
        }, 300L);

        // The value texts of the seven rows are made visible here; their content is filled by
        // doRefreshUserInfo and the result handlers.
        textNickNameValue.setVisibility(View.VISIBLE);
        textSexValue.setVisibility(View.VISIBLE);
        textIntroValue.setVisibility(View.VISIBLE);
        textPhoneValue.setVisibility(View.VISIBLE);
        textWeiboValue.setVisibility(View.VISIBLE);
        textQQValue.setVisibility(View.VISIBLE);
        textMiValue.setVisibility(View.VISIBLE);

    }

    final void requestUserBaseInfo() {

        // The token is read again on each call, so this method also serves as the refresh after a
        // bind or unbind. With no token the screen closes without setting a result of its own.
        String access_token = UserPreferences.getUserToken(ProFileActivity.this);

        if (TextUtils.isEmpty(access_token)) {
            finish();
        } else {

            ApiRequest<UserBaseInfo> request = new ApiRequest<UserBaseInfo>(ProFileActivity.this,
                    UserBaseInfo.class, getDataListener());

            // No caching and no retry, so each refresh reflects the server at that moment and a
            // failure is reported once through onErrorHappened.
            request.setShouldCache(false);
            request.setShouldRetry(false);

            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", access_token);

            request.get(ApiUrls.userInfoUrl, params);
            // The progress shown here is dismissed by either branch of getDataListener, and it
            // also covers the progress left open by the bind and unbind success paths.
            showProgress("正在加载...", true);
        }

    }

    /**
     * Null until the first successful fetch. The phone, password and partner rows,
     * doEditUserBaseInfo and the upload success path depend on it.
     */
    UserBaseInfo userInfo;

    private DataListener<UserBaseInfo> getDataListener() {

        return new DataListener<UserBaseInfo>() {

            @Override
            public void onDataChanged(UserBaseInfo data, ApiRequest<UserBaseInfo> request) {

                // A successful response with no parsed body leaves the previous values and
                // userInfo unchanged and only shows a toast.
                dismissProgress();
                if (data != null) {
                    doRefreshUserInfo(data);
                } else {
                    ToastManager.instance.show(getResources().getString(R.string.error_fetch_no_data));
                }
            }

            @Override
            public void onErrorHappened(int errorId, int errorCode, String errorMsg, ApiRequest<UserBaseInfo> request) {
                dismissProgress();
                ToastManager.instance.show(errorMsg);
            }
        };
    }

    final void doRefreshUserInfo(UserBaseInfo data) {

        // Every call replaces userInfo, so later clicks on partner rows see the latest open_auth
        // list.
        userInfo = data;

        textNickNameValue.setText(data.nickname);
        // For example, gender "2" displays 女, while "1" or any other value displays 男.
        String sex = data.gender.equals(TYPE_SEX_GIRL) ? "女" : "男";
        textSexValue.setText(sex);
        textIntroValue.setText(data.description);
        textPhoneValue.setText(data.phone);

        // All three partner values are reset to the not-bound text before the scan, so a partner
        // that was unbound on the server disappears from the display. If a partner is listed
        // twice, the last matching entry's nickname wins.
        textWeiboValue.setText(getResources().getString(R.string.nobinding));
        textQQValue.setText(getResources().getString(R.string.nobinding));
        textMiValue.setText(getResources().getString(R.string.nobinding));

        if (null != data.open_auth) {
            for (UserBaseInfo.AuthPartner partner : data.open_auth) {
                if (partner.partner.equals("weibo")) {
                    textWeiboValue.setText(partner.nickname);
                } else if (partner.partner.equals("qq")) {
                    textQQValue.setText(partner.nickname);
                } else if (partner.partner.equals("xiaomi")) {
                    textMiValue.setText(partner.nickname);
                }
            }
        }

        // Only the placeholder and error image depend on gender. data.avatar is loaded in both
        // cases.
        if (data.gender.equals(TYPE_SEX_GIRL)) {
            ImageLoader.loadCircleImage(this, imgProfileAvatar, data.avatar,
                    R.drawable.default_avatar_girl, R.drawable.default_avatar_girl);
        } else {
            ImageLoader.loadCircleImage(this, imgProfileAvatar, data.avatar,
                    R.drawable.default_avatar, R.drawable.default_avatar);
        }
        // The cover is always reloaded from the response, replacing the image drawn from the
        // launch URL, and falls back to the default book cover if it cannot be loaded.
        Glide.with(this)
                .load(data.cover)
                .placeholder(R.drawable.book_cover_default)
                .error(R.drawable.book_cover_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imgProfileCover);
    }

    private void doSexChange() {

        // The dialog is built once and reused. Its listeners and mode colors are applied only at
        // creation, so a later mode change does not recolor an already-built dialog.
        if (mSexChangeDialog == null) {
            mSexChangeDialog = new BottomDialog(mContext);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.user_sex_selector, null);
            initDialogView(mSexChangeDialog, contentView);
            mSexChangeDialog.setView(contentView);
            mSexChangeDialog.setForceClose(true);
        }

        // The isShowing check keeps a repeated tap on the sex row from opening the dialog twice.
        if (!mSexChangeDialog.isShowing()) {
            mSexChangeDialog.showDialog();
        }
    }

    BottomDialog mSexChangeDialog;

    /**
     * The parameter has the same name as the field and receives the same object from doSexChange.
     */
    private void initDialogView(BottomDialog mSexChangeDialog, View contentView) {

        View cancelBtn = $(contentView, R.id.btn_user_sex_selector_cancel);
        View boyBtn = $(contentView, R.id.layout_user_sex_selector_boy);
        View grilBtn = $(contentView, R.id.layout_user_sex_selector_grl);

        View divider1 = $(contentView, R.id.divider_1);
        View divider2 = $(contentView, R.id.divider_2);
        TextView title = (TextView) $(contentView, 2131559162);
        TextView mTextSexBoy = (TextView) $(contentView, R.id.text_male);
        TextView mTextSexGirl = (TextView) $(contentView, R.id.text_female);

        // Each button gets its own listener instance, but all three share the id switch in
        // getSexChangeClickListener.
        cancelBtn.setOnClickListener(getSexChangeClickListener());
        boyBtn.setOnClickListener(getSexChangeClickListener());
        grilBtn.setOnClickListener(getSexChangeClickListener());

        // The background, dividers, title and option texts are colored from ModeManager so the
        // dialog matches the current display mode.
        contentView.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_window_bg));
        divider1.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.color_divider_normal));
        divider2.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.color_divider_normal));
        title.setTextColor(ModeManager.getColor(mContext, ModeManager.color_makeup_sex_title));
        mTextSexBoy.setTextColor(ModeManager.getColor(mContext, ModeManager.color_makeup_text));
        mTextSexGirl.setTextColor(ModeManager.getColor(mContext, ModeManager.color_makeup_text));
    }

    private OnClickListener getSexChangeClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picking a gender stores its code and sends the update before closing the dialog.
                // If userInfo is still null or the token is empty, doEditUserBaseInfo sends
                // nothing, yet the dialog still closes and the code stays pending in mProfileSex.
                switch (v.getId()) {
                    case R.id.layout_user_sex_selector_boy:
                        mProfileSex = TYPE_SEX_BOY;
                        doEditUserBaseInfo();
                        mSexChangeDialog.dismiss();
                        break;
                    case R.id.layout_user_sex_selector_grl:
                        mProfileSex = TYPE_SEX_GIRL;
                        doEditUserBaseInfo();
                        mSexChangeDialog.dismiss();
                        break;
                    case R.id.btn_user_sex_selector_cancel:
                        mSexChangeDialog.dismiss();
                        break;
                }
            }
        };
    }

    /**
     * The same camera-or-album dialog serves both avatar and cover; the caller has already set
     * mUploadImageType. A new dialog is inflated on every call.
     */
    private void addOrReplaceCoverDialog() {

        final View addOrReplaceCoverView = LayoutInflater.from(mContext).inflate(R.layout.add_cover_dialog, null);

        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setShowTitle(false);
        dialog.setContainer(addOrReplaceCoverView);

        TextView textTitle = (TextView) addOrReplaceCoverView.findViewById(R.id.text_add_cover_dialog_title);
        textTitle.setTextColor(ModeManager.getColor(mContext, ModeManager.color_dialog_common_title_text));

        ViewGroup cameraButton = (ViewGroup) addOrReplaceCoverView.findViewById(R.id.layout_open_camera_add_cover_dialog);
        ViewGroup albumButton = (ViewGroup) addOrReplaceCoverView.findViewById(R.id.layout_open_album_add_cover_dialog);

        cameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // CommonUtils.isFastClick filters quick repeat taps. The dialog is dismissed
                // before the camera or gallery activity starts.
                if (!CommonUtils.isFastClick()) {
                    dialog.dismiss();
                    openCamera();
                }
            }
        });

        albumButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isFastClick()) {
                    dialog.dismiss();
                    openAlbum();
                }
            }
        });

        dialog.showDialog();
    }

    final void openAlbum() {

        // The gallery pick result arrives in onActivityResult under REQUEST_CODE_PICK_IMAGE with
        // the chosen image's Uri in the intent data. mContext is this activity, so the cast always
        // succeeds.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((BaseFragmentActivity) mContext).startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    final void openCamera() {
        // The capture is started only when a file already exists at CommonUtils.getCameraFilePath.
        // If it does not, the tap does nothing and no result comes back.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String imagePath = CommonUtils.getCameraFilePath();
        File tempFile = new File(imagePath);
        if (tempFile.exists()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            intent.putExtra("return-data", true);
            ((BaseFragmentActivity) mContext).startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
        }
    }

    @Override
    public void onClick(View view) {

        // Cover and avatar taps first record which slot the upload will fill, so that
        // onUploadSuccess and the update listener later act on the right URL.
        switch (view.getId()) {
            //选择头像对话框
            case R.id.img_profile_cover:
            case R.id.img_replace_profile_cover:
                mUploadImageType = TYPE_UPLOAD_COVER;
                addOrReplaceCoverDialog();
                break;
            case R.id.img_profile_avatar_border:
            case R.id.img_profile_avatar:
            case R.id.img_replace_avatar:
                mUploadImageType = TYPE_UPLOAD_AVATAR;
                addOrReplaceCoverDialog();
                break;
            // The back arrow goes through exit so the caller gets RESULT_OK or RESULT_CANCELED
            // according to mNeedUpdate.
            case R.id.back_img:
                exit();
                break;
            case R.id.layout_user_nickname://修改昵称
                // The editor's result is handled under REQUEST_CODE_NICKNAME, which reads the new
                // value from the cached PersonalCenter.
                ProfileEditActivity.launch(this, "编辑昵称", 1, REQUEST_CODE_NICKNAME);
                break;
            case R.id.layout_user_phone://修改手机
                // The rebind screen opens only once a phone number is known from the fetched info;
                // the current number is passed as "phoneNum".
                if (userInfo != null && !TextUtils.isEmpty(userInfo.phone)) {
                    Intent intent = new Intent(this, RebindPhoneActivity.class);
                    intent.putExtra("phoneNum", userInfo.phone);
                    startActivityForResult(intent, REQUEST_CODE_CHANGE_PHONE);
                }
                break;
            case R.id.layout_user_sex: //修改性别
                doSexChange();
                break;
            case R.id.layout_user_intro: //修改简介
                ProfileEditActivity.launch(this, "编辑简介", 2, REQUEST_CODE_INTRO);
                break;

            case R.id.layout_user_weibo://第三方账号
                // Before the first fetch the partner rows do nothing. After it, a bound partner
                // offers an unbind confirmation with its open_id, and an unbound one starts that
                // partner's login, whose outcome reaches bindPartAccountListener.
                if (userInfo == null) {
                    break;
                }
                boolean bindWeibo = true;
                if (userInfo.open_auth != null)
                for (UserBaseInfo.AuthPartner partner : userInfo.open_auth) {
                    if (partner.partner.equals("weibo")) {
                        bindWeibo = false;
                        showDialog("weibo", partner.open_id);
                        break;
                    }
                }
                if (bindWeibo) {
                    showProgress("", true);
                    // Weibo alone calls buildSsoHandler before AccountManager.loginWith. The
                    // progress shown just before is dismissed by the listener's error or cancel
                    // path, or by the refresh that follows a successful bind.
                    buildSsoHandler();
                    AccountManager.loginWith(this, "weibo", bindPartAccountListener);
                }

                break;

            case R.id.layout_user_qq:
                if (userInfo == null) {
                    break;
                }
                boolean bindQQ = true;
                // Same scan as the weibo row, matching the partner string "qq"; the first match
                // decides and stops the loop.
                if (userInfo.open_auth != null)
                for (UserBaseInfo.AuthPartner partner : userInfo.open_auth) {
                    if (partner.partner.equals("qq")) {
                        bindQQ = false;
                        showDialog("qq", partner.open_id);
                        break;
                    }
                }
                if (bindQQ) {
                    showProgress("", true);
                    AccountManager.loginWith(this, "qq", bindPartAccountListener);
                }
                break;

            case R.id.layout_user_mi:
                if (userInfo == null) {
                    break;
                }
                boolean bindMi = true;
                // Same scan, matching the partner string "xiaomi"; login is started only when no
                // entry matches.
                if (userInfo.open_auth != null)
                for (UserBaseInfo.AuthPartner partner : userInfo.open_auth) {
                    if (partner.partner.equals("xiaomi")) {
                        bindMi = false;
                        showDialog("xiaomi", partner.open_id);
                        break;
                    }
                }
                if (bindMi) {
                    showProgress("", true);
                    AccountManager.loginWith(this, "xiaomi", bindPartAccountListener);
                }
                break;

            case R.id.layout_user_resetPwd: //重置密码
                // Password reset needs the phone number from the fetched info; without one the tap
                // is ignored.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.phone)) {
                    ResetPwdActivity.launch(mContext, userInfo.phone);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Confirms the unbind of one partner. Cancel only closes the dialog, while OK shows progress,
     * posts the unbind and then closes the dialog without waiting for the response.
     */
    private void showDialog(final String partner, final String openId) {

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setShowTitle(false);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.common_dialog, null);
        ((TextView) dialogView.findViewById(R.id.text_dialog_content)).setTextColor(getResources().getColor(ModeManager.color_dialog_common_title_text));
        ((TextView) dialogView.findViewById(R.id.text_dialog_content)).setText("是否解绑");
        ((Button) dialogView.findViewById(R.id.btn_dialog_cancel)).setTextColor(getResources().getColor(ModeManager.color_yellow_button_text));

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.btn_dialog_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.btn_dialog_ok:
                        showProgress("", true);
                        unBindThirdPart(partner, openId);
                        dialog.dismiss();
                        break;
                }
            }
        };
        // Both buttons share one listener, which tells them apart by view id.
        findView(dialogView, R.id.btn_dialog_cancel).setOnClickListener(listener);
        findView(dialogView, R.id.btn_dialog_ok).setOnClickListener(listener);

        dialog.setContainer(dialogView);
        dialog.show();
    }

    /**
     * On success the row text is reset at once and the base info is fetched again, and that
     * fetch's listener dismisses the progress. For weibo, the bind flag in PreferenceHelper is
     * also cleared. On error the progress is dismissed and the server message is shown.
     */
    final void unBindThirdPart(final String partner, String openId) {

        ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(this, EmptyParser.class, new DataListener<EmptyParser>() {

            @Override
            public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {
                requestUserBaseInfo();

                if (partner.equals("weibo")) {
                    textWeiboValue.setText(getResources().getString(R.string.nobinding));
                    PreferenceHelper.putBoolean("PREFERENCE_KEY_USER_BIND_WEIBO", false);
                } else if (partner.equals("qq")) {
                    textQQValue.setText(getResources().getString(R.string.nobinding));
                } else if (partner.equals("xiaomi")) {
                    textMiValue.setText(getResources().getString(R.string.nobinding));
                }
            }

            @Override
            public void onErrorHappened(int errorId, int errorCode, String errorMsg, ApiRequest<EmptyParser> request) {
                dismissProgress();
                ToastManager.instance.show(errorMsg);

            }
        });
        // The request carries only the partner name and its open_id taken from open_auth.
        Map<String, String> params = new HashMap<String, String>();
        params.put("partner", partner);
        params.put("open_id", openId);
        request.post(ApiUrls.unbindPartnerAccountUrl, params);
    }

    /**
     * Sends only what is pending. access_token is always included, while avatar, cover and gender
     * are added only when non-empty. For example, after a new avatar upload with the launch cover
     * URL still held, the post carries access_token, avatar and cover. Nothing is sent before
     * userInfo exists or when mToken is empty.
     */
    final void doEditUserBaseInfo() {

        if (userInfo == null || TextUtils.isEmpty(mToken))
            return;

        ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(ProFileActivity.this,
                EmptyParser.class, getUpdateListener());

        // No retry and no cache: a failure only shows a toast and leaves the pending values for
        // the next call.
        request.setShouldRetry(false);
        request.setShouldCache(false);

        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", mToken);
        if (!TextUtils.isEmpty(urlProfileAvatar)) {
            params.put("avatar", urlProfileAvatar);
        }
        if (!TextUtils.isEmpty(urlProfileCover)) {
            params.put("cover", urlProfileCover);
        }

        if (!TextUtils.isEmpty(mProfileSex)) {
            params.put("gender", mProfileSex);
        }

        request.post(ApiUrls.userUpdateUrl, params);
    }

    /**
     * On success the sent values are copied into the cached PersonalCenter, mNeedUpdate is set and
     * a toast is shown. On failure only a toast is shown, and nothing pending is cleared.
     */
    private DataListener<EmptyParser> getUpdateListener() {

        return new DataListener<EmptyParser>() {

            @Override
            public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {

                PersonalCenter center = UserPreferences.loadPersonalCenter(mContext);
                // The slot named by mUploadImageType is handled if its URL is set, and the gender
                // is handled whenever it is set. Each saved value is copied into the cached
                // PersonalCenter and then cleared, so the next doEditUserBaseInfo does not send it
                // again.
                if (mUploadImageType == TYPE_UPLOAD_AVATAR && !TextUtils.isEmpty(urlProfileAvatar)) {
                    // Only the slot named by mUploadImageType is cleared here. The other URL, if
                    // still set from launch, keeps being sent with later updates.
                    center.setAvatar(urlProfileAvatar);
                    UserPreferences.saveUserCenter(mContext, center);
                    urlProfileAvatar = "";
                } else if (mUploadImageType == TYPE_UPLOAD_COVER && !TextUtils.isEmpty(urlProfileCover)) {
                    center.setCover(urlProfileCover);
                    UserPreferences.saveUserCenter(mContext, center);
                    urlProfileCover = "";
                }
                if (!TextUtils.isEmpty(mProfileSex)) {
                    // The sex row text is updated only after the server accepts the change, with
                    // the same 2 → 女 mapping as doRefreshUserInfo.
                    String sex = mProfileSex.equals(TYPE_SEX_GIRL) ? "女" : "男";
                    textSexValue.setText(sex);
                    center.setGender(mProfileSex);
                    UserPreferences.saveUserCenter(mContext, center);
                    mProfileSex = "";
                }
                mNeedUpdate = true;
                ToastManager.instance.show(getResources().getString(R.string.edit_success));
            }

            @Override
            public void onErrorHappened(int errorId, int errorCode, String errorMsg, ApiRequest<EmptyParser> request) {
                ToastManager.instance.show(getResources().getString(R.string.edit_fail));
            }
        };
    }

    @Override
    public void exit() {
        if (mNeedUpdate) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Receives the outcome of AccountManager.loginWith from the partner rows. A successful login
     * is then registered on the server through the bind endpoint.
     */
    private AccountLoginCallback bindPartAccountListener = new AccountLoginCallback() {

        @Override
        public void onAccountSuccess(final ThirdPartyAccount thirdPartyAccount) {

            ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(ProFileActivity.this,
                    EmptyParser.class, new DataListener<EmptyParser>() {
                @Override
                public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {

                    // After the server accepts the bind, the info is fetched again and the row
                    // shows the partner nickname right away. For weibo, the bind flag in
                    // PreferenceHelper is set to true.
                    requestUserBaseInfo();
                    if (thirdPartyAccount.getPartner().equals("weibo")) {
                        textWeiboValue.setText(thirdPartyAccount.getNickName());
                        PreferenceHelper.putBoolean("PREFERENCE_KEY_USER_BIND_WEIBO", true);
                    } else if (thirdPartyAccount.getPartner().equals("qq")) {
                        textQQValue.setText(thirdPartyAccount.getNickName());
                    } else if (thirdPartyAccount.getPartner().equals("xiaomi")) {
                        textMiValue.setText(thirdPartyAccount.getNickName());
                    }
                }

                @Override
                public void onErrorHappened(int errorId, int errorCode, String errorMsg, ApiRequest<EmptyParser> request) {
                    dismissProgress();
                    ToastManager.instance.show(errorMsg);
                }
            });

            Map<String, String> params = new HashMap<String, String>();
            // The partner's open id, partner name, nickname and avatar from the login result are
            // sent as the bind parameters.
            params.put("open_id", thirdPartyAccount.getOpenID());
            params.put("partner", thirdPartyAccount.getPartner());
            params.put("nickname", thirdPartyAccount.getNickName());
            params.put("avatar", thirdPartyAccount.getAvatar());

            request.setShouldCache(true);
            request.setShouldRetry(false);
            request.post(ApiUrls.bindPartnerAccountUrl, params);

        }

        @Override
        public void onAccountException(int errorId, int errorCode, String errorMsg) {
            // A login error or cancel only clears the progress that the row click showed; no
            // request is made.
            dismissProgress();
            ToastManager.instance.show(errorMsg);
        }

        @Override
        public void onAccountCancel() {
            dismissProgress();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes every child-activity result by request code. The image cases chain pick or
        // capture into the crop screen and then the crop result into the upload.
        super.onActivityResult(requestCode, resultCode, data);
        String inputPath;
        String outputPath;

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {

                    // A successful pick with no Uri in the data is ignored.
                    Uri uri = data.getData();

                    if (uri != null) {

                        inputPath = CoverImageHelper.getPath(mContext, uri);
                        // The crop output reuses the source file name inside the external cache
                        // directory. For example, "/storage/DCIM/a.jpg" gives "/a.jpg" and then
                        // "<cache>/a.jpg". The path must contain a '/', since a lastIndexOf result
                        // of -1 makes substring throw.
                        String tempPath = inputPath.substring(inputPath.lastIndexOf("/"), inputPath.length());
                        File file = new File(getExternalCacheDir(), tempPath);
                        outputPath = file.getPath();

                        ClipImageBuilder.create(this)
                                .setInputPath(inputPath)
                                .setOutputPath(outputPath)
                                .setRequestCode(REQUEST_CODE_CLIP_IMAGE)
                                .start();
                    }
                }
                break;

            case REQUEST_CODE_CAPTURE_CAMEIA:
                if (resultCode == RESULT_OK) {

                    // The camera result is not read from the intent; the input path comes from
                    // CoverImageHelper.newCameraImagePath, and the output name is derived the same
                    // way as for a picked image.
                    inputPath = CoverImageHelper.newCameraImagePath();
                    String tempPath = inputPath.substring(inputPath.lastIndexOf("/"), inputPath.length());
                    File file = new File(getExternalCacheDir(), tempPath);
                    outputPath = file.getPath();

                    ClipImageBuilder.create(this)
                            .setInputPath(inputPath)
                            .setOutputPath(outputPath)
                            .setRequestCode(REQUEST_CODE_CLIP_IMAGE)
                            .start();

                }
                break;

            case REQUEST_CODE_CLIP_IMAGE:
                if (resultCode == RESULT_OK) {

                    // The crop screen's output path is passed through
                    // CoverImageHelper.getCoverPath with 0 before uploading; loaderListener then
                    // handles progress and the returned URL.
                    String croppedPath = CoverImageHelper.getCoverPath(ClipImageBuilder.getOutputPath(data), 0);
                    ImageUploader.uploadImage(mContext, croppedPath, loaderListener);
                }
                break;

            case REQUEST_CODE_CHANGE_PHONE:
                // Only a non-empty new number replaces the phone row text; userInfo.phone itself
                // is not changed here.
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("phoneNum"))) {
                    textPhoneValue.setText(data.getStringExtra("phoneNum"));
                }
                break;

            case REQUEST_CODE_NICKNAME:
                // The new nickname is read from the cached PersonalCenter rather than from the
                // result intent, and mNeedUpdate is set so the caller is told about the change.
                if (resultCode == RESULT_OK) {
                    mNeedUpdate = true;
                    PersonalCenter center = UserPreferences.loadPersonalCenter(mContext);
                    textNickNameValue.setText(center.getNickname());
                }
                break;

            case REQUEST_CODE_INTRO:
                // Same as the nickname case, using the cached description.
                if (resultCode == RESULT_OK) {
                    mNeedUpdate = true;
                    PersonalCenter center = UserPreferences.loadPersonalCenter(mContext);
                    textIntroValue.setText(center.getDescription());
                }
                break;

            case 11101: // QQ login result
                // 0 and -1 are the values of RESULT_CANCELED and RESULT_OK. A cancel clears the
                // progress from the QQ row click, while a success hands the data to TencentHelper
                // together with AccountManager.
                if (resultCode == 0) {
                    dismissProgress();
                } else if (resultCode == -1) {
                    TencentHelper.getInstance().handleLoginData(data, AccountManager.getInstance());
                }
                break;
        }
    }

    /**
     * Upload callbacks for the cropped image. The progress shown in preUpload is dismissed on both
     * success and failure.
     */
    private UploadListener loaderListener = new UploadListener() {

        @Override
        public void preUpload() {
            showProgress(getResources().getString(R.string.uploading_pic), false);
        }

        @Override
        public void onUploadSuccess(Object... params) {

            dismissProgress();
            // The first parameter is taken as the uploaded image URL; an empty one skips both slot
            // branches.
            String stringParam = (String) params[0];

            // This branch writes into userInfo, so it relies on the fetch having succeeded. The
            // URL goes into both userInfo and the pending field that doEditUserBaseInfo sends.
            if (mUploadImageType == TYPE_UPLOAD_AVATAR && !TextUtils.isEmpty(stringParam)) {

                userInfo.avatar = stringParam;
                urlProfileAvatar = stringParam;
                if (userInfo.gender.equals(TYPE_SEX_GIRL)) {
                    ImageLoader.loadCircleImage(mContext, imgProfileAvatar, stringParam,
                            R.drawable.default_avatar_girl, R.drawable.default_avatar_girl);
                } else {
                    ImageLoader.loadCircleImage(mContext, imgProfileAvatar, stringParam,
                            R.drawable.default_avatar, R.drawable.default_avatar);
                }

            } else if (mUploadImageType == TYPE_UPLOAD_COVER && !TextUtils.isEmpty(stringParam)) {

                userInfo.cover = stringParam;
                urlProfileCover = stringParam;
                Glide.with(mContext)
                        .load(stringParam)
                        .placeholder(R.drawable.book_cover_default)
                        .error(R.drawable.book_cover_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imgProfileCover);
            }
            // The update is sent even if neither branch matched, in which case it carries only the
            // values that were already pending.
            doEditUserBaseInfo();
        }

        @Override
        public void onUploadFailure(int code, String msg) {
            dismissProgress();
            // The server message is followed, on a new line, by the upload-again hint string; the
            // selected slot and any pending values are left as they were.
            ToastManager.instance.show(msg + "\n" + getResources().getString(R.string.upload_again));

        }
    };

    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(
                this, ModeManager.color_function_window_bg));

        viewNickName.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        // Each row takes its icon and label from the same index in itemIcons and itemNames, 0
        // being the nickname row.
        imgNickName.setImageResource(itemIcons[0]);
        textNickName.setText(getResources().getString(itemNames[0]));
        divider1.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.color_divider_normal));

        viewSex.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        imgSex.setImageResource(itemIcons[1]);
        textSex.setText(getResources().getString(itemNames[1]));

        divider2.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.color_divider_normal));

        viewIntro.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        imgIntro.setImageResource(itemIcons[2]);
        textIntro.setText(getResources().getString(itemNames[2]));

        viewPhone.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        imgPhone.setImageResource(itemIcons[3]);
        textPhone.setText(getResources().getString(itemNames[3]));
        divider3.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.color_divider_normal));

        viewWeibo.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        imgWeibo.setImageResource(itemIcons[4]);
        textWeibo.setText(getResources().getString(itemNames[4]));
        divider4.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.color_divider_normal));

        viewQQ.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        imgQQ.setImageResource(itemIcons[5]);
        textQQ.setText(getResources().getString(itemNames[5]));
        divider5.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.color_divider_normal));

        viewMi.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        imgMi.setImageResource(itemIcons[6]);
        textMi.setText(getResources().getString(itemNames[6]));

        viewResetPwd.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        imgResetPwd.setImageResource(itemIcons[7]);
        textResetPwd.setText(getResources().getString(itemNames[7]));

    }
}
