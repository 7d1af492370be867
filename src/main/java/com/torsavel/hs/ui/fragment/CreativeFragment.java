/*
 * Shows the signed-in user's created stories and drafts in a swipe-menu list, merging server pages
 * with rows kept in HSApplication.localStore, and falls back to local rows when signed out or when
 * a request fails. Requests go through ApiRequest with this fragment as the list listener; results
 * are reconciled on worker threads via TaskExecutor.execute2 and handed to the main thread as
 * messages to `handler`, whose `what` code picks how the adapter is rebuilt. requestIndex is both
 * the page last asked for and the request's cache key, so any response whose key differs is
 * dropped. operationStory holds the row targeted by the last swipe-menu tap or list click, and the
 * publish, delete, album and activity-result paths all read it. Publishing opens a tag picker
 * whose result returns to onActivityResult, which then calls requestSend or requestUpdate.
 */
package com.torsavel.hs.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.account.WeiboTokenStore;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.CreateStory;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.SearchTag;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.parser.StoryList;
import com.torsavel.hs.network.parser.StoryTagList;
import com.torsavel.hs.network.parser.SycBean;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.EditorActivity;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.ui.activity.ContentActivity;
import com.torsavel.hs.ui.activity.PickTagActivity;
import com.torsavel.hs.ui.activity.StoryPreViewActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.widget.AddSeriesDialog;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.ui.widget.swipe.SwipeMenu;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuCreator;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuItem;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuListView;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ClipImageBuilder;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.CoverImageHelper;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.TaskExecutor;
import com.torsavel.hs.utils.ToastManager;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for pull-to-refresh, load-more, clicks, swipe-menu buttons, login
 * results and the story-list request, so every callback below shares the fields declared here.
 */
