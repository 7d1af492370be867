/*
 * Shows four push-notification switches, keyed setting_story, setting_reader, setting_like and
 * setting_comment, and keeps them in step with stored settings and the server. On start the
 * switches are filled from stored settings before this activity becomes their listener. They are
 * then refilled from a server request with the listener detached, so neither fill posts anything
 * back. A user toggle goes through onCheckedChanged, which turns the stored number into a signed
 * value and posts it. The request's cache key carries that value to the callbacks, which store it
 * on success or flip the switch back on failure.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.PushSetting;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.view.SwitchButton;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ClientProxy;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushSettings;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;

public class PushNotifySettingActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener {

    // TitleBar
    private View mTitleBar;
    /**
     * Title text and back button are kept as fields because onModeModifyListener recolours them
     * after setup.
     */
    private TextView mTitleCenterView;
    private ImageView mTitleBack;
    // Items
    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;
    private TextView mTextView4;
    /**
     * Dividers between the rows; they are only touched again when onModeModifyListener recolours
     * them.
     */
    private View mDivider1;
    private View mDivider2;
    private View mDivider3;
    /**
     * Switches in row order 1 to 4, matching setting_story, setting_reader, setting_like and
     * setting_comment. The activity is their change listener except while code sets them itself.
     */
    SwitchButton mStorySwitch;
    SwitchButton mReaderSwitch;
    SwitchButton mLikeSwitch;
    SwitchButton mCommentSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_settings);
        // Runs before initSettingState, so the stored settings it reads are the ones present after
        // this call.
        PushSettings.syncPushSettings(this);
        initTitle();
        initItems();
        initSettingState();
        // Theme colours are applied last because they touch every view found by initTitle and
        // initItems; run earlier, those fields would still be null.
        onModeModifyListener();
    }

    private void initTitle() {
        mTitleBar = findViewById(R.id.titlebar);
        mTitleCenterView = (TextView) findViewById(R.id.title_name);
        mTitleCenterView.setText(R.string.titlebar_text_push_setting);
        mTitleBack = (ImageView) findViewById(R.id.title_back_id);
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        // The more button has no role on this screen; INVISIBLE hides it but keeps its space in
        // the title bar.
        View mTitleMoreView = findViewById(R.id.title_more_id);
        mTitleMoreView.setVisibility(View.INVISIBLE);
    }

    private void initItems() {
        // Each row holds its own function_item_text and function_item_switch, so the same child
        // ids are looked up inside each row view rather than on the activity.
        mView1 = findViewById(R.id.function_item1);
        mTextView1 = (TextView) mView1.findViewById(R.id.function_item_text);
        mTextView1.setText(getString(R.string.function_item_daily_story));
        mStorySwitch = findView(mView1, R.id.function_item_switch);

        mView2 = findViewById(R.id.function_item2);
        mTextView2 = (TextView) mView2.findViewById(R.id.function_item_text);
        mTextView2.setText(getString(R.string.function_item_follow_me));
        mReaderSwitch = findView(mView2, R.id.function_item_switch);

        mView3 = findViewById(R.id.function_item3);
        mTextView3 = (TextView) mView3.findViewById(R.id.function_item_text);
        mTextView3.setText(getString(R.string.function_item_like));
        mLikeSwitch = findView(mView3, R.id.function_item_switch);

        mView4 = findViewById(R.id.function_item4);
        mTextView4 = (TextView) mView4.findViewById(R.id.function_item_text);
        mTextView4.setText(getString(R.string.function_item_comment));
        mCommentSwitch = findView(mView4, R.id.function_item_switch);

        mDivider1 = findViewById(R.id.function_item1_divider);
        mDivider2 = findViewById(R.id.function_item2_divider);
        mDivider3 = findViewById(R.id.function_item3_divider);
    }

    private void initSettingState() {
        // Filling before any listener is attached means this first pass posts no upload.
        updateLocalSetting();
        mStorySwitch.setOnCheckedChangeListener(this);
        mReaderSwitch.setOnCheckedChangeListener(this);
        mLikeSwitch.setOnCheckedChangeListener(this);
        mCommentSwitch.setOnCheckedChangeListener(this);

        // The server copy then replaces the local one: it is saved, its four enable flags go to
        // the client from ClientProxy, and the switches are refilled.
        PushSettings.requestPushSettings(this, new DataListener<PushSetting>() {
            @Override
            public void onDataChanged(PushSetting result, ApiRequest<PushSetting> request) {
                // A null result is ignored, leaving the locally filled switches as they are.
                if (result != null) {
                    PushSettings.savePushSettings(PushNotifySettingActivity.this, result);
                    ClientProxy.getClient(PushNotifySettingActivity.this).setPermissions(result.daily_story.enable, result.follow.enable,
                            result.like.enable, result.comment.enable);
                    // Listeners are removed around the refill so that values coming from the
                    // server are not posted straight back as if the user had changed them.
                    mStorySwitch.setOnCheckedChangeListener(null);
                    mReaderSwitch.setOnCheckedChangeListener(null);
                    mLikeSwitch.setOnCheckedChangeListener(null);
                    mCommentSwitch.setOnCheckedChangeListener(null);
                    updateLocalSetting();
                    mStorySwitch.setOnCheckedChangeListener(PushNotifySettingActivity.this);
                    mReaderSwitch.setOnCheckedChangeListener(PushNotifySettingActivity.this);
                    mLikeSwitch.setOnCheckedChangeListener(PushNotifySettingActivity.this);
                    mCommentSwitch.setOnCheckedChangeListener(PushNotifySettingActivity.this);
                }
            }

            @Override
            public void onErrorHappened(int errorCode, int responseCode, String reason, ApiRequest<PushSetting> request) {
                // A failed sync is only logged; the switches keep the local values.
                DebugLog.error("同步推送通知设置失败：" + reason);
            }
        });
    }

    /**
     * Sets all four switches from stored settings with setCheckedImmediately. It does not detach
     * listeners itself, so a caller that must not trigger uploads detaches them first, as
     * initSettingState does.
     */
    final void updateLocalSetting() {
        mStorySwitch.setCheckedImmediately(PushSettings.isSettingEnabled(this, "setting_story"));
        mReaderSwitch.setCheckedImmediately(PushSettings.isSettingEnabled(this, "setting_reader"));
        mLikeSwitch.setCheckedImmediately(PushSettings.isSettingEnabled(this, "setting_like"));
        mCommentSwitch.setCheckedImmediately(PushSettings.isSettingEnabled(this, "setting_comment"));
    }

    /**
     * Sets one switch with its listener detached, so the change is not posted; an unknown key
     * changes nothing.
     */
    final void setSwichSate(String key, boolean isChecked) {

        switch (key) {
            case "setting_story":
                mStorySwitch.setOnCheckedChangeListener(null);
                mStorySwitch.setChecked(isChecked);
                mStorySwitch.setOnCheckedChangeListener(this);
                break;
            case "setting_reader":
                mReaderSwitch.setOnCheckedChangeListener(null);
                mReaderSwitch.setChecked(isChecked);
                mReaderSwitch.setOnCheckedChangeListener(this);
                break;
            case "setting_like":
                mLikeSwitch.setOnCheckedChangeListener(null);
                mLikeSwitch.setChecked(isChecked);
                mLikeSwitch.setOnCheckedChangeListener(this);
                break;
            case "setting_comment":
                mCommentSwitch.setOnCheckedChangeListener(null);
                mCommentSwitch.setChecked(isChecked);
                mCommentSwitch.setOnCheckedChangeListener(this);
                break;
        }
    }

    /**
     * Posts one signed setting value for key. When no user is logged in it returns at once,
     * sending and storing nothing, while the switch keeps its new position.
     */
    private void uploadPushSetting(int value, String key) {
        if (!AccountManager.isLoggedIn(this)) {
            return;
        }

        ApiRequest<PushSetting> request = new ApiRequest<>(this, PushSetting.class, new DataListener<PushSetting>() {

            @Override
            public void onDataChanged(PushSetting result, ApiRequest<PushSetting> request) {
                // This local value shadows the parameter and is read back from the cache key,
                // which holds what this request sent; for example "-3" gives -3 and isChecked
                // false.
                int value = Integer.valueOf(request.getCacheKey());
                boolean isChecked = value > 0 ? true : false;
                switch (key) {
                    case "setting_story":
                        // The value is stored only if the switch still shows what was sent. If the
                        // user toggled again while this request ran, the later request decides the
                        // stored state.
                        if (isChecked == mStorySwitch.isChecked()) {
                            PushSettings.putSetting(PushNotifySettingActivity.this, key, value);
                        }
                        // Enabling calls trackEvents and disabling calls setUserTags, each with
                        // the category's notify_ name; the same pattern repeats for the other
                        // three keys.
                        if (isChecked) {
                            ClientProxy.getClient(PushNotifySettingActivity.this).trackEvents(new String[]{"notify_daily_story"});
                        } else {
                            ClientProxy.getClient(PushNotifySettingActivity.this).setUserTags(new String[]{"notify_daily_story"});
                        }
                        break;
                    case "setting_reader":
                        if (isChecked == mReaderSwitch.isChecked()) {
                            PushSettings.putSetting(PushNotifySettingActivity.this, key, value);
                        }
                        if (isChecked) {
                            ClientProxy.getClient(PushNotifySettingActivity.this).trackEvents(new String[]{"notify_follow"});
                        } else {
                            ClientProxy.getClient(PushNotifySettingActivity.this).setUserTags(new String[]{"notify_follow"});
                        }
                        break;
                    case "setting_like":
                        if (isChecked == mLikeSwitch.isChecked()) {
                            PushSettings.putSetting(PushNotifySettingActivity.this, key, value);
                        }
                        if (isChecked) {
                            ClientProxy.getClient(PushNotifySettingActivity.this).trackEvents(new String[]{"notify_like"});
                        } else {
                            ClientProxy.getClient(PushNotifySettingActivity.this).setUserTags(new String[]{"notify_like"});
                        }
                        break;
                    case "setting_comment":
                        if (isChecked == mCommentSwitch.isChecked()) {
                            PushSettings.putSetting(PushNotifySettingActivity.this, key, value);
                        }
                        if (isChecked) {
                            ClientProxy.getClient(PushNotifySettingActivity.this).trackEvents(new String[]{"notify_comment"});
                        } else {
                            ClientProxy.getClient(PushNotifySettingActivity.this).setUserTags(new String[]{"notify_comment"});
                        }
                        break;
                }
            }

            @Override
            public void onErrorHappened(int errorCode, int responseCode, String reason, ApiRequest<PushSetting> request) {
                // Recovered the same way as in onDataChanged, from the value this failed request
                // carried.
                int value = Integer.valueOf(request.getCacheKey());
                boolean isChecked = value > 0 ? true : false;
                switch (key) {
                    case "setting_story":
                        // Flips the switch back only if it still shows the failed value.
                        // setSwichSate does so without posting again, and the stored setting is
                        // left unchanged.
                        if (isChecked == mStorySwitch.isChecked()) {
                            setSwichSate(key, !isChecked);
                        }
                        break;
                    case "setting_reader":
                        if (isChecked == mReaderSwitch.isChecked()) {
                            setSwichSate(key, !isChecked);
                        }
                        break;
                    case "setting_like":
                        if (isChecked == mLikeSwitch.isChecked()) {
                            setSwichSate(key, !isChecked);
                        }
                        break;
                    case "setting_comment":
                        if (isChecked == mCommentSwitch.isChecked()) {
                            setSwichSate(key, !isChecked);
                        }
                        break;
                }
                // Shows the server's reason, or a generic connection message when the reason is
                // null or empty.
                ToastManager.instance.show(TextUtils.isEmpty(reason) ? getString(R.string.toastmsg_connection_failed) : reason);
            }
        });
        // Both callbacks parse the cache key set below back into the sent value. With retries off,
        // a single failure goes straight to onErrorHappened and reverts the switch.
        request.setShouldCache(true);
        request.setShouldRetry(false);
        request.setCacheKey("" + value);

        // The body carries the user's access token and the signed value as a decimal string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", UserPreferences.getUserToken(this));
        params.put("setting", value + "");

        request.post(ApiUrls.setNotifyUrl, params);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mStorySwitch) {
            int value = isChecked ? Math.abs(PushSettings.getSetting(this, "setting_story")) : -Math.abs(PushSettings.getSetting(this, "setting_story"));
            uploadPushSetting(value, "setting_story");
        } else if (buttonView == mReaderSwitch) {
            int value = isChecked ? Math.abs(PushSettings.getSetting(this, "setting_reader")) : -Math.abs(PushSettings.getSetting(this, "setting_reader"));
            uploadPushSetting(value, "setting_reader");
        } else if (buttonView == mLikeSwitch) {
            int value = isChecked ? Math.abs(PushSettings.getSetting(this, "setting_like")) : -Math.abs(PushSettings.getSetting(this, "setting_like"));
            uploadPushSetting(value, "setting_like");
        } else if (buttonView == mCommentSwitch) {
            int value = isChecked ? Math.abs(PushSettings.getSetting(this, "setting_comment")) : -Math.abs(PushSettings.getSetting(this, "setting_comment"));
            uploadPushSetting(value, "setting_comment");
        }
    }

    @Override
    public void exit() {
        this.finish();
    }

    /**
     * Starts this screen from the given Context with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PushNotifySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onModeModifyListener() {
        // Reads every colour and drawable from ModeManager for the current mode, so calling this
        // again recolours the screen in place. The switches themselves are not restyled here.
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_function_window_bg));

        mTitleBar.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        mTitleBack.setImageResource(ModeManager.drawable_icon_titlebar_back);

        mView1.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        mView2.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        mView3.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        mView4.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));

        mDivider1.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_divider));
        mDivider2.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_divider));
        mDivider3.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_divider));

        mTextView1.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));
        mTextView2.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));
        mTextView3.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));
        mTextView4.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));
    }

}
