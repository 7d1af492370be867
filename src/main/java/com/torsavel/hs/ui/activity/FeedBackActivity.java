/*
 * Feedback screen where the user types a suggestion and a contact, and send hands them to the
 * Umeng feedback SDK, while a paged FAQ list loaded from the server fills a RefreshLayout.
 * onCreate reads the title extra, looks up the views, creates the Umeng agent and its default
 * conversation, attaches the FAQ adapter, schedules the first page request and then applies the
 * current mode's colors. requestFeedBack and FeedBackListener share paging state through
 * mRequestIndex and mCurIndex, with the page number carried as the request's cache key.
 * isSendToUMeng is shared by the send path, the sync callback and a background thread, and blocks
 * repeated sends.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import com.torsavel.hs.utils.ApiUrls;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;
import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.FeedBack;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.ui.adapter.CommonAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈界面的实现，当前功能有：文本输入，点击发送功能，结果反馈，异常处理；
 */
public class FeedBackActivity extends BaseFragmentActivity implements OnClickListener {

    /**Context*/
    private Context mContext;
    /**title*/
    private String mTitle;
    /**用户第一次发送时，标志位*/
    boolean isSendToUMeng = false;

    //==================================initView===================================================
    /**titleView*/
    private View viewTitle;
    /**textTitle*/
    private TextView textTitle;
    /**imgTitleBack*/
    private ImageView imgTitleBack;
    /**textTitleSend*/
    private TextView textTitleSend;
    /**edtSuggest*/
    private EditText edtSuggest;
    /**textContactTip*/
    private TextView textContactTip;
    /**edtContact*/
    private EditText edtContact;
    /**textFAQ*/
    private TextView textFAQ;
    /**listViewFAQ*/
    private ListView listViewFAQ;
    /**mRefreshLayout*/
    RefreshLayout mRefreshLayout;
    /**feedAdapter*/
    CommonAdapter<FeedBack.FeedBackItem> feedAdapter;//FAQ adapter
    //===================================Umeng Feedback============================================
    FeedbackAgent agent;
    /**
     * Default conversation of agent, set in initData; sendFeedBack adds the typed text to it as a
     * user reply and sync pushes it.
     */
    private Conversation mComversation;
    /**mCurIndex*/
    int mCurIndex = 1;
    /**mRequestIndex*/
    int mRequestIndex = 1;


    /**
     * 启动意见反馈界面
     *
     * @param ctx
     * @param title
     */
    public static void launch(Context ctx, String title) {

        // The title travels under the "TITLE" key, which getExtra reads back as the screen
        // heading.
        Bundle extra = new Bundle();
        extra.putString("TITLE", title);
        Intent intent = new Intent(ctx, FeedBackActivity.class);
        intent.putExtras(extra);
        ctx.startActivity(intent);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: getExtra fills mTitle before initTitle shows it, and initView creates the
        // views, mContext and feedAdapter that onModeModifyListener dereferences.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getExtra(getIntent());
        initView();
        onModeModifyListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the feedback-screen event on every resume, not just the first.
        PushHelper.trackStats(this, new Event("CUSTOM_EVENT_USERFEEDBACK_FRAGMENT"));
    }

    /**
     * 获取传过来的参数
     *
     * @param intent
     */
    private void getExtra(Intent intent) {

        // Precondition: the intent must carry extras, as launch provides them.
        Bundle extra = intent.getExtras();
        mTitle = extra.getString("TITLE");
    }

    /**
     * 初始化布局
     */
    private void initView() {

        initTitle();
        edtSuggest = (EditText)$(R.id.edt_suggest);
        textContactTip = (TextView)$(R.id.text_contact_tip);
        edtContact = (EditText)$(R.id.edt_contact);
        textFAQ = (TextView)$(R.id.text_faq_tip);
        mRefreshLayout = (RefreshLayout)$(R.id.common_refresh_layout);
        listViewFAQ = mRefreshLayout.getListView();
        // initData runs last because it wires mRefreshLayout and listViewFAQ, which must already
        // be found.
        initData();
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        viewTitle = $(R.id.view_title);
        imgTitleBack = (ImageView)$(viewTitle, R.id.img_title_back);
        textTitle = (TextView)$(viewTitle, R.id.text_title_name);
        textTitleSend = (TextView)$(viewTitle, R.id.text_title_send);
        textTitle.setText(mTitle);
        textTitleSend.setText(getResources().getString(R.string.send));
    }

