/*
 * Drives the user profile tab: a login prompt or the signed-in user's avatar, cover, counts and
 * intro, a grid of menu rows, and an in-app update flow. When a view is created, init binds the
 * rows, shows the stored login state and registers two broadcast receivers; onDestroy unregisters
 * them. Whenever the tab resumes or becomes visible, updateLoginState either shows user data,
 * which also sends a PersonalCenter request handled by onDataChanged and onErrorHappened, or
 * resets the view to logged out. The update flow goes from the update row to checkUpdate, then
 * uiDataListener, then a dialog, then UpdateEngine or DownloadManager, and ends in
 * CompleteReceiver, which installs the downloaded file only after a signature match. The flags
 * logined, isCheckingUpdate, isRequestExtention and isNeedRequestProfileData, plus downloadId,
 * carry state between these callbacks.
 */
package com.torsavel.hs.ui.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.download.update.UpdateEngine;
import com.torsavel.hs.download.update.UpdateInfo;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.StoryErrorCode;
import com.torsavel.hs.network.parser.PersonalCenter;
import com.torsavel.hs.network.parser.UpdateVersion;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.activity.FeedBackNewActivity;
import com.torsavel.hs.ui.activity.NotifyCenterActivity;
import com.torsavel.hs.ui.activity.ProFileActivity;
import com.torsavel.hs.ui.activity.ProfileEditActivity;
import com.torsavel.hs.ui.activity.SettingActivty;
import com.torsavel.hs.ui.activity.UserCollectActivity;
import com.torsavel.hs.ui.activity.UserLikeActivity;
import com.torsavel.hs.ui.activity.UserStorySortActivity;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The fragment is its own click handler, its own login callback (through login()) and its own
 * listener for the PersonalCenter request, so all three result paths end in the methods below.
 */
