/*
 * Lets the user edit their profile description. The field is prefilled from the locally stored
 * personal center, cut to 40 characters. On submit, the text is posted with the access token. On
 * success, the stored personal center gets the new description and the activity closes. Failures
 * only toast the server message, and both outcomes dismiss the progress dialog.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.common.TextRevertWatcher;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.PersonalCenter;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改用户简介
 */
public class UserIntroUpdateActivity extends BaseFragmentActivity {

    EditText userIntroEditView;
    private View mTitleBar;
    private ImageView mTitleBack;
    private Button mSubmit;
    private TextView mTitleCenterView;

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserIntroUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_intro_update);
        initView();
        onModeModifyListener();

    }

    private void initView() {
        mTitleBar = findViewById(R.id.headbar);
        mTitleCenterView = (TextView) findViewById(R.id.title_middle_tv);
        mTitleCenterView.setText(R.string.update_introduction);
        findViewById(R.id.title_left_bt2).setVisibility(View.INVISIBLE);
        mTitleBack = (ImageView) findViewById(R.id.title_left_bt1);
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
        userIntroEditView = (EditText)findViewById(R.id.intro_content);
        mSubmit = (Button) findViewById(R.id.submit);
        PersonalCenter pc = UserPreferences.loadPersonalCenter(this);
        // A null or empty stored description leaves the field blank.
        if (pc != null && !TextUtils.isEmpty(pc.getDescription())) {
            try {
                String text = pc.getDescription();
                // Longer descriptions are truncated. For example, a 55-character text shows only
                // its first 40 characters, and the cursor sits after the 40th.
                if (text.length() > 40) {
                    text = text.substring(0, 40);
                }
                userIntroEditView.setText(text);
                userIntroEditView.setSelection(text.length());
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_function_window_bg));
        mTitleBar.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        mTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        userIntroEditView.setTextColor(ModeManager.getColor(this, ModeManager.color_edit_content_text));
        userIntroEditView.setHintTextColor(ModeManager.getColor(this, ModeManager.color_edit_hint_text));
        userIntroEditView.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_edit_bg));
        // Below API level 19 a TextRevertWatcher is attached to the field; later levels get none.
        if (Build.VERSION.SDK_INT < 19) {
            userIntroEditView.addTextChangedListener(new TextRevertWatcher(userIntroEditView));
        }
        mSubmit.setTextColor(ModeManager.getColor(this, ModeManager.color_yellow_button_text));
    }

    /**
     * Empty text and no network are both rejected with a toast before any request is made.
     */
    public void submitIntro(View v) {
        String intro = userIntroEditView.getText().toString();
        if (TextUtils.isEmpty(intro)) {
            ToastManager.instance.showResource(R.string.notice_intro_null);
            return;
        } else {
            if (!CommonUtils.isNetworkAvailable(this)) {
                ToastManager.instance.showResource(R.string.notice_net_error_msg);
                return;
            }
            // No parser class is given, so the reply body is unused and only success or failure
            // matters.
            ApiRequest<Object> request = new ApiRequest(this, null, new DataListener<Object>() {
                @Override
                public void onErrorHappened(int errorCode, int statusCode, String errorMsg, ApiRequest<Object> request) {
                    ToastManager.instance.show(errorMsg);
                    dismissProgress();
                }

                @Override
                public void onDataChanged(Object data, ApiRequest<Object> request) {
                    ToastManager.instance.showResource(R.string.notice_modify_success);
                    dismissProgress();
                    // The stored personal center is updated from the field's current text, and
                    // only if a stored copy exists; otherwise the page just closes.
                    PersonalCenter pc = UserPreferences.loadPersonalCenter(UserIntroUpdateActivity.this);
                    if (pc != null) {
                        pc.setDescription(userIntroEditView.getText().toString());
                        UserPreferences.saveUserCenter(UserIntroUpdateActivity.this, pc);
                    }
                    exit();
                }

            });

            Map<String, String> queryParam = new HashMap<String, String>();

            queryParam.put("access_token", UserPreferences.getUserToken(this));
            queryParam.put("description", intro);
            request.setShouldCache(true);
            request.post(ApiUrls.userUpdateUrl, queryParam);
            // The progress dialog opens after the post is issued; both callbacks dismiss it.
            showProgress(R.string.modifying, false);
        }

    }

}
