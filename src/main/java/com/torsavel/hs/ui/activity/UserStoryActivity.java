/*
 * Shows the signed-in user's own stories as a paged pull-to-refresh list, with a delete button and
 * tag links on each row, themed through ModeManager. Loading goes through request(), which sends
 * the page, a page size of 10 and the stored access token, and puts the page number in each
 * ApiRequest's cache key. onDataChanged and onErrorHappened read that key back and drop any reply
 * whose page no longer equals requestIndex. Pages that return rows advance pageIndex and turn
 * load-more on or off against the page count; errors and empty results switch the adapter to a
 * placeholder or raise a toast. An error code of 4 from either the list or the delete request
 * clears the token, and from then on request() never reaches the network.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import com.torsavel.hs.network.parser.EmptyParser;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.parser.StoryList;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.view.WrapTextView;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.lib.view.FlowLayout;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.ui.widget.RefreshLayout.OnLoadListener;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.network.parser.SearchTag;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

public class UserStoryActivity extends BaseFragmentActivity implements OnKeyListener, OnClickListener,
		OnItemClickListener, DataListener<StoryList>, OnLoadListener {

	RefreshLayout mRefreshLayout;
	AutoEmptyAdapter<StoryInfo> mAdapter;

	/**
	 * Last page that loaded rows; onLoadMore asks for the page after it. It starts at 0, so before
	 * the first reply the next page is 1.
	 */
	private int pageIndex = 0;
	/**
	 * Total page count derived from the server's count in onDataChanged; load-more stays enabled
	 * only while it exceeds pageIndex.
	 */
	private int pageMaxNum;
	/**
	 * The only request code for which onActivityResult reloads the list.
	 */
	private static final int REQUEST_CODE = 200;

	// pageIndex为真实的页数，requestIndex用来标定请求的地方
	private int requestIndex = 1;

	/**
	 * Read once in setViews; set to null on error code 4, after which request() sends nothing.
	 */
	String mAccessToken;

	/**
	 * Dialog from the latest deleteStory call; its button listener dismisses whatever this field
	 * holds, so each new call replaces it.
	 */
	CommonDialog mCommonDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_concerns);
		// setViews must run first, because onModeModifyListener colors the title views and the
		// list and notifies mAdapter, which are all assigned there.
		setViews();
		onModeModifyListener();
	}

	private View mTitleBar;
	private ImageView mTitleBack;
	private TextView mTitleCenterView;

	private void setViews() {
		mTitleBar = findViewById(R.id.all_title_bar);
		mTitleBack = (ImageView) findViewById(R.id.title_back);
		mTitleCenterView = (TextView) findViewById(R.id.title_center_textview);
		mTitleCenterView.setText(R.string.user_story);
		mTitleBack.setOnClickListener(this);
		findViewById(R.id.title_right_btn).setVisibility(View.INVISIBLE);

		mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		mRefreshLayout.setAdapter(createAdapter(), false);
		mRefreshLayout.setOnLoadListener(this);
		mAccessToken = UserPreferences.getUserToken(this);
		// The first load runs 300 ms later on mHandler: it shows the refresh spinner and asks for
		// page 1.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				request(true, 1);
			}
		}, 300);

	}

	private AutoEmptyAdapter<StoryInfo> createAdapter() {
		// Rows use the square item layout, and the empty and error placeholders use their own
		// layouts; the hooks below fill in all three.
		mAdapter = new AutoEmptyAdapter<StoryInfo>(this, R.layout.list_square_item, mRefreshLayout, R.layout.empty_layout,
				R.layout.error_layout) {

			@Override
			public void empty(EmptyViewHolder holder) {
				// The "logout" marker comes from the error-code-4 paths. That placeholder shows no
				// icon and ignores taps, while the normal empty state opens MainActivity with
				// index 2 when tapped.
				if ("logout".equals(holder.errorMsg)) { // 未登录
					holder.getView(R.id.empty_icon).setVisibility(View.GONE);
					holder.getView(R.id.empty_layout).setOnClickListener(null);
				} else {
					holder.getView(R.id.empty_icon).setVisibility(View.VISIBLE);
					TextView emptyTextView = (TextView) holder.getView(R.id.empty_text);
					emptyTextView.setText(R.string.empty_no_story);
					emptyTextView.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
					holder.getView(R.id.empty_layout).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							MainActivity.launch(UserStoryActivity.this, 2);
						}
					});
				}

				// Both placeholder hooks turn off row clicks, load-more and the scrollbar.
				// onDataChanged turns row clicks and the scrollbar back on when rows arrive.
				mRefreshLayout.setOnItemClickListener(null);
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
			}

			@Override
			public void error(EmptyViewHolder holder) {
				TextView me = (TextView) holder.getView(R.id.error_text);
				// A server message takes priority over the generic error text.
				if (!TextUtils.isEmpty(holder.errorMsg)) {
					me.setText(holder.errorMsg);
				} else {
					me.setText(R.string.error_tip1);
				}
				me.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
				mRefreshLayout.setOnItemClickListener(null);
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
			}

			@Override
			public void convert(final CommonViewHolder holder, final StoryInfo story) {
				holder.setImageVisibleSquare(R.id.item_list_square_detail_right_cover, story.cover, story.image);
				holder.getView(R.id.item_list_square_detail_right_tag).setVisibility(View.GONE);

				holder.getView(R.id.item_list_square_detail_right_nickname).setVisibility(View.GONE);
				holder.setText(R.id.item_list_square_detail_right_title, story.title);// 文章标题

				WrapTextView carryView = (WrapTextView) findView(holder.getConvertView(),
						R.id.item_list_square_detail_right_carry);
				carryView.setCustomText(story.summary);// 文章简述
				holder.setText(R.id.item_list_square_detail_right_time, story.create_date);
				// 赞和评论的逻辑
				holder.setText(R.id.item_list_square_detail_right_like_count, String.valueOf(story.like_count));
				holder.setText(R.id.item_list_square_detail_right_comment_count, String.valueOf(story.comment_count));

				// All rows share one tag listener, which is built on first use.
				fillTags((FlowLayout) holder.getView(R.id.item_nine_image_flow_layout), story,
						createTagOnClickListener());
				holder.getView(R.id.item_list_square_detail_right_delete).setTag(story);
				// The position is read when the button is tapped, not when the row is bound. It is
				// passed as text so that it can travel in the delete task's cache key.
				holder.getView(R.id.item_list_square_detail_right_delete).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 删除文章
						deleteStory(story.story_id, String.valueOf(holder.getPosition()));

					}
				});
				// 处理故事状态
				holder.getView(R.id.item_list_square_detail_status).setVisibility(
						"2".equals(story.status) ? View.VISIBLE : View.GONE);
			}

			@Override
			public void setViewHolderBackGroundColor(CommonViewHolder holder) {
				// Colors and drawables are looked up through ModeManager on each call, so the
				// current mode decides them.
				holder.getView(R.id.item_list_square_detail_root).setBackgroundDrawable(
						ModeManager.getDrawable(mContext, ModeManager.drawable_list_item_bg_selector));
				((ImageView) holder.getView(R.id.item_list_square_detail_right_delete)).setImageDrawable(ModeManager
						.getDrawable(mContext, ModeManager.drawable_icon_list_item_delete));
				((TextView) holder.getView(R.id.item_list_square_detail_right_title))
						.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_subtitle_text));
				((TextView) holder.getView(R.id.item_list_square_detail_right_carry))
						.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_title_text));
				((TextView) holder.getView(R.id.item_list_square_detail_right_like_count))
						.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_like_text));
				((ImageView) holder.getView(R.id.item_list_square_detail_like_icon)).setImageDrawable(ModeManager
						.getDrawable(mContext, ModeManager.drawable_list_view_praise_icon));
				((TextView) holder.getView(R.id.item_list_square_detail_right_comment_count))
						.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_comment_text));
				((ImageView) holder.getView(R.id.item_list_square_detail_comment_icon)).setImageDrawable(ModeManager
						.getDrawable(mContext, ModeManager.drawable_list_view_comment_icon));

			}

		};
		return mAdapter;
	}

	private OnClickListener mTagOnClickListener;

	/** One tag view per tag of the story, each opening its tag page through listener. */
	private void fillTags(FlowLayout layout, StoryInfo story, OnClickListener listener) {
		// Views are cleared first because list rows are recycled and would otherwise keep the
		// previous story's tags. A null tag list leaves the layout empty.
		layout.removeAllViews();
		if (story.tags != null) {
			for (SearchTag tag : story.tags) {
				TextView view = new TextView(this);
				view.setText(tag.name);
				view.setTag(tag);
				view.setOnClickListener(listener);
				layout.addView(view);
			}
		}
	}

	/**
	 * Built lazily, once. The SearchTag that fillTags stores on each view decides which tag page
	 * opens, and a view with no tag is ignored.
	 */
	final OnClickListener createTagOnClickListener() {
		if (mTagOnClickListener == null) {
			mTagOnClickListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					SearchTag tag = (SearchTag) v.getTag();
					if (tag != null) {
						TagDetailActivity.launch(UserStoryActivity.this, tag.id, tag.name);
					}
				}
			};
		}
		return mTagOnClickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null item opens nothing.
		StoryInfo story = mAdapter.getItem(position);
		if (story != null) {
			ContentActivity.launch(this, story.story_id, story.title, story.status, "");
		}
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last one loaded; with pageIndex 2, this requests page 3.
		request(true, pageIndex + 1);

	}

	@Override
	public void onRefresh() {
		request(true, 1);
	}

	@Override
	public void onDataChanged(StoryList data, ApiRequest<StoryList> task) {

		// This local pageIndex hides the field and holds the page this reply was for. Example: a
		// refresh sets requestIndex to 1 while page 3 is still loading; the page-3 reply carries
		// key "3", fails the check and is dropped.
		int pageIndex = Integer.parseInt(task.getCacheKey());
		if (pageIndex == requestIndex) {
			// A new first page replaces the list and scrolls back to the top. The scroll is posted
			// so that it runs after the adapter change.
			if (pageIndex == 1) {
				mAdapter.reset();
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						mRefreshLayout.getListView().setSelection(0);
					}
				});
			}
			mRefreshLayout.setPullRefresh(false);
			if (data != null && data.rows != null) {
				mRefreshLayout.setOnItemClickListener(this);
				// Only a reply with rows moves pageIndex forward, so a failed or empty load-more
				// leaves the next request aimed at the same page.
				this.pageIndex = requestIndex;
				// The page size of 10 matches the page_size sent in request(). If the count gives
				// 3 pages and page 3 has just loaded, load-more is switched off.
				pageMaxNum = countPageNum(Integer.valueOf(data.count), 10);
				if (pageMaxNum <= this.pageIndex) {
					mRefreshLayout.setPullMore(false);
				} else {
					mRefreshLayout.setPullMore(true);
				}
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
				mAdapter.addAll(data.rows, 0);
			} else {
				// With no rows, an empty list shows the placeholder, while a list that already has
				// rows keeps them and only shows a toast.
				if (!mAdapter.hasData()) {
					mAdapter.addAll(null, 0);
				} else {
					// 显示刷新没有更多的数据
					ToastManager.instance.showResource(R.string.refresh_no_more);
				}
			}
		}
	}

	@Override
	public void onErrorHappened(int errorID, int subErrorNo, String msg, ApiRequest<StoryList> task) {
		int pageIndex = Integer.parseInt(task.getCacheKey());
		if (pageIndex == requestIndex) {
			mRefreshLayout.setPullRefresh(false);
			// The order of checks matters. Code 4 wins on any page; next, a code-3 failure on page
			// 1 clears even rows already loaded. Any other error shows a placeholder only when the
			// list is empty, and otherwise just shows a toast and keeps the loaded rows.
			if (errorID == 4) {
				// Clearing the token stops all later list requests, and the "logout" message makes
				// the empty hook show the placeholder without an icon.
				mAccessToken = null;
				mRefreshLayout.setPullMore(false);
				mAdapter.reset();
				mAdapter.addAll(null, 0, "logout");
				ToastManager.instance.show(msg);
			} else if (pageIndex == 1 && errorID == 3) {// 网络错误，需要显示错误页
				mAdapter.reset();
				mRefreshLayout.setPullMore(false);
				mAdapter.addAll(null, 0);
			} else if (!mAdapter.hasData()) {
				// The second argument selects the placeholder variant, and the third becomes the
				// holder's errorMsg. Codes 0 to 2 and unknown codes pass the server message; code
				// 3 passes none.
				if (errorID == 0 || errorID == 1 || errorID == 2) {
					// 显示空页面和提示msg
					mAdapter.addAll(null, 1, msg);
				} else if (errorID == 3) {
					// 网络有问题
					mAdapter.addAll(null, 0);
				} else {
					mAdapter.addAll(null, 1, msg);
				}
			} else {
				ToastManager.instance.show(msg);
			}
		}
	}

	final void request(boolean isRequestFromHttp, int pageIndex) {
		// Without a token, nothing is sent and only the refresh indicator is cleared.
		if (!TextUtils.isEmpty(mAccessToken)) {
			// requestIndex changes before sending, so from this point any reply still pending for
			// a different page is ignored.
			this.requestIndex = pageIndex;
			ApiRequest<StoryList> task = new ApiRequest<StoryList>(this, StoryList.class, this);
			Map<String, String> map = new HashMap<String, String>();
			map.put("page", String.valueOf(pageIndex));
			map.put("page_size", String.valueOf(10));
			map.put("access_token", mAccessToken);
			task.setShouldCache(isRequestFromHttp);// 如果请求不成功是否从缓存里面读取
			// onDataChanged and onErrorHappened parse this page number back from task.getCacheKey() and
			// compare it with requestIndex.
			task.setCacheKey(String.valueOf(this.requestIndex));// 将请求的索引传进task的id里面
			task.get(ApiUrls.userStoryListUrl, map);
		} else {
			mRefreshLayout.setPullRefresh(false);
		}
	}

	@Override
	public void exit() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			exit();
			break;
		default:
			break;
		}
	}

	/**
	 * Asks for confirmation before deleting. The negative button only closes the dialog. The
	 * positive button closes it, shows a progress dialog with this activity as its key listener,
	 * and posts the delete. pos is the row position as text, carried in the task's cache key to
	 * the delete listener.
	 */
	final void deleteStory(final String storyId, final String pos) {
		mCommonDialog = new CommonDialog(this);
		mCommonDialog.setShowTitle(false);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_confirm_view, null);
		((TextView) findView(view, R.id.dialog_title_msg)).setTextColor(ModeManager.getColor(this,
				ModeManager.color_dialog_common_title_text));
		((Button) view.findViewById(R.id.negative_btn)).setTextColor(ModeManager.getColor(this,
				ModeManager.color_yellow_button_text));

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.negative_btn:
					mCommonDialog.dismiss();
					break;
				case R.id.positive_btn:
					mCommonDialog.dismiss();
					showProgress(R.string.delete_loading, false, UserStoryActivity.this);
					ApiRequest<EmptyParser> task = new ApiRequest<EmptyParser>(UserStoryActivity.this,
							EmptyParser.class, getDeleteListener());
					task.setCacheKey(pos);
					task.setShouldCache(true);// 如果请求不成功是否从缓存里面读取
					Map<String, String> map = new HashMap<String, String>();
					map.put("story_id", storyId);
					map.put("access_token", mAccessToken);
					task.post(ApiUrls.storyDeleteUrl, map);
					break;
				default:
					break;
				}
			}
		};
		findView(view, R.id.negative_btn).setOnClickListener(listener);
		findView(view, R.id.positive_btn).setOnClickListener(listener);
		mCommonDialog.setContainer(view);
		mCommonDialog.show();

	}

	private DataListener<EmptyParser> mDeleteListener;

	/**
	 * Built lazily, once, and shared by every delete task.
	 */
	final DataListener<EmptyParser> getDeleteListener() {
		if (mDeleteListener == null) {
			mDeleteListener = new DataListener<EmptyParser>() {

				@Override
				public void onDataChanged(EmptyParser result, ApiRequest<EmptyParser> mTask) {
					BroadcastRecUtils.sendStoryChange(UserStoryActivity.this);
					dismissProgress();
					// A non-numeric cache key is caught, which skips both the row removal and the
					// reload of page 1; the broadcast has already gone out.
					try {
						// 删除成功，本地先更新当前列表，再发请求更新头部
						int pos = Integer.valueOf(mTask.getCacheKey());
						mAdapter.delete(pos);
						// Load-more stays off until the page-1 reply works it out again from the
						// new count.
						mRefreshLayout.setPullMore(false);
						mRefreshLayout.setPullRefresh(true);
						request(true, 1);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onErrorHappened(int errorNo, int subErrorNo, String errorInfo,
						ApiRequest<EmptyParser> mTask) {
					dismissProgress();
					// Code 4 ends the session here too: the token is cleared and the logout
					// placeholder is shown.
					if (errorNo == 4) {
						mRefreshLayout.setPullRefresh(false);
						mRefreshLayout.setPullMore(false);
						mAccessToken = null;
						mAdapter.addAll(null, 0, "logout");
						ToastManager.instance.show(errorInfo);
					} else if (!TextUtils.isEmpty(errorInfo)) {
						ToastManager.instance.show(errorInfo);
					} else {
						ToastManager.instance.show(getString(R.string.error_tip1));
					}
				}
			};
		}
		return mDeleteListener;
	}

	/**
	 * Starts this screen with a plain explicit intent and no extras.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, UserStoryActivity.class);
		context.startActivity(intent);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean ret = false;
		// Acts only on key release. A back release closes the dialog and also finishes this
		// activity, and true marks the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
			dialog.dismiss();
			exit();
			ret = true;
		}
		return ret;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A matching OK result reloads page 1; the reload is posted to mHandler instead of running
		// inline.
		if (RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mRefreshLayout.setPullRefresh(true);
					request(true, 1);
				}
			});

		}
	}

	@Override
	public void onModeModifyListener() {
		getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
		mTitleBar.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
		mTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
		mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
		mRefreshLayout.getListView().setDivider(
				ModeManager.getDrawable(this, ModeManager.color_divider_normal));
		mRefreshLayout.getListView().setDividerHeight(ModeManager.getDividerHeight(this));
		mRefreshLayout.setHeaderModeColor(ModeManager.getColor(this, ModeManager.color_pull_refresh_bg));
		mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
		// Notifying the adapter makes the visible rows bind again with the new mode colors.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A stats event is recorded on every resume, not only the first.
		PushHelper.trackStats(this, new Event("CUSTOM_EVENT_USERSTROY_FRAGMENT"));
		mRefreshLayout.getListView().invalidate();
	}
}
