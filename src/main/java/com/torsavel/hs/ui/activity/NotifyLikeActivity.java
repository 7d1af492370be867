/*
 * Shows a paged list of notifications in which other users liked the current user's stories, and
 * lets the user open a liked story or the liker's profile. onCreate reads the intent, builds the
 * views and adapter, then posts a delayed request for page 1. Each request sends the page number,
 * a page size of 10 and the access token, and uses the page number as its cache key. The two
 * response callbacks act only when that key matches the newest requested page. Pull-to-refresh
 * reloads page 1, load-more asks for the next page, and onResume reloads when the stored token
 * changes.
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
import com.torsavel.hs.network.parser.NotifyLikes;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 喜欢我的书的通知
 * 
 */
public class NotifyLikeActivity extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, DataListener<NotifyLikes>,
		RefreshLayout.OnLoadListener {
	/**
	 * Last page whose data was accepted; onLoadMore requests pageIndex + 1, and it is only
	 * advanced in onDataChanged.
	 */
	private int pageIndex = 0;
	/**
	 * Total page count derived from the server's count; compared with pageIndex to decide whether
	 * load-more stays enabled.
	 */
	private int pageMaxNum;
	/**
	 * Page of the most recent request; responses carrying any other cache key are ignored, so an
	 * older page arriving late cannot overwrite newer results.
	 */
	private int requestIndex = 1;
	/**
	 * When true, onResume reloads page 1 even if the token is unchanged, then clears the flag.
	 */
	private boolean notifyUpdate;
	private boolean isFromExternal = false;

	/** 列表适配器 */
	private AutoEmptyAdapter<NotifyLikes.Like> mAdapter;
	/** 刷新与加载Layout */
	RefreshLayout mRefreshLayout;

	/**
	 * Token the list was loaded for; onResume compares it with the stored token to decide whether
	 * to reload.
	 */
	private String mAccessToken;

	private TextView mTitleCenterView;
	private View mTitileBar;
	private ImageView mTitleBack;

	public NotifyLikeActivity() {
		pageIndex = 0;
		notifyUpdate = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_like);
		// The intent is read before the views are built so the external-launch flag is ready for
		// exit().
		parseIntent(getIntent());
		setViews();
		// Must run after setViews, because it uses the title views, mRefreshLayout and mAdapter,
		// which are null until then.
		onModeModifyListener();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		parseIntent(intent);

		// A re-delivered intent reuses this instance, so the list is refreshed from page 1 instead
		// of keeping stale rows.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				request(1);
			}
		});
	}

	/** 设置Views */
	private void setViews() {

		mTitileBar = findViewById(R.id.vr_top_title_bar);
		mTitleBack = (ImageView) findViewById(R.id.vr_menu_back);
		mTitleCenterView = (TextView) findViewById(R.id.vr_title_center_tv);
		mTitleCenterView.setText(R.string.vr_like_me_title);

		findViewById(R.id.vr_menu_back).setOnClickListener(this);
		findViewById(R.id.vr_menu_settings).setVisibility(View.INVISIBLE);
		mRefreshLayout = (RefreshLayout) findViewById(R.id.vr_activity_common_resfresh_layout);
		// mRefreshLayout is assigned on the line above because createAdapter hands it to the
		// adapter; reversing the two lines would pass null.
		mRefreshLayout.setAdapter(createAdapter(), false);
		mRefreshLayout.setOnLoadListener(this);
		// Storing the current token here makes the first onResume see no change, so it does not
		// send a second page-1 request beside the delayed one below.
		mAccessToken = UserPreferences.getUserToken(this);

		// The first load is delayed by 300 ms and posted to the handler rather than run inline.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				request(1);
			}
		}, 300);
	}

	private void parseIntent(Intent intent) {
		isFromExternal = intent.getBooleanExtra("fromexternal", false);
	}

	/** 请求服务器数据 */
	final void request(int pageIndex) {

		// When logged out, no request is sent and only the refresh indicator is stopped.
		if (AccountManager.isLoggedIn(this)) {
			// Set before sending so the callbacks can tell this response from earlier ones.
			requestIndex = pageIndex;
			ApiRequest<NotifyLikes> apiRequest = new ApiRequest<NotifyLikes>(
					this, NotifyLikes.class, this);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("page", String.valueOf(pageIndex));
			params.put("page_size", String.valueOf(10));
			params.put("access_token", UserPreferences.getUserToken(this));
			apiRequest.setShouldCache(true);
			apiRequest.setShouldRetry(false);
			// The page number doubles as the cache key and is parsed back with Integer.parseInt in
			// both callbacks, so it must stay numeric.
			apiRequest.setCacheKey(String.valueOf(requestIndex));
			apiRequest.get(ApiUrls.likeListToMeUrl, params);
		} else {
			mRefreshLayout.setPullRefresh(false);
		}
	}

	/** 消息列表适配器 */
	private AutoEmptyAdapter<NotifyLikes.Like> createAdapter() {
		mAdapter = new AutoEmptyAdapter<NotifyLikes.Like>(this,
				R.layout.list_item_chapter_comment, mRefreshLayout,
				R.layout.layout_empty, R.layout.layout_error) {

			// Fills the empty layout with the holder's message or the default tip, and turns off
			// item clicks, load-more and the scroll bar while nothing is listed.
			@Override
			public void empty(EmptyViewHolder mViewHolder) {
				TextView msgView = (TextView) mViewHolder
						.getView(R.id.vr_layout_empty_tip);
				if (!TextUtils.isEmpty(mViewHolder.errorMsg)) {
					msgView.setText(mViewHolder.errorMsg);
				} else {
					msgView.setText(R.string.vr_notify_empty_tip);
				}
				msgView.setTextColor(ModeManager.getColor(mContext,
						ModeManager.color_empty_layout_text));
				mRefreshLayout.setOnItemClickListener(null);
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
			}

			@Override
			public void error(EmptyViewHolder mViewHolder) {

				TextView msgView = (TextView) mViewHolder
						.getView(R.id.vr_layout_error_tip);
				if (!TextUtils.isEmpty(mViewHolder.errorMsg)) {
					msgView.setText(mViewHolder.errorMsg);
				} else {
					msgView.setText(R.string.vr_notify_load_error);
				}
				msgView.setTextColor(ModeManager.getColor(mContext,
						ModeManager.color_empty_layout_text));
				mRefreshLayout.setOnItemClickListener(null);
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);

			}

			@Override
			public void convert(CommonViewHolder holder, NotifyLikes.Like like) {
				// Rows missing a user or story are not filled in, since every field below reads
				// from both.
				if (like != null && like.user != null && like.story != null) {
					holder.setText(R.id.like_item_txt_author_nickname,
							like.user.nickname);
					holder.setText(R.id.list_item_txt_nickname, "赞了你的《"
							+ like.story.title + "》");
					holder.setImageVisibleSmallSquare(
							R.id.list_item_io_story_img, like.story.cover,
							like.story.image);

					// Checked after setImageVisibleSmallSquare has decided the cover's visibility;
					// the alternate view is shown only when there is no cover to display.
					if (holder.getView(R.id.list_item_io_story_img)
							.getVisibility() == View.VISIBLE) {
						holder.getView(R.id.list_item_chk_story_one).setVisibility(View.GONE);
					} else {
						holder.getView(R.id.list_item_chk_story_one).setVisibility(View.VISIBLE);
					}
					
					holder.setText(R.id.list_item_txt_time, like.create_date);
					holder.setUserMiddleProfile(R.id.vr_iv_user_icon,
							like.user.avatar);

					// The liker is tagged on the avatar so onClick can recover it without knowing
					// the row position.
					holder.getView(R.id.vr_iv_user_icon).setTag(
							R.string.vr_user_object_tag, like.user);
					holder.getView(R.id.vr_iv_user_icon).setOnClickListener(
							NotifyLikeActivity.this);

					CommonUtils.setVerifiedIcon(like.user.weibo_verified_type,
							(ImageView) holder.getView(R.id.vr_iv_weibo_verify));
				}
			}

			@Override
			public void setViewHolderBackGroundColor(CommonViewHolder holder) {
				holder.getView(R.id.list_item_layout).setBackgroundDrawable(
						ModeManager
								.getDrawable(mContext,
										ModeManager.drawable_list_item_bg_selector));

				((TextView) holder.getView(R.id.like_item_txt_author_nickname))
						.setTextColor(ModeManager.getColor(mContext,
								ModeManager.color_list_item_subtitle_text));
				((TextView) holder.getView(R.id.list_item_txt_nickname))
						.setTextColor(ModeManager.getColor(mContext,
								ModeManager.color_list_item_title_text));
				((TextView) holder.getView(R.id.list_item_txt_time))
						.setTextColor(ModeManager.getColor(mContext,
								ModeManager.color_list_item_time));
			}

		};
		return mAdapter;
	}

	@Override
	public void onDataChanged(NotifyLikes data, ApiRequest<NotifyLikes> request) {

		// The cache key set in request() carries the page number; a mismatch with requestIndex
		// means a newer request is pending, so the response is dropped.
		int cacheRequet = Integer.parseInt(request.getCacheKey());
		if (cacheRequet == requestIndex) {
			// A page-1 response replaces the list, while later pages are appended.
			if (cacheRequet == 1) {
				mAdapter.reset();
			}
			mRefreshLayout.setPullRefresh(false);

			if (data != null && data.rows != null) {
				mRefreshLayout.setOnItemClickListener(this);
				pageIndex = requestIndex;
				// Integer.valueOf throws if count is not numeric. Example: with pageMaxNum 3, a
				// loaded page 2 keeps load-more on, and page 3 turns it off.
				pageMaxNum = countPageNum(Integer.valueOf(data.count), 10);

				if (pageMaxNum <= pageIndex) {
					mRefreshLayout.setPullMore(false);
				} else {
					mRefreshLayout.setPullMore(true);
				}

				mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
				mAdapter.addAll(data.rows, 0);
			} else if (!mAdapter.hasData()) {
				mAdapter.addAll(null, 0);
			} else {
				ToastManager.instance.showResource(R.string.vr_no_data_tip);
			}
		}
	}

	@Override
	public void onErrorHappened(int status, int requestType, String tip,
			ApiRequest<NotifyLikes> request) {

		int cacheRequet = Integer.parseInt(request.getCacheKey());
		if (cacheRequet == requestIndex) {
			mRefreshLayout.setPullRefresh(false);
			// Status 4 clears the list and mAccessToken; since a stored token never equals null,
			// the next onResume while logged in triggers a reload.
			if (status == 4) {
				mRefreshLayout.setPullMore(false);
				mAccessToken = null;
				mAdapter.reset();
				mAdapter.addAll(null, 0, " ");
				ToastManager.instance.show(tip);
			} else if (cacheRequet == 1 && status == 3) {
				mRefreshLayout.setPullMore(false);
				mAdapter.reset();
				mAdapter.addAll(null, 0);
			} else if (!mAdapter.hasData()) {
				// With no rows to keep, statuses 0 to 2 pass 1 and the tip to addAll, status 3
				// passes 0 without a tip, and any other status passes 0 with the tip.
				switch (status) {
				case 0:
				case 1:
				case 2:
					mAdapter.addAll(null, 1, tip);
					break;
				case 3:
					mAdapter.addAll(null, 0);
					break;
				default:
					mAdapter.addAll(null, 0, tip);
					break;
				}
			} else {
				// Rows already shown are kept and the error is only toasted.
				ToastManager.instance.show(tip);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonUtils.setTitleBarStyle(this, 4);
		mRefreshLayout.getListView().invalidate();

		if (UserPreferences.isLoggedIn(this)) {
			String currentAccessToken = UserPreferences.getUserToken(this);
			// A changed token, for example after switching accounts, or a set notifyUpdate forces
			// a fresh page-1 load.
			if (!currentAccessToken.equals(mAccessToken) || notifyUpdate) {
				notifyUpdate = false;
				mAccessToken = currentAccessToken;
				mRefreshLayout.setRefreshing(true);
				request(1);
			}
		} else {
			// When logged out, load-more is disabled, the token is forgotten and the list is
			// cleared to its placeholder.
			mRefreshLayout.setPullMore(false);
			mAccessToken = null;
			mAdapter.reset();
			mAdapter.addAll(null, 0, "");
		}
	}

	@Override
	public void onModeModifyListener() {
		// Reapplies the current mode's colors and drawables to the window, title bar, list
		// dividers and refresh header and footer, then asks the adapter to redraw its rows.
		getWindow().getDecorView().setBackgroundColor(
				ModeManager.getColor(this, ModeManager.color_window_bg));
		mTitileBar.setBackgroundColor(ModeManager.getColor(this,
				ModeManager.color_titlebar_bg));
		mTitleBack.setImageDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_icon_titlebar_back));
		mTitleCenterView.setTextColor(ModeManager.getColor(this,
				ModeManager.color_titlebar_text));
		mRefreshLayout.getListView().setDivider(
				ModeManager.getDrawable(this, ModeManager.color_divider_normal));
		mRefreshLayout.getListView().setDividerHeight(
				ModeManager.getDividerHeight(this));
		mAdapter.notifyDataSetChanged();

		mRefreshLayout.setHeaderModeColor(ModeManager.getColor(this,
				ModeManager.color_pull_refresh_bg));
		mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows without a story do nothing; otherwise the story opens and the click is recorded
		// with its position and story id.
		if (mAdapter.getItem(position).story != null) {
			ContentActivity.launch(
					NotifyLikeActivity.this,
					mAdapter.getItem(position).story.id,
					mAdapter.getItem(position).story.title);
			Event evet = new Event("Click_story_otherlike", position, mAdapter.getItem(position).story.id);
			PushHelper.trackStats(mContext, evet);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vr_iv_user_icon:
			// The tag set in convert holds the liker; any other tag type is ignored.
			Object object = v.getTag(R.string.vr_user_object_tag);
			if (object instanceof NotifyLikes.Like.User) {
				String authorId = ((NotifyLikes.Like.User) object).id;
				String authorName = ((NotifyLikes.Like.User) object).nickname;
				// 进入作者信息页面
				AuthorDetailActivity.launch(this, authorId, authorName);

				// 自定义事件记录
				Map<String, String> map = new HashMap<String, String>();
				map.put("作者id", authorId);
				map.put("作者", authorName);
				PushHelper.trackEventWithParams(mContext, "AuthorDetail", map);

				Event event = new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, authorId);
				PushHelper.trackStats(mContext, event);
			}
			break;
		case R.id.vr_menu_back:
			// Back goes through exit() so an externally started screen can fall back to the main
			// screen.
			exit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last accepted one; the response is matched through
		// requestIndex.
		request(pageIndex + 1);
	}

	@Override
	public void exit() {
		// 是否从外部启动
		if (isFromExternal && HSApplication.activityCount() <=1) {
			MainActivity.launch(this, null);
		}

		finish();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh always starts again from page 1, and onDataChanged then resets the list.
		request(1);
	}
	
	public static void launch(Context context) {
		Intent intent = new Intent(context, NotifyLikeActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * clearTop adds FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity context start this screen;
	 * fromExternal is read back by parseIntent.
	 */
	public static void launch(Context context, boolean clearTop, boolean fromExternal) {
		Intent intent = new Intent(context, NotifyLikeActivity.class);
		if (clearTop) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("fromexternal", fromExternal);
		context.startActivity(intent);
	}
}