public class CreativeFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		AdapterView.OnItemClickListener, AccountCallback, DataListener<StoryList>,
		RefreshLayout.OnLoadListener, SwipeMenuListView.OnMenuItemClickListener {

	/**
	 * `what` codes for `handler`; each is sent from a worker runnable or a network callback, and
	 * the matching branch of handleMessage decides how the adapter and the login panel change.
	 */
	private static final int UNLOGIN_NO_DATA = 1;
	private static final int SHOW_UNLOGIN_DATA = 2;
	/**
	 * Besides being a message code, the value 3 is compared with the error type carried in arg1
	 * under NET_ERROR_SHOW_LOGIN_DATA.
	 */
	private static final int SET_NO_VERTICAL_BAR = 3;
	private static final int REFRESH = 10;
	private static final int SHOW_ALL_DATA = 5;
	private static final int SHOW_NET_DATA = 6;
	private static final int SHOW_LOGIN_DATA = 7;
	private static final int NET_ERROR_SHOW_LOGIN_DATA = 8;
	private static final int NET_ERROR_LOGIN_ERROR = 9;
	private static final int DELETE_STORY_OR_DRAFT_NET = 11;
	private static final int DELETE_STORY_OR_DRAFT_SQLITE = 12;

	/**
	 * Request codes for EditorActivity and PickTagActivity; onActivityResult compares requestCode
	 * with the literal 102, which is the value of ACTIVITY_REQUEST_TAGPIG.
	 */
	private final int ADD_DRAFT = 100;
	private final int EDITOR_DRAFT = 101;
	private final int ACTIVITY_REQUEST_TAGPIG = 102;
	/**
	 * Story status strings: "4" marks a draft and "1" a story. Status is compared as a string, and
	 * "" + status turns a null status into "null", which matches neither.
	 */
	private final String EDIROTR_TYPE_DRAFT = "4";
	private final String EDITOR_TYPE_STORY = "1";

	/**
	 * Image request chain handled in onActivityResult: a picked or captured image is sent to the
	 * clipper with REQUEST_CODE_CLIP_IMAGE, and the clipped result is compressed and uploaded as a
	 * cover.
	 */
	public static final int REQUEST_CODE_PICK_IMAGE = 259;
	public static final int REQUEST_CODE_CAPTURE_CAMEIA = 260;
	public static final int REQUEST_CODE_CLIP_IMAGE = 261;
	
	/**
	 * Panel shown when there is nothing to list, for example a signed-out user with no local
	 * stories; most data branches in handler hide it again.
	 */
	LinearLayout mShowLogin;
	private TextView tvShowNoData1, tvShowNoData2;
	private RelativeLayout rlAddStory;
	private ImageView iconAddStory;
	private TextView tvAddStory;
	private LinearLayout llAddStory;
	RefreshLayout mRefreshLayout;
	AutoEmptyAdapter mAdapter;
	private SwipeMenuListView mListView;
	private TextView tvShowTip;

	/**
	 * Cached user token; null or empty means signed out. update() compares it with the stored
	 * token to detect an account change, and SyncStoryFromService reads it when each delayed sync
	 * runs.
	 */
	String mAccessToken;

	/** 获取时第几页 注意!!! 从1开始 */
	int requestIndex = 1;
	/** 从服务器返回总数据,如果pageIndex小于pageTotal load就为true */
	int pageIndex = 0;
	/**
	 * Built lazily by showPopupWindow and reset to null on dismiss, so each show builds and dims
	 * afresh.
	 */
	PopupWindow popupWindow;
	/**
	 * Raw tag list; TagListener fills it from the network and requestPublish replaces it with
	 * getDataFromFile before opening the picker.
	 */
	List mTagList;
	CommonDialog delDialog;
	private View delDialogView;
	StoryInfo operationStory;// 被操作的Story
	/**
	 * Rebuilt on each successful server page from the store for the current uid; on page 1 the
	 * page's remaining server rows are appended before display.
	 */
	List<StoryInfo> sqliteStorys;// 存入数据库的story实体集合
	List<StoryInfo> unLoginStorys;// 未登录显示的story集合
	List<StoryInfo> netErrorlist;// 无网络且已经登录的情况下展示数据集合
	List<StoryInfo> fromNetDatas;// 网络loader的story集合
	List<StoryInfo> netdataNullStorys;// 网络loader返回空的情况下用户登录的数据

	public static CreativeFragment newInstance() {
		return new CreativeFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * initViews must run before onModeModifyListener, which colours the views it looks up; the tag
	 * request is sent here so the copy cached under "story_tag_list" can later be read by
	 * getDataFromFile.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflating with a null parent means the root's layout_ attributes are not applied against
		// the container.
		View view = inflater.inflate(R.layout.fragment_creative_layout, null);
		initViews(view);
		requestStoryTabList();
		buildSsoHandler();
		onModeModifyListener();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private RelativeLayout viewRoot;
	private View mTitlebar;
	private ImageView mLeft;
	private TextView mRight, mCenter;

	/**
	 * Wires the list, its swipe menu and its adapter, then schedules the first load and migrates
	 * any draft left by the older editor.
	 */
	public void initViews(View view) {
		viewRoot = (RelativeLayout) findView(view, R.id.root);
		setTitleView(view);

		mShowLogin = (LinearLayout) findView(view, R.id.show_no_data_until_login);
		tvShowNoData1 = (TextView) findView(view, R.id.tv_show_no_data_until_login_1);
		tvShowNoData2 = (TextView) findView(view, R.id.tv_show_no_data_until_login_2);
		tvShowNoData1.setText(R.string.text_story_show_nologin_1);
		tvShowNoData2.setText(R.string.text_story_show_nologin_2);

		rlAddStory = (RelativeLayout) findView(view, R.id.rl_creative_bottom);
		iconAddStory = (ImageView) findView(view, R.id.img_creative_add);
		tvAddStory = (TextView) findView(view, R.id.tv_creative_add);
		llAddStory = (LinearLayout) findView(view, R.id.ll_add_story);

		mRefreshLayout = (RefreshLayout) findView(view, R.id.refresh_layout);
		// The layout must supply a SwipeMenuListView inside the RefreshLayout, since the list is
		// cast to it.
		mListView = (SwipeMenuListView) mRefreshLayout.getListView();
		mListView.setControlMenu(true);
		mListView.setMenuCreator(getMenuCreator());
		mListView.setOnMenuItemClickListener(this);

		mRefreshLayout.setOnItemClickListener(this);
		llAddStory.setOnClickListener(this);

		// createAdapter passes mRefreshLayout to the adapter, so this must come after
		// mRefreshLayout is assigned above.
		mRefreshLayout.setAdapter(createAdapter(), false);
		mRefreshLayout.setOnLoadListener(this);
		initData();
		doSavePreVersionDraft();
	}

	/**
	 * The left button opens the tips popup and the right button opens the photo-collection web
	 * page; both route through onClick.
	 */
	public void setTitleView(View view) {
		this.mTitlebar = findView(view, R.id.app_titlebar);
		this.mLeft = (ImageView) findView(view, R.id.back);
		this.mRight = (TextView) findView(view, R.id.more);
		this.mCenter = (TextView) findView(view, R.id.titlebar_title);
		this.mLeft.setOnClickListener(this);
		this.mRight.setText(R.string.text_story_collection_photo);
		this.mRight.setOnClickListener(this);
		this.mCenter.setText(R.string.text_story_title);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		mAccessToken = UserPreferences.getUserToken(getContext());
		// The first page is requested 300 ms later on mHandler with caching allowed and the
		// refresh indicator already on, so the view is laid out before results arrive.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setPullRefresh(true);
				requestStorys(true, 1);
			}
		}, 300);
	}

	/**
	 * 将旧版本编辑器保存的草稿存入本地数据库
	 */
	private void doSavePreVersionDraft() {
		// The migration runs only when CommonUtils reports an SDK version of 11 or more.
		if (CommonUtils.getSdkVersion(getActivity()) >= 11) {
			String preVersionDraftContentJSON = FileUtils
					.readEditorFile(getActivity());
			if (!TextUtils.isEmpty(preVersionDraftContentJSON)) {
				// The file is deleted before parsing, so the migration happens at most once per
				// file; if the JSON cannot be read the exception is swallowed and nothing is
				// stored.
				FileUtils.deleteEditorFile(getActivity());
				try {
					JSONObject jsonObject = new JSONObject(
							preVersionDraftContentJSON);
					String saveTitle = jsonObject.getString("title");
					String saveContent = jsonObject.getString("content");
					// Title and content are stored URL-encoded in the file; the one-argument
					// decode uses the platform default charset, and the results are trimmed.
					final String title = URLDecoder.decode(saveTitle).trim();
					final String content = URLDecoder.decode(saveContent)
							.trim();
					final StoryInfo info = new StoryInfo();
					// sqliteId -1 with local 1 and status "4" makes a new local draft; saveStory
					// receives -1, the same row id used elsewhere for a story that has no local
					// row yet.
					info.sqliteId = -1;
					info.title = title;
					info.content = content;
					info.local = 1;
					info.status = EDIROTR_TYPE_DRAFT;
					info.editable = true;
					// The store write runs on the background executor, keeping database work off
					// the main thread.
					TaskExecutor.execute2(new Runnable() {
						@Override
						public void run() {
							HSApplication.localStore.saveStory(-1, null, info);
						}
					});
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Builds each row's swipe buttons from its status, and the order of addMenuItem calls fixes
	 * the index seen in onMenuItemClick: drafts get publish 0, preview 1, delete 2; editable
	 * stories get read 0, album 1, delete 2; non-editable stories get read 0 only. Rows with any
	 * other status get no buttons.
	 */
	public SwipeMenuCreator getMenuCreator() {
		return new SwipeMenuCreator() {

			// Left empty: only the overload that receives the row item adds buttons.
			@Override
			public void create(SwipeMenu menu) {

			}

			@Override
			public void create(SwipeMenu menu, Object item) {
				if (item instanceof StoryInfo) {
					StoryInfo info = (StoryInfo) item;

					// getDimension returns pixels as a float; the cast truncates it, and the same
					// size is applied to every button of the row.
					int backSize = (int) getResources().getDimension(
							R.dimen.create_story_background);

					// Draft branch; the three buttons map to indices 0, 1 and 2 in
					// onMenuItemClick.
					if (!TextUtils.isEmpty(info.status)
							&& info.status.equals(EDIROTR_TYPE_DRAFT)) {
						SwipeMenuItem fabu = new SwipeMenuItem(getActivity());
						fabu.setType(1);
						fabu.setFrom(10);
						fabu.setPadding(CommonUtils.dpToPx(getActivity(), 5));
						fabu.setIconBackGround(ModeManager.getDrawable(
								getContext(),
								ModeManager.drawable_create_story_fabu_bg));
						fabu.setBackSize(backSize);
						menu.addMenuItem(fabu);

						SwipeMenuItem preview = new SwipeMenuItem(
								getActivity());
						preview.setType(1);
						preview.setFrom(10);
						preview.setPadding(CommonUtils.dpToPx(getActivity(), 5));
						preview.setIconBackGround(ModeManager
								.getDrawable(
										getContext(),
										ModeManager.drawable_create_story_preview_bg));
						preview.setBackSize(backSize);
						menu.addMenuItem(preview);

						SwipeMenuItem delete = new SwipeMenuItem(getActivity());
						delete.setType(1);
						delete.setFrom(10);
						delete.setPadding(CommonUtils.dpToPx(getActivity(), 5));
						delete.setIconBackGround(ModeManager
								.getDrawable(
										getContext(),
										ModeManager.drawable_create_story_delete_bg));
						delete.setBackSize(backSize);
						menu.addMenuItem(delete);
					} else if (EDITOR_TYPE_STORY.equals("" + info.status)
							&& info.editable) {
						SwipeMenuItem preview = new SwipeMenuItem(
								getActivity());
						preview.setType(1);
						preview.setFrom(10);
						preview.setPadding(CommonUtils.dpToPx(getActivity(), 5));
						preview.setIconBackGround(ModeManager
								.getDrawable(
										getContext(),
										ModeManager.drawable_create_story_read_bg));
						preview.setBackSize(backSize);
						menu.addMenuItem(preview);

						SwipeMenuItem combine = new SwipeMenuItem(
								getActivity());
						combine.setType(1);
						combine.setFrom(10);
						combine.setPadding(CommonUtils.dpToPx(getActivity(), 5));
						combine.setIconBackGround(ModeManager
								.getDrawable(
										getContext(),
										ModeManager.drawable_create_story_lianzai_bg));
						combine.setBackSize(backSize);
						menu.addMenuItem(combine);

						SwipeMenuItem delete = new SwipeMenuItem(getActivity());
						delete.setType(1);
						delete.setFrom(10);
						delete.setPadding(CommonUtils.dpToPx(getActivity(), 5));
						delete.setIconBackGround(ModeManager
								.getDrawable(
										getContext(),
										ModeManager.drawable_create_story_delete_bg));
						delete.setBackSize(backSize);
						menu.addMenuItem(delete);
					} else if (EDITOR_TYPE_STORY.equals("" + info.status)
							&& !info.editable) {
						// A non-editable story gets a single read button, which onMenuItemClick
						// sees as index 0.
						SwipeMenuItem combine = new SwipeMenuItem(
								getActivity());
						combine.setType(1);
						combine.setFrom(10);
						combine.setPadding(CommonUtils.dpToPx(getActivity(), 5));
						combine.setIconBackGround(ModeManager
								.getDrawable(
										getContext(),
										ModeManager.drawable_create_story_read_bg));
						combine.setBackSize(backSize);
						menu.addMenuItem(combine);
					}
				}
			}
		};
	}

	/**
	 * Each row shows the story title with a trailing badge; empty() and error() switch off
	 * load-more and hide the scroll bar so the placeholder row cannot scroll or page.
	 */
	public AutoEmptyAdapter createAdapter() {
		mAdapter = new AutoEmptyAdapter(getContext(), R.layout.chapter_item,
				mRefreshLayout, R.layout.item_empty_view,
				R.layout.item_error_view) {
			@Override
			public void empty(EmptyViewHolder holder) {
				holder.getView(R.id.progress).setVisibility(View.GONE);
				// "logout" is the message passed by NET_ERROR_LOGIN_ERROR and by the delete
				// listener; for it the empty view's button gets no click handler.
				if ("logout".equals(holder.errorMsg)) {
					holder.getView(R.id.btn_empty).setOnClickListener(null);
				}

				// The empty state also reveals the login panel over the list.
				mShowLogin.setVisibility(View.VISIBLE);
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
			}

			@Override
			public void error(EmptyViewHolder holder) {
				TextView view = (TextView) holder
						.getView(R.id.tv_my_story_error);
				// A blank error message falls back to the generic service-error string.
				if (!TextUtils.isEmpty(holder.errorMsg)) {
					view.setText(holder.errorMsg);
				} else {
					view.setText(R.string.text_service_error);
				}
				view.setTextColor(ModeManager.getColor(mContext,
						ModeManager.color_empty_layout_text));
				mRefreshLayout.setPullMore(false);
				mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
			}

			@Override
			public void convert(CommonViewHolder holder, Object data) {
				// Colours are applied on every bind, so a mode change followed by
				// notifyDataSetChanged recolours rows already on screen.
				holder.getView(R.id.rl_chapter_item_shown).setBackgroundDrawable(
						ModeManager.getDrawable(mContext,
								ModeManager.drawable_function_item_bg_selector));
				((TextView) holder.getView(R.id.chapter_title_shown))
						.setTextColor(ModeManager.getColor(mContext,
								ModeManager.text_creative_title));
				// The badge depends on status: a draft gets the draft icon at 25x15 dp, a story
				// with review "1" gets the pending icon at 35x15 dp, and anything else clears the
				// badge so a recycled row does not keep the previous one.
				if (data instanceof StoryInfo) {
					StoryInfo item = (StoryInfo) data;
					if (("" + item.status).equals(EDIROTR_TYPE_DRAFT)) {
						Drawable drawLeft = ModeManager.getDrawable(
								getContext(),
								ModeManager.drawable_icon_draft);
						// setCompoundDrawables draws nothing without bounds, so they are set
						// first; the drawable goes in the right-hand slot.
						drawLeft.setBounds(0, 0,
								CommonUtils.dpToPx(getActivity(), 25),
								CommonUtils.dpToPx(getActivity(), 15));
						((TextView) holder.getView(R.id.chapter_title_shown))
								.setCompoundDrawables(null, null, drawLeft,
										null);
						((TextView) holder.getView(R.id.chapter_title_shown))
								.setCompoundDrawablePadding(30);
					} else if (("" + item.status).equals(EDITOR_TYPE_STORY)
							&& item.review.equals("1")) {
						Drawable drawPedding = ModeManager
								.getDrawable(
										getContext(),
										ModeManager.drawable_icon_pedding_submit);
						drawPedding
								.setBounds(
										0,
										0,
										CommonUtils.dpToPx(getActivity(), 35),
										CommonUtils.dpToPx(getActivity(), 15));
						((TextView) holder.getView(R.id.chapter_title_shown))
								.setCompoundDrawables(null, null, drawPedding,
										null);
						((TextView) holder.getView(R.id.chapter_title_shown))
								.setCompoundDrawablePadding(30);
					} else {
						((TextView) holder.getView(R.id.chapter_title_shown))
								.setCompoundDrawables(null, null, null, null);
					}
					holder.setText(R.id.chapter_title_shown, item.title);
				}
			}

			@Override
			public void setViewHolderBackGroundColor(CommonViewHolder holder) {
			}
		};
		return mAdapter;
	}

	/**
	 * Hides the whole fragment view whenever the host marks this fragment's menu as not visible,
	 * and shows it again when it is.
	 */
	@Override
	public void setMenuVisibility(boolean isVisibleToUser) {
		super.setMenuVisibility(isVisibleToUser);

		if (getView() != null) {
			getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches the title-bar buttons and the bottom add-story bar.
		switch (v.getId()) {
			case R.id.back:
				showPopupWindow(mLeft);
				break;
			case R.id.more:
				try {
					// Common request params are appended as a query string, with "&" when the base
					// URL already has a "?" and "?" otherwise; for example "…/index?a=1" becomes
					// "…/index?a=1&" plus the params.
					String url = ApiUrls.collectionIndexUrl;
					HashMap<String, String> params = new HashMap<String, String>();
					ApiRequest.addCommonParams(getActivity(), params);
					String str = CommonUtils.toQueryString(params,
							true);
					int i = url.indexOf("?");
					url = url + (i != -1 ? "&" : "?") + str;
					HtmlActivity.launch(getContext(),
							getString(R.string.text_titlebar_photo_collect_title), url,
							0);

				} catch (Exception e) {
				}
				break;
			case R.id.ll_add_story:
				try {
					// editIndex -1 tells onActivityResult that the returned story is new and goes
					// to the top rather than replacing a row.
					editIndex = -1;
					EditorActivity.launch(getActivity(), null, ADD_DRAFT);
					Event event = new Event(
							"CUSTOM_EVENT_Creative_FRAGMENT_CR", 3, "", "");
					PushHelper.trackStats(getContext(), event);
				} catch (Exception e) {
				}
				break;

			default:
				break;
		}
	}

	/**
	 * On first use, measures the tip layout at its natural size, dims the activity window to 70%
	 * alpha, and registers a dismiss listener that restores full alpha and drops the window, so
	 * each later call rebuilds it.
	 */
	public void showPopupWindow(View parent) {
		if (popupWindow == null) {
			// 一个自定义的布局，作为显示的内容
			View contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.popup_window_tip, null);
			tvShowTip = (TextView) contentView
					.findViewById(R.id.show_tip_content);
			tvShowTip.setText(Html
					.fromHtml(ModeManager.text_creative_show_tip));
			// UNSPECIFIED specs let getMeasuredWidth report the content's natural width, which
			// then replaces the FILL_PARENT width given to the constructor.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			contentView.measure(w, h);
			popupWindow = new PopupWindow(contentView,
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			int width = contentView.getMeasuredWidth();

			popupWindow.setWidth(width);
			// Focusable lets the back key close the popup; the background drawable set below is
			// what lets outside touches dismiss it on older platform versions.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			WindowManager.LayoutParams params = getActivity().getWindow()
					.getAttributes();
			params.alpha = 0.7f;
			getActivity().getWindow().setAttributes(params);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				// 在dismiss中恢复透明度
				@Override
				public void onDismiss() {
					// Clearing the field here is what makes the next showPopupWindow build and dim
					// a new window.
					popupWindow.dismiss();
					popupWindow = null;
					WindowManager.LayoutParams params = getActivity()
							.getWindow().getAttributes();
					params.alpha = 1;
					getActivity().getWindow().setAttributes(params);
				}
			});
			popupWindow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.popup_window_tip_bg));
		}
		popupWindow.showAsDropDown(parent, 0, 0);
	}

	// 获取网络数据的方法
	final void requestStorys(boolean cache, int pageIndex) {
		// Signed in: sends a page request and records the page in requestIndex, which is also the
		// cache key checked when the response arrives. Signed out: clears the list and loads
		// unlogin stories on a worker, posting UNLOGIN_NO_DATA only when there are none and the
		// user is not logged in, otherwise SHOW_UNLOGIN_DATA.
		mAccessToken = UserPreferences.getUserToken(getContext());
		if (!TextUtils.isEmpty(mAccessToken)) {
			this.requestIndex = pageIndex;
			ApiRequest<StoryList> request = new ApiRequest<StoryList>(
					getContext(), StoryList.class, this);
			Map<String, String> params = new HashMap<String, String>();
			// The parameter pageIndex shadows the field of the same name; the server gets
			// PAGE_SIZE rows per page of the "create" list.
			params.put("page", String.valueOf(pageIndex));
			params.put("page_size", String.valueOf(PAGE_SIZE));
			params.put("list_type", "create");
			params.put("access_token", mAccessToken);

			request.setShouldCache(cache);
			request.setShouldRetry(false);
			// onDataChanged and onErrorHappened parse this key back to an int and ignore the
			// response if it no longer equals requestIndex.
			request.setCacheKey(String.valueOf(requestIndex));
			request.get(ApiUrls.userStoryListUrl, params);
		} else {
			mAdapter.reset();
			mAdapter.notifyDataSetChanged();
			TaskExecutor.execute2(new Runnable() {

				@Override
				public void run() {
					unLoginStorys = HSApplication.localStore
							.getUnloginStorys();
					// Both conditions are needed for the no-data message; a logged-in user with no
					// unlogin stories still gets SHOW_UNLOGIN_DATA, which shows the empty state.
					if (unLoginStorys.size() == 0
							&& !UserPreferences
							.isLoggedIn(getContext())) {
						handler.sendEmptyMessage(UNLOGIN_NO_DATA);
					} else {
						handler.sendEmptyMessage(SHOW_UNLOGIN_DATA);
					}
				}
			});

		}
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		Object item = mAdapter.getItem(position);
		if (item instanceof StoryInfo) {
			operationStory = (StoryInfo) item;
			if (EDIROTR_TYPE_DRAFT.equals(operationStory.status)) {
				switch (index) {
					case 0:
						// Publishing needs an account: login2 reports back to onAccountSuccess,
						// which continues with requestPublish on the same operationStory.
						if (!UserPreferences.isLoggedIn(getContext())) {
							AccountManager.login2(getContext(),
									CreativeFragment.this);
						} else {
							// When isTextSurplus is set the draft is reopened in the editor
							// instead of going to the tag picker.
							if (operationStory.isTextSurplus) {
								EditorActivity.launch(getActivity(),
										operationStory, EDITOR_DRAFT);
							} else {
								requestPublish();
							}
						}
						break;
					case 1:
						// Preview mode 0 loads a server story by story_id; mode 1 loads a local
						// row by its sqliteId as a string; anything else only shows a toast.
						if (operationStory != null
								&& operationStory.local == 0) {
							StoryPreViewActivity.launch(getContext(),
									operationStory.title,
									operationStory.story_id,
									0);
						} else if (operationStory != null
								&& operationStory.local == 1) {
							StoryPreViewActivity
									.launch(getContext(),
											operationStory.title,
											operationStory.sqliteId + "",
											1);
						} else {
							ToastManager.instance.show(getResources().getString(
									R.string.text_story_share_faield));
						}
						break;
					case 2:
						showDelDialog(position);
						break;

					default:
						break;
				}
			} else if (EDITOR_TYPE_STORY.equals(operationStory.status)
					&& operationStory.editable) {
				// Editable story: read, album dialog, delete, matching the button order built for
				// this case.
				switch (index) {
					case 0:
						ContentActivity.launch(getContext(),
								operationStory.story_id, operationStory.title);
						break;
					case 1:
						showAddAlbumDialog();
						break;
					case 2:
						showDelDialog(position);
						break;

					default:
						break;
				}
			} else if (EDITOR_TYPE_STORY.equals(operationStory.status)
					&& !operationStory.editable) {
				switch (index) {
					case 0:
						ContentActivity.launch(getContext(),
								operationStory.story_id, operationStory.title);
						break;

					default:
						break;
				}
			}
		}
		return false;
	}

	/**
	 * Advances to the next page; for example with requestIndex 2 it asks for page 3, and a late
	 * response for page 2 is then ignored by the key check.
	 */
	@Override
	public void onLoadMore() {
		requestIndex = requestIndex + 1;
		requestStorys(true, requestIndex);
	}

	/**
	 * Always reloads from page 1, which resets requestIndex.
	 */
	@Override
	public void onRefresh() {
		mRefreshLayout.setPullRefresh(true);
		requestStorys(true, 1);
	}

	/**
	 * After the stale-page check, starts a content sync for each returned row, then on a worker
	 * saves the page, reloads stored stories for the uid, drops server rows that the store reports
	 * as existing, and posts SHOW_ALL_DATA for page 1 or SHOW_NET_DATA otherwise. A null body or
	 * null rows instead shows the user's stored stories via SHOW_LOGIN_DATA.
	 */
	@Override
	public void onDataChanged(StoryList data, ApiRequest<StoryList> request) {
		// The local pageIndex shadows the field and is captured by the worker below to choose
		// between the two messages.
		final int pageIndex = Integer.parseInt(request.getCacheKey());
		if (pageIndex != requestIndex) {
			return;
		}
		if (pageIndex == 1) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mRefreshLayout.getListView().setSelection(0);
				}
			});

		}

		mRefreshLayout.setPullRefresh(false);
		if (data != null && data.rows != null) {

			fromNetDatas = data.rows;
			int size = fromNetDatas.size();

			for (int i = 0; i < size; i++) {
				StoryInfo info = fromNetDatas.get(i);
				// requestSyncStory reads fromNetDatas by position, so it must run before the
				// worker removes rows from that list.
				requestSyncStory(info.story_id, i);
			}

			final String totalNumAPI = data.count;

			TaskExecutor.execute2(new Runnable() {

				@Override
				public void run() {
					String uid = UserPreferences.loadUser(getContext()).getUid();
					HSApplication.localStore.saveStories(fromNetDatas);
					sqliteStorys = HSApplication.localStore
							.getSqliteStories(uid);
					// The field records the last page loaded; the more-pages flag compares the
					// page total against it.
					CreativeFragment.this.pageIndex = requestIndex;
					int pageTotal = countPageNum(Integer.parseInt(totalNumAPI),
							PAGE_SIZE);
					// Iterating backwards keeps indices not yet visited valid while rows are
					// removed.
					for (int i = fromNetDatas.size() - 1; i >= 0; i--) {
						StoryInfo info = fromNetDatas.get(i);
						boolean isExisted = HSApplication.localStore
								.isStoryExist(info.story_id);
						if (isExisted) {
							fromNetDatas.remove(info);
						}
					}
					Message msg = Message.obtain();
					// arg1 1 turns load-more on and 0 turns it off; for example with a page total
					// of 3, loading page 2 gives 1 and page 3 gives 0.
					if (pageTotal > CreativeFragment.this.pageIndex) {
						msg.arg1 = 1;
					} else {
						msg.arg1 = 0;
					}
					if (pageIndex == 1) {
						sqliteStorys.addAll(fromNetDatas);
						msg.what = SHOW_ALL_DATA;
						handler.sendMessage(msg);
					} else {
						msg.what = SHOW_NET_DATA;
						handler.sendMessage(msg);
					}
				}
			});

		} else {
			// A missing user leaves uid as the empty string for the store lookup.
			TaskExecutor.execute2(new Runnable() {

				@Override
				public void run() {
					User user = UserPreferences.loadUser(getContext());
					String uid = "";
					if (user != null) {
						uid = user.getUid();
					}
					netdataNullStorys = HSApplication.localStore
							.getStoriesByUid(uid);
					handler.sendEmptyMessage(SHOW_LOGIN_DATA);
				}
			});

		}

	}

	public static final int PAGE_SIZE = 10;

	/**
	 * Ignores stale pages, then stops the refresh indicator. Type 4 takes the logout path; other
	 * errors on page 1 for a logged-in user show stored stories via NET_ERROR_SHOW_LOGIN_DATA,
	 * passing the type in arg1 and the message in obj. Errors on later pages change nothing else.
	 */
	@Override
	public void onErrorHappened(final int type, int errCode, final String errMessage,
								ApiRequest<StoryList> request) {
		int pageIndex = Integer.parseInt(request.getCacheKey());
		if (pageIndex != requestIndex) {
			return;
		}
		mRefreshLayout.setPullRefresh(false);
		// 网络异常情况下 统一处理
		if (type == 4) {// 账户已注销
			// With the cached token cleared, the next update() treats the stored token as new and
			// reloads.
			mAccessToken = null;
			Message msg = Message.obtain();
			msg.what = NET_ERROR_LOGIN_ERROR;
			msg.obj = errMessage;
			handler.sendMessage(msg);
		} else {
			if (pageIndex == 1) {
				// The adapter is cleared before the stored rows are loaded; when the user is not
				// logged in nothing refills it here.
				mAdapter.reset();
				if (UserPreferences.isLoggedIn(getContext())) {
					TaskExecutor.execute2(new Runnable() {

						@Override
						public void run() {
							User user = UserPreferences.loadUser(getContext());
							netErrorlist = HSApplication.localStore
									.getStoriesByUid(user.getUid());
							Message msg = Message.obtain();
							msg.arg1 = type;
							msg.obj = errMessage;
							msg.what = NET_ERROR_SHOW_LOGIN_DATA;
							handler.sendMessage(msg);
						}
					});
				}
			}
		}

	}

	/**
	 * Created on the main thread with the fragment, so every branch runs on the UI thread and may
	 * touch views and the adapter.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UNLOGIN_NO_DATA:
					mShowLogin.setVisibility(View.VISIBLE);
					mRefreshLayout.setPullRefresh(false);
					break;
				case SHOW_UNLOGIN_DATA:
					// A first-page view replaces existing rows; later pages would append.
					if (requestIndex == 1) {
						mAdapter.reset();
					}
					if (unLoginStorys != null && unLoginStorys.size() != 0) {
						mShowLogin.setVisibility(View.GONE);
						mAdapter.addAll(unLoginStorys, 0, 0);
					} else {
						mShowLogin.setVisibility(View.VISIBLE);
						// Passing null is the same call adapterIsNull makes when the adapter holds
						// no rows.
						mAdapter.addAll(null, 0, 0);
					}
					mRefreshLayout.setPullRefresh(false);
					break;
				case SHOW_ALL_DATA:
					mShowLogin.setVisibility(View.GONE);
					// arg1 is the more-pages flag computed in onDataChanged.
					switch (msg.arg1) {
						case 0:
							mRefreshLayout.setPullMore(false);
							break;
						case 1:
							mRefreshLayout.setPullMore(true);
							break;

						default:
							break;
					}
					if (requestIndex == 1) {
						mAdapter.reset();
					}
					// For page 1 sqliteStorys already holds the stored rows plus the page's
					// remaining server rows.
					if (sqliteStorys == null || sqliteStorys.size() == 0) {
						mAdapter.addAll(null, 0);
					} else {
						mAdapter.addAll(sqliteStorys, 0);
					}

					break;
				case SHOW_NET_DATA:
					mShowLogin.setVisibility(View.GONE);
					switch (msg.arg1) {
						case 0:
							mRefreshLayout.setPullMore(false);
							break;
						case 1:
							mRefreshLayout.setPullMore(true);
							break;
						default:
							break;
					}
					// Later pages append only the server rows left after the existence filter.
					mAdapter.addAll(fromNetDatas, 0);
					break;
				case SHOW_LOGIN_DATA:
					mShowLogin.setVisibility(View.GONE);
					// The list is cleared first; if the stored rows leave it empty, the empty
					// state is shown.
					mAdapter.reset();
					mAdapter.addAll(netdataNullStorys, 2);
					if (!mAdapter.hasData()) {
						mAdapter.addAll(null, 0);
					}
					break;
				case NET_ERROR_SHOW_LOGIN_DATA:
					mShowLogin.setVisibility(View.GONE);
					final int finalType = msg.arg1;
					// With no stored rows, type 3 only stops load-more; other types show an error
					// row carrying the message when the list is empty, or a toast when rows are
					// already shown. With stored rows, they are appended.
					if (netErrorlist == null || netErrorlist.size() == 0) {
						if (finalType == SET_NO_VERTICAL_BAR) {
							mRefreshLayout.setPullMore(false);
						} else {
							mRefreshLayout.setPullMore(false);
							if (!mAdapter.hasData()) {
								switch (finalType) {
									case 0:
									case 1:
									case 2:
										mAdapter.addAll(null,
												1,
												(String) msg.obj);
										break;
									case SET_NO_VERTICAL_BAR:
										mAdapter.addAll(null, 0);
										break;

									default:
										mAdapter.addAll(null,
												1,
												(String) msg.obj);
										break;
								}
							} else {
								ToastManager.instance.show((String) msg.obj);
							}
						}
					} else {
						mAdapter.addAll(netErrorlist, 0);
					}
					break;
				// Logged-out response: clears the list and shows the empty row tagged "logout",
				// which disables its button in empty().
				case NET_ERROR_LOGIN_ERROR:
					mShowLogin.setVisibility(View.GONE);
					mRefreshLayout.setPullMore(false);
					mAdapter.reset();
					String errMsg = (String) msg.obj;
					mAdapter.addAll(null, 0, "logout");
					ToastManager.instance.show(errMsg);
					break;
				// Sent after a save or publish so the list is reloaded from page 1.
				case REFRESH:
					mShowLogin.setVisibility(View.GONE);
					onRefresh();
					break;
				// Sent after the local copy of a server story is deleted; the server delete then
				// uses arg1 as the adapter row to drop on success.
				case DELETE_STORY_OR_DRAFT_NET:
					mShowLogin.setVisibility(View.GONE);
					int index = msg.arg1;
					deleteStory(index);
					break;
				// A local-only row is removed from the adapter by object, then the empty state is
				// restored if nothing is left.
				case DELETE_STORY_OR_DRAFT_SQLITE:
					mAdapter.delete(operationStory, 0);
					dismissProgress();
					adapterIsNull();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * update() runs only once the fragment is resumed, so its views and adapter exist; the
	 * page-view event is tracked on every visible hint.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed()) {
			update();
		}
		if (isVisibleToUser) {
			PushHelper.trackEvent(getContext(), "CreativeFragment");
		}
	}

	/**
	 * Logged in with a token different from the cached one: hides the login panel, stores the new
	 * token and reloads page 1 unless a refresh is already running. Logged out: clears the list
	 * and paging, then shows unlogin stories or the no-data panel.
	 */
	private void update() {
		if (UserPreferences.isLoggedIn(getContext())) {
			String newToken = UserPreferences.getUserToken(getContext());
			if (mAccessToken == null || !mAccessToken.equals(newToken)) {
				mShowLogin.setVisibility(View.GONE);
				mAccessToken = newToken;
				if (!mRefreshLayout.isPullRefresh()) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mRefreshLayout.setPullRefresh(true);
							requestStorys(true, 1);
						}
					});
				}
			}
		} else {
			mAccessToken = null;
			mAdapter.reset();
			mRefreshLayout.setPullMore(false);
			mRefreshLayout.setPullRefresh(false);
			mAdapter.notifyDataSetChanged();

			TaskExecutor.execute2(new Runnable() {

				@Override
				public void run() {
					unLoginStorys = HSApplication.localStore
							.getUnloginStorys();
					// Unlike requestStorys, no login check is needed here because this branch
					// already knows the user is logged out.
					if (unLoginStorys.size() == 0) {
						handler.sendEmptyMessage(UNLOGIN_NO_DATA);
					} else {
						handler.sendEmptyMessage(SHOW_UNLOGIN_DATA);
					}
				}
			});

		}
	}


	/**
	 * Two independent chains run in turn: the first acts on resultCode for editor and tag-picker
	 * results, the second on requestCode for the image pick, capture and clip flow.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 202, 200 and 205 with data carry the saved story under "storyInfo"; a new story is
		// inserted at the top, and an edited one replaces the row at editIndex and moves to the
		// top.
		if ((resultCode == 202 || resultCode == 200 || resultCode == 205) && data != null) {
			StoryInfo info = (StoryInfo) data
					.getSerializableExtra("storyInfo");
			if (editIndex == -1) {
				mShowLogin.setVisibility(View.GONE);
				mAdapter.add(0, info, 2);
			} else {
				StoryInfo item = (StoryInfo) mAdapter.getItem(editIndex);
				mAdapter.remove(item);
				mAdapter.add(0, info, 2);
			}
		} else if (resultCode != 201 && resultCode != 203) {
			// 201 and 203 skip this branch and end in onRefresh; 207 removes operationStory when
			// an existing row was being edited.
			if (resultCode == 207) {
				if (editIndex != -1) {
					mAdapter.remove(operationStory);
				}
			} else {
				// Tag-picker result: the extras overwrite operationStory's album, tags and Weibo
				// sync flag, which default to true when absent.
				if (requestCode == 102 && data != null) {
					Bundle bundle = data.getExtras();
					operationStory.albumId = bundle.getString("ALBUM_ID");
					operationStory.strTags = bundle.getString("TAGS");
					operationStory.syncWeibo = bundle.getBoolean("SYCWEIBO",
							true);
					operationStory.toPublish = 49;
					int resultType = bundle.getInt("RESULT_TYPE",
							-1);
					// RESULT_TYPE 0 only saves locally and refreshes; any other value publishes.
					if (resultType == 0) {
						TaskExecutor.execute2(new Runnable() {
							@Override
							public void run() {
								// A local row is saved under its sqliteId; a server row is marked
								// local and saved with -1 and its story_id.
								if (operationStory.local == 1) {
									HSApplication.localStore.saveStory(
											operationStory.sqliteId, "",
											operationStory);
								} else {
									operationStory.local = 1;
									HSApplication.localStore.saveStory(-1,
											operationStory.story_id,
											operationStory);
								}
								handler.sendEmptyMessage(REFRESH);
							}
						});

					} else {
						// Publishing needs at least one tag, otherwise a toast asks the user to
						// pick one.
						if (TextUtils.isEmpty(operationStory.strTags)) {
							ToastManager.instance.show("请先选择标签再发表");
						} else {
							if (!AccountManager.isLoggedIn(getContext())) {
								AccountManager.login2(getContext(),
										CreativeFragment.this);
							} else {
								// Online: a local row without a story_id is created with
								// requestSend; a local row with one, or any server row, is updated
								// with requestUpdate. Offline: the story is kept as local and
								// saved, then the list refreshes.
								if (NetworkUtils.isNetworkAvailable(
										getContext())) {
									if (!UserPreferences
											.isLoggedIn(getContext())) {
										return;
									}
									if (operationStory.local == 1) {
										if (TextUtils
												.isEmpty(operationStory.story_id)) {
											requestSend();
										} else {
											requestUpdate();
										}
									} else {
										requestUpdate();
									}
								} else {
									ToastManager.instance.show("当前无网络");
									operationStory.local = 1;
									operationStory.toPublish = 49;
									TaskExecutor.execute2(new Runnable() {
										@Override
										public void run() {
											if (operationStory.local == 1) {
												HSApplication.localStore
														.saveStory(
																operationStory.sqliteId,
																"",
																operationStory);
											} else {
												HSApplication.localStore
														.saveStory(
																-1,
																operationStory.story_id,
																operationStory);
											}
											handler.sendEmptyMessage(REFRESH);
										}
									});

								}
							}
						}
					}

				}
			}
		} else {
			onRefresh();
		}
		// Runs after the first chain for every result; a successful pick or capture starts the
		// clipper with an output file in the external cache directory.
		if (REQUEST_CODE_PICK_IMAGE == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				if (uri != null) {
					// 通过 Uri 获取得到图片路径
					String imagePath = CoverImageHelper.getImagePath(
							getContext(), uri);
					StringBuilder builder = new StringBuilder();
					// The name keeps the leading slash, e.g. "/sdcard/DCIM/a.jpg" gives "/a.jpg",
					// and File resolves it under the cache directory as ".../a.jpg".
					String subFileName = builder.append(
							imagePath.substring(
									imagePath.lastIndexOf("/"),
									imagePath.length()))
							.toString();
					File tempFile = new File(getContext().getExternalCacheDir(),
							subFileName);
					String outputPath = tempFile.getPath();
					ClipImageBuilder.create(getActivity())
							.setInputPath(imagePath).setOutputPath(outputPath)
							.setRequestCode(REQUEST_CODE_CLIP_IMAGE).start();
				}
			}
		} else {
			if (REQUEST_CODE_CAPTURE_CAMEIA == requestCode) {
				if (resultCode == Activity.RESULT_OK) {
					String imagePath = CoverImageHelper.getCameraImagePath();
					StringBuilder builder = new StringBuilder();
					String subFileName = builder
							.append(imagePath.substring(
									imagePath.lastIndexOf("/"), imagePath.length()))
							.toString();
					File tempFile = new File(getContext().getExternalCacheDir(),
							subFileName);
					String outputPath = tempFile.getPath();
					ClipImageBuilder.create(getActivity()).setInputPath(imagePath)
							.setOutputPath(outputPath)
							.setRequestCode(REQUEST_CODE_CLIP_IMAGE).start();
					// Returning here skips super.onActivityResult for a successful capture.
					return;
				}
			} else if (REQUEST_CODE_CLIP_IMAGE == requestCode) {
				if (resultCode == Activity.RESULT_OK) {
					// The clipped image is compressed and uploaded through CoverImageHelper, which
					// is given addAlbumDialog.
					String outputPath = ClipImageBuilder.getOutputPath(data);
					String requestDecodeFile = CoverImageHelper
							.getCompressedPath(outputPath, 0);
					CoverImageHelper coverImageHelper = new CoverImageHelper();
					coverImageHelper.uploadCover(getActivity(),
							requestDecodeFile, addAlbumDialog);
				}
			}
			// Reached for every request code except the pick code, unless a capture succeeded.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Re-applies every themed colour and drawable from ModeManager to the title bar, bottom bar,
	 * list and login panel, then notifies the adapter so convert recolours the rows.
	 */
	@Override
	public void onModeModifyListener() {
		viewRoot.setBackgroundColor(ModeManager.getColor(getActivity(),
				ModeManager.color_window_bg));
		mTitlebar.setBackgroundColor(ModeManager.getColor(getActivity(),
				ModeManager.color_titlebar_bg));
		mRight.setTextColor(ModeManager.getColor(getContext(),
				ModeManager.color_titlebar_text));
		mCenter.setTextColor(ModeManager.getColor(
				getActivity(), ModeManager.color_titlebar_text));
		mLeft.setImageResource(ModeManager.drawable_create_story_showtip_bg);
		rlAddStory.setBackgroundColor(ModeManager.getColor(getActivity(),
				ModeManager.color_create_story_bg));
		iconAddStory
				.setImageResource(ModeManager.drawable_icon_add_story);
		tvAddStory
				.setTextColor(ModeManager.getColor(getActivity(),
						ModeManager.tv_icon_add_story_color));
		llAddStory.setBackgroundResource(ModeManager
				.drawable_create_story_bg);
		mRefreshLayout.setBackgroundColor(ModeManager.getColor(getContext(),
				ModeManager.color_create_storylist_bg));
		mRefreshLayout.getListView().setDivider(
				ModeManager.getDrawable(getContext(),
						ModeManager.drawable_divider_bg));
		mRefreshLayout
				.setHeaderModeColor(ModeManager.getColor(getContext(),
						ModeManager.color_pull_refresh_bg));
		mRefreshLayout.setFooterBgResource(ModeManager
				.drawable_list_item_bg_selector);
		// The tip text exists only after the popup has been built once.
		if (tvShowTip != null) {
			tvShowTip.setText(Html
					.fromHtml(ModeManager.text_creative_show_tip));
		}
		tvShowNoData1.setTextColor(ModeManager
				.getColor(getActivity(), ModeManager.color_creative_show_nodata_1));
		tvShowNoData2.setTextColor(ModeManager
				.getColor(getActivity(), ModeManager.color_creative_show_nodata_2));
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 加入连载的对话框
	 */
	AddSeriesDialog addAlbumDialog;

	/**
	 * Opens the album dialog for operationStory, sending "0" when the story has no server id; the
	 * current album comes from albumId for local rows and album.album_id for server rows. An
	 * existing dialog is reused and only gets a fresh listener.
	 */
	private void showAddAlbumDialog() {
		String story_id;
		if (TextUtils.isEmpty(operationStory.story_id)) {
			story_id = "0";
		} else {
			story_id = operationStory.story_id;
		}
		if (addAlbumDialog == null) {
			if (operationStory.local == 1) {
				addAlbumDialog = new AddSeriesDialog(getContext(), story_id,
						operationStory.albumId);
			} else {
				addAlbumDialog = new AddSeriesDialog(getContext(), story_id,
						operationStory.album != null ? operationStory.album.album_id : null);
			}
		}
		addAlbumDialog.setCompleteAddSeriesListener(getCompleteAddListener());
		addAlbumDialog.show();
	}

	private AddSeriesDialog.CompleteAddSeriesListener getCompleteAddListener() {
		// Clears the dialog so the next call builds one for the current story; null or "0" album
		// ids are ignored. A changed album is written to the store for local rows, or sent to the
		// server through updateAlbumId for server rows.
		return new AddSeriesDialog.CompleteAddSeriesListener() {

			@Override
			public void onCompleteAddSeriesListener(String albumName,
													final String albumId, String storyId) {
				if (addAlbumDialog != null) {
					addAlbumDialog = null;
				}

				if (albumId != null && !"0".equals(albumId)) {

					if (operationStory.local == 1) {
						if (!albumId.equals(operationStory.albumId)) {
							TaskExecutor.execute2(new Runnable() {
								@Override
								public void run() {
									// The in-memory albumId is updated on the worker after the
									// store write.
									HSApplication.localStore.updateAlbum(
											operationStory.sqliteId, albumId);
									operationStory.albumId = albumId;
								}
							});
						}

					} else {
						if (!albumId.equals(operationStory.album != null ? operationStory.album.album_id : null)) {
							updateAlbumId(albumId);
						}
					}
				}
			}
		};
	}

	/**
	 * Posts the server delete; the adapter position goes into the cache key so the listener knows
	 * which row to remove.
	 */
	public void deleteStory(int index) {
		mAccessToken = UserPreferences.getUserToken(getContext());
		ApiRequest<EmptyParser> request;
		request = new ApiRequest<EmptyParser>(getActivity(),
				EmptyParser.class, getDeleteListener());
		request.setCacheKey(String.valueOf(index));
		request.setShouldCache(true);
		request.setShouldRetry(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("story_id", operationStory.story_id);
		params.put("access_token", mAccessToken);
		request.post(ApiUrls.storyDeleteUrl, params);
	}

	private DataListener<EmptyParser> getDeleteListener() {
		DataListener<EmptyParser> listener = null;
		if (listener == null) {
			listener = new DataListener<EmptyParser>() {

				@Override
				public void onDataChanged(EmptyParser data,
										  ApiRequest<EmptyParser> request) {
					try {
						dismissProgress();
						// The cache key is parsed back into the adapter position; a key that is
						// not a number only prints the stack trace.
						int index = Integer.valueOf(request.getCacheKey());
						mAdapter.delete(index);
						// Load-more is switched off after a delete, and adapterIsNull restores the
						// empty state when the last row is gone.
						mRefreshLayout.setPullMore(false);
						mAdapter.notifyDataSetChanged();
						ToastManager.instance.show("已删除...");
						adapterIsNull();
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onErrorHappened(int type, int errCode,
											String errMsg, ApiRequest<EmptyParser> request) {
					dismissProgress();
					// Logged-out response: the same handling as the list, an empty row tagged
					// "logout" plus the server message.
					if (type == 4) {// 账户已注销
						mRefreshLayout.setPullRefresh(false);
						mRefreshLayout.setPullMore(false);
						mAccessToken = null;
						mAdapter.addAll(null, 0,
								"logout");
						ToastManager.instance.show(errMsg);
					} else {
						if (!TextUtils.isEmpty(errMsg)) {
							ToastManager.instance.show(errMsg);
						} else {
							ToastManager.instance.show(getString(R.string.text_service_error));
						}
					}
				}
			};
		}
		return listener;
	}

	/**
	 * -1 while a new story is being written; otherwise the list position last clicked, used by
	 * onActivityResult to find the row to replace.
	 */
	private int editIndex = -1;

	/**
	 * Any story row opens the editor with code 101; the returned story is merged in
	 * onActivityResult.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		editIndex = position;
		Object item = mAdapter.getItem(position);
		if (item instanceof StoryInfo) {
			operationStory = (StoryInfo) item;
			EditorActivity.launch(getActivity(), operationStory, EDITOR_DRAFT);
		}
	}

	/**
	 * Re-sends operationStory to the update endpoint with the new album, its current title,
	 * content and version; nothing is sent when title or content is empty. Success posts REFRESH
	 * from a worker; failure only shows a toast.
	 */
	public void updateAlbumId(final String albumId) {
		if (operationStory != null) {
			final String title = operationStory.title;
			final String content = operationStory.content;
			final String story_id = operationStory.story_id;
			if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
				ApiRequest<CreateStory> request = new ApiRequest<CreateStory>(
						getContext(), CreateStory.class,
						new DataListener<CreateStory>() {
							@Override
							public void onDataChanged(CreateStory data,
													  ApiRequest<CreateStory> request) {
								TaskExecutor.execute2(new Runnable() {
									@Override
									public void run() {
										handler.sendEmptyMessage(REFRESH);

									}
								});

							}

							@Override
							public void onErrorHappened(int type, int errCode,
														String errMsg,
														ApiRequest<CreateStory> request) {
								ToastManager.instance.show("编辑连载失败");
							}
						});
				Map<String, String> params = new HashMap<String, String>();
				String accessToken = UserPreferences.getUserToken(getContext());

				params.put("story_id", story_id);
				params.put("title", title);
				params.put("content", content);
				params.put("access_token", accessToken);
				params.put("version", "" + operationStory.version);
				// The album_id parameter is left out when the id is "0" or empty.
				if (!"0".equals(albumId) && !"".equals(albumId)) {
					params.put("album_id", albumId);
				}
				// Local rows send their tag string as stored; server rows send their tag objects
				// as a JSON array of names, or no tags when the list is empty.
				if (operationStory.local == 1) {
					params.put("tags", operationStory.strTags);
				} else {
					if (operationStory.tags != null
							&& operationStory.tags.size() > 0) {
						params.put("tags",
								getTagListToString(operationStory.tags));
					}
				}
				// Local rows honour their Weibo sync flag; server rows always send "1".
				if (operationStory.local == 1) {
					if (operationStory.syncWeibo) {
						params.put("syn_weibo", "1");
					} else {
						params.put("syn_weibo", "0");
					}
				} else {
					params.put("syn_weibo", "1");
				}
				request.setShouldCache(true);
				request.post(ApiUrls.storyUpdateUrl, params);
			}
		}

	}

	/**
	 * Cached and persisted under "story_tag_list", the key getDataFromFile reads back without a
	 * network call.
	 */
	private void requestStoryTabList() {
		String url = ApiUrls.tagsConfigUrl;
		ApiRequest<StoryTagList> apiRequest = new ApiRequest<StoryTagList>(
				getContext(), StoryTagList.class,
				new TagListener(CreativeFragment.this));
		apiRequest.setShouldCache(true);
		apiRequest.setPersistResponse(true);
		apiRequest.setCacheKey("story_tag_list");
		apiRequest.get(url, null);
	}

	/**
	 * Holds the fragment explicitly and only stores a non-empty tag list; errors leave mTagList as
	 * it was.
	 */
	public static class TagListener implements DataListener<StoryTagList> {
		final CreativeFragment fragment;

		public TagListener(CreativeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onDataChanged(StoryTagList data,
								  ApiRequest<StoryTagList> request) {
			if (data != null && data.data != null && data.data.size() > 0) {
				fragment.mTagList = data.data;
			}
		}

		@Override
		public void onErrorHappened(int type, int errCode, String errMsg,
									ApiRequest<StoryTagList> request) {
		}
	}

	/**
	 * Called after login2 succeeds; type 2 shows the login-success toast, and every type continues
	 * the pending publish of operationStory.
	 */
	@Override
	public void onAccountSuccess(int type, User user) {
		if (type == 2) {
			ToastManager.instance.showResource(R.string.text_login_success);
		}
		requestPublish();
	}

	/**
	 * Shows the server message when there is one, otherwise the generic login-error string.
	 */
	@Override
	public void onAccountException(int type, int code, String message) {
		if (!TextUtils.isEmpty(message)) {
			ToastManager.instance.show(message);
		} else {
			ToastManager.instance.show(getString(R.string.text_login_error));
		}
	}

	@Override
	public void onAccountCancel() {

	}

	/**
	 * Opens PickTagActivity with the tags on offer, the story's current tags, album and sync flag;
	 * STORY_TYPE is 1 when the album id is set and not "0", else 0. The result comes back to
	 * onActivityResult under code 102.
	 */
	public void requestPublish() {
		Bundle bundle = new Bundle();
		mTagList = getDataFromFile();
		// putStringArrayList needs an ArrayList, so the list from getDataFromFile is cast.
		bundle.putStringArrayList("PICK_TAGS", (ArrayList) mTagList);
		if (operationStory.local == 1) {
			bundle.putString("PICKED_TAGS",
					operationStory.strTags);
			bundle.putString("ALBUM_ID", operationStory.albumId);
			bundle.putBoolean("SYCWEIBO", operationStory.syncWeibo);
			if (!"0".equals(operationStory.albumId)
					&& !TextUtils.isEmpty(operationStory.albumId)) {
				bundle.putInt("STORY_TYPE", 1);
			} else {
				bundle.putInt("STORY_TYPE",
						0);
			}
		} else {
			// Server rows pass their tag names as a JSON array string and always start with Weibo
			// sync on.
			bundle.putString("PICKED_TAGS",
					getTagListToString(operationStory.tags));
			bundle.putString("ALBUM_ID",
					operationStory.album != null ? operationStory.album.album_id : null);
			bundle.putBoolean("SYCWEIBO", true);
			if (operationStory.album != null
					&& !"0".equals(operationStory.album.album_id)
					&& !TextUtils.isEmpty(operationStory.album.album_id)) {
				bundle.putInt("STORY_TYPE", 1);
			} else {
				bundle.putInt("STORY_TYPE",
						0);
			}
		}
		PickTagActivity.launch(getContext(), bundle,
				ACTIVITY_REQUEST_TAGPIG);
	}

	/**
	 * Shared by requestSend and requestUpdate. Success marks operationStory as a published story,
	 * clears local, keeps the new server id for a created row, saves it and refreshes; failure
	 * saves the story unchanged and refreshes.
	 */
	private DataListener<CreateStory> uiDataListener = new DataListener<CreateStory>() {

		@Override
		public void onDataChanged(final CreateStory data,
								  ApiRequest<CreateStory> request) {
			TaskExecutor.execute2(new Runnable() {

				@Override
				public void run() {
					operationStory.status = EDITOR_TYPE_STORY;
					if (operationStory.local == 1) {
						operationStory.local = 0;
						// The create response's story_id links the local row to the server story
						// before it is saved under its sqliteId.
						operationStory.story_id = data.story_id;
						HSApplication.localStore.saveStory(
								operationStory.sqliteId, "", operationStory);
					} else {
						operationStory.local = 0;
						HSApplication.localStore.saveStory(-1,
								operationStory.story_id, operationStory);
					}
					handler.sendEmptyMessage(REFRESH);
				}
			});
		}

		@Override
		public void onErrorHappened(final int type, final int errCode,
									final String errMsg, ApiRequest<CreateStory> request) {
			TaskExecutor.execute2(new Runnable() {

				@Override
				public void run() {
					if (operationStory.local == 1) {
						HSApplication.localStore.saveStory(
								operationStory.sqliteId, "", operationStory);
					} else {
						HSApplication.localStore.saveStory(-1,
								operationStory.story_id, operationStory);
					}
					handler.sendEmptyMessage(REFRESH);
				}
			});
		}
	};

	/**
	 * Creates a new server story from a local draft, adding Weibo credentials when a stored
	 * token's refresh token is not the empty string.
	 */
	private void requestSend() {
		final String title = operationStory.title;
		String content = operationStory.content;

		ApiRequest<CreateStory> request = new ApiRequest<CreateStory>(
				getContext(), CreateStory.class, uiDataListener);
		Map<String, String> params = new HashMap<String, String>();
		params.put("tags", operationStory.strTags);
		if (operationStory.syncWeibo) {
			params.put("syn_weibo", String.valueOf(1));
		} else {
			params.put("syn_weibo", String.valueOf(0));
		}
		params.put("access_token", UserPreferences.getUserToken(getContext()));
		Oauth2AccessToken weiboToken = WeiboTokenStore.loadToken(getContext());
		if (weiboToken != null && !"".equals(weiboToken.getRefreshToken())) {
			params.put("weibo_auth[access_token]", weiboToken.getToken());
			params.put("weibo_auth[uid]", weiboToken.getUid());
		}
		params.put("title", title);
		// A null or empty content is sent as "".
		content = (TextUtils.isEmpty(content) ? "" : content);
		params.put("content", content);
		params.put("type", EDITOR_TYPE_STORY);
		params.put("album_id", operationStory.albumId);
		request.setShouldCache(true);
		request.post(ApiUrls.storyCreateUrl, params);
	}

	/**
	 * Updates an existing server story; nothing is sent when the title is empty, and the story's
	 * version goes with the request.
	 */
	public void requestUpdate() {
		final String title = operationStory.title;
		final String content = operationStory.content;
		if (!TextUtils.isEmpty(title)) {
			ApiRequest<CreateStory> request = new ApiRequest<CreateStory>(
					getContext(), CreateStory.class, uiDataListener);
			Map<String, String> params = new HashMap<String, String>();
			String accessToken = UserPreferences.getUserToken(getContext());
			Oauth2AccessToken weiboToken = WeiboTokenStore
					.loadToken(getContext());
			if (weiboToken != null && !"".equals(weiboToken.getRefreshToken())) {
				params.put("weibo_auth[access_token]", weiboToken.getToken());
				params.put("weibo_auth[uid]", weiboToken.getUid());
			}
			params.put("story_id", operationStory.story_id);
			params.put("title", title);
			params.put("content", content);
			params.put("tags", operationStory.strTags);
			params.put("access_token", accessToken);
			if (operationStory.syncWeibo) {
				params.put("syn_weibo", String.valueOf(1));
			} else {
				params.put("syn_weibo", String.valueOf(0));
			}
			params.put("album_id", operationStory.albumId);
			params.put("version", "" + operationStory.version);
			request.setShouldCache(true);
			request.post(ApiUrls.storyUpdateUrl, params);
		}
	}

	/**
	 * Builds a request with no listener only to read the cached tag list; when the cache is
	 * missing or empty, the bundled default from assets is used.
	 */
	private List<String> getDataFromFile() {
		ApiRequest<StoryTagList> request;
		request = new ApiRequest<StoryTagList>(getContext(),
				StoryTagList.class, null);
		request.setPersistResponse(false);
		request.setCacheKey("story_tag_list");
		StoryTagList data = (StoryTagList) request.getCachedData();
		if (data == null || (data.data == null || data.data.size() == 0)) {
			StoryTagList defaultData = (StoryTagList) request
					.loadFromAssets(getContext());
			return defaultData.data;
		} else {
			return data.data;
		}
	}

	/**
	 * Returns one id and version pair per adapter row, or null when the adapter is missing or
	 * empty; every row is cast to StoryInfo.
	 */
	public List<SycBean> getListData() {
		List<SycBean> list = null;
		if (mAdapter != null && mAdapter.getAll() != null
				&& mAdapter.getAll().size() > 0) {
			List saveList = mAdapter.getAll();
			int count = saveList.size();
			list = new ArrayList<SycBean>();
			for (int i = 0; i < count; i++) {
				SycBean bean = new SycBean();
				bean.story_id = ((StoryInfo) saveList.get(i)).story_id;
				bean.version = ((StoryInfo) saveList.get(i)).version;
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * A null list is ignored; otherwise each entry is scheduled for a sync.
	 */
	public void setSyncLocalStoryList(List<SycBean> storys) {
		if (storys != null) {
			doSyncLocalStoryFromService(storys);
		}
	}

	/**
	 * Syncs are staggered on mHandler: the first at 300 ms, each next 50 ms later, so three
	 * entries run at 300, 350 and 400 ms.
	 */
	private void doSyncLocalStoryFromService(List<SycBean> list) {
		int count = list.size();
		if (count > 0 && mHandler != null) {
			int delayMillis = 300;
			for (int i = 0; i < count; i++) {
				mHandler.postDelayed(new SyncStoryFromService(this, list.get(i)),
						delayMillis);
				delayMillis += 50;
			}
		}
	}

	/**
	 * Writes the synced story to the store off the main thread; skipped when the store is not set.
	 */
	final void doSyncLocalDataBaseData(final StoryInfo info) {
		if (HSApplication.localStore != null) {
			TaskExecutor.execute2(new Runnable() {

				@Override
				public void run() {
					HSApplication.localStore.saveStoryInfo(info);
				}
			});
		}
	}

	/**
	 * Updates title and version of every adapter row whose story_id matches, then redraws; locked
	 * on the adapter while it walks the rows.
	 */
	final void doSyncAdapterData(StoryInfo info) {
		if (mAdapter != null) {
			synchronized (mAdapter) {
				int count = mAdapter.getCount();
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						if (info.story_id
								.equals(((StoryInfo) mAdapter.getItem(i)).story_id)) {
							((StoryInfo) mAdapter.getItem(i)).title = info.title;
							((StoryInfo) mAdapter.getItem(i)).version = info.version;
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Cancel only dismisses. Confirm shows progress, deletes the story from the store on a worker
	 * by sqliteId for local rows or by story_id for server rows, then posts the SQLITE or NET
	 * message; the dialog is dismissed and cleared at once in both cases.
	 */
	private void showDelDialog(final int position) {
		// The dialog is built when absent or not showing. The title and the position captured by
		// the listener come from the story at build time.
		if (delDialog == null || !delDialog.isShowing()) {
			delDialog = new CommonDialog(getContext());
			LayoutInflater inflater = LayoutInflater.from(getContext());
			delDialogView = inflater.inflate(R.layout.dialog_delete_story, null);
			delDialog.setContainer(delDialogView);
			delDialog.setShowTitle(false);
			View.OnClickListener btnListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.dialog_common_cancel:
							if (delDialog != null && delDialog.isShowing()) {
								delDialog.dismiss();
								delDialog = null;
							}
							break;
						case R.id.dialog_common_sure:
							showProgress(getContext(), "正在删除...", false);
							if (operationStory.local == 1) {
								TaskExecutor.execute2(new Runnable() {
									@Override
									public void run() {
										HSApplication.localStore
												.deleteStory(operationStory.sqliteId);
										Message msg = Message.obtain();
										msg.arg1 = position;
										msg.what = DELETE_STORY_OR_DRAFT_SQLITE;
										handler.sendMessage(msg);
									}
								});
							} else {
								TaskExecutor.execute2(new Runnable() {
									@Override
									public void run() {
										HSApplication.localStore
												.deleteStoryByStoryId(operationStory.story_id);
										Message msg = Message.obtain();
										msg.arg1 = position;
										msg.what = DELETE_STORY_OR_DRAFT_NET;
										handler.sendMessage(msg);
									}
								});
							}

							if (delDialog != null && delDialog.isShowing()) {
								delDialog.dismiss();
								delDialog = null;
							}
							break;
					}
				}
			};
			findView(delDialogView, R.id.dialog_common_cancel).setOnClickListener(
					btnListener);
			findView(delDialogView, R.id.dialog_common_sure).setOnClickListener(
					btnListener);
			TextView title = (TextView) delDialogView
					.findViewById(R.id.dialog_common_title);
			title.setTextColor(getResources().getColor(
					ModeManager.color_dialog_common_title_text));
			// The story title is inserted into the HTML tip text.
			title.setText(Html.fromHtml(getString(R.string.text_tips_delete_story, operationStory.title)));
			Button cancelBtn = (Button) delDialogView.findViewById(R.id.dialog_common_cancel);
			cancelBtn.setTextColor(getResources()
					.getColor(ModeManager.color_yellow_button_text));
		}
		delDialog.show();
	}

	/**
	 * One scheduled fetch of a single story; a result with both an id and content updates the
	 * store and the matching adapter rows.
	 */
	static class SyncStoryFromService implements Runnable {
		final CreativeFragment fragment;

		public SyncStoryFromService(CreativeFragment fragment, SycBean bean) {
			this.fragment = fragment;
			this.bean = bean;
		}

		private SycBean bean;

		@Override
		public void run() {
			// The token is read when the runnable fires, so signing out during the delay stops
			// syncs still waiting.
			if (bean == null || TextUtils.isEmpty(fragment.mAccessToken) || TextUtils.isEmpty(bean.story_id)) {
				return;
			}

			ApiRequest<StoryInfo> request;
			request = new ApiRequest<StoryInfo>(fragment.getActivity(), StoryInfo.class,
					getUIDataListener());
			request.setShouldCache(true);
			request.setShouldRetry(false);
			Map<String, String> params = new HashMap<String, String>();
			params.put("story_id", bean.story_id);
			params.put("access_token", fragment.mAccessToken);
			request.get(ApiUrls.storySyncUrl, params);
		}

		private DataListener<StoryInfo> getUIDataListener() {
			DataListener<StoryInfo> dataListener = new DataListener<StoryInfo>() {

				@Override
				public void onDataChanged(StoryInfo data, ApiRequest<StoryInfo> request) {
					if (data != null && !TextUtils.isEmpty(data.story_id)
							&& !TextUtils.isEmpty(data.content)) {
						fragment.doSyncLocalDataBaseData(data);
						fragment.doSyncAdapterData(data);
					}
				}

				@Override
				public void onErrorHappened(int type, int errCode, String errMsg,
											ApiRequest<StoryInfo> request) {

				}
			};
			return dataListener;
		}

	}

	/**
	 * Situation: If we change story in content list. We must sync story in our
	 * list.
	 */
	public void requestSyncStory(final String story_id, final int position) {

		// The target row is fetched before the request is sent, because the worker in
		// onDataChanged later removes entries from fromNetDatas and shifts positions.
		final StoryInfo target = fromNetDatas.get(position);
		ApiRequest<StoryInfo> request;
		request = new ApiRequest<StoryInfo>(getContext(), StoryInfo.class,
				new DataListener<StoryInfo>() {
					@Override
					public void onDataChanged(final StoryInfo data,
											  ApiRequest<StoryInfo> request) {
						// The content is written into the row that was at the recorded position
						// when the request was sent.
						target.content = data.content;
						TaskExecutor.execute2(new Runnable() {
							@Override
							public void run() {
								HSApplication.localStore.saveStoryInfo(data);
							}
						});
					}

					@Override
					public void onErrorHappened(int type, int errCode,
												String errMsg, ApiRequest<StoryInfo> request) {

					}
				});
		Map<String, String> params = new HashMap<String, String>();
		params.put("story_id", story_id);
		params.put("access_token", UserPreferences.getUserToken(getContext()));
		request.setShouldCache(true);
		request.get(ApiUrls.storySyncUrl, params);
	}

	/**
	 * When the adapter holds no rows, makes the same addAll(null, 0) call the handler uses to show
	 * the empty state.
	 */
	public void adapterIsNull() {
		if (mAdapter != null && (mAdapter.getAll() == null || mAdapter.getAll().size() == 0)) {
			mAdapter.addAll(null, 0);
		}
	}

	/**
	 * Casts every element to SearchTag and joins the names as a JSON array string such as
	 * ["a","b"]; returns null for a null or empty list.
	 */
	private String getTagListToString(List tag) {
		String mTagsList = null;
		if (tag != null && tag.size() > 0) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < tag.size(); i++) {
				SearchTag st = (SearchTag) tag.get(i);
				array.put(st.name);
			}
			mTagsList = array.toString();
		}
		return mTagsList;
	}

	/**
	 * Shows the full-screen guide image once: a tap removes it and stores the preference flag, so
	 * later calls skip it.
	 */
	@Override
	protected void addGuide() {
		super.addGuide();

		if (!PreferenceHelper.getBoolean(
				"PREFERENCE_KEY_GUSHI_SHOWGUIDE", false)) {
			try {
				if (viewRoot instanceof RelativeLayout) {
					// A final local copy of the root is needed for the click listener that removes
					// the overlay.
					final RelativeLayout viewRoot = (RelativeLayout) this.viewRoot;
					final FrameLayout layout = new FrameLayout(getActivity());
					layout.setLayoutParams(new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
					@SuppressWarnings("deprecation")
					Drawable drawable = getResources().getDrawable(
							R.drawable.guide_tip_gushi);
					layout.setBackgroundDrawable(drawable);
					layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							viewRoot.removeView(layout);
							PreferenceHelper.putBoolean(
									"PREFERENCE_KEY_GUSHI_SHOWGUIDE",
									true);
							System.gc();
						}
					});
					viewRoot.addView(layout);
				}
			} catch (Exception e) {

			}
		}
	}

}
