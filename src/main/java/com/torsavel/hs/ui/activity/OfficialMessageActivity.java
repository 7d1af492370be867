/*
 * Shows a paged list of system messages for the logged-in user in a RefreshLayout, ten per page.
 * The first load starts 300 ms after creation, pull-to-refresh reloads page 1, and load-more asks
 * for the page after pageIndex. Each request stores its page in requestIndex and uses that page
 * number as the cache key, so both DataListener callbacks drop any response whose key is not the
 * latest page asked for. onResume reloads page 1 when the saved token changed or notifyUpdate is
 * set, and clears the list when logged out.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.OfficialMessage;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;

public class OfficialMessageActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DataListener<OfficialMessage>, RefreshLayout.OnLoadListener{
    private int pageIndex=0;//记录请求到的最大页码，为下次请求的起始页码数
    private int pageMaxNum;//记录最多需要获取的页码数
    /**
     * Page number of the most recent request; a response is applied only when its cache key equals
     * this value, so an older page arriving late is ignored.
     */
    private int requestIndex=1;
    /**
     * When true, the next onResume reloads page 1 even if the token is unchanged, and then clears
     * the flag.
     */
    private boolean notifyUpdate=false;
    private boolean isFromExternal=false;//记录当前是否以外部页面跳转而来
    /**
     * Token the list was last loaded with; onResume compares the saved token against it. A type 4
     * error or a logout sets it to null, so a later resume with a token always reloads.
     */
    private String mAccessToken;

    RefreshLayout mRefreshLayout;
    private ImageView mTitleBack;
    private  TextView mTitleCenterView;
    private View mTitileBar;

    private AutoEmptyAdapter<OfficialMessage.Message> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_modify);
        parseIntent(getIntent());
        setViews();
        onModeModifyListener();
    }

    private void parseIntent(Intent intent) {
        isFromExternal=intent.getBooleanExtra("fromexternal",false);
    }

    private void setViews() {
        mTitileBar=findViewById(R.id.title_bar);
        mTitleBack=(ImageView)findViewById(R.id.menu_back);
        mTitleCenterView=(TextView)findViewById(R.id.tv_center);
        mTitleCenterView.setText(R.string.official_message_title);
        findViewById(R.id.menu_back).setOnClickListener(this);
        findViewById(R.id.menu_more).setVisibility(View.INVISIBLE);

        mRefreshLayout=(RefreshLayout)findViewById(R.id.refresh_layout);
        AutoEmptyAdapter<OfficialMessage.Message> adapter = createAdapter();
        mRefreshLayout.setAdapter(adapter,false);
        mRefreshLayout.setOnLoadListener(this);

        // Capturing the token here means the first onResume finds it unchanged and does not start
        // a second page-1 request alongside the delayed one below.
        mAccessToken=UserPreferences.getUserToken(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                request(1);
            }
        },300);
    }
    /**
     * Sends a GET for one page of ten system messages, setting requestIndex first so the callbacks
     * can match on it. Example: request(3) sends page=3 and page_size=10 with cache key "3". When
     * not logged in, nothing is sent and the pull-to-refresh indicator is stopped.
     */
    final void request(int requestIndex){
        if(AccountManager.isLoggedIn(this)){
            this.requestIndex=requestIndex;
            ApiRequest<OfficialMessage> apiRequest= new ApiRequest<>(this,OfficialMessage.class,this);
            HashMap<String,String> data=new HashMap<>();
            data.put("page",""+requestIndex);
            data.put("page_size", "" + 10);
            data.put("type", "system");
            data.put("access_token", UserPreferences.getUserToken(this));
            apiRequest.setShouldCache(true);
            apiRequest.setShouldRetry(false);
            apiRequest.setCacheKey(String.valueOf(this.requestIndex));
            apiRequest.get(ApiUrls.messageListToMeUrl,data);
        }else {
            mRefreshLayout.setPullRefresh(false);
        }
    }
    /**
     * Builds the adapter with text chat rows plus loading and error layouts, stores it in mAdapter
     * and returns it. The empty and error hooks turn off item clicks, load-more and the scrollbar;
     * a successful response turns clicks and the scrollbar back on.
     */
    private AutoEmptyAdapter<OfficialMessage.Message> createAdapter(){
        mAdapter=new AutoEmptyAdapter<OfficialMessage.Message>(this,R.layout.chat_item_text_left,mRefreshLayout,
                R.layout.empty_common_loading,R.layout.empty_common_error) {
            @Override
            public void setViewHolderBackGroundColor(CommonViewHolder holder) {

            }

            @Override
            public void convert(CommonViewHolder holder, OfficialMessage.Message item) {
                // Nickname and avatar are bound only when the message carries a user; time and
                // content are always set.
                if (item.user != null) {
                    holder.setText(R.id.tv_nickname, item.user.nickname);
                    holder.setUserMiddleProfile(R.id.imgv_head_photo, item.user.avatar);
                }
                holder.setText(R.id.tv_time, item.create_date);
                holder.setText(R.id.tv_content, item.content);
                TextView textContent=holder.getView(R.id.tv_content);
                // Installed on each bind so tapped web links in the content open in HtmlActivity
                // instead of the default handler.
                textContent.setMovementMethod(new HandleMovementMethod() {
                    @Override
                    void onWebUrlClick(String url) {
                        HtmlActivity.launch(OfficialMessageActivity.this,null,url,0);
                    }
                });
            }

            @Override
            public void error(EmptyViewHolder holder) {
                final TextView textView = holder.getView(R.id.tv_error);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    textView.setText(holder.errorMsg);
                } else {
                    textView.setText(R.string.msg_refresh_retry);
                }
                textView.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
                mRefreshLayout.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
            }

            @Override
            public void empty(EmptyViewHolder holder) {
                TextView textView = holder.getView(R.id.tv_empty);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    textView.setText(holder.errorMsg);
                } else {
                    textView.setText(R.string.msg_message_empty);
                }
                textView.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
                mRefreshLayout.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
            }
        };
        return mAdapter;
    }

    /**
     * Page 1 clears the adapter before rows are appended, so a refresh replaces the list while
     * later pages add to it. pageIndex advances only when rows arrive. A response without rows
     * shows the empty state when the list is blank, and otherwise a no-more-messages toast.
     */
    @Override
    public void onDataChanged(OfficialMessage data, ApiRequest<OfficialMessage> request) {
        int cacheKey = Integer.parseInt(request.getCacheKey());
        if(cacheKey==requestIndex) {
            if(cacheKey==1){
                mAdapter.reset();
            }
            mRefreshLayout.setPullRefresh(false);
            if (data != null&&data.rows!=null) {
                mRefreshLayout.setOnItemClickListener(this);
                pageIndex=requestIndex;

                pageMaxNum=countPageNum(Integer.valueOf(data.count),10);
                // pageMaxNum comes from data.count with a page size of ten. Example: after page 2
                // with pageMaxNum 2, load-more turns off; with pageMaxNum 5 it stays on and
                // onLoadMore asks for page 3.
                if(pageMaxNum<= pageIndex){
                    mRefreshLayout.setPullMore(false);
                }else {
                    mRefreshLayout.setPullMore(true);
                }
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
                mAdapter.addAll(data.rows,0);
            } else {
                if(!mAdapter.hasData()){
                    mAdapter.addAll(null,0);
                }else{
                    ToastManager.instance.showResource(R.string.msg_no_more_message);
                }
            }
        }
    }

    /**
     * Type 4 clears the token and the list and passes a single space as the message;
     * TextUtils.isEmpty treats " " as non-empty, so the holder shows that blank instead of its
     * default string. Other errors reach the list only when it holds no data, and otherwise go to
     * a toast so loaded pages stay visible.
     */
    @Override
    public void onErrorHappened(int errorType, int errorCode, String errorMessage, ApiRequest<OfficialMessage> request) {
        int cacheKey=Integer.parseInt(request.getCacheKey());
        if(cacheKey==requestIndex) {
            mRefreshLayout.setPullRefresh(false);
            if (errorType == 4) {
                mRefreshLayout.setPullMore(false);
                mAccessToken=null;
                mAdapter.reset();
                mAdapter.addAll(null,0, " ");
                ToastManager.instance.show(errorMessage);
            }else if(cacheKey==1&&errorType==3){//第一页无数据
                mRefreshLayout.setPullMore(false);
                mAdapter.reset();
                mAdapter.addAll(null,0);
            }else {
                if(!mAdapter.hasData()){
                    // Types 0 to 2 pass mode 1 with the server message, type 3 passes mode 0
                    // without one, and any other type passes mode 0 with the message.
                    if (errorType == 0 || errorType == 1 || errorType == 2) {
                        mAdapter.addAll(null,1,errorMessage);
                    } else if(errorType==3){
                        mAdapter.addAll(null, 0);
                    }else {
                        mAdapter.addAll(null,0, errorMessage);
                    }
                }else{
                    ToastManager.instance.show(errorMessage);
                }
            }
        }
    }

    /**
     * Also runs right after onCreate. When logged out, the list is reset with an empty message, so
     * the holders fall back to their default strings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.setPageFlag(this, 16);
        if(UserPreferences.isLoggedIn(this)){
            String token=UserPreferences.getUserToken(this);
            if(!token.equals(mAccessToken)||notifyUpdate){
                notifyUpdate=false;
                mAccessToken=token;
                mRefreshLayout.setRefreshing(true);
                request(1);
            }
        }else {
            mRefreshLayout.setPullMore(false);
            mAccessToken=null;
            mAdapter.reset();
            mAdapter.addAll(null,0, "");
        }
    }

    /**
     * Applies the current mode's colors and drawables to the window, title bar and refresh header
     * and footer; onCreate calls it after setViews because it uses the views found there.
     */
    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
        mTitileBar.setBackgroundColor(ModeManager.getColor(this,ModeManager.color_titlebar_bg));
        mTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        mRefreshLayout.setHeaderModeColor(ModeManager.getColor(this, ModeManager.color_pull_refresh_bg));
        mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu_back:{
                exit();
            }break;
        }
    }

    @Override
    public void onLoadMore() {
        request(pageIndex+1);
    }

    @Override
    public void onRefresh() {
        request(1);
    }
    /**
     * When the screen was opened from outside and at most one activity is alive, MainActivity is
     * launched before finishing so the app still has a main screen afterwards.
     */
    @Override
    public void exit() {
        if(isFromExternal){
            if(HSApplication.activityCount()<=1){
                MainActivity.launch(this,null);
            }
        }
        finish();
    }

    // Hands tapped http/https/ftp links to onWebUrlClick instead of the default link handling
    abstract class HandleMovementMethod extends LinkMovementMethod {

        /**
         * Only ACTION_UP is checked: the touch point is shifted by padding and scroll into layout
         * coordinates, turned into a character offset, and the URLSpans at that offset are read. A
         * first span with an http, https or ftp scheme, in any case, goes to onWebUrlClick and
         * consumes the event; anything else goes to LinkMovementMethod.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Example: a tap at x=50 with 16 px of left padding and no scroll maps to x=34.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

                if (link.length != 0 && link instanceof URLSpan[]) {
                    URLSpan urlSpan = link[0];
                    Uri uri = Uri.parse(urlSpan.getURL());
                    String scheme = uri.getScheme();
                    if (!TextUtils.isEmpty(scheme) && (scheme.equalsIgnoreCase("http") ||
                            scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("ftp"))) {
                        onWebUrlClick(link[0].getURL());
                        return true;
                    }
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }

        abstract void onWebUrlClick(String url);
    }
    public static void launch(Context context){
        Intent intent=new Intent(context,OfficialMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when context is not an activity; the external flag is read
     * back by parseIntent.
     */
    public static void launch(Context context,boolean isAddNewTask,boolean isFromExternal){
        Intent intent=new Intent(context,OfficialMessageActivity.class);
        if(isAddNewTask){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("fromexternal",isFromExternal);
        context.startActivity(intent);
    }
}
