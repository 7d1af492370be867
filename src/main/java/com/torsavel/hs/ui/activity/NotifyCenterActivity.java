package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.NotifyCenter;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;

public class NotifyCenterActivity extends BaseFragmentActivity implements OnClickListener, DataListener<NotifyCenter> {

    private View mTitileBar;
    private TextView mTitleCenterView;
    private ImageView mTitleBack;

    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;
    private View mDivider1;
    private View mDivider2;
    private TextView mTitleView1;
    private TextView mTitleView2;
    private TextView mTitleView3;
    private TextView mTitleView4;
    private View mArrowView1;
    private View mArrowView2;
    private View mArrowView3;
    private View mArrowView4;
    private TextView mCountView1;
    private TextView mCountView2;
    private TextView mCountView3;
    private TextView mCountView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifycenter);
        initTitle();
        initItems();
        onModeModifyListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    private void initTitle() {
        mTitileBar = findViewById(R.id.title_bar);
        mTitleCenterView = (TextView) findView(mTitileBar, R.id.center_text);
        mTitleCenterView.setText(R.string.notice);
        findViewById(R.id.right_item).setVisibility(View.INVISIBLE);
        mTitleBack = (ImageView) findViewById(R.id.left_toggle);
        mTitleBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    private void initItems() {
        mView1 = findViewById(R.id.notifyitem1);
        mTitleView1 = (TextView) mView1.findViewById(R.id.title_view);
        mTitleView1.setText(getString(R.string.follow_notice));
        mView1.setOnClickListener(this);
        mArrowView1 = mView1.findViewById(R.id.arrow_view);
        mCountView1 = (TextView) mView1.findViewById(R.id.count_view);

        mView2 = findViewById(R.id.notifyitem2);
        mTitleView2 = (TextView) mView2.findViewById(R.id.title_view);
        mTitleView2.setText(getString(R.string.like_notice));
        mView2.setOnClickListener(this);
        mArrowView2 = mView2.findViewById(R.id.arrow_view);
        mCountView2 = (TextView) mView2.findViewById(R.id.count_view);

        mView3 = findViewById(R.id.notifyitem3);
        mTitleView3 = (TextView) mView3.findViewById(R.id.title_view);
        mTitleView3.setText(getString(R.string.comment_notice));
        mView3.setOnClickListener(this);
        mArrowView3 = mView3.findViewById(R.id.arrow_view);
        mCountView3 = (TextView) mView3.findViewById(R.id.count_view);

        mView4 = findViewById(R.id.notifyitem4);
        mTitleView4 = (TextView) mView4.findViewById(R.id.title_view);
        mTitleView4.setText(getString(R.string.hscation_notice));
        mView4.setOnClickListener(this);
        mArrowView4 = mView4.findViewById(R.id.arrow_view);
        mCountView4 = (TextView) mView4.findViewById(R.id.count_view);

        mDivider1 = findViewById(R.id.divider1);
        mDivider2 = findViewById(R.id.divider2);
    }

    private void request() {
        if (!AccountManager.isLoggedIn(this)) {
            return;
        }
        ApiRequest<NotifyCenter> apiRequest = new ApiRequest<NotifyCenter>(this, NotifyCenter.class, this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", UserPreferences.getUserToken(this));
        apiRequest.setShouldCache(true);
        apiRequest.setShouldRetry(false);
        apiRequest.get(ApiUrls.messageCenterUrl, params);
    }

    private void setData(NotifyCenter result) {
        if (result != null) {
            mArrowView1.setVisibility(result.follower_count > 0 ? View.GONE : View.VISIBLE);
            mArrowView2.setVisibility(result.like_count > 0 ? View.GONE : View.VISIBLE);
            mArrowView3.setVisibility(result.comment_count > 0 ? View.GONE : View.VISIBLE);
            mArrowView4.setVisibility(result.official_message_count > 0 ? View.GONE : View.VISIBLE);

            mCountView1.setText(String.valueOf(result.follower_count));
            mCountView2.setText(String.valueOf(result.like_count));
            mCountView3.setText(String.valueOf(result.comment_count));
            mCountView4.setText(String.valueOf(result.official_message_count));

            mCountView1.setVisibility(result.follower_count > 0 ? View.VISIBLE : View.GONE);
            mCountView2.setVisibility(result.like_count > 0 ? View.VISIBLE : View.GONE);
            mCountView3.setVisibility(result.comment_count > 0 ? View.VISIBLE : View.GONE);
            mCountView4.setVisibility(result.official_message_count > 0 ? View.VISIBLE : View.GONE);

        } else {
            mArrowView1.setVisibility(View.VISIBLE);
            mArrowView2.setVisibility(View.VISIBLE);
            mArrowView3.setVisibility(View.VISIBLE);
            mArrowView4.setVisibility(View.VISIBLE);
            mCountView1.setVisibility(View.GONE);
            mCountView2.setVisibility(View.GONE);
            mCountView3.setVisibility(View.GONE);
            mCountView4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataChanged(NotifyCenter data, ApiRequest<NotifyCenter> request) {
        setData(data);
    }

    @Override
    public void onErrorHappened(int errorCode, int httpStatus, String message, ApiRequest<NotifyCenter> request) {
        switch (errorCode) {
        case 4:
            setData(null);
            ToastManager.instance.show(message);
            break;
        default:
            break;
        }
    }

    @Override
    public void exit() {
        finish();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NotifyCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.notifyitem1:
            mArrowView1.setVisibility(View.VISIBLE);
            mCountView1.setVisibility(View.GONE);
            NotifyFollowActivity.launch(this);
            break;
        case R.id.notifyitem2:
            mArrowView2.setVisibility(View.VISIBLE);
            mCountView2.setVisibility(View.GONE);
            NotifyLikeActivity.launch(this);
            break;
        case R.id.notifyitem3:
            mArrowView3.setVisibility(View.VISIBLE);
            mCountView3.setVisibility(View.GONE);
            NotifyCommentActivity.launch(this);
            break;
        case R.id.notifyitem4:
            mArrowView4.setVisibility(View.VISIBLE);
            mCountView4.setVisibility(View.GONE);

            String url = ApiUrls.officialListUrl;
            HashMap<String, String> params = new HashMap<String, String>();
            ApiRequest.addCommonParams(this, params);
            String urlExt = CommonUtils.toQueryString(params, true);
            url += (url.indexOf("?") != -1 ? "&" : "?") + urlExt;

            HtmlActivity.launch(this, getString(R.string.hscation_notice), url, 0);
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(
                ModeManager.getColor(this, ModeManager.color_function_window_bg));

        mTitileBar.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        mTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));

        mView1.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        mTitleView1.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));
        mDivider1.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_divider_padding));

        mView2.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        mTitleView2.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));
        mDivider2.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_divider_padding));

        mView3.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        mTitleView3.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));

        mView4.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
        mTitleView4.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));
    }
}
