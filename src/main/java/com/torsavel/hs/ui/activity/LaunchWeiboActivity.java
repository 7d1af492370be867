/*
 * Screen with a title bar, a tip text and a button that opens an external app through its launcher
 * activity. launch passes the title under "TITLE", and onCreate reads it, finds the views, sets
 * click listeners and then applies mode colors. A click on the button builds an explicit
 * MAIN/LAUNCHER intent; if starting it throws, a toast shows the failure tip followed by the
 * exception message.
 */
package com.torsavel.hs.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

/**
 * 启动新浪微博的界面的实现，当前功能有：启动微博，异常处理；
 */
public class LaunchWeiboActivity extends BaseFragmentActivity implements OnClickListener {

    /**Context*/
    private Context mContext;
    /**title*/
    private String mTitle;

    //==================================initView===================================================
    /**titleView*/
    private View viewTitle;
    /**textTitle*/
    private TextView textTitle;
    /**imgTitleBack*/
    private ImageView imgTitleBack;
    /**imgTitleMenu*/
    private ImageView imgTitleMenu;
    /**textTip*/
    private TextView textTip;
    /**btnLaunchWeibo*/
    private Button btnLaunchWeibo;


    /**
     * 启动本界面
     *
     * @param ctx
     * @param title
     */
    public static void launch(Context ctx, String title) {

        Bundle extra = new Bundle();
        extra.putString("TITLE", title);
        Intent intent = new Intent(ctx, LaunchWeiboActivity.class);
        intent.putExtras(extra);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_weibo);
        // getBundle must run before initViews, since initTitle shows mTitle; onModeModifyListener
        // comes last because it uses the views and mContext set there.
        getBundle(getIntent());
        initViews();
        onModeModifyListener();
    }

    private void getBundle(Intent intent) {

        // Precondition: the intent must carry extras, as launch provides them.
        mTitle = intent.getExtras().getString("TITLE");
    }

    private void initViews() {

        initTitle();
        textTip = (TextView)$(R.id.text_launch_weibo_tip);
        btnLaunchWeibo = (Button)$(R.id.btn_launch_weibo);
        initData();
    }

    private void initTitle() {

        viewTitle = $(R.id.view_title);
        imgTitleBack = (ImageView)$(viewTitle, R.id.img_title_back);
        textTitle = (TextView)$(viewTitle, R.id.text_title_name);
        // The menu icon is looked up in the whole layout rather than inside viewTitle; INVISIBLE
        // hides it but keeps its space in the title bar.
        imgTitleMenu = (ImageView)$(R.id.img_title_menu);
        textTitle.setText(mTitle);
        imgTitleMenu.setVisibility(View.INVISIBLE);
    }

    private void initData() {

        // mContext is set here and later read by the click handler and onModeModifyListener.
        mContext = this;
        initListener();
    }

    private void initListener() {

        imgTitleBack.setOnClickListener(this);
        btnLaunchWeibo.setOnClickListener(this);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_title_back:
                // Back closes the screen directly, with the same effect as exit.
                finish();
                break;

            case R.id.btn_launch_weibo:
                try {
                    Intent intent = new Intent();
                    // Explicit component: the package and activity named here are started the way
                    // the home screen launcher would start them.
                    ComponentName comp = new ComponentName("com.sina.weibo",
                            "com.sina.weibo.SplashActivity");
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // Starts in its own task so the other app does not join this app's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    startActivity(intent);
                } catch (Exception e) {
                    // Any failure, such as the target app being absent, ends here; the exception
                    // message is appended to the localized tip.
                    ToastManager.instance.show(mContext.getResources().getString(R.string.launch_weibo_failed_tip) + e.getMessage());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onModeModifyListener() {
        // Only the window, title bar and tip are themed; the button keeps its layout styling.
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
        viewTitle.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        imgTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        textTitle.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        textTip.setTextColor(ModeManager.getColor(mContext, ModeManager.color_launch_weibo_text));
    }
}
