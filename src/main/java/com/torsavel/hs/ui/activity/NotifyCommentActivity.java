/*
 * Shows a paged list of comments fetched from commentListToMeUrl, ten per page, inside a
 * RefreshLayout that drives refresh and load-more. Each page request stores its page number as the
 * cache key, and the response callbacks drop any answer whose key no longer matches requestIndex.
 * Tapping a row opens a sheet menu that can reply, delete or open the story. Replies pass through
 * AccountManager.login2 before they are posted, and a successful delete reloads from page 1.
 * onResume reloads whenever the stored token differs from the cached one, and clears the list when
 * the user is logged out.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.NotifyComment;
import com.torsavel.hs.network.parser.NotifyComment.Comment;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.widget.InputCommentDialog;
import com.torsavel.hs.ui.widget.IosStyleSheetMenu;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.HtmlImageGetter;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifyCommentActivity extends BaseFragmentActivity implements DialogInterface.OnKeyListener, View.OnClickListener, AdapterView.OnItemClickListener, DataListener<NotifyComment>, RefreshLayout.OnLoadListener {
	RefreshLayout mRefreshLayout;
	AutoEmptyAdapter<Comment> mAdapter;
	String mAccessToken;
	/**
	 * Last page that loaded successfully; onLoadMore asks for the page after it. It starts at 0,
	 * so the first load-more after nothing has loaded would ask for page 1.
	 */
	private int pageIndex = 0;
	/**
	 * Page total derived from the server's count with a page size of 10, the same size request()
	 * sends; it decides whether pull-more stays enabled.
	 */
	private int pageMaxNum;
	/**
	 * Page number of the most recent request. Responses whose cache key differs from it are
	 * ignored, so a slow reply to an older page cannot overwrite newer results.
	 */
	private int requestIndex = 1;
	private ImageView mTitleBack;
	private TextView mTitleCenterView;
	private View mTitileBar;
	private IosStyleSheetMenu mComDialog;
	private User mUser;
	/**
	 * When true, onResume reloads page 1 even if the token is unchanged, and then resets the flag.
	 */
	private boolean notifyUpdate = false;
	/**
	 * Read from the "fromexternal" extra; exit() uses it to decide whether to start MainActivity
	 * before finishing.
	 */
	private boolean isFromExternal = false;

	/**
	 * Menu order matters: showComDialog's listener treats position 0 as reply, 1 as delete and 2
	 * as open story when the comment can be deleted.
	 */
	private String[] comMenu1 = { "回复评论", "删除评论", "查看原文" };
	/**
	 * Menu for comments that cannot be deleted; here position 1 opens the story instead of
	 * deleting.
	 */
	private String[] comMenu2 = { "回复评论", "查看原文" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify);
		// The intent is read before the views are built, and onModeModifyListener runs last
		// because it uses the title views and adapter that setViews assigns.
		parseIntent(getIntent());
		setViews();
		onModeModifyListener();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		parseIntent(intent);
		// Reloads page 1 for the new intent, posted to the handler so it runs after onNewIntent
		// returns.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				request(1);
			}
		});
	}

	@SuppressWarnings("unused")
	private void test() {
		// Builds five blank comments and adds them with mode 2; convert skips them because their
		// user and story are null.
		List<Comment> rows = new ArrayList<NotifyComment.Comment>();
		for (int i = 0; i < 5; i++) {
			Comment notifyComment = new NotifyComment.Comment();
			rows.add(notifyComment);
		}
		mAdapter.addAll(rows, 2);
	}

	private void parseIntent(Intent intent) {
		// Defaults to false when the extra is absent, for example when the plain launch(Context)
		// is used.
		isFromExternal = intent.getBooleanExtra("fromexternal", false);
	}

	private void setViews() {
		mTitileBar = findViewById(R.id.titlebar);
		mTitleBack = (ImageView) findViewById(R.id.back);
		mTitleCenterView = (TextView) findViewById(R.id.title_center);
		mTitleCenterView.setText(R.string.my_comment_hint);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.title_right).setVisibility(View.INVISIBLE);
		mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		// createAdapter must run after mRefreshLayout is assigned, because the adapter is
		// constructed with it.
		mRefreshLayout.setAdapter(createAdapter(), false);
		mRefreshLayout.setOnLoadListener(this);
		mRefreshLayout.setOnItemClickListener(NotifyCommentActivity.this);

		// Caching the token here means the onResume that follows onCreate sees an unchanged token
		// and does not request again; the delayed post below performs the first load.
		mAccessToken = UserPreferences.getUserToken(this);
		mUser = UserPreferences.loadUser(this);
		// The first load starts 300 ms later with the refresh indicator shown.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				request(1);
			}
		}, 300);
	}

	final void request(int pagecount) {
		// When logged out, no request is made; only the pull-refresh state is turned off.
		if (AccountManager.isLoggedIn(this)) {
			this.requestIndex = pagecount;
			ApiRequest<NotifyComment> request1 = new ApiRequest<NotifyComment>(this, NotifyComment.class, this);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("page", String.valueOf(pagecount));
			params.put("page_size", String.valueOf(10));
			params.put("access_token", UserPreferences.getUserToken(this));
			request1.setShouldCache(true);
			request1.setShouldRetry(false);
			// The page number doubles as the cache key. For example, if page 3 is loading and the
			// user pulls to refresh, requestIndex becomes 1, so the late reply keyed "3" is
			// discarded.
			request1.setCacheKey(String.valueOf(requestIndex));
			request1.get(ApiUrls.commentListToMeUrl, params);
		} else {
			mRefreshLayout.setPullRefresh(false);
		}
	}

	private AutoEmptyAdapter<Comment> createAdapter() {
		// The adapter is built with a footer layout plus separate empty and error layouts; convert
		// fills normal rows and empty() and error() fill the two placeholder states.
		mAdapter = new AutoEmptyAdapter<Comment>(this, R.layout.layout_list_footer_view, mRefreshLayout, R.layout.layout_empty_view, R.layout.layout_error_view) {
			public void convert(CommonViewHolder holder, Comment item) {
				// Rows that lack a user or story are not filled at all.
				if (item == null || item.user == null || item.story == null) {
					return;
				}
				TextView contentView = holder.getView(R.id.comment_content);
				setContent(contentView, item.content, item);
				holder.setText(R.id.user_name, item.user.nickname);
				holder.setImageVisibleSmallSquare(R.id.article_cover, item.story.cover, item.story.image);
				// This relies on setImageVisibleSmallSquare having already set the cover's
				// visibility: the background layout is hidden when a cover shows and shown when it
				// does not.
				if (holder.getView(R.id.article_cover).getVisibility() == View.VISIBLE)
					holder.getView(R.id.layout_bg).setVisibility(View.GONE);
				else {
					holder.getView(R.id.layout_bg).setVisibility(View.VISIBLE);
				}
				holder.setText(R.id.time, item.create_date);
				holder.setUserMiddleProfile(R.id.author_avatar, item.user.avatar);
				// The avatar carries its user as a tag, so the single onClick handler can open
				// that author's page.
				holder.getView(R.id.author_avatar).setTag(R.id.id, item.user);
				holder.getView(R.id.author_avatar).setOnClickListener(NotifyCommentActivity.this);

				CommonUtils.setVerifiedIcon(item.user.weibo_verified_type, (ImageView) holder.getView(R.id.author_v));
			};

			@Override
			public void empty(EmptyViewHolder holder) {
				TextView errorView = holder.getView(R.id.empty_text);
				if (!TextUtils.isEmpty(holder.errorMsg)) {
					errorView.setText(holder.errorMsg);
				} else {
					errorView.setText(R.string.empty_view_empty_text);
				}
				errorView.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
				// While the placeholder shows, item clicks, pull-more and the scrollbar are off;
				// onDataChanged turns clicks and the scrollbar back on when a page arrives.
				mRefreshLayout.setOnItemClickListener(null);
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
			}

			@Override
			public void setViewHolderBackGroundColor(CommonViewHolder holder) {
				holder.getView(R.id.layout).setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_list_item_bg_selector));
				((TextView) holder.getView(R.id.user_name)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_subtitle_text));
				((TextView) holder.getView(R.id.comment_content)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_title_text));
				((TextView) holder.getView(R.id.time)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_time));
				((TextView) holder.getView(R.id.comment_content)).setLinkTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_title_text));
			}

			@Override
			public void error(EmptyViewHolder holder) {
				TextView errorView = holder.getView(R.id.error_text);
				if (!TextUtils.isEmpty(holder.errorMsg)) {
					errorView.setText(holder.errorMsg);
				} else {
					errorView.setText(R.string.empty_view_error_title);
				}
				errorView.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
				mRefreshLayout.setOnItemClickListener(null);
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
			}

		};
		return mAdapter;
	}

	final void setContent(TextView contentView, String content, Comment comment) {
		// Any parent_id other than "0", including null, marks the comment as a reply, so it is
		// prefixed with a reply label and the current user's nickname in colored font.
		if (!"0".equalsIgnoreCase(comment.parent_id)) {
			content = "回复<font color='" + "#ffae00" + "'>@" + mUser.getNickname() + "</font>:" + content;
		}
		// The HTML is parsed with an image getter bound to the TextView, so inline images in the
		// content can be shown.
		contentView.setText(Html.fromHtml(content, new HtmlImageGetter(contentView, content), null));
	}

	@Override
	public void onDataChanged(NotifyComment parser, ApiRequest<NotifyComment> request) {
		// This local variable shadows the field. It is recovered from the cache key that request()
		// set, so it equals the page number that was asked for.
		int pageIndex = Integer.parseInt(request.getCacheKey());
		if (pageIndex == requestIndex) {
			// Page 1 replaces the list, so refresh and reload clear old rows first, while later
			// pages append.
			if (pageIndex == 1) {
				mAdapter.reset();
			}
			mRefreshLayout.setPullRefresh(false);
			if (parser != null && parser.rows != null) {
				mRefreshLayout.setOnItemClickListener(this);
				this.pageIndex = requestIndex;
				// If pageMaxNum comes out as 3, pull-more stays on after pages 1 and 2 and turns
				// off once page 3 has loaded.
				pageMaxNum = countPageNum(Integer.parseInt(parser.count), 10);
				if (pageMaxNum <= this.pageIndex) {
					mRefreshLayout.setPullMore(false);
				} else {
					mRefreshLayout.setPullMore(true);
				}
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
				mAdapter.addAll(parser.rows, 0);
			} else if (!mAdapter.hasData()) {
				mAdapter.addAll(null, 0);
			} else {
				ToastManager.instance.showResource(R.string.no_more_text);
			}
		}
	}

	@Override
	public void onErrorHappened(int code, int subCode, String message, ApiRequest<NotifyComment> request) {
		int pageIndex = Integer.parseInt(request.getCacheKey());
		if (pageIndex == requestIndex) {
			mRefreshLayout.setPullRefresh(false);

			// Code 4 drops the cached token and clears the list, so the next onResume with a valid
			// login reloads. The message passed is a single space, which TextUtils.isEmpty treats
			// as non-empty.
			if (code == 4) {
				mRefreshLayout.setPullMore(false);
				mAccessToken = null;
				mAdapter.reset();
				mAdapter.addAll(null, 0, " ");
				ToastManager.instance.show(message);
			} else if (pageIndex == 1 && code == 3) {
				mRefreshLayout.setPullMore(false);
				mAdapter.reset();
				mAdapter.addAll(null, 0);
			} else {
				// For other failures the existing rows are kept and a toast is shown. Only an
				// empty list gets a placeholder: mode 1 with the message for codes 0 to 2, and
				// mode 0 otherwise.
				if (!mAdapter.hasData()) {
					if (code == 0 || code == 1 || code == 2) {
						mAdapter.addAll(null, 1, message);
					} else if (code == 3) {
						mAdapter.addAll(null, 0);
					} else {
						mAdapter.addAll(null, 0, message);
					}
				} else {
					ToastManager.instance.show(message);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonUtils.clearNotification(this, 8);
		mRefreshLayout.getListView().invalidate();
		if (UserPreferences.isLoggedIn(this)) {
			String accessToken = UserPreferences.getUserToken(this);
			// Reloads when the token changed since the last load, for example after logging in
			// from another screen, or when notifyUpdate was set.
			if (!accessToken.equals(mAccessToken) || notifyUpdate) {
				notifyUpdate = false;
				mAccessToken = accessToken;
				mRefreshLayout.setRefreshing(true);
				request(1);
			}
		} else {
			// When logged out, the token is forgotten and the list is cleared with an empty
			// message, so logging in later triggers a reload.
			mRefreshLayout.setPullMore(false);
			mAccessToken = null;
			mAdapter.reset();
			mAdapter.addAll(null, 0, "");
		}

	}

	@Override
	public void onModeModifyListener() {
		getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
		mTitileBar.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
		mTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
		mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
		mRefreshLayout.getListView().setDivider(ModeManager.getDrawable(this, ModeManager.color_divider_normal));
		mRefreshLayout.getListView().setDividerHeight(ModeManager.getDividerHeight(this));
		// Notifies the adapter so that rows already on screen are rebound under the new mode's
		// colors.
		mAdapter.notifyDataSetChanged();
		mRefreshLayout.setHeaderModeColor(ModeManager.getColor(this, ModeManager.color_pull_refresh_bg));
		mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showComDialog(mAdapter.getItem(position));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			exit();
			break;
		case R.id.author_avatar: {
			Object object = v.getTag(R.id.id);
			// Only views tagged by convert with a comment user reach the author page; anything
			// else is ignored.
			if (object instanceof Comment.User) {
				String uid = ((Comment.User) object).id;
				String uname = ((Comment.User) object).nickname;
				AuthorDetailActivity.launch(this, uid, uname);

				// Records the author-detail event with the author's id and name, then sends a
				// stats event keyed by the same id.
				Map<String, String> properties = new HashMap<String, String>();
				properties.put("作者id", uid);
				properties.put("作者", uname);
				PushHelper.trackEventWithParams(mContext, "AuthorDetail", properties);
				Event event = new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, uid);
				PushHelper.trackStats(mContext, event);
			}
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last one that loaded successfully; the response handler
		// moves pageIndex forward only on success.
		request(pageIndex + 1);
	}

	@Override
	public void onRefresh() {
		request(1);
	}

	@Override
	public void exit() {
		// When the screen was opened from outside and it is the only activity left, MainActivity
		// is started so that closing it does not leave the app empty; finish() runs in both cases.
		if (isFromExternal && HSApplication.activityCount() <= 1) {
			MainActivity.launch(this, null);
		}
		finish();
	}

	public static void launch(Context context) {
		context.startActivity(new Intent(context, NotifyCommentActivity.class));
	}

	public static void launch(Context context, boolean newTask, boolean fromexternal) {
		Intent intent = new Intent(context, NotifyCommentActivity.class);
		// Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as a
		// service or receiver.
		if (newTask)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fromexternal", fromexternal);
		context.startActivity(intent);
	}

	/**** 弹出Dialog操作 ****/
	private void showComDialog(final Comment comment) {
		// The menu's length depends on can_delete, so the listener must read positions the same
		// way.
		mComDialog = new IosStyleSheetMenu(this, comment.can_delete ? comMenu1 : comMenu2);

		mComDialog.setListener(new IosStyleSheetMenu.CommentDialogListener() {

			@Override
			public void onCommentDialogListener(int menuId, int position) {
				if (comment != null) {
					// Position 1 means delete or open story depending on which menu was shown;
					// position 2 exists only in the three-entry menu.
					switch (position) {
					case 0:
						if (comment.story != null && comment.user != null) {
							showReplyDialog(comment);
						}
						break;
					case 1:
						if (comment.can_delete) {
							delete(comment.id);
						} else {
							if (comment.story != null) {
								ContentActivity.launch(NotifyCommentActivity.this, comment.story.id, comment.story.title);
							}
						}
						break;
					case 2:
						if (comment.can_delete) {
							if (comment.story != null) {
								ContentActivity.launch(NotifyCommentActivity.this, comment.story.id, comment.story.title);
							}
						}
						break;
					}
				}
			}
		});

		mComDialog.show();
	}

	InputCommentDialog mInputCommentDialog;

	final void showReplyDialog(final Comment comment) {
		// Any open reply dialog is dismissed before the field is replaced, so the old one does not
		// stay on screen without a reference.
		if (mInputCommentDialog != null && mInputCommentDialog.isShowing()) {
			mInputCommentDialog.dismiss();
		}
		mInputCommentDialog = new InputCommentDialog(NotifyCommentActivity.this);
		mInputCommentDialog.setOnSendListener(new InputCommentDialog.OnSendListener() {

			@Override
			public void onSend(String content) {
				sendComment(comment, content);
			}

			@Override
			public void onDismiss(String content) {

			}

		});
		mInputCommentDialog.show(comment.user.nickname, true);
	}

	final void sendComment(final Comment comment, final String content) {
		AccountManager.login2(this, new AccountCallback() {

			@Override
			public void onAccountSuccess(int loginType, User user) {
				// When loginType is 2, a success toast is shown and the new token is adopted,
				// because requesetSendComment sends mAccessToken.
				if (loginType == 2) {
					ToastManager.instance.show(HSApplication.appContext.getString(R.string.tip_login_success));
					mAccessToken = user.getAccess_token();
				}
				requesetSendComment(comment, content);
			}

			@Override
			public void onAccountException(int loginType, int errorCode, String error) {
				if (!TextUtils.isEmpty(error)) {
					ToastManager.instance.show(error);
				} else {
					ToastManager.instance.show(HSApplication.appContext.getString(R.string.tip_login_error));
				}
			}

			@Override
			public void onAccountCancel() {

			}
		});

	}

	final void requesetSendComment(Comment comment, String content) {
		ApiRequest<Comment> request = new ApiRequest<Comment>(this, Comment.class, new DataListener<Comment>() {

			@Override
			public void onDataChanged(Comment parser, ApiRequest apiRequest) {
				ToastManager.instance.show("发表评论成功!");
				if (mInputCommentDialog != null)
					mInputCommentDialog.dismiss();
				dismissProgress();

			}

			@Override
			public void onErrorHappened(int code, int subCode, String message, ApiRequest apiRequest) {
				ToastManager.instance.show(message);
				dismissProgress();
			}
		});
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("story_id", comment.story.id);
		// Passing the tapped comment's id as parent_id makes the new comment a reply to it within
		// the same story.
		params.put("parent_id", comment.id);
		params.put("content", content);
		params.put("access_token", mAccessToken);

		request.setShouldCache(true);
		request.post(ApiUrls.commentAddUrl, params);

		// The progress dialog appears after the post is queued. Both callbacks dismiss it, but
		// only success closes the input dialog, so on failure the typed text is still there.
		showProgress("请稍后...", false, this);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean handle = false;

		// Only the key-up of Back is acted on, so the matching key-down does not also close
		// things. It dismisses the dialog and then leaves the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
			handle = true;
			dialog.dismiss();
			exit();
		}

		return handle;
	}

	/*--------------删除制定评论---------------*/

	final void delete(final String id) {
		// Nothing happens when the user is logged out or the id is empty.
		if (AccountManager.isLoggedIn(this) && !TextUtils.isEmpty(id)) {
			showProgress(R.string.text_notify_delete, false, this);
			ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(this, EmptyParser.class, new DataListener<EmptyParser>() {

				@Override
				public void onDataChanged(EmptyParser parser, ApiRequest<EmptyParser> request) {
					// After a successful delete, the list is cleared and page 1 is reloaded, so
					// page counts and pull-more are recomputed.
					dismissProgress();
					mRefreshLayout.setEnabled(true);
					mRefreshLayout.setPullMore(false);
					mAdapter.reset();
					mAdapter.notifyDataSetChanged();
					mRefreshLayout.setRefreshing(true);
					request(1);
				}

				@Override
				public void onErrorHappened(int code, int subCode, String message, ApiRequest<EmptyParser> request) {
					dismissProgress();
					// Code 4 gets the same token reset and list clear as a failed page load; any
					// other error shows its message, or the generic error title when the message
					// is empty.
					if (code == 4) {
						mRefreshLayout.setPullMore(false);
						mAccessToken = null;
						mAdapter.reset();
						mAdapter.addAll(null, 0, " ");
						ToastManager.instance.show(message);
					} else {
						message = TextUtils.isEmpty(message) ? getString(R.string.empty_view_error_title) : message;
						ToastManager.instance.show(message);
					}
				}
			});
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("comment_id", id);
			params.put("access_token", UserPreferences.getUserToken(this));
			request.setShouldCache(true);
			request.setShouldRetry(false);
			request.setCacheKey(id);
			request.post(ApiUrls.commentDelUrl, params);
		}
	}

	/**
	 * Wraps the whole string and, when the bounds pass the check, marks the given range with a
	 * non-underlined orange span whose click does nothing.
	 */
	private SpannableString getLinkSpan(String str, int linkStartIndex, int linkEndIndex) {
		// 显示链接内容
		SpannableString spanString = new SpannableString(str);
		if (!TextUtils.isEmpty(str) && linkStartIndex >= 0 && linkEndIndex <= str.length()) {
			ClickableSpan span = new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					// 设置超链接文字颜色
					ds.setUnderlineText(false);
					ds.setColor(0xffffae00);
				}

				@Override
				public void onClick(View widget) {
				}
			};
			// 设置文本的点击事件
			spanString.setSpan(span, linkStartIndex, linkEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spanString;
	}

}
