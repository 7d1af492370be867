/*
 * Shows a paged list of users who followed the signed-in user. Pages of 10 are fetched through
 * ApiRequest, and results return to onDataChanged or onErrorHappened. Each request stores its page
 * number as the cache key, and the callbacks parse it back so they can ignore answers to pages
 * that are no longer wanted. Page 1 is loaded 300 ms after creation, again on every new intent,
 * and in onResume when the stored token changes or notifyUpdate is set; pull-to-load-more asks for
 * the page after the last one that loaded.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.torsavel.hs.network.parser.NotifyFollowers;
import com.torsavel.hs.network.parser.NotifyFollowers.Follwer;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.ui.widget.RefreshLayout.OnLoadListener;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

public class NotifyFollowActivity extends BaseFragmentActivity implements View.OnClickListener ,  AdapterView.OnItemClickListener ,
		DataListener<NotifyFollowers>,OnLoadListener{
	RefreshLayout mRefreshLayout;
	private AutoEmptyAdapter<Follwer> mAdapter;

	/**
	 * pageIndex is the last page that loaded successfully, while requestIndex is the page most
	 * recently asked for; only a response whose cache key equals requestIndex is used.
	 */
	private int pageIndex = 0;//当前页号码
	private int requestIndex = 1;//当前请求页号
	private int pageMaxNum;
	
	/**
	 * When true, onResume reloads page 1 even if the token is unchanged, and clears the flag
	 * first.
	 */
	private boolean notifyUpdate = false;
	
	//头部部分
	private View mTitileBar;
	private ImageView mTitleBack;
	private TextView mTitleCenterView;
	private boolean isFromExternal = false; //是否外部进入
	
	/**
	 * The token the list was last loaded for; setting it to null makes the next logged-in onResume
	 * reload, because no token equals null.
	 */
	private String mAccessToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify);
		parseIntent(getIntent());
		setViews();
		onModeModifyListener();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// isFromExternal is taken from the new intent, not from the first launch.
		parseIntent(intent);
		// Posting the reload lets the refresh indicator show before page 1 is requested again.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				request(1);
			}
		});
	}
	
	private void parseIntent(Intent intent){
		isFromExternal = intent.getBooleanExtra("fromexternal", false);
	}

	private void setViews() {
		mTitileBar = findViewById(R.id.titlebar);
		mTitleBack  = (ImageView)findViewById(R.id.ib_back);
		mTitleCenterView = (TextView)findViewById(R.id.tv_title_content);

		mTitleCenterView.setText(R.string.notify_recent_follows);
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.ib_other).setVisibility(View.INVISIBLE);
		mRefreshLayout =(RefreshLayout) findViewById(R.id.refresh_layout);
		mRefreshLayout.setAdapter(createAdapter(), false);
		mRefreshLayout.setOnLoadListener(this);
		// Recording the token here means the first onResume sees no change and sends no request,
		// so the delayed post below makes the only initial load.
		mAccessToken = UserPreferences.getUserToken(this);
		// 延迟刷新
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				request(1);
			}
		}, 300);
	}
	
	/**
	 * Sets requestIndex before sending, so any older page still in flight is dropped when it
	 * answers; when logged out it only stops the pull-refresh state.
	 */
	final void request(int pageNum) {
		if (AccountManager.isLoggedIn(this)) {
			requestIndex = pageNum;
			ApiRequest<NotifyFollowers> request = new ApiRequest<NotifyFollowers>(this,
					NotifyFollowers.class, this);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("page", String.valueOf(pageNum));
			params.put("page_size", String.valueOf(10));
			params.put("uid", UserPreferences.loadUser(this).getUid());
			request.setShouldCache(true);
			request.setShouldRetry(false);
			// The cache key doubles as the page tag that both callbacks read back with
			// Integer.parseInt.
			request.setCacheKey(String.valueOf(requestIndex));
			request.get(ApiUrls.followUsersUrl, params);
		} else {
			mRefreshLayout.setPullRefresh(false);
		}
	}

	
	//适配器
	private AutoEmptyAdapter<Follwer> createAdapter() {
		// The empty and error views turn off item clicks, load-more and the scrollbar, since the
		// list has no real rows to open or page through.
		mAdapter = new AutoEmptyAdapter<Follwer>(this,
				R.layout.listitem_notify_follow, mRefreshLayout,
				R.layout.empty_layout, R.layout.error_layout) {

			@Override
			public void empty(EmptyViewHolder holder) {
				TextView textView = (TextView) holder
						.getView(R.id.tv_errorlayout_message);
				// A message from the holder takes precedence over the default no-follows text.
				if (!TextUtils.isEmpty(holder.errorMsg)) {
					textView.setText(holder.errorMsg);
				} else {
					textView.setText(R.string.no_follows);
				}
				textView.setTextColor(ModeManager.getColor(mContext,
						ModeManager.color_empty_layout_text));
				mRefreshLayout.setOnItemClickListener(null);
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
			}

			@Override
			public void error(EmptyViewHolder holder) {
				// 全局错误视图
				TextView textView = (TextView) holder
						.getView(R.id.tv_empty_errorlayout_content);
				if (!TextUtils.isEmpty(holder.errorMsg)) {
					textView.setText(holder.errorMsg);
				} else {
					textView.setText(R.string.error_any_question);
				}
				textView.setTextColor(ModeManager.getColor(mContext,
						ModeManager.color_empty_layout_text));
				mRefreshLayout.setOnItemClickListener(null);
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
			}

			@Override
			public void convert(CommonViewHolder holder, final Follwer entity) {
				holder.setText(R.id.tv_belong, entity.nickname);
				
				// This text is fixed for every row; only name, avatar, verified icon and follow
				// date come from the entity.
				holder.setText(R.id.tv_message_content, "关注了你");
				holder.getView(R.id.tv_db_author).setVisibility(View.GONE);
				holder.getView(R.id.tv_db_time).setVisibility(View.VISIBLE);
				
				holder.setUserMiddleProfile(R.id.iv_book_image,entity.avatar);
				CommonUtils.showVerifiedIcon(entity.weibo_verified_type, (ImageView)holder.getView(R.id.iv_verify_image));
				holder.setText(R.id.tv_message_time, entity.follow_date);
			}

			@Override
			public void setViewHolderBackGroundColor(CommonViewHolder holder) {
				holder.getView(R.id.rlyt_item_view).setBackgroundDrawable(
						ModeManager.getDrawable(mContext,
								ModeManager.drawable_list_item_bg_selector));
				((TextView)holder.getView(R.id.tv_belong)).setTextColor(ModeManager
						.getColor(mContext,
								ModeManager.color_list_item_subtitle_text));
				((TextView)holder.getView(R.id.tv_message_content)).setTextColor(ModeManager
						.getColor(mContext,
								ModeManager.color_list_item_title_text));
				((TextView)holder.getView(R.id.tv_message_time)).setTextColor(ModeManager
						.getColor(mContext, ModeManager.color_list_item_time));
			}
		};
		return mAdapter;
	}
	
	/**
	 * 加载更多内容，把分页的数据添加到列表
	 * @param entity
	 */
	@Override
	public void onDataChanged(NotifyFollowers entity, ApiRequest<NotifyFollowers> request) {
		// Example: if a refresh sets requestIndex to 1 while page 3 is still loading, the page 3
		// answer has key "3" and is ignored.
		int parsedRequestIndex = Integer.parseInt(request.getCacheKey());
		if(parsedRequestIndex == requestIndex){
			// Only page 1 clears the adapter, so a refresh replaces the list while later pages
			// append to it.
			if(parsedRequestIndex == 1){
				mAdapter.reset();
			}
			mRefreshLayout.setPullRefresh(false);
			if (entity != null && entity.rows != null) {
				mRefreshLayout.setOnItemClickListener(this);
				pageIndex = requestIndex;
				pageMaxNum = countPageNum(Integer.valueOf(entity.count), 10);
				// Load-more stays on while pageIndex is below pageMaxNum; for example, with
				// pageMaxNum 3, pages 1 and 2 enable it and page 3 turns it off.
				if (pageMaxNum <= pageIndex) {
					mRefreshLayout.setPullMore(false);
				} else {
					mRefreshLayout.setPullMore(true);
				}
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
				mAdapter.addAll(entity.rows, 0);
			} else {
				// A reply without rows shows the empty view if nothing is listed, and otherwise
				// only a toast, so loaded rows stay.
				if (!mAdapter.hasData()) {
					mAdapter.addAll(null, 0);
				} else {
					ToastManager.instance.showResource(R.string.tip_no_more_publications);
				}
			}
		}
	}

	/**
	 * 请求服务器时返回的结果是失败的回调方法
	 * @param errorCode 错误码
	 * @param errorMsg 错误信息
	 */
	@Override
	public void onErrorHappened(int errorCode, int subCode,String errorMsg, ApiRequest<NotifyFollowers> request) {
		int parsedRequestIndex = Integer.parseInt(request.getCacheKey());
		if(parsedRequestIndex == requestIndex){
			mRefreshLayout.setPullRefresh(false);
			// Code 4 clears the token and the list whatever page failed, so the next onResume
			// reloads from page 1.
			if(errorCode == 4){
				mRefreshLayout.setPullMore(false);
				mAccessToken = null;
				mAdapter.reset();
				mAdapter.addAll(null, 0, " ");
				ToastManager.instance.show(errorMsg);
			}else if(parsedRequestIndex == 1 && errorCode == 3){
				mRefreshLayout.setPullMore(false);
				mAdapter.reset();
				mAdapter.addAll(null, 0);
			} else {
					// With no rows listed, codes 0 to 2 pass state 1 with the message, code 3
					// passes state 0 alone and other codes pass 0 with the message; once rows
					// exist, only a toast is shown.
					if(!mAdapter.hasData()){
						if (errorCode == 0
								|| errorCode == 1
								|| errorCode == 2) {
							mAdapter.addAll(null, 1,
									errorMsg);
						} else if(errorCode == 3){
							mAdapter.addAll(null, 0);
						} else{
							mAdapter.addAll(null, 0, errorMsg);
						}
					} else {
						ToastManager.instance.show(errorMsg);
					}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		CommonUtils.setStatusBarMode(this, 2);
		mRefreshLayout.getListView().invalidate();
		if (UserPreferences.isLoggedIn(this)) {
			String token = UserPreferences.getUserToken(this);
			// Reloads after a login as another user, after a code 4 error or logout nulled
			// mAccessToken, or when notifyUpdate is set.
			if (!token.equals(mAccessToken) || notifyUpdate) {
				notifyUpdate = false;
				mAccessToken = token;
				mRefreshLayout.setRefreshing(true);
				request(1);
			}
		} else {
			// When logged out, the list is emptied and load-more is turned off; clearing the token
			// forces a reload after the next login.
			mRefreshLayout.setPullMore(false);
			mAccessToken = null;
			mAdapter.reset();
			mAdapter.addAll(null, 0, "");
		}
	}
	
	@Override
	public void onModeModifyListener() {
		getWindow().getDecorView().setBackgroundColor(
				ModeManager.getColor(this, ModeManager.color_window_bg));
		// 头部
		mTitileBar.setBackgroundColor(ModeManager.getColor(this,
				ModeManager.color_titlebar_bg));
		mTitleBack.setImageDrawable(ModeManager
				.getDrawable(this, ModeManager.drawable_icon_titlebar_back));// 左箭头
		mTitleCenterView.setTextColor(ModeManager.getColor(this,
				ModeManager.color_titlebar_text));// 中间title

		mRefreshLayout.getListView().setDivider(
				ModeManager.getDrawable(this, ModeManager.color_divider_normal));
		mRefreshLayout.getListView().setDividerHeight(
				ModeManager.getDividerHeight(this));
		// Rebinding the rows lets them pick up the colors of the current mode.
		mAdapter.notifyDataSetChanged();
		mRefreshLayout.setHeaderModeColor(ModeManager.getColor(this,
				ModeManager.color_pull_refresh_bg));
		mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String authorId = mAdapter.getItem(position).id;
		String authorName = mAdapter.getItem(position).nickname;
		AuthorDetailActivity.launch(this, authorId, authorName);
		//统计点击作者的事件
		Map<String, String> params = new HashMap<String, String>();
		params.put("作者id", authorId);
		params.put("作者", authorName);
		PushHelper.trackEventWithParams(mContext, "AuthorDetail", params);
		
		//私有云统计
		Event ev = new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, authorId);
		PushHelper.trackStats(mContext, ev);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			exit();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onLoadMore() {
		// Asks for the page after the last one that loaded, not after the last one requested, so a
		// page that failed is asked for again.
		request(pageIndex + 1);
	}

	@Override
	public void onRefresh() {
		// A pull-refresh always restarts at page 1, which also resets the adapter when the answer
		// comes back.
		request(1);
	}
	
	@Override
	public void exit(){
		//从外部跳转，activity堆栈为空，则到main
		if(isFromExternal && HSApplication.activityCount() <= 1){
			MainActivity.launch(this, null);
		}
		finish();
	}
	
	/**
	 * Sends no extra, so isFromExternal stays false and exit only finishes.
	 */
	public static void launch(Context context){
		Intent intent = new Intent(context, NotifyFollowActivity.class);
		context.startActivity(intent);
	}
	
	public static void launch(Context context, boolean isNewTask, boolean isFromExternal){
		Intent intent = new Intent(context, NotifyFollowActivity.class);
		if(isNewTask){
			// A new-task flag is needed when the given Context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("fromexternal", isFromExternal);
		context.startActivity(intent);
	}
	
}