public class UserFragment extends BaseFragment implements
        View.OnClickListener, AccountCallback,
        DataListener<PersonalCenter> {

    private View rootView;

    private View mLoginGroup;
    private View mInfoGroup;
    private ImageView mProfileCover;
    private ImageView mProfileView;
    /**
     * 加V图标*
     */
    private ImageView mWbVTypeView;
    private TextView mNickNameView;
    private TextView mStoryCountView;
    private TextView mFollowCountView;
    private TextView mUserIntroView;
    private View viewDividerBottom2;
    /**
     * Parallel to mMenuIcons: init gives each row the label and icon at the same index. Both
     * arrays hold ten entries.
     */
    private String[] mMenus = {
            "我的故事", "我的收藏", "我的赞", "我的反馈", "检测新版本", "关于我们", "退出登录", "设置","消息","投稿管理"
    };
    private int[] mMenuIcons = {
            R.drawable.ic_profile_story, R.drawable.ic_profile_collect,
            R.drawable.ic_profile_like, R.drawable.ic_profile_feedback,
            R.drawable.ic_function_update, R.drawable.ic_profile_about,
            R.drawable.ic_profile_logout, R.drawable.ic_profile_setting,
         R.drawable.ic_function_push,R.drawable.ic_profile_about
    };
    private View mLogoutMenu;
    private View mBottomDividerView;
    private View menu10;

    /**
     * 是否已经登录
     **/
    private boolean logined;

    /**
     * Holds the DownloadManager request built in downloadBySystemManager, the path used on old
     * platform versions.
     */
    private DownloadManager.Request request;

    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        return fragment;
    }

    public UserFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildSsoHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the root's layout_* attributes are not resolved against the
        // container. The fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_my, null);
        init(rootView);
        // Must run after rootView is assigned, because it looks up every row through that field.
        onModeModifyListener();
        return rootView;
    }

    /**
     * Id returned by DownloadManager.enqueue for the pending APK download. Zero means none:
     * CompleteReceiver resets it to 0 once its download finishes, and onDestroy removes the
     * download only while it is still above 0.
     */
    long downloadId;

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult clears this flag after a successful edit, so the resume right after
        // returning skips one network refresh. The data already shown is the freshly saved copy.
        // The flag is set back to true for later resumes.
        if(isNeedRequestProfileData){
            updateLoginState();
        }else {
            isNeedRequestProfileData = true;
        }
        // Runs on every resume, logged in or not, so the notification dot state is refreshed
        // through the application object.
        requestDot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These undo the registrations made in init. Both receivers must already be registered, or
        // unregisterReceiver throws.
        unRegistNotifyPushReceiver();
        unRegistDownloadCompleteReceiver();
        // Cancels a system download still in progress when the fragment goes away. Any exception
        // from the download service is ignored so destruction continues.
        try {
            if(downloadId > 0 && downloadManager != null){
                downloadManager.remove(downloadId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shared by the avatar/cover screen and the intro editor. onActivityResult handles results
     * from both the same way.
     */
    private static final int REQUEST_CODE_EDIT = 4353;

    /**
     * Binds every view, gives each menu row its label and icon by array index, and sets the
     * default "0" counts and intro. It then shows either the stored user or the logged-out state,
     * and finally registers both receivers. notifyMenu must be assigned before the push receiver
     * is registered, since that receiver reads it.
     */
    private void init(View rootView) {
        mLoginGroup = findView(rootView, R.id.user_login_group);
        mInfoGroup = findView(rootView, R.id.user_info_group);
        findView(rootView, R.id.user_login_btn).setOnClickListener(this);
        mProfileCover = (ImageView) findView(rootView,
                R.id.profile_cover);
        mProfileCover.setOnClickListener(this);
        mProfileView = (ImageView) findView(rootView, R.id.profile_icon);
        mProfileView.setOnClickListener(this);
        mWbVTypeView = (ImageView) findView(rootView,
                R.id.item_v_type);
        mNickNameView = (TextView) findView(rootView, R.id.profile_name);
        mNickNameView.setOnClickListener(this);
        mStoryCountView = (TextView) findView(rootView,
                R.id.profile_story_count);
        mUserIntroView = (TextView) findView(rootView, R.id.user_intro);
        mUserIntroView.setOnClickListener(this);
        mFollowCountView = (TextView) findView(rootView,
                R.id.profile_follow_count);
        // The formatted resource string is parsed as HTML, so any markup in the string resource
        // renders as styled spans around the count.
        Spanned ssStoryCount = Html.fromHtml(getString(R.string.profile_story,
                "0"));
        Spanned ssFollowCount = Html.fromHtml(getString(
                R.string.profile_follow, "0"));
        mStoryCountView.setText(ssStoryCount);
        mFollowCountView.setText(ssFollowCount);
        mUserIntroView.setText(getString(R.string.intro_default));
        ViewGroup functionContainer = (ViewGroup) findView(rootView, R.id.function_container);
        View viewMyStory = functionContainer.findViewById(R.id.profile_mystory);
        viewMyStory.setOnClickListener(this);
        ((TextView)viewMyStory.findViewById(R.id.function_item_tv)).setText(mMenus[0]);
        ((ImageView)viewMyStory.findViewById(R.id.function_item_icon)).setImageResource(mMenuIcons[0]);
        View vCollect = functionContainer.findViewById(R.id.profile_mycollect);
        vCollect.setOnClickListener(this);
        ((TextView)vCollect.findViewById(R.id.function_item_tv)).setText(mMenus[1]);
        ((ImageView)vCollect.findViewById(R.id.function_item_icon)).setImageResource(mMenuIcons[1]);
        View vUserLike = functionContainer.findViewById(R.id.profile_mylike);
        vUserLike.setOnClickListener(this);
        ((TextView)vUserLike.findViewById(R.id.function_item_tv)).setText(mMenus[2]);
        ((ImageView)vUserLike.findViewById(R.id.function_item_icon)).setImageResource(mMenuIcons[2]);
        View vFeedBack = functionContainer.findViewById(R.id.profile_feedback);
        vFeedBack.setOnClickListener(this);
        ((TextView)vFeedBack.findViewById(R.id.function_item_tv)).setText(mMenus[3]);
        ((ImageView)vFeedBack.findViewById(R.id.function_item_icon)).setImageResource(mMenuIcons[3]);
        View vUpdate = functionContainer.findViewById(R.id.profile_update);
        vUpdate.setOnClickListener(this);
        ((TextView)vUpdate.findViewById(R.id.function_item_tv)).setText(mMenus[4]);
        ((ImageView)vUpdate.findViewById(R.id.function_item_icon)).setImageResource(mMenuIcons[4]);
        // The logout row and the bottom divider start hidden. Nothing else in this class makes
        // them visible again.
        mLogoutMenu = functionContainer
                .findViewById(R.id.profile_logout);
        mBottomDividerView = functionContainer.findViewById(R.id.item_divider_bottom);
        mLogoutMenu.setVisibility(View.GONE);
        mBottomDividerView.setVisibility(View.GONE);
        mLogoutMenu.setOnClickListener(this);
        ((TextView)mLogoutMenu.findViewById(R.id.function_item_tv)).setText(mMenus[6]);
        ((ImageView)mLogoutMenu.findViewById(R.id.function_item_icon)).setImageResource(mMenuIcons[6]);
        View vSetting = functionContainer.findViewById(R.id.profile_setting);
        vSetting.setOnClickListener(this);
        ((TextView)vSetting.findViewById(R.id.function_item_tv)).setText(mMenus[7]);
        ((ImageView)vSetting.findViewById(R.id.function_item_icon)).setImageResource(mMenuIcons[7]);
        //消息点
        notifyMenu = functionContainer.findViewById(R.id.profile_setting2);
        // Besides opening the notification center, this row carries the primary_dot view that both
        // the push receiver and showUserInfo toggle.
        notifyMenu.setOnClickListener(this);
        ((TextView)notifyMenu.findViewById(R.id.function_item_tv)).setText(mMenus[8]);
        ((ImageView)notifyMenu.findViewById(R.id.function_item_icon)).setImageResource(mMenuIcons[8]);
        //投稿管理
        menu10 = functionContainer.findViewById(R.id.profile_setting3);
        menu10.setOnClickListener(this);
        ((TextView)menu10.findViewById(R.id.function_item_tv)).setText(mMenus[9]);
        ((ImageView)menu10.findViewById(R.id.function_item_icon)).setImageResource(mMenuIcons[9]);
        // The submission-management row and its divider start hidden.
        menu10.setVisibility(View.GONE);
        viewDividerBottom2 = functionContainer.findViewById(R.id.item_divider_bottom2);
        viewDividerBottom2.setVisibility(View.GONE);
        // Chooses the first display from the stored login state. The logged-in branch also sends
        // the PersonalCenter request and a dot request.
        if (UserPreferences.isLoggedIn(getContext())) {
            showUserInfo(UserPreferences.loadUser(getContext()));
        } else {
            setMenusEnable(false);
        }
        // Registration happens per view creation, paired with the unregistration in onDestroy.
        registDownloadCompleteReceiver();
        registNotifyPushReceiver();
    }

    View notifyMenu;
    private CompleteReceiver completeReceiver;

    /**
     * 注册下载监听器
     */
    private void registDownloadCompleteReceiver() {
        // The receiver is kept in a field so the same instance can be unregistered later.
        completeReceiver = new CompleteReceiver();
        getContext().registerReceiver(completeReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Handles the "action_receive_notify_push" broadcast. It shows or hides the dot on the
     * notification row according to the boolean extra, which defaults to false when absent.
     */
    private BroadcastReceiver notifyPushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isShow = intent.getBooleanExtra("intent_extra_showdot", false);
            DebugLog.logVerbose("notifyCenterDot", "onReceive: action=" + intent.getAction() + ",showDot=" + isShow);
            CommonUtils.setDotVisible(context, notifyMenu.findViewById(R.id.primary_dot), isShow, false);
        }

    };

    /**
     * A dynamic receiver keyed on a plain action string. It reaches this fragment only while its
     * view exists.
     */
    private void registNotifyPushReceiver() {
        IntentFilter intentFilter = new IntentFilter(
                "action_receive_notify_push");
        getContext().registerReceiver(notifyPushReceiver, intentFilter);
    }

    private void unRegistDownloadCompleteReceiver() {
        getContext().unregisterReceiver(completeReceiver);
    }

    private void unRegistNotifyPushReceiver() {
        getContext().unregisterReceiver(notifyPushReceiver);
    }

    /**
     * Resets only what is shown: it swaps the info group for the login group, clears the verified
     * badge and the message dot, and puts back the default avatar and cover. Setting logined to
     * false makes the story, collect, like and message rows call login() instead of opening their
     * screens. Stored account data is not touched here.
     */
    private void logout() {
        mInfoGroup.setVisibility(View.INVISIBLE);
        mLoginGroup.setVisibility(View.VISIBLE);
        //清除认证数据
        CommonUtils.setVerifiedIcon(null, mWbVTypeView);
        //重置对消息的提示
        CommonUtils.setDotVisible(getContext(),notifyMenu.findViewById(R.id.primary_dot), false, true);
        setMenusEnable(false);
        ImageLoader.loadResourceImage(getActivity(), mProfileView,
                R.drawable.ic_error_img_person, R.drawable.ic_error_img_person, R.drawable.ic_error_img_person);
        Glide.with(getActivity()).load(R.drawable.bg_person_big)
                .placeholder(R.drawable.bg_person_big)
                .error(R.drawable.bg_person_big).dontAnimate()
                .crossFade()
                .into(mProfileCover);
        logined = false;
    }

    /**
     * The result arrives in this fragment's onAccountSuccess, onAccountException or
     * onAccountCancel.
     */
    private void login() {
        AccountManager.login2(getActivity(), this);
    }

    /**
     * Fills in name, avatar and cover from the User, then marks logined true. That must happen
     * before showLocalExtentionInfo, because showUserExtentionInfo does nothing while logined is
     * false. Cached PersonalCenter data is shown first and then refreshed over the network. The
     * message dot comes from a stored flag that the notification row clears.
     */
    final void showUserInfo(User user) {
        mInfoGroup.setVisibility(View.VISIBLE);
        mLoginGroup.setVisibility(View.INVISIBLE);
        mNickNameView.setText(user.getNickname());
        ImageLoader.loadCircleImage(getActivity(), mProfileView,
                user.getAvatar(), R.drawable.ic_error_img_person, R.drawable.ic_error_img_person);
        Glide.with(getActivity()).load(user.getCover())
                .placeholder(R.drawable.bg_person_big)
                .error(R.drawable.bg_person_big).crossFade()
                .dontAnimate().into(mProfileCover);
        setMenusEnable(true);
        logined = true;
        showLocalExtentionInfo();
        requestExtention(user);
        boolean isShowTip = PreferenceHelper.getBoolean("PREFERENCE_KEY_ABOUT_SHOWTIP", false);
        CommonUtils.setDotVisible(getContext(),notifyMenu.findViewById(R.id.primary_dot), isShowTip, true);
        requestDot();
    }

    /**
     * Casts the application to HSApplication, so it needs an attached activity.
     */
    private void requestDot(){
        HSApplication huashengApplication = (HSApplication) getActivity().getApplication();
        huashengApplication.sendDotRequest();
    }

    private void showLocalExtentionInfo() {
        // Returns null when no PersonalCenter has been saved, in which case the view keeps what
        // showUserInfo set.
        PersonalCenter personalCenter = UserPreferences.loadPersonalCenter(getActivity());
        if(personalCenter != null){
            showUserExtentionInfo(personalCenter);
        }
    }

    /**
     * Overwrites counts, intro, verified badge, name, avatar and cover with the PersonalCenter
     * data, but only while logged in. A count that is not all digits shows as "0": "12" stays
     * "12", while "1.2k" becomes "0".
     */
    private void showUserExtentionInfo(PersonalCenter personalCenter) {
        if(logined){
            String storyCount = personalCenter.getStory_count();
            storyCount = TextUtils.isDigitsOnly(storyCount)?storyCount:"0";
            String followCount = personalCenter.getFollow_count();
            followCount = TextUtils.isDigitsOnly(followCount)?followCount:"0";
            Spanned ssStoryCount = Html.fromHtml(getString(R.string.profile_story,
                    storyCount));
            Spanned ssFollowCount = Html.fromHtml(getString(
                    R.string.profile_follow, followCount));
            mStoryCountView.setText(ssStoryCount);
            mFollowCountView.setText(ssFollowCount);
            mUserIntroView.setText(personalCenter.getDescription());
            CommonUtils.setVerifiedIcon(personalCenter.getWeibo_verified_type(), mWbVTypeView);
            mNickNameView.setText(personalCenter.getNickname());
            // Any exception while loading avatar or cover is swallowed, so the text fields set
            // above still stand.
            try {
                ImageLoader.loadCircleImage(getContext(), mProfileView,
                        personalCenter.getAvatar(), R.drawable.ic_error_img_person, R.drawable.ic_error_img_person);
                Glide.with(getContext()).load(personalCenter.getCover())
                        .placeholder(R.drawable.bg_person_big)
                        .error(R.drawable.bg_person_big).crossFade()
                        .dontAnimate().into(mProfileCover);
            }catch (Exception e){
            }
        }
    }

    private void setMenusEnable(boolean enable) {
    }

    /**
     * Dispatches by view id. The story, collect, like and message rows check logined and call
     * login() when it is false; settings and feedback open either way.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_icon:
            case R.id.profile_cover:
                // This branch checks AccountManager rather than the logined field. A logged-in tap
                // opens the profile screen with the stored avatar and cover URLs, and its result
                // returns as REQUEST_CODE_EDIT.
                if (AccountManager.isLoggedIn(getActivity())) {
                    String imageUrl = UserPreferences
                            .getUserProfile(getActivity());
                    String coverUrl = UserPreferences
                            .getUserCover(getActivity());
                    ProFileActivity.launch(getActivity(), imageUrl, coverUrl, REQUEST_CODE_EDIT);
                } else {
                    doLoginEditUserInfo();
                }
                break;
            case R.id.user_login_btn:
                login();
                break;
            case R.id.user_intro:
                modifyUserIntro();
                break;
            case R.id.profile_mystory:
                if (logined) {
                    UserStorySortActivity.launch(getActivity(),getResources().getString(R.string.my_story));
                } else {
                    login();
                }
                break;
            case R.id.profile_mycollect:
                if (logined) {
                    UserCollectActivity.launch(getActivity());
                } else {
                    login();
                }
                break;
            case R.id.profile_mylike:
                if (logined) {
                    UserLikeActivity.launch(getActivity());
                } else {
                    login();
                }
                break;
            case R.id.profile_setting: {
                SettingActivty.launch(getContext());
            }
            break;
            // Opening the notification center also clears the dot and the stored flag, so the next
            // showUserInfo does not show the dot again.
            case R.id.profile_setting2: {//消息点
                if(logined){
                    NotifyCenterActivity.launch(getContext());
                    CommonUtils.setDotVisible(getContext(),v.findViewById(R.id.primary_dot), false, true);
                    PreferenceHelper.putBoolean("PREFERENCE_KEY_ABOUT_SHOWTIP",false);
                }else{
                    login();
                }
            }
            break;
            case R.id.profile_feedback: {
                FeedBackNewActivity.launch(getActivity());
            }
            break;
            case R.id.profile_update:
                // Only one update check runs at a time. Every ending of the flow sets
                // isCheckingUpdate back to false; until then, a repeat tap only shows a toast.
                if(!isCheckingUpdate) {
                    isCheckingUpdate = true;
                    checkUpdate();
                }else{
                    ToastManager.getInstance().show("正在检测更新,请稍候");
                }
                break;
        }
    }

    /**
     * Logs in with its own callback. Success shows the user, while errors and cancel do nothing,
     * unlike login(), whose errors reach onAccountException and show a toast.
     */
    private void doLoginEditUserInfo() {
        AccountManager.login2(getActivity(), new AccountCallback() {
            @Override
            public void onAccountSuccess(int i, User user) {
                showUserInfo(user);
            }

            @Override
            public void onAccountException(int i, int i1, String s) {}

            @Override
            public void onAccountCancel() {}
        });
    }

    private void modifyUserIntro() {
        // The result comes back as REQUEST_CODE_EDIT, after which onActivityResult re-renders from
        // the stored PersonalCenter.
        ProfileEditActivity.launch(getActivity(), "编辑简介", 2, REQUEST_CODE_EDIT);
    }

    @Override
    public void onAccountSuccess(int type, User user) {
        showUserInfo(user);
    }

    /**
     * The errorCode string is shown as the toast text itself; an empty one falls back to the
     * generic failure string. Any exception while showing it is swallowed.
     */
    @Override
    public void onAccountException(int type, int flag, String errorCode) {
        try {
            if (!TextUtils.isEmpty(errorCode)) {
                ToastManager.getInstance().show(errorCode);
            } else {
                ToastManager.getInstance().show(getString(R.string.fail_unknown));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAccountCancel() {
    }

    /**
     * True by default, so each resume refreshes the login state unless an edit result just
     * arrived.
     */
    private boolean isNeedRequestProfileData = true;

    /**
     * Clears the in-flight flag before the detached check, so a later requestExtention can still
     * send. The response is saved before the null check and is only drawn when non-null.
     */
    @Override
    public void onDataChanged(PersonalCenter response, ApiRequest<PersonalCenter> request) {
        isRequestExtention = false;
        if (getActivity() == null) {
            return;
        }
        UserPreferences.saveUserCenter(getActivity(), response);
        if(response != null){
            showUserExtentionInfo(response);
        }
    }

    @Override
    public void onErrorHappened(int code, int type, String errorMsg, ApiRequest<PersonalCenter> request) {
        isRequestExtention = false;
        // Error code 4 switches the view to logged out. All other errors are only logged.
        if(code == 4){
            logout();
        }
        DebugLog.logDebug("UserFragment", "刷新用户信息/失败");
    }

    /**
     * Set while a PersonalCenter request is in flight. Calls made in the meantime are dropped, not
     * queued.
     */
    private boolean isRequestExtention = false;

    /**
     * Sends one GET to meUrl with the user's access token. The response may be cached under the
     * key "PersonalCenter", and a failed request is not retried. The result goes to onDataChanged
     * or onErrorHappened on this fragment.
     */
    private void requestExtention(User user) {
        if(!isRequestExtention){
            isRequestExtention = true;
            ApiRequest<PersonalCenter> request = new ApiRequest<>(getActivity(),PersonalCenter.class, this);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("access_token", user.getAccess_token());
            request.setShouldCache(true);
            request.setShouldRetry(false);
            request.setCacheKey("PersonalCenter");
            request.get(ApiUrls.meUrl, params);
        }
    }

    /**
     * Reconciles the view with the account state. Logged in but shown as logged out gives a full
     * showUserInfo; logged in and already shown only refreshes PersonalCenter; logged out resets
     * the view.
     */
    public void updateLoginState() {
        if (AccountManager.isLoggedIn(getActivity())) {//处理之前没有登录的情况
            if (!logined) {
                showUserInfo(UserPreferences.loadUser(getActivity()));
            }else{
                requestExtention(UserPreferences.loadUser(getActivity()));
            }
        } else {//处理之前登录的情况
            logout();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the fragment is already resumed. Before that, onResume does the
        // refresh itself.
        if (isVisibleToUser && isResumed()) {
            updateLoginState();
        }
        if(isVisibleToUser){
            // Tracking events are sent on every switch to visible, whether or not the fragment is
            // resumed.
            PushHelper.trackEvent(getContext(), "Userfragment");
            PushHelper.trackStats(getContext(), new Event("CUSTOM_EVENT_USER_FRAGMENT"));
        }
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        // Hides the whole root view while the fragment's menu is not visible, but only once a view
        // exists and the fragment is resumed.
        super.setMenuVisibility(isVisibleToUser);
        if (getView() != null && isResumed()) {
            getView().setVisibility(isVisibleToUser? View.VISIBLE: View.GONE);
        }
    }

    //////////////////以下为更新////////////////

    private final String dirName = "Huasheng";
    /**
     * Together with dirName this gives the fixed path used by prepareDownloadApk, the download
     * destination and CompleteReceiver: the external storage root, then "Huasheng", then
     * "huasheng.apk".
     */
    private final String fileName = "huasheng.apk";

    /**
     * Holds the version info of the last download started through DownloadManager.
     */
    UpdateVersion updateVersion;

    /**
     * Guards against overlapping update checks. It is set in onClick and cleared on each exit path
     * of the update flow.
     */
    boolean isCheckingUpdate = false;

    /**
     * Prepending "" turns the version and channel into strings; a null value becomes "null".
     * Results are never cached or retried, so each tap asks the server again.
     */
    private void checkUpdate() {
        String appVersion = "" + CommonUtils.getAppVersion(getContext());
        String channel = "" + CommonUtils.getChannel(getContext());
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_version", appVersion);
        params.put("app_channel", channel);
        ApiRequest<UpdateVersion> request = new ApiRequest<UpdateVersion>(
                getContext(), UpdateVersion.class, uiDataListener);
        request.setShouldCache(false);
        request.setShouldRetry(false);
        request.get(ApiUrls.checkAppUpdateUrl, params);
    }

    /**
     * Treats a missing context, a null result, an empty download link or hasNewVersion false as
     * "no update". Each of these shows a toast and ends the check. Otherwise it looks up any
     * earlier partial download and passes both to the dialog.
     */
    DataListener<UpdateVersion> uiDataListener = new DataListener<UpdateVersion>() {

        @Override
        public void onDataChanged(UpdateVersion result, ApiRequest<UpdateVersion> request) {
            if (getContext() == null || result == null
                    || TextUtils.isEmpty(result.download_link)
                    || !result.hasNewVersion) {
                ToastManager.getInstance().show("未检测到新版本");
                isCheckingUpdate = false;
                return;
            }
            UpdateInfo updateInfo;
            // A failing lookup is treated the same as no earlier download.
            try {
                updateInfo = UpdateEngine.getInsance().getDownUpdateInfo(getContext());
            }catch (Exception e){
                updateInfo = null;
            }
            doDownloadNewApkTips(result,updateInfo);
        }

        @Override
        public void onErrorHappened(int errorCode, int errorType,
                                    String errorMessage, ApiRequest<UpdateVersion> request) {
            // Uses the message mapped from the error code when one exists, and otherwise the
            // generic failure string. The fallback needs a context for getString.
            isCheckingUpdate = false;
            String errorMsg = StoryErrorCode.getErrMsg(errorCode);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastManager.getInstance().show(errorMsg);
            } else if (getContext() != null) {
                ToastManager.getInstance().show(getString(R.string.fail_unknown));
            }
        }

    };

    /**
     * Ends the check without a dialog if the tab is not visible. Otherwise it shows the server's
     * intro text. The button label says "continue" when an earlier UpdateInfo exists and
     * "download" when none does.
     */
    final void doDownloadNewApkTips(final UpdateVersion result, final UpdateInfo updateInfo){
        if(!getUserVisibleHint()){
            isCheckingUpdate = false;
            return;
        }
        final CommonDialog turnOnDialog = new CommonDialog(getContext());
        turnOnDialog.setCanceledOnTouchOutside(false);
        turnOnDialog.setShowTitle(false);
        turnOnDialog.setShowClose(false);
        View turnOnContainer = LayoutInflater.from(getContext()).inflate(R.layout.dialog_download_newapk, null);
        ((TextView)turnOnContainer.findViewById(R.id.tv_desc)).setText(result.intro);
        Button downloadBtn = (Button) turnOnContainer.findViewById(R.id.btn_yes);
        if(updateInfo != null){
            downloadBtn.setText(getResources().getString(R.string.continue_download_newapk));
        }else{
            downloadBtn.setText(getResources().getString(R.string.download_newapk));
        }
        Button btnNo = (Button) turnOnContainer.findViewById(R.id.btn_no);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above SDK 8 the UpdateEngine path is used, and the check ends at once. The
                // DownloadManager branch leaves isCheckingUpdate set until CompleteReceiver sees
                // the download finish.
                if (Build.VERSION.SDK_INT > 8) {
                    if(updateInfo != null){
                        // saveDir is used as the APK file path. If that file still exists it is
                        // installed directly; otherwise the download starts again through
                        // UpdateEngine.
                        File apkFile = new File(updateInfo.saveDir);
                        if(apkFile.exists()){
                            installNewApk(updateInfo.saveDir);
                            isCheckingUpdate = false;
                        }else {
                            UpdateEngine.getInsance().doUpdate(getContext(), result);
                        }
                    }else{
                        UpdateEngine.getInsance().doUpdate(getContext(), result);
                    }
                    isCheckingUpdate = false;
                } else {
                    downloadBySystemManager(result);
                    try {
                        ToastManager.getInstance().show("开始后台下载......");
                    }catch (Exception e){}
                }
                // The dialog closes after either branch has started.
                turnOnDialog.dismiss();
            }
        });
        // Declining closes the dialog and ends the check, so the row can be tapped again.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnOnDialog.dismiss();
                isCheckingUpdate = false;
            }
        });
        turnOnDialog.setContainer(turnOnContainer);
        turnOnDialog.showDialog();
    }

    private DownloadManager downloadManager;

    /**
     * Any file left at the fixed path is deleted first, then the download is queued to that path.
     * The returned id is kept in downloadId so CompleteReceiver can recognize this download.
     */
    final void downloadBySystemManager(UpdateVersion updateVersion) {
        this.updateVersion = updateVersion;
        prepareDownloadApk();
        // DOWNLOAD_SERVICE is a static Context constant, reached here through the activity
        // instance.
        downloadManager = (DownloadManager) getActivity()
                .getSystemService(getActivity().DOWNLOAD_SERVICE);
        request = new DownloadManager.Request(Uri.parse(updateVersion.download_link));
        request.setDestinationInExternalPublicDir(dirName, fileName);
        request.setTitle("花生故事");
        request.setVisibleInDownloadsUi(true);
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * 下载之前请先删除之前下载
     */
    private void prepareDownloadApk() {
        // Rebuilds the same external-storage path as CompleteReceiver. A failed or throwing delete
        // is ignored and the download is queued anyway.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory()).append(File.separator);
        sb.append(dirName).append(File.separator).append(fileName);
        File file = new File(sb.toString());
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Starts the system installer through an ACTION_VIEW intent with a file URI and the APK MIME
     * type. This happens only when the file exists and hasSameSigner accepts it; otherwise it
     * returns silently. FLAG_ACTIVITY_NEW_TASK starts the installer as a separate task.
     */
    final void installNewApk(String apkFilePath) {
        File apkFile = new File(apkFilePath);
        if (apkFile.exists() && hasSameSigner(apkFile)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    /**
     * Accepts the archive only if it parses, carries at least one signature and declares this
     * app's package name. Its signature set must also equal the installed app's set. Sets make
     * order irrelevant: archive {A,B} against installed {B,A} passes, while {A} against {A,B}
     * fails. A missing context or installed package returns false.
     */
    private boolean hasSameSigner(File apkFile) {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 下载完成接收
     */
    private class CompleteReceiver extends BroadcastReceiver {
        /**
         * Broadcasts for other downloads are ignored because their id differs from downloadId.
         * Clearing downloadId stops onDestroy from removing the finished file. If no download is
         * pending and the extra is missing, both values are 0; the second check then returns
         * without installing.
         */
        public void onReceive(Context context, Intent intent) {
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if(downloadId != completeDownLoadId){
                return;
            }
            downloadId = 0;
            if (completeDownLoadId == 0) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory()).append(File.separator);
            sb.append(dirName).append(File.separator).append(fileName);
            // Installs from the same fixed path the request was queued to, subject to the
            // signature check, and ends the update check.
            installNewApk(sb.toString());
            isCheckingUpdate = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful edit re-renders from the stored PersonalCenter and clears
            // isNeedRequestProfileData, so the onResume that follows does not overwrite it with a
            // network refresh.
            case REQUEST_CODE_EDIT: {
                if (resultCode == Activity.RESULT_OK) {
                    showLocalExtentionInfo();
                    isNeedRequestProfileData = false;
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Reapplies the current ModeManager drawables and colors to the listed rows, dividers and
     * window background. It reads everything through rootView, so it needs a created view.
     */
    @Override
    public void onModeModifyListener() {

        rootView.findViewById(R.id.profile_mystory).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_item_bg_selector));
        ((TextView)rootView.findViewById(R.id.profile_mystory).findViewById(R.id.function_item_tv)).setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_function_item_text));
        //divider
        rootView.findViewById(R.id.item_divider_padding).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_divider_padding));
        rootView.findViewById(R.id.profile_mycollect).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_item_bg_selector));
        ((TextView)rootView.findViewById(R.id.profile_mycollect).findViewById(R.id.function_item_tv)).setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_function_item_text));
        //divider
        rootView.findViewById(R.id.item_divider_padding2).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_divider_padding));
        rootView.findViewById(R.id.profile_mylike).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_item_bg_selector));
        ((TextView)rootView.findViewById(R.id.profile_mylike).findViewById(R.id.function_item_tv)).setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_function_item_text));
        rootView.findViewById(R.id.profile_setting).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_item_bg_selector));
        ((TextView)rootView.findViewById(R.id.profile_setting).findViewById(R.id.function_item_tv)).setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_function_item_text));
        //divider
        rootView.findViewById(R.id.item_divider_padding4).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_divider_padding));
        rootView.findViewById(R.id.profile_setting2).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_item_bg_selector));
        ((TextView)rootView.findViewById(R.id.profile_setting2).findViewById(R.id.function_item_tv)).setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_function_item_text));
        //divider
        rootView.findViewById(R.id.item_divider_padding5).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_divider_padding));
        rootView.findViewById(R.id.profile_feedback).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_item_bg_selector));
        ((TextView)rootView.findViewById(R.id.profile_feedback).findViewById(R.id.function_item_tv)).setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_function_item_text));
        //divider
        rootView.findViewById(R.id.item_divider_padding3).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_divider_padding));
        rootView.findViewById(R.id.profile_update).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_item_bg_selector));
        ((TextView)rootView.findViewById(R.id.profile_update).findViewById(R.id.function_item_tv)).setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_function_item_text));
        rootView.findViewById(R.id.profile_logout).setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_function_item_bg_selector));
        ((TextView)rootView.findViewById(R.id.profile_logout).findViewById(R.id.function_item_tv)).setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_function_item_text));


        rootView.setBackgroundColor(ModeManager.getColor(getContext(),ModeManager.color_function_window_bg));
    }
}