    //==============================Data============================================================
    private void initData() {

        // mContext is assigned here, so code that uses it, including the adapter and
        // onModeModifyListener, must run after initData.
        mContext = this;
        //======================Umeng==========================================
        agent = new FeedbackAgent(mContext);
        mComversation = agent.getDefaultConversation();

        //=====================FAQ=============================================
        mRefreshLayout.setEnabled(false);
        // With the layout disabled just above, pull-to-refresh is off and pages arrive only
        // through onLoadMore.
        mRefreshLayout.setOnLoadListener(getLoadListener());
        listViewFAQ.setAdapter(getFeedAdapter());
        // mCurIndex is still 1 at this point, so the delayed task asks for the first page 300 ms
        // after setup.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFeedBack(mCurIndex);
            }
        }, 300);
        initListener();
    }

    private RefreshLayout.OnLoadListener getLoadListener() {
        return new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoadMore() {
                // Asks for the page after the last accepted one: with mCurIndex 1, page 2 is
                // requested; if that response never arrives, mCurIndex stays 1 and the next load
                // asks for page 2 again.
                requestFeedBack(mCurIndex + 1);
            }

            @Override
            public void onRefresh() {

                // Only clears the pull state; no data is reloaded.
                mRefreshLayout.setPullRefresh(false);
            }
        };
    }

    public void requestFeedBack(int curIndex) {

        // Set before the request is sent, so a response for any earlier page is discarded by
        // FeedBackListener.
        mRequestIndex = curIndex;
        ApiRequest<FeedBack> s =
                new ApiRequest<>(mContext, FeedBack.class, new FeedBackListener(this));
        // Cached responses are allowed but a failed request is not retried; the next load-more
        // repeats it.
        s.setShouldCache(true);
        s.setShouldRetry(false);
        // The page number goes in as a string. FeedBackListener parses c.getCacheKey() as an int and
        // compares it with mRequestIndex.
        s.setCacheKey(String.valueOf(curIndex));
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(curIndex));
        // Ten questions per page.
        map.put("page_size", String.valueOf(10));
        s.get(ApiUrls.questionListUrl, map);
    }

    private void initListener() {

        imgTitleBack.setOnClickListener(this);
        textTitleSend.setOnClickListener(this);
    }

    private CommonAdapter<FeedBack.FeedBackItem> getFeedAdapter() {

        feedAdapter = new CommonAdapter<FeedBack.FeedBackItem>(mContext, R.layout.view_adapter_function_item) {
            @Override
            public void convert(CommonViewHolder holder, final FeedBack.FeedBackItem item) {

                // Each row shows the question, takes its text color from the current mode every
                // time convert binds, and on click opens the answer URL in HtmlActivity titled
                // with the question.
                holder.setText(R.id.text_adapter_function_item_name, item.question);
                ((TextView)holder.getView(R.id.text_adapter_function_item_name)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_function_item_text));
                holder.setViewClickListener(R.id.layout_adapter_function_item, getItemClickListener(item));
            }

            private OnClickListener getItemClickListener(final FeedBack.FeedBackItem item) {
                return new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HtmlActivity.launch(FeedBackActivity.this, item.question, item.answer_url, 0);
                    }
                };
            }
        };

        return feedAdapter;
    }

    /**
     * 发送意见反馈
     */
    private void sendFeedBack() {

        // Checks run in the order content, contact, network; only the first failure shows a toast
        // and nothing is sent.
        String content = edtSuggest.getText().toString();
        String contact = edtContact.getText().toString();
        if (TextUtils.isEmpty(content)) {
            String tip = getResources().getString(R.string.please_input_feedback_content);
            ToastManager.instance.show(tip);
        } else if (TextUtils.isEmpty(contact)) {
            String tip = getResources().getString(R.string.please_input_feedback_contact);
            ToastManager.instance.show(tip);
        } else if (!CommonUtils.isNetworkAvailable(this)) {
            String tip = getResources().getString(R.string.network_not_available);
            ToastManager.instance.show(tip);
        } else {
            // sync() sets this flag to true at once, so later taps on send do nothing unless no
            // reply was sent.
            if (!isSendToUMeng) {
                // Contact info is stored on the agent first, then the text is added to the
                // conversation and synced.
                updateUserInfo(contact);
                mComversation.addUserReply(content);
                sync();
            }
        }
    }

    private void updateUserInfo(String plainContact) {

        // sendFeedBack already rejects an empty contact, so from there this branch always runs.
        if (!TextUtils.isEmpty(plainContact)) {

            UserInfo info = agent.getUserInfo();
            if (info == null) {
                info = new UserInfo();
            }
            Map<String, String> contact = info.getContact();
            if (contact == null) {
                contact = new HashMap<String, String>();
            }
            contact.put("plain", plainContact);
            info.setContact(contact);
            agent.setUserInfo(info);

            // agent.updateUserInfo runs on a new thread and returns whether the upload worked; on
            // true the flag is set, and an exception is swallowed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (agent.updateUserInfo()) {
                            isSendToUMeng = true;
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }).start();
        }
    }

    private void sync() {
        // Set before the sync starts so a second tap during the round trip does nothing.
        isSendToUMeng = true;
        mComversation.sync(new SyncListener() {

            @Override
            public void onSendUserReply(List<Reply> list) {
                // A null or empty list means no reply went out; clearing the flag lets the user
                // tap send again.
                if (list == null || list.isEmpty()) {
                    isSendToUMeng = false;
                    return;
                }
                // Otherwise success is shown and the screen closes.
                ToastManager.instance.show(getResources().getString(R.string.feedback_send_success));
                exit();
            }

            // Replies from the developer are not shown on this screen.
            @Override
            public void onReceiveDevReply(List<Reply> list) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_title_back:
                exit();
                break;

            case R.id.text_title_send:
                sendFeedBack();
                break;

            default:
                break;
        }
    }

    @Override
    public void exit() {
        // Used by the back button and after a successful send.
        finish();
    }

    @Override
    public void onModeModifyListener() {
        // Reapplies every mode-dependent color and drawable; it reads mContext and feedAdapter, so
        // it can only run after initView.
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_function_window_bg));
        viewTitle.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        imgTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        textTitle.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        textTitleSend.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        edtSuggest.setTextColor(ModeManager.getColor(this, ModeManager.color_edit_content_text));
        edtSuggest.setHintTextColor(ModeManager.getColor(this, ModeManager.color_edit_hint_text));
        edtSuggest.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_edit_bg));
        textContactTip.setTextColor(ModeManager.getColor(mContext, ModeManager.color_function_item_text));
        edtContact.setTextColor(ModeManager.getColor(this, ModeManager.color_edit_content_text));
        edtContact.setHintTextColor(ModeManager.getColor(this, ModeManager.color_edit_hint_text));
        edtContact.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_edit_bg));
        textFAQ.setTextColor(ModeManager.getColor(mContext, ModeManager.color_function_item_text));
        mRefreshLayout.getListView().setDivider(ModeManager.getDrawable(this, ModeManager.color_divider_special));
        mRefreshLayout.getListView().setDividerHeight(ModeManager.getDividerHeight1(this));
        mRefreshLayout.setHeaderModeColor(ModeManager.getColor(this, ModeManager.color_pull_refresh_bg));
        mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
        // Rebinding the rows makes convert pick up the new item text color.
        feedAdapter.notifyDataSetChanged();
    }

    /**
     * 获取意见反馈FAQ列表请求数据返回
     *
     */
    public static class FeedBackListener implements DataListener<FeedBack> {

        /**
         * Static nested class, so it reaches the screen only through this field.
         */
        final FeedBackActivity activity;

        public FeedBackListener(FeedBackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataChanged(FeedBack feedback, ApiRequest<FeedBack> c) {
            // Example: page 2 then page 3 requested quickly leaves mRequestIndex at 3, so the "2"
            // response is ignored and the "3" response sets mCurIndex to 3 and adds its rows.
            String idStr = c.getCacheKey();
            // c.getCacheKey() must be a decimal integer, or parseInt throws NumberFormatException.
            int index = Integer.parseInt(idStr);
            if (index == activity.mRequestIndex) {
                activity.mCurIndex = index;// cur index

                if (feedback != null && feedback.rows != null) {
                    // Rows are appended, never replaced; a null body or null rows still advances
                    // mCurIndex.
                    activity.feedAdapter.addAll(feedback.rows);
                }
            }
        }

        /**
         * Errors are ignored; mCurIndex stays put, so the next load-more requests the same page.
         */
        @Override
        public void onErrorHappened(int errorCode, int nativeCode, String msg,
                ApiRequest<FeedBack> c) {

        }

    }


}
