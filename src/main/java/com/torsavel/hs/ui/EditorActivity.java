/*
 * Hosts a WebView-based rich-text story editor and turns its content into local drafts, server
 * drafts, published stories or review updates. Every save begins the same way: a caller sets
 * mCallbackState (or mLoopCallbackState for the timer) and calls mEditor.saveHtml(). The page
 * answers through the HSClient JavaScript bridge with a JSON string of URL-encoded title and
 * content, and EditorJSListener.setJSHtml acts on the stored state. Network saves go through
 * requestSend or requestUpdate, whose listener records the outcome with saveToSqlite; offline and
 * exit saves call saveToSqlite directly, and doSaveToSqliteFinish then picks the activity result
 * and finishes. The page must first report notifyPageFinish, since that is where mEditor.isReady
 * is set and the cached story is loaded into it.
 */
package com.torsavel.hs.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.account.WeiboTokenStore;
import com.torsavel.hs.common.HSClientJavaScript;
import com.torsavel.hs.common.JsCallback;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.GsonParser;
import com.torsavel.hs.network.parser.CreateStory;
import com.torsavel.hs.network.parser.SearchTag;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.parser.StoryTagList;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.activity.PickTagActivity;
import com.torsavel.hs.ui.widget.AddSeriesDialog;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.ui.widget.DynamicHeightButton;
import com.torsavel.hs.ui.widget.DynamicWidthButton;
import com.torsavel.hs.ui.widget.RichEditor;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.CacheCallback;
import com.torsavel.hs.utils.ClipImageBuilder;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.CoverImageHelper;
import com.torsavel.hs.utils.EditorUpdater;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.TaskExecutor;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ImageSaver;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有的上传操作之前都会检查当前网络状态，若没有网络则存草稿，若有网络存草稿前判断是否登陆若未登陆则使用AccountManager.login2()
 * 进行登陆，然后进行后续操作。
 */

public class EditorActivity extends BaseFragmentActivity implements OnClickListener,AccountCallback,AddSeriesDialog.CompleteAddSeriesListener{
	// editor type
	private static final String EDITOR_TYPE_STORY = "1";// 故事
	/**
	 * Status written for drafts; "4" is also how onClick and the tag-picker result recognise a
	 * draft, while EDITOR_TYPE_STORY ("1") is both the published status and the type sent on
	 * create.
	 */
	private static final String EDIROTR_TYPE_DRAFT = "4";// 草稿
	
	/**
	 * Request code for PickTagActivity; its result carries the picked tags, album and Weibo flag
	 * back into onActivityResult.
	 */
	public static final int ACTIVITY_REQUEST_TAGPIG = 100;
	/**
	 * Intent extra keys shared by the launch methods and onCreate.
	 */
	private static final String CATE_EDITOR_STORY = "cate_editor_story";
	private static final String CATE_TITLE = "cate_title";
	private static final String CATE_TAG = "cate_tag";
	private static final String CATE_TOPIC = "cate_topic";
	private static final String CATE_ALBUM_ID = "cate_album_id";
	private static final String CATE_IS_FROMUSERALBUMDETAIL = "cate_is_from_user_album_detail";
	private static final String CATE_IS_FROMTAGDETAIL = "cate_is_from_tag_detail";
	private static final String CATE_IS_FROMCONTRIBUTION = "cate_is_from_contribution";
	private static final String CATE_DEFAULT_KVValues = "cate_default_kvvalues";
	/**
	 * JSON object of extra form fields from a contribution launch, merged into the create request
	 * by requestSend.
	 */
	private String defaultKVValues;
	/**
	 * Matched in onActivityResult; the two series codes send the image on to the clip screen,
	 * which reports back with REQUEST_CODE_CLIP_IMAGE.
	 */
	public final static int REQUEST_CODE_PICK_IMAGE = 257;
	public final static int REQUEST_CODE_CAPTURE_CAMEIA = 258;
	public final static int REQUEST_CODE_PICK_IMAGE_SERIES = 259;
	public final static int REQUEST_CODE_CAPTURE_CAMEIA_SERIES = 260;
	public final static int REQUEST_CODE_CLIP_IMAGE = 261;
	//保存网络草稿
	public final static int RESULTCODE_NET_SAVE_DRAFT = 201;
	//无网络保存草稿
	public final static int RESULTCODE_NONET_SAVE_DRAFT = 200;
	//无网络保存发表
	public final static int RESULTCODE_NONET_SAVE_STORY = 202;
	//发表保存草稿
	public final static int RESULTCODE_NET_SAVE_STORY = 203;
	//自动保存草稿
	public final static int RESULTCODE_AUTO_SAVE_DRAFT = 204;
	//退出保存到草稿箱
	public final static int RESULTCODE_EXIT_SAVE = 205;
	//选择标签 然后保存更改
	public final static int RESULTCODE_SAVE_TAGS = 206;
	//内容为空 清除数据库中的草稿
	public final static int RESULTCODE_TAG_CLEAR_DATA = 207;
	/**
	 * JSON-array string of tags taken from the launch intent.
	 */
	private String mTags;
	/**
	 * Topic from a topic launch; sent with the create request and with the save and send
	 * statistics.
	 */
	private String mTopic;

	/**
	 * Values for mCallbackState, plus NOTIFY_STATE_LOOP_SAVE_DRAFT for mLoopCallbackState; each
	 * names the action setJSHtml takes when the page returns its HTML.
	 */
	public static final int NOTIFY_STATE_NET_SAVE_DRAFT = 1;
	public static final int NOTIFY_STATE_SEND = 2;
	public static final int NOTIFY_STATE_EXIT = 3;
	public static final int NOTIFY_STATE_DESTORY = 4;
	public static final int NOTIFY_STATE_NEXT_STEP = 6;
	public static final int NOTIFY_STATE_NONET_SAVE_DRAFT = 7;
	public static final int NOTIFY_STATE_NONET_SAVE_STORY = 8;
	public static final int NOTIFY_STATE_LOOP_SAVE_DRAFT = 9;
	public static final int NOTIFY_STATE_UPDATE_SEND = 10;
	public static final int NOTIFY_STATE_NET_SAVE_STORY = 11;
	public static final int NOTIFY_STATE_NET_SAVE_REVIEW = 12;

	/**
	 * Quick-pick tag candidates; replaced by fresh network data and reloaded from cache or assets
	 * right before the tag picker opens.
	 */
	List<String> mTagList;

	/**
	 * Set by hsOnContentChange above 20000 characters; blocks the next-step and publish actions
	 * and is stored with the story on local saves.
	 */
	boolean isTextSurplus = false;

	boolean isFromUserAlbumDetail = false;
	boolean isFromTagDetail = false;
	/**
	 * 1 for a contribution launch, 0 otherwise; also passed to the tag picker as FROM_TYPE.
	 */
	int isFromContribution = 0;
	/**
	 * Set by exit() for published stories; switches requestUpdate to the review endpoint and gives
	 * EditorRequestListener its local fallbacks.
	 */
	boolean isSaveReview = false;
	private String mTitle = "";
	/**
	 * Album id from the launch, -1 when none was given.
	 */
	private int mAlbumId = -1;

	/**
	 * 可编辑时 ： 记录编辑的故事是否来自网络
	 */
	boolean isFromNet;
	/**
	 * True for a publish, false for a draft; read by requestSend, requestUpdate and
	 * EditorRequestListener to choose save=draft, the progress text and the result state.
	 */
	boolean isSaveSend;
	/**
	 * The story being edited; every save path writes its fields, and it is the object handed to
	 * localStore.
	 */
	StoryInfo mEditStoryInfo;
	private StoryInfo saveToSqliteData;


	/**
	 * WebView JS回调状态
	 */
	int mCallbackState;
	/**
	 * Kept apart from mCallbackState so a timed autosave and a user action can share one JS
	 * callback without overwriting each other.
	 */
	int mLoopCallbackState = 0;

	/*丢弃内容退出时 销毁时不再自动保存*/
	boolean isDropContent = false;

	/**
	 * The activity itself, kept for the tag-picker launch and colour lookups inside listeners.
	 */
	Context mContext = this;

	private View mRoot;
	WebView mWebView;
	RichEditor mEditor;
	CountDownTimer timer;

	TextView right;
	ViewGroup mBottomLayout;
	private ImageView mLinkImg;
	private ImageView mPhotoImg;
	private ImageView mStrikeLineImg;
	ImageView mReferImg;
	ImageView mFontImg;
	private ImageView mCursorLeftImg;
	private ImageView mCursorRightImg;
	TextView textContentCount;

	/**
	 * Every request and save method parses this field, so setJSHtml must have stored the page's
	 * answer before they run.
	 */
	String mContentHtmlText;// js返回的故事内容
	String mCacheHtmlText;// 缓存内容
	/**
	 * True when a StoryInfo came in with the intent; together with a story_id it selects update
	 * over create.
	 */
	boolean isEdit = false;
	/**
	 * Cleared when requestSyncStory fails, so exit() finishes without trying to save.
	 */
	boolean backIsSave = true;
	/**
	 * Set after a successful server save so onDestroy does not queue a further autosave.
	 */
	boolean hasSendBook = false;

    private String mEditorHtml;

	/**
	 * Built during construction; handed to ImageSaver so a draft is sent only after its images are
	 * stored.
	 */
	CacheCallback mSavedCacheCallBack = getSavedCacheCallBack();

    /**
     * Opens a blank editor without a result; REORDER_TO_FRONT, set by every launch variant here,
     * brings an existing editor instance forward instead of stacking a second one.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, EditorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

    }

    /*
    * 用户专辑详情 新建草稿进入
    * */
    public static void launch(Activity activity, int albumId, int requestCode) {
        // The album id and the album-detail flag let onCreate attach the new story to that album
        // and make doSaveToSqliteFinish answer RESULT_OK.
        Intent intent = new Intent(activity, EditorActivity.class);
        if(!TextUtils.isEmpty(albumId + "")){
            intent.putExtra(CATE_ALBUM_ID, albumId);
        }
        intent.putExtra(CATE_IS_FROMUSERALBUMDETAIL, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 投稿进入
     */
    public static void launch(Activity activity, String tag, String defaultKVValues, String albumId, int requestCode) {
        // The tag string is passed on unchanged, while albumId is parsed with Integer.valueOf, so
        // a non-numeric value throws NumberFormatException here before the editor starts.
        Intent intent = new Intent(activity, EditorActivity.class);
        if (!TextUtils.isEmpty(tag)) {
            intent.putExtra(CATE_TAG, tag);
        }
        if( !TextUtils.isEmpty(defaultKVValues)){
            intent.putExtra(CATE_DEFAULT_KVValues, defaultKVValues);
        }
        if( !TextUtils.isEmpty(albumId) ){
            intent.putExtra(CATE_ALBUM_ID, Integer.valueOf(albumId));
        }
        // The contribution flag later merges defaultKVValues into the create request and copies
        // the tags into collection_tags.
        intent.putExtra(CATE_IS_FROMCONTRIBUTION, 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, requestCode);
    }
	/**
	 * 标签直接进入
	 */
	public static void launch(Activity activity,String tag,String title,int code) {
		// A single tag is wrapped in a one-element JSON array, e.g. "travel" becomes ["travel"],
		// the same shape getTagListToString produces for strTags.
		Intent intent = new Intent(activity, EditorActivity.class);
		if (!TextUtils.isEmpty(tag)) {
			JSONArray array = new JSONArray();
			array.put(tag);
			intent.putExtra(CATE_TAG, array.toString());
		}
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra(CATE_TITLE, title);
		}
		intent.putExtra(CATE_IS_FROMTAGDETAIL, true);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivityForResult(intent, code);
	}

	/**
	 * 话题进入: a topic card's tag, title and topic (sent with the story as "topic").
	 */
	public static void launch(Activity activity, String tag, String title, String topic) {
		// Started with startActivity, so the caller gets no result back; the topic ends up in
		// mTopic.
		Intent intent = new Intent(activity, EditorActivity.class);
		if (!TextUtils.isEmpty(tag)) {
			JSONArray array = new JSONArray();
			array.put(tag);
			intent.putExtra(CATE_TAG, array.toString());
		}
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra(CATE_TITLE, title);
		}
		if (!TextUtils.isEmpty(topic)) {
			intent.putExtra(CATE_TOPIC, topic);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

    //编辑已有故事
	public static void launch(Activity activity, StoryInfo info, int code) {
		// The presence of this serializable extra is what makes onCreate treat the session as an
		// edit.
		Intent intent = new Intent(activity, EditorActivity.class);
		intent.putExtra(CATE_EDITOR_STORY, info);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivityForResult(intent, code);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras fall back to null, -1, 0 or false; mAlbumId -1 means no album.
		mEditStoryInfo = (StoryInfo) getIntent().getSerializableExtra(
				CATE_EDITOR_STORY);
		mTitle = getIntent().getStringExtra(CATE_TITLE);
		mTags = getIntent().getStringExtra(CATE_TAG);
		mAlbumId = getIntent().getIntExtra(CATE_ALBUM_ID, -1);
        isFromUserAlbumDetail = getIntent().getBooleanExtra(CATE_IS_FROMUSERALBUMDETAIL, false);
        isFromContribution = getIntent().getIntExtra(CATE_IS_FROMCONTRIBUTION, 0);
		isFromTagDetail = getIntent().getBooleanExtra(CATE_IS_FROMTAGDETAIL,false);
        defaultKVValues = getIntent().getStringExtra(CATE_DEFAULT_KVValues);

		// A new story gets sqliteId and local -1 as "not stored yet", so petToJson returns null
		// for it and the page opens empty; launch tags and album are copied in for the requests
		// and the tag picker.
		if (mEditStoryInfo == null) {
			isEdit = false;
			mEditStoryInfo = new StoryInfo();
			mEditStoryInfo.sqliteId = -1;
			mEditStoryInfo.local = -1;
			mEditStoryInfo.editable = true;
			mEditStoryInfo.syncWeibo = true;
			if (!TextUtils.isEmpty(mTags)) {
				mEditStoryInfo.strTags = mTags;
			}
			if (-1 != mAlbumId) {
				mEditStoryInfo.albumId = String.valueOf(mAlbumId);
			}
            if(isFromContribution == 1){
                mEditStoryInfo.collection_tags = mTags;
            }
		} else {
			isEdit = true;
            // local 0 is a story loaded from the server: its tag objects are flattened into the
            // JSON-array string sent as tags, and the album object's id becomes albumId.
            if( mEditStoryInfo.local == 0 ){
                mEditStoryInfo.syncWeibo = true;
                mEditStoryInfo.strTags = getTagListToString(mEditStoryInfo.tags);
                if(mEditStoryInfo != null && mEditStoryInfo.album != null && mEditStoryInfo.album.album_id != null) {
                    mEditStoryInfo.albumId = mEditStoryInfo.album.album_id;
                }
            }
		}
        //网络上的故事 或没有内容时从网络加载
		if (isEdit &&
                ( mEditStoryInfo.local == 0 || TextUtils.isEmpty(mEditStoryInfo.content) ) ) {
			// isFromNet makes later local saves key the row by story_id (saveStory with -1)
			// instead of by sqliteId.
			isFromNet = true;
			// With no body cached, requestSyncStory fetches it, fills mCacheHtmlText and reloads
			// the page so notifyPageFinish injects it.
			if (TextUtils.isEmpty(mEditStoryInfo.content)) {
				showProgress("正在加载数据,请稍后...",true);
				requestSyncStory();
			} else {
				mCacheHtmlText = petToJson(mEditStoryInfo);
			}
		} else {
			isFromNet = false;
			mCacheHtmlText = petToJson(mEditStoryInfo);
		}

		// A title given by the launcher wins; otherwise the story's own title is shown in the
		// title bar.
		if (mEditStoryInfo != null && TextUtils.isEmpty(mTitle)) {
			mTitle = mEditStoryInfo.title;
		}

		mTopic = getIntent().getStringExtra(CATE_TOPIC);

		buildSsoHandler();
		//加载标签列表 用于快速标记
		requestStoryTabList();
		//设置绑定全局布局监听，用于监听键盘弹出事件
		setListnerToRootView();
		// get layout info
		mRoot = LayoutInflater.from(this).inflate(R.layout.activity_editor, null);
		setContentView(mRoot);

		setTitleView(mRoot);

		// 底部字数统计和工具栏
        textContentCount = (TextView)findViewById(R.id.bottom_count_textview);
        // Stays hidden until hsOnContentChange reports more than 10000 characters.
        textContentCount.setVisibility(View.INVISIBLE);
		mBottomLayout = (ViewGroup) findView(mRoot, R.id.layout_bottom_bar);

		mLinkImg = (ImageView) findView(mRoot,
				R.id.editor_link_img);
		mPhotoImg = (ImageView) findView(mRoot,
				R.id.editor_photo_img);
		mStrikeLineImg = (ImageView)findView(mRoot,
				R.id.editor_strikeline_img);
		mReferImg = (ImageView) findView(mRoot,
				R.id.editor_refer_img);
		mFontImg = (ImageView) findView(mRoot,
				R.id.editor_font_img);
		mCursorLeftImg = (ImageView) findView(mRoot,
				R.id.editor_cursor_left_img);
		mCursorRightImg = (ImageView) findView(mRoot,
				R.id.editor_cursor_right_img);

		mLinkImg.setOnClickListener(this);
		mPhotoImg.setOnClickListener(this);
		mStrikeLineImg.setOnClickListener(this);
		mReferImg.setOnClickListener(this);
		mFontImg.setOnClickListener(this);
		mCursorLeftImg.setOnClickListener(this);
		mCursorRightImg.setOnClickListener(this);

		// initWebView must run before the polling thread starts, because the thread reads mEditor.
		initWebView();
		new LoopSearchThread().start();
		// With 360000 ms in total and a 60000 ms interval, onTick requests the page HTML about
		// once a minute, and onFinish restarts the timer, so autosave repeats until onPause
		// cancels it.
		timer = new CountDownTimer(360000, 60000) {

			@Override
			public void onTick(long millisUntilFinished) {
				mLoopCallbackState =EditorActivity.NOTIFY_STATE_LOOP_SAVE_DRAFT;
				mEditor.saveHtml();

			}

			@Override
			public void onFinish() {
				timer.start();
			}
		};
		// Applies the current colour mode once, after the toolbar views above have been found.
		onModeModifyListener();
	}

	/**
	 * Fetches the story by id with the user token. On success the page is reloaded with the new
	 * content, the server version is kept for requestUpdate, and the local copy is updated on a
	 * background task. On failure the editor is swapped for the no-network layout, the next button
	 * is disabled and backIsSave is cleared, so exit() just finishes.
	 */
	public void requestSyncStory(){
		DataListener<StoryInfo> listener = new DataListener<StoryInfo>() {

			@Override
			public void onDataChanged(final StoryInfo data, ApiRequest<StoryInfo> request) {
				dismissProgress();
                mCacheHtmlText = petToJson(data);
				mWebView.reload();
				// The version must reach requestUpdate, which sends it with the story id.
				mEditStoryInfo.version = data.version;
				TaskExecutor.execute2(new Runnable() {

					@Override
					public void run() {
						HSApplication.localStore.updateStory(data);
					}
				});
			}

			@Override
			public void onErrorHappened(int reason, int statusCode, String error, ApiRequest<StoryInfo> request) {
				dismissProgress();
                findViewById(R.id.nonetwork_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.webview).setVisibility(View.GONE);
                right.setEnabled(false);
                backIsSave = false;
                ToastManager.instance.show("没有网络,请求不到数据");
			}
		};
		ApiRequest<StoryInfo> request = new ApiRequest<>(this, StoryInfo.class, listener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("story_id", mEditStoryInfo.story_id + "");
		params.put("access_token", UserPreferences.getUserToken(this));
		request.setShouldCache(true);
		request.get(ApiUrls.storySyncUrl, params);
	}

    /***********
     * 获取快速标签的列表
     */
	private void requestStoryTabList() {
		// Persisting the response under the key story_tag_list lets getDataFromFile read the same
		// list later without a network call.
		String url = ApiUrls.tagsConfigUrl;
		DataListener<StoryTagList> listener = new TagListener();
		ApiRequest<StoryTagList> request = new ApiRequest<StoryTagList>(this, StoryTagList.class, listener);
		request.setShouldCache(true);
		request.setPersistResponse(true);
		request.setCacheKey("story_tag_list");
		request.get(url, null);
	}

	/**
	 * Reads the tag list cached by requestStoryTabList and falls back to the copy bundled in
	 * assets when the cache is missing or empty; the result is later cast to ArrayList for the tag
	 * picker.
	 */
	final List<String> getDataFromFile(){
		ApiRequest<StoryTagList> request = new ApiRequest<StoryTagList>(this, StoryTagList.class, null);
		request.setPersistResponse(false);
		request.setCacheKey("story_tag_list");
		StoryTagList datas = request.getCachedData();
		if(datas == null || datas.data == null|| datas.data.size() == 0)
			datas = request.loadFromAssets(this);
		return datas.data;
	}

    public class TagListener implements DataListener<StoryTagList>{

		@Override
		public void onDataChanged(StoryTagList data, ApiRequest<StoryTagList> request) {
			// An empty or failed response leaves the previous mTagList in place.
			if(data != null && data.data != null && data.data.size() > 0)
				mTagList = data.data;
		}

		@Override
		public void onErrorHappened(int reason, int statusCode, String error, ApiRequest<StoryTagList> request) {

		}
	}

    /**
     * 初始化编辑器以及H5的交互事件
     */
    @SuppressLint("JavascriptInterface")
	private void initWebView() {
		// The bridge object is registered as HSClient before the page loads, so the page's script
		// can call EditorJSListener from its first run.
		mWebView = (WebView) findView(mRoot, R.id.webview);
        mEditor = new RichEditor(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持JavaScript
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); // 支持html页面的viewport标签属性
        webSettings.setBuiltInZoomControls(true); // 放大/缩小控件
        // LOAD_NO_CACHE: the editor page is read afresh on each load and reload.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);// 正常字体
        EditorJSListener callback = new EditorJSListener();
        HSClientJavaScript client = new HSClientJavaScript();
        client.setListener(callback);
        mWebView.addJavascriptInterface(client, "HSClient");

        // The editor page is a local file whose path EditorUpdater supplies; when that path is
        // empty nothing is loaded and no notifyPageFinish call can come from the page.
        mEditorHtml = EditorUpdater.getInstance().getEditorHtmlPath(this);
        if(!TextUtils.isEmpty(mEditorHtml)){
            mEditorHtml = "file://"+mEditorHtml;
            mWebView.loadUrl(mEditorHtml);
        }
	}

	/**
	 * 编辑器顶部条
	 */
	private void setTitleView(View v) {
		// The back arrow goes through exit(), the same path as the hardware back key, so both save
		// the same way.
		findView(v, R.id.finish).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						exit();
					}
				});

		right = (TextView) findView(v, R.id.right);
		right.setOnClickListener(this);
		right.setText(getString(R.string.editor_next_step));

		TextView title = (TextView) findView(v, R.id.title);
		if (TextUtils.isEmpty(mTitle)){
			title.setText("讲个故事");
		}else{
			title.setText(mTitle);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.editor_link_img:
				createLinkDialog();
				break;
			case R.id.editor_photo_img:
				createPhotoDialog();
				break;
			case R.id.editor_strikeline_img:
				mEditor.insertRule();
				break;
			case R.id.editor_refer_img:
				mEditor.insertBlockQuote();
				break;
			case R.id.editor_font_img:
				mEditor.setFontSize();
				break;
			case R.id.editor_cursor_left_img:
				mEditor.moveCursorLeft();
				break;
			case R.id.editor_cursor_right_img:
				mEditor.moveCursorRight();
				break;
			case R.id.right:
				// NEXT_STEP is set first so that, if a login is needed, onAccountSuccess knows to
				// continue to the save-or-publish dialog.
				mCallbackState = EditorActivity.NOTIFY_STATE_NEXT_STEP;
				// Editing anything other than a draft: only a published story (status "1") is sent
				// as an update at once; other statuses stop after the length check.
				if( isEdit && !"4".equals(mEditStoryInfo.status)){
					if( isTextSurplus ){
						ToastManager.instance.show("内容超长，请删减");
						return;
					}
					//已发表的故事直接发表更新
					if( "1".equals(mEditStoryInfo.status) ){
						mCallbackState = EditorActivity.NOTIFY_STATE_SEND;
						mEditor.saveHtml();
					}

				}else{
					// 如果有网络进入下一步选择，如果没有网络，自动存草稿
					if (NetworkUtils.isNetworkAvailable(this)) {
						if (isTextSurplus) {
							ToastManager.instance.show("内容超长，请删减");
							return;
						}
						if (!UserPreferences.isLoggedIn(this)) {
							AccountManager.login2(this, this);
						} else {
							createNextStepDialog();
						}
					} else {
						Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
						mCallbackState = EditorActivity.NOTIFY_STATE_NONET_SAVE_DRAFT;
						mEditor.saveHtml();
					}
				}
				break;
			default:
				break;
		}
	}

	/*
	* 立即投稿
	* */
	public void immediateSend( ){
		if (!UserPreferences.isLoggedIn(this)) {
			AccountManager.login2(this, this);
		} else {
			mCallbackState = EditorActivity.NOTIFY_STATE_SEND;
			mEditor.saveHtml();
		}
	}

	@Override
	public void onAccountSuccess(int requestCode, User user) {
		if (requestCode == 2) {
			ToastManager.instance
					.showResource(R.string.account_login_success);
		}
		// 若是正常流转，则还需判断后续流转
		if (mCallbackState == EditorActivity.NOTIFY_STATE_NEXT_STEP) {
			createNextStepDialog();
		}
	}

	@Override
	public void onAccountException(int requestCode, int statusCode, String error) {
		if( !TextUtils.isEmpty(error)){
			ToastManager.instance.show(error);
		}else{
			ToastManager.instance.show(getString(R.string.account_login_failure));
		}
	}

	@Override
	public void onAccountCancel() {
	}

	@Override
	public void onCompleteAddSeriesListener(String type, String albumId, String message) {
		mEditStoryInfo.albumId = albumId;

	}

	/**
	 * 发表故事或保存网络草稿
	 */
	final void requestSend() {
		if (TextUtils.isEmpty(mContentHtmlText))
			return;
		String content;
		String title;
		try {
			JSONObject jsonObject = new JSONObject(mContentHtmlText);
			title = URLDecoder.decode(jsonObject.getString("title"));
			content = URLDecoder.decode(jsonObject.getString("content"));
		} catch (JSONException e) {
			return;
		}
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content))
			return;
		if (isSaveSend) {
			showProgress("正在发表...",true);
		} else {
			title = TextUtils.isEmpty(title) ? "无标题" : title;
			showProgress("正在保存草稿...",true);
		}
		DataListener<CreateStory> listener = new EditorRequestListener();
		ApiRequest<CreateStory> request;
		request = new ApiRequest<>(EditorActivity.this,
				CreateStory.class, listener);
		Map<String, String> params = new HashMap<>();
		// tags is always sent, as an empty string when nothing was picked.
		if (TextUtils.isEmpty(mEditStoryInfo.strTags)) {
			params.put("tags", "");
		} else {
			params.put("tags", mEditStoryInfo.strTags);
		}
		// syn_weibo is 1 or 0 from the story's flag, which the tag picker can change.
		if (mEditStoryInfo.syncWeibo) {
			params.put("syn_weibo", String.valueOf(1));
		} else {
			params.put("syn_weibo", String.valueOf(0));
		}

		// Leaving out save=draft is what makes the request a publish.
		if (!isSaveSend) {
			params.put("save", "draft");
		}

		params.put("access_token", UserPreferences.getUserToken(this));
		Oauth2AccessToken token = WeiboTokenStore.loadToken(this);
		// Weibo credentials are attached only when a token is stored and its refresh token is not
		// the empty string.
		if (token != null && !"".equals(token.getRefreshToken())) {
			params.put("weibo_auth[access_token]", token.getToken());
			params.put("weibo_auth[uid]", token.getUid());
		}
		params.put("title", title);
		params.put("content", content);
		params.put("type", EDITOR_TYPE_STORY + "");
		if( !TextUtils.isEmpty(mTopic) )
			params.put("topic", mTopic);
		// album_id is left out for an empty id and for "0", so the story is not bound to an album.
		if( !"0".equals(mEditStoryInfo.albumId) && !TextUtils.isEmpty(mEditStoryInfo.albumId) ){
			params.put("album_id", mEditStoryInfo.albumId);
		}
		request.setShouldCache(true);

		// Contribution launches merge the JSON object in defaultKVValues into the form; putAll
		// replaces keys already set above, e.g. a tags entry there overrides the picked tags.
		if(isFromContribution==1){
            Map<String,String> kvValues = CommonUtils.jsonToMap(defaultKVValues);
            if(kvValues != null && kvValues.size() > 0 )
                params.putAll(kvValues);
        }

		request.post(ApiUrls.storyCreateUrl, params);
	}
	/**
	 * 请求网络更新故事
	 */
	public void requestUpdate() {
		if (TextUtils.isEmpty(mContentHtmlText))
			return;
		String content;
		String title;
		try {
			JSONObject jsonObject = new JSONObject(mContentHtmlText);
			title = URLDecoder.decode(jsonObject.getString("title"));
			content = URLDecoder.decode(jsonObject.getString("content"));
		} catch (JSONException e) {
			return;
		}
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content))
			return;
		title = TextUtils.isEmpty(title) ? "无标题" : title;
		if(isSaveReview) {
			showProgress("正在保存...", true);
		} else {
			if (isSaveSend) {
				showProgress("正在发表...", true);
			} else {
				showProgress("正在保存草稿...", true);
			}
		}
		DataListener<CreateStory> listener = new EditorRequestListener();
		ApiRequest<CreateStory> request;
		request = new ApiRequest<CreateStory>(EditorActivity.this,
				CreateStory.class, listener);
		Map<String, String> params = new HashMap<String, String>();
		if (TextUtils.isEmpty(mEditStoryInfo.strTags)) {
			// strTags is normalised to "" on the story itself, so later local saves see the same
			// value.
			mEditStoryInfo.strTags = "";
		}
		params.put("tags", mEditStoryInfo.strTags);
		if (mEditStoryInfo.syncWeibo) {
			params.put("syn_weibo", String.valueOf(1));
		} else {
			params.put("syn_weibo", String.valueOf(0));
		}
		if( !"0".equals(mEditStoryInfo.albumId) && !TextUtils.isEmpty(mEditStoryInfo.albumId) ){
			params.put("album_id", mEditStoryInfo.albumId);
		}

		if (!isSaveSend) {
			params.put("save", "draft");
		}
		params.put("access_token", UserPreferences.getUserToken(this));
		Oauth2AccessToken token = WeiboTokenStore.loadToken(this);
		if (token != null && !"".equals(token.getRefreshToken())) {
			params.put("weibo_auth[access_token]", token.getToken());
			params.put("weibo_auth[uid]", token.getUid());
		}
		params.put("title", title);
		params.put("content", content);
        params.put("version", "" + mEditStoryInfo.version);
        params.put("story_id", "" + mEditStoryInfo.story_id);
		request.setShouldCache(true);
		if (isSaveReview) {
			request.post(ApiUrls.storyReviewUrl, params);
		} else {
			request.post(ApiUrls.storyUpdateUrl, params);
		}
	}

	/**
	 * 请求故事数据接口回调
	 */
	public class EditorRequestListener implements DataListener<CreateStory>{

		@Override
		public void onDataChanged(CreateStory data, ApiRequest<CreateStory> request) {
			dismissProgress();
			// The story-change broadcast goes out on every successful response, even one without a
			// story id.
			BroadcastRecUtils.sendStoryChange(EditorActivity.this);
			if (data != null && !TextUtils.isEmpty(data.story_id)) {
				// A review save is recorded as a published story with review "1"; publishes and
				// server drafts also set hasSendBook so onDestroy queues no autosave.
				if( isSaveReview ){
					mEditStoryInfo.review = "1";
					saveToSqlite(EditorActivity.RESULTCODE_NET_SAVE_STORY,data.story_id);
				}else{
					if (isSaveSend) {
						ToastManager.instance
								.showResource(R.string.story_send_success);
						hasSendBook = true;
						saveToSqlite(EditorActivity.RESULTCODE_NET_SAVE_STORY,data.story_id);
					} else {
						hasSendBook = true;
						ToastManager.instance
								.showResource(R.string.story_create_success);
						saveToSqlite(EditorActivity.RESULTCODE_NET_SAVE_DRAFT,data.story_id);
					}
				}
			} else {
				// No story id in the reply: a review save still goes local as an offline story,
				// using the existing story_id when data is null; other saves only report failure
				// and stay open.
				if( isSaveReview ){
					mEditStoryInfo.review = "1";
					saveToSqlite(EditorActivity.RESULTCODE_NONET_SAVE_STORY,
							data != null ? data.story_id : mEditStoryInfo.story_id);
				}else
					ToastManager.instance
						.showResource(R.string.story_submit_fail);
			}
		}

		@Override
		public void onErrorHappened(int reason, int statusCode, String error, ApiRequest<CreateStory> request) {
			// In every branch a review save falls back to a local offline-story save, keeping the
			// edit, while other saves show a message and keep the editor open; under reason 4 the
			// server text is shown only when statusCode is 0.
			dismissProgress();
			if (reason == 4) {
				if (statusCode == 0) {
					ToastManager.instance.show(error);
				}
				if(isSaveReview){
					mEditStoryInfo.review = "1";
					saveToSqlite(EditorActivity.RESULTCODE_NONET_SAVE_STORY,mEditStoryInfo.story_id);
				}
			} else if (reason != 0 && reason != 1 && reason != 2) {
				if(isSaveReview){
					mEditStoryInfo.review = "1";
					saveToSqlite(EditorActivity.RESULTCODE_NONET_SAVE_STORY,mEditStoryInfo.story_id);
				}else
					ToastManager.instance
							.showResource(R.string.story_submit_fail);
			} else {
				if(isSaveReview){
					mEditStoryInfo.review = "1";
					saveToSqlite(EditorActivity.RESULTCODE_NONET_SAVE_STORY,mEditStoryInfo.story_id);
				}else
					ToastManager.instance.show(error);
			}
		}
	}

	/***
	 * 设置所有工具栏按钮是否可用
	 *
	 * @param isSave
	 */
	private void setItemEnable(boolean isSave) {
		mLinkImg.setEnabled(isSave);
		mPhotoImg.setEnabled(isSave);
		mStrikeLineImg.setEnabled(isSave);
		mReferImg.setEnabled(isSave);
		mFontImg.setEnabled(isSave);
		mCursorLeftImg.setEnabled(isSave);
		mCursorRightImg.setEnabled(isSave);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			exit();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}


	@Override
	public void exit() {
		// Branch order matters: a ready, savable published story goes to review; a page that never
		// became ready or a failed sync leaves at once; anything else is saved locally through the
		// EXIT state.
		CommonUtils.hideKeyboard(this, mWebView);
        // Published stories (status "1") go through review on exit once the page is ready. Online this is a server
        // update to the review URL. Offline it is a local save marked review "1".
        if(mEditor.isReady && backIsSave && !TextUtils.isEmpty(mEditStoryInfo.status) && "1".equals(mEditStoryInfo.status) ) {
            // requestUpdate and EditorRequestListener read this flag to choose the review endpoint
            // and the local fallbacks.
            isSaveReview = true;
            mEditStoryInfo.review = "1";
            if (NetworkUtils.isNetworkAvailable(this)) {
                mCallbackState = EditorActivity.NOTIFY_STATE_NET_SAVE_REVIEW;
                mEditor.saveHtml();
            }else{
                showProgress("正在保存...",true);
                mCallbackState = EditorActivity.NOTIFY_STATE_EXIT;
                // Clearing the loop state keeps a pending timer tick from also running autosave on
                // this same callback.
                mLoopCallbackState = 0;
                mEditor.saveHtml();
            }
        }else if (!mEditor.isReady || !backIsSave) {
			// Nothing is saved here: either the page never reported ready or requestSyncStory
			// failed and cleared backIsSave.
			finish();
		} else {
			showProgress("正在保存...",true);
			mCallbackState = EditorActivity.NOTIFY_STATE_EXIT;
			// Same reason as in the review branch: the timed autosave must not run on this
			// callback.
			mLoopCallbackState = 0;
			mEditor.saveHtml();
		}
	}

	@Override
	protected void onPause() {
		// Stops the minute autosave while the editor is hidden; onResume restarts it for editable
		// stories.
		timer.cancel();
		super.onPause();
	};

	@Override
	protected void onDestroy() {
		// Clearing threadFlag ends LoopSearchThread's loop and makes setJSHtml drop any callback
		// that still arrives. The DESTORY state is set only when nothing was sent to the server
		// and the content was not discarded.
		super.onDestroy();
		threadFlag = false;
		if (!hasSendBook && !isDropContent) {
			mCallbackState = EditorActivity.NOTIFY_STATE_DESTORY;
		}

		isDropContent = false;

	}

	/**
	 * create link
	 */
	private void createLinkDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_editor_link, null);
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setShowTitle(false);
		dialog.setContainer(view);
		((TextView)findView(view, R.id.titlename)).setTextColor(ModeManager.getColor(this, ModeManager.color_dialog_common_title_text));
		final EditText nameEdit = (EditText) findView(view, R.id.photoname);
		final EditText linkEdit = (EditText) findView(view, R.id.file_link);
        CommonUtils.initEditText(nameEdit);
        CommonUtils.initEditText(linkEdit);
		DynamicHeightButton button = (DynamicHeightButton) findView(view, R.id.next);
		button.setTextColor(getResources().getColor(ModeManager.color_yellow_button_text));
		button.setHeightRatio(0.25);
		button.setOnClickListener( new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!CommonUtils.isFastClick()) {
					String link = linkEdit.getEditableText().toString();
					String name = nameEdit.getEditableText().toString();
					if (TextUtils.isEmpty(name)) {
						ToastManager.instance.show("名称不能为空");
					} else if (TextUtils.isEmpty(link)) {
						ToastManager.instance.show("地址不能为空");
					} else {
						mEditor.insertLink(link, name);
						dialog.dismiss();
					}
				}
			}
		});
		dialog.showDialog();
	}

	/**
	 * create insert pic dialog
	 */
	private void createPhotoDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setShowTitle(false);
		dialog.setContainer(view);
		((TextView)findView(view, R.id.photo_titlename)).setTextColor(ModeManager.getColor(this, ModeManager.color_dialog_common_title_text));
		ViewGroup takePhoto = (ViewGroup) findView(view,
				R.id.edit_dialog_take_photo);
		ViewGroup addFromPhotoLocal = (ViewGroup) findView(view,
				R.id.edit_dialog_add_from_phone);
		takePhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CommonUtils.isFastClick()) {
					dialog.dismiss();
					openCamera();
				}
			}
		});
		addFromPhotoLocal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CommonUtils.isFastClick()) {
					dialog.dismiss();
					openAlbum();
				}
			}
		});
		dialog.showDialog();
	}

	final void openAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent,
				REQUEST_CODE_PICK_IMAGE);
	}

	/**
	 * The camera writes to getCameraImageFile(), and onActivityResult rebuilds the same path to
	 * read the picture back instead of using the returned intent.
	 */
	final void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String filePath = getCameraImageFile();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
	}

	/**
	 * The name depends only on the image directory string, so every capture reuses and overwrites
	 * one file: directory D gives D + "cm" + D.hashCode() + ".jpg". The directory is created
	 * before the camera starts.
	 */
	private String getCameraImageFile() {
		String local = FileUtils.getImageDir();
		FileUtils.getOrCreateDir(local, true);
		return local + "cm" + local.hashCode() + ".jpg";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {// 发送照片
			if (resultCode == RESULT_OK) {
				// Any failure while storing the photo shows 图片处理失败 instead of crashing the editor.
				try{
					String path = getCameraImageFile();
					String key = CoverImageHelper.getImageKey(path);
					path = CoverImageHelper.saveCameraImage(path, key);
					if (!TextUtils.isEmpty(path)) {
						// 富文本接口
						mEditor.insertImage(path, "huasheng");
					}
				}catch (Exception e){
					ToastManager.instance.show("图片处理失败");
				}
			}
		}else if ( requestCode == REQUEST_CODE_PICK_IMAGE) {
			if (resultCode == RESULT_OK) {
				Uri uri = intent.getData();
				if (uri != null) {
					try{
						String path = CoverImageHelper.getPathFromUri(this, uri);
						path = CoverImageHelper.savePickedImage(path, 0);
						if (!TextUtils.isEmpty(path)) {
							// 富文本接口
							mEditor.insertImage(path, "huasheng");
						}
					}catch(Exception e){
						ToastManager.instance.show("图片处理失败");
					}
				}
			}
		} else if (REQUEST_CODE_PICK_IMAGE_SERIES == requestCode) {
			if (resultCode == EditorActivity.RESULT_OK) {

				Uri uri = intent.getData();
				if (uri != null) {
					try {
						String path = CoverImageHelper.getPathFromUri(getApplicationContext(), uri);
						// substring keeps the leading slash, e.g. /sdcard/DCIM/a.jpg gives /a.jpg,
						// which File joins onto the external cache directory.
						String name = path.substring(path.lastIndexOf("/"), path.length());
						File file = new File(getExternalCacheDir(), name);
						ClipImageBuilder.create(EditorActivity.this)
								.setInputPath(path)
								.setOutputPath(file.getPath())
								.setRequestCode(REQUEST_CODE_CLIP_IMAGE)
								.start();
					}catch (Exception e){
					}

				}
			}
		} else {
			if (REQUEST_CODE_CAPTURE_CAMEIA_SERIES == requestCode) {
				if (resultCode == EditorActivity.RESULT_OK) {
					try{
						String path = CoverImageHelper.getCameraImagePath();
						String name = path.substring(path.lastIndexOf("/"), path.length());
						File file = new File(getExternalCacheDir(), name);
						ClipImageBuilder.create(EditorActivity.this)
								.setInputPath(path)
								.setOutputPath(file.getPath())
								.setRequestCode(REQUEST_CODE_CLIP_IMAGE)
								.start();
					}catch (Exception e){

					}
				}
			} else if (ACTIVITY_REQUEST_TAGPIG == requestCode && intent != null && intent.getExtras() != null) {
				// The picker's tags, album and Weibo flag overwrite the story's fields before any
				// save.
				Bundle bundle = intent.getExtras();
				mEditStoryInfo.strTags = bundle.getString("TAGS");
				mEditStoryInfo.albumId = bundle.getString("ALBUM_ID");
				mEditStoryInfo.syncWeibo = bundle.getBoolean("SYCWEIBO",false);
				// RESULT_TYPE 0 means "keep it": the choice is stored locally as SAVE_TAGS without
				// finishing; any other value publishes.
				boolean isSave = (bundle.getInt("RESULT_TYPE", -1) == 0) ? true
						: false;
				//选择标签后 保存或发表
				if (isSave) {
					saveToSqlite(EditorActivity.RESULTCODE_SAVE_TAGS, null);
				} else {
					// Publishing needs at least one tag; online but logged out, nothing happens.
					if (!TextUtils.isEmpty(mEditStoryInfo.strTags)) {
						if (NetworkUtils.isNetworkAvailable(this)) {
							if( !UserPreferences.isLoggedIn(this) ){
								return;
							}
							// isSaveSend must be set before the HTML comes back, because the
							// request methods read it to leave out save=draft.
							isSaveSend = true;
							mCallbackState = EditorActivity.NOTIFY_STATE_NET_SAVE_STORY;
							mEditor.saveHtml();
						} else {
							Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
							// Offline, a story with a status other than "4" is queued as an
							// offline publish; a draft, or a story with no status, is kept as an
							// offline draft.
							if( mEditStoryInfo.status !=null && !mEditStoryInfo.status.equals("4")){
								mCallbackState = EditorActivity.NOTIFY_STATE_NONET_SAVE_STORY;
							}else{
								mCallbackState = EditorActivity.NOTIFY_STATE_NONET_SAVE_DRAFT;
							}
							mEditor.saveHtml();
						}
					} else {
						ToastManager.instance.show("请先选择标签再发表");
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * 下一步时 存草稿或发表对话框
	 */
	private void createNextStepDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_next_step_send, null);


		DynamicWidthButton saveDraftRtv = (DynamicWidthButton) findView(view,
				R.id.next_step_save_rtv);
		saveDraftRtv.setHeightRatio(4.1);
		saveDraftRtv.setText("存为草稿");

		DynamicWidthButton talkRtv = (DynamicWidthButton) findView(view,
				R.id.next_step_talk_rtv);
		talkRtv.setHeightRatio(4.1);
		talkRtv.setText("立即发布");

		final CommonDialog dialog = new CommonDialog(this);
		dialog.setShowTitle(false);
		dialog.setContainer(view);


		saveDraftRtv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				timer.cancel();
				mCallbackState =EditorActivity.NOTIFY_STATE_NET_SAVE_DRAFT;
				mEditor.saveHtml();
				dialog.dismiss();
			}
		});
		talkRtv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				timer.cancel();
				dialog.dismiss();
				mCallbackState =EditorActivity.NOTIFY_STATE_SEND;
				mEditor.saveHtml();
			}
		});
		dialog.showDialog();
	}

	/**
	 * 保存故事到本地数据库
	 */
	public void saveToSqlite(final int state,final String story_id) {
		final GsonParser<StoryInfo> mParser = new GsonParser<StoryInfo>(StoryInfo.class);
		try {
			saveToSqliteData = null;
			saveToSqliteData = mParser.parse(mContentHtmlText);
			mEditStoryInfo.title = URLDecoder.decode(saveToSqliteData.title);
			mEditStoryInfo.content = URLDecoder.decode(saveToSqliteData.content);
			// The owner uid is stamped only when a user is logged in.
			if( UserPreferences.isLoggedIn(this) ){
				String uid = UserPreferences.loadUser(this).getUid();
				mEditStoryInfo.userId = uid;
			}
			mEditStoryInfo.isTextSurplus = isTextSurplus;
			// Offline and automatic drafts: an empty page deletes the existing local row and
			// finishes with RESULTCODE_TAG_CLEAR_DATA; with sqliteId -1 there is no row, so the
			// flow goes on to the save below with status and local unchanged.
			if(state == EditorActivity.RESULTCODE_NONET_SAVE_DRAFT || state == EditorActivity.RESULTCODE_AUTO_SAVE_DRAFT){
				if( isHtmlEmpty(mContentHtmlText) ){
					//内容为空 删除本地草稿
					if( -1 != mEditStoryInfo.sqliteId){
						TaskExecutor.execute2(new Runnable() {

							@Override
							public void run() {
								HSApplication.localStore.deleteStory(mEditStoryInfo.sqliteId);
								setResult(RESULTCODE_TAG_CLEAR_DATA);
								finish();
							}
						});
						return;
					}
				}else{
					if (TextUtils.isEmpty(mEditStoryInfo.title)) {
						mEditStoryInfo.title = "无标题";
					}
					// As the branches below show, local 1 marks a copy kept only on the device and
					// local 0 a copy matching the server.
					mEditStoryInfo.local = 1;
					mEditStoryInfo.status = EDIROTR_TYPE_DRAFT;
				}
			}else if(state == EditorActivity.RESULTCODE_NONET_SAVE_STORY ){
				mEditStoryInfo.status = EDITOR_TYPE_STORY;
				mEditStoryInfo.local = 1;
				mEditStoryInfo.toPublish = 49;
			}else if(state == EditorActivity.RESULTCODE_NET_SAVE_DRAFT){
				mEditStoryInfo.status = EDIROTR_TYPE_DRAFT;
				mEditStoryInfo.story_id = story_id;
				mEditStoryInfo.local = 0;
			}else if( state == EditorActivity.RESULTCODE_NET_SAVE_STORY ){
				mEditStoryInfo.status = EDITOR_TYPE_STORY;
				mEditStoryInfo.toPublish = 48;
				mEditStoryInfo.local = 0;
				mEditStoryInfo.story_id = story_id;
			}else if (state == EditorActivity.RESULTCODE_EXIT_SAVE || state == EditorActivity.RESULTCODE_SAVE_TAGS ){
				if(  state == EditorActivity.RESULTCODE_EXIT_SAVE && TextUtils.isEmpty(mEditStoryInfo.title))
					mEditStoryInfo.title = "无标题";
				if( !isEdit) {
					mEditStoryInfo.status = EDIROTR_TYPE_DRAFT;
					mEditStoryInfo.editable = true;
				}
				mEditStoryInfo.local = 1;
			}
			// Stories from the server are keyed by story_id with sqliteId -1; others use their own
			// sqliteId, and the id returned is kept for the next save.
			if(isFromNet) {
				TaskExecutor.execute2(new Runnable() {
					@Override
					public void run() {
						mEditStoryInfo.sqliteId = HSApplication.localStore.saveStory(-1, mEditStoryInfo.story_id, mEditStoryInfo);
						doSaveToSqliteFinish(state);
					}
				});
			}else {
				TaskExecutor.execute2(new Runnable() {
					@Override
					public void run() {
						int id = HSApplication.localStore.saveStory( mEditStoryInfo.sqliteId,  null, mEditStoryInfo);
						mEditStoryInfo.sqliteId = id;
						doSaveToSqliteFinish(state);
					}
				});
			}

		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Runs on the background task, so the toast is posted through mHandler. It maps the save state
	 * to a result code and finishes. Launches from tag detail or album detail, and contributions
	 * on publish, get RESULT_OK instead. Offline and exit results carry the saved story as
	 * storyInfo. SAVE_TAGS sets no result and does not finish, so the user stays in the editor.
	 */
	public void doSaveToSqliteFinish( int state ){
		dismissProgress();
		if (state == EditorActivity.RESULTCODE_NET_SAVE_DRAFT) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					ToastManager.instance
							.showResource(R.string.story_create_success);
				}
			});
			Map<String,String> param = new HashMap<String, String>();
			// mTitle and mTopic may be null here when the launch gave none.
			param.put("title",mTitle);
			param.put("topic",mTopic);
			PushHelper.trackEventWithStats(this,"CreativeFragment_save",param,new Event("CUSTOM_EVENT_Creative_FRAGMENT_SAVE"));
			if (isFromTagDetail) {
				setResult(RESULT_OK);
			}else if( isFromUserAlbumDetail ){
				setResult(RESULT_OK);
			} else {
				setResult(RESULTCODE_NET_SAVE_DRAFT);
			}
			finish();
		} else if(state == EditorActivity.RESULTCODE_NONET_SAVE_DRAFT ){
			Intent intent2 = new Intent();
			intent2.putExtra("storyInfo", mEditStoryInfo);
			if (isFromTagDetail) {
				setResult(RESULT_OK);
			}else if( isFromUserAlbumDetail ){
				setResult(RESULT_OK);
			} else {
				setResult(RESULTCODE_NONET_SAVE_DRAFT, intent2);
			}
			finish();
		}else if( state == EditorActivity.RESULTCODE_NONET_SAVE_STORY ){
			Intent intent2 = new Intent();
			intent2.putExtra("storyInfo", mEditStoryInfo);
			if (isFromTagDetail) {
				setResult(RESULT_OK);
			}else if( isFromUserAlbumDetail ){
				setResult(RESULT_OK);
			} else {
				setResult(RESULTCODE_NONET_SAVE_STORY, intent2);
			}
			finish();
		}else if( state == EditorActivity.RESULTCODE_NET_SAVE_STORY ){
			Map<String,String> param = new HashMap<String, String>();
			param.put("title",mTitle);
			param.put("topic",mTopic);
			PushHelper.trackEventWithStats(this,"CreativeFragment_send",param,new Event("CUSTOM_EVENT_Creative_FRAGMENT_SEND",0,mEditStoryInfo.story_id));
			if (isFromTagDetail) {
				setResult(RESULT_OK);
			}else if( isFromUserAlbumDetail ){
				setResult(RESULT_OK);
			} else if(isFromContribution == 1){
                setResult(RESULT_OK);
            }
			else {
				setResult(RESULTCODE_NET_SAVE_STORY);
			}
			finish();
		}else if ( state == EditorActivity.RESULTCODE_EXIT_SAVE || state == EditorActivity.RESULTCODE_SAVE_TAGS ){
			if( !isEdit ){
				Intent intent2 = new Intent();
				intent2.putExtra("storyInfo", mEditStoryInfo);
				if(state == EditorActivity.RESULTCODE_EXIT_SAVE){
					if (isFromTagDetail) {
						setResult(RESULT_OK);
					}else if( isFromUserAlbumDetail ){
						setResult(RESULT_OK);
					} else {
						setResult(RESULTCODE_EXIT_SAVE, intent2);
					}
					finish();
				}
			}else{
				Intent intent2 = new Intent();
				intent2.putExtra("storyInfo", mEditStoryInfo);
				if(state == EditorActivity.RESULTCODE_EXIT_SAVE){
					if (isFromTagDetail) {
						setResult(RESULT_OK);
					}else if( isFromUserAlbumDetail ){
						setResult(RESULT_OK);
					} else {
						setResult(RESULTCODE_EXIT_SAVE, intent2);
					}
					finish();
				}
			}
		}
	}

	/**
	 *	自动保存到本地
	 */
	public void autoSaveToSqlite(){
		final GsonParser<StoryInfo> mParser = new GsonParser<StoryInfo>(StoryInfo.class);
		try {
			StoryInfo saveToSqliteData = mParser.parse(mContentHtmlText);
			mEditStoryInfo.title = URLDecoder.decode(saveToSqliteData.title);
			mEditStoryInfo.content = URLDecoder.decode(saveToSqliteData.content);
			if (TextUtils.isEmpty(mEditStoryInfo.status)){
				mEditStoryInfo.status = "4";
			}
			TaskExecutor.execute2(new Runnable() {

				@Override
				public void run() {
					if (isFromNet) {
						mEditStoryInfo.sqliteId = HSApplication.localStore.saveStory(-1, mEditStoryInfo.story_id, mEditStoryInfo);
					} else {
						// A new local story passes -1 on the first tick and keeps the returned id
						// for later ticks.
						mEditStoryInfo.sqliteId = HSApplication.localStore.saveStory( mEditStoryInfo.sqliteId, "", mEditStoryInfo);
					}
				}
			});

		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * Turns tag objects into a JSON array of their names, e.g. tags named a and b give ["a","b"];
	 * a null or empty list gives "".
	 */
	private String getTagListToString(List<SearchTag> tags){
		String string = "";
		if(tags != null && tags.size()>0){
			JSONArray array = new JSONArray();
			for(int i=0; i<tags.size(); i++){
				array.put(tags.get(i).name);
			}
			string = array.toString();
		}
		return string;
	}

    /**
     * 图片缓存保存完成后 请求网络存草稿
     */
	private CacheCallback getSavedCacheCallBack(){
		return new CacheCallback() {

			@Override
			public void onSavedCacheCallBack() {
				if (mCallbackState == EditorActivity.NOTIFY_STATE_NET_SAVE_DRAFT) {
					mCallbackState = 0;
					isSaveSend = false;
					if(isEdit && !TextUtils.isEmpty(mEditStoryInfo.story_id) )
						requestUpdate();
					else
						requestSend();
				}

			};
		};
	}

	/**
	 * Returns true only when both title and content are present, with a toast for each failure. It
	 * checks the raw, still-encoded fields, so a title of encoded spaces is caught by the %20
	 * branch: %20%20 decodes to two spaces, trims to empty and fails. The content check is skipped
	 * once the title fails, so only one toast appears.
	 */
	final boolean checkHtmlData(String html) {

		String content;
		String title;
		boolean isEmpty = false;
		if (TextUtils.isEmpty(mContentHtmlText)) {
			ToastManager.instance.show("请输入故事标题");
			return isEmpty;
		}
		try {
			JSONObject jsonObject = new JSONObject(mContentHtmlText);
			title = jsonObject.getString("title");
			content = jsonObject.getString("content");
		} catch (JSONException e) {
			ToastManager.instance.show("数据格式错误");
			return isEmpty;
		}
		isEmpty = true;
		if (TextUtils.isEmpty(title) || title.trim().length() == 0) {
			ToastManager.instance.show("请输入故事标题");
			isEmpty = false;
		} else if (title.contains("%20")) {

			title = URLDecoder.decode(title);
			isEmpty = title.trim().length() == 0 ? false : true;
			if (!isEmpty) {
				ToastManager.instance.show("请输入故事标题");
			}

		}
		if (isEmpty && (TextUtils.isEmpty(content) || content.trim().length() == 0)) {
			ToastManager.instance.show("请输入故事内容");
			isEmpty = false;
		}
		return isEmpty;

	}
	@SuppressWarnings("finally")
	final boolean isHtmlEmpty(String html) {

		String content;
		String title;
		boolean isEmpty = true;
		if (TextUtils.isEmpty(mContentHtmlText)) {
			return isEmpty;
		}
		try {
			JSONObject jsonObject = new JSONObject(mContentHtmlText);
			title = jsonObject.getString("title");
			content = jsonObject.getString("content");
			title = URLDecoder.decode(title).trim();
			content = URLDecoder.decode(content).trim();
			if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content))
				isEmpty = false;
		} catch (JSONException e) {
			isEmpty = false;
		} finally {
			return isEmpty;
		}

	}
	private void createExitDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_next_step_send, null);


		DynamicWidthButton back = (DynamicWidthButton) findView(view,
				R.id.next_step_save_rtv);
		back.setHeightRatio(4.1);

		DynamicWidthButton save = (DynamicWidthButton) findView(view,
				R.id.next_step_talk_rtv);
		save.setHeightRatio(4.1);

		final CommonDialog dialog = new CommonDialog(this);
		dialog.setShowTitle(false);
		dialog.setContainer(view);


		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isDropContent = true;
				dialog.dismiss();
				threadFlag = false;
				mContentHtmlText = null;
				finish();
			}
		});
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				threadFlag = false;
				FileUtils.writeEditorFile(EditorActivity.this, mContentHtmlText);
				ToastManager.instance.show("保存成功");
				mContentHtmlText = null;
				finish();

			}
		});
		dialog.showDialog();
	}

	@Override
	public void onModeModifyListener() {

		findViewById(R.id.title_view).setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));

		((ImageView)findViewById(R.id.finish)).setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
		((TextView)findViewById(R.id.title)).setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
		((TextView)findViewById(R.id.right)).setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));

		mBottomLayout.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_editor_tools_bg));

		mLinkImg.setImageResource(ModeManager.drawable_editor_link_selector);
		mPhotoImg.setImageResource(ModeManager.drawable_editor_photo_selector);
		mStrikeLineImg.setImageResource(ModeManager.drawable_editor_line_selector);
		mReferImg.setImageResource(ModeManager.drawable_editor_refer_selector);
		mFontImg.setImageResource(ModeManager.drawable_editor_font_selector);
		mCursorLeftImg.setImageResource(ModeManager.drawable_editor_cursor_left_selector);
		mCursorRightImg.setImageResource(ModeManager.drawable_editor_cursor_right_selector);

		getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
		mWebView.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));

	}

	@Override
	protected void onResume() {
		// Only editable stories run the autosave timer; a read-only story also has its next button
		// disabled.
		if( mEditStoryInfo.editable) {
            this.timer.start();
        }else{
            right.setEnabled(false);

        }
		super.onResume();
		//进入编辑器 统计
        PushHelper.trackStats(this,new Event("CUSTOM_EVENT_STORY_FRAGMENT"));
	}

	/**
	 * 绑定键盘监听事件
	 */
	boolean isOpened = false;

	/**
	 * Infers the soft keyboard from the content view's share of the root view's height, e.g. 1200
	 * of 1920 px is 0.625 (closed) and 900 of 1920 is about 0.47 (open). The bottom toolbar
	 * follows the keyboard except while the title has focus, where LoopSearchThread's setting
	 * stands.
	 */
	public void setListnerToRootView() {
		final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
			new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					float heightDiff = ((float) activityRootView.getHeight()) / activityRootView.getRootView().getHeight();
					if( heightDiff > 0.6F ) { // 内容高度超过窗口的60%，认为键盘未弹出
						isOpened = false;
					}else{
						isOpened = true;
					}
					if( !isFocusTitle ) {
						mBottomLayout.setVisibility(isOpened ? View.VISIBLE : View.GONE);
					}
				}
			});
	}

	/**
	 * Receives calls from the page script through the HSClient bridge. Such calls run off the UI
	 * thread, which is why page-ready and counter updates go through runOnUiThread.
	 */
	public class EditorJSListener implements JsCallback{

		/**
		 * JS回调结果处理
		 *
		 * @param html
		 */
		@Override
		public void setJSHtml(final String html) {
			// After threadFlag is cleared, answers are dropped; an empty answer is ignored and
			// leaves the pending state set for the next one.
			if( !threadFlag )
				return;
			if (TextUtils.isEmpty(html))
				return;

			mContentHtmlText = html;
            DebugLog.verbose("jS回调成功");
			// The timed autosave is handled first and on its own, so one callback can serve both a
			// timer tick and a user action.
			if (mLoopCallbackState == EditorActivity.NOTIFY_STATE_LOOP_SAVE_DRAFT) {
				mLoopCallbackState = 0;
				if (!isHtmlEmpty(mContentHtmlText))
					autoSaveToSqlite();
			}
			// The draft state is not reset here: the image callback resets it once the images are
			// stored and then sends the draft, and an empty page leaves it set.
			if (mCallbackState == EditorActivity.NOTIFY_STATE_NET_SAVE_DRAFT) {
				if (isHtmlEmpty(mContentHtmlText))
					ToastManager.instance.show("没有内容，写点什么吧");
				else
					ImageSaver.saveImagesFromJson( getApplicationContext(),html ,mSavedCacheCallBack);
			}else if (mCallbackState == EditorActivity.NOTIFY_STATE_SEND) {
				mCallbackState = 0;
				if (isHtmlEmpty(mContentHtmlText))
					ToastManager.instance.show("没有内容，写点什么吧");
				else {
					if (checkHtmlData(mContentHtmlText)) {
						ImageSaver.saveImagesFromJson( getApplicationContext(),html ,mSavedCacheCallBack);
						// The picker gets the already-picked tags (PICKED_TAGS) and the candidates
						// (PICK_TAGS). A new story not launched from tag or album detail passes
						// them only for contributions; otherwise strTags is passed, and when the
						// story has defaultKVValues the candidates come from its collection_tags
						// JSON unless that is empty.
						mTagList = getDataFromFile();
						Bundle bundle = new Bundle();
						if (!isEdit && !isFromTagDetail && !isFromUserAlbumDetail){
							if( 1 == isFromContribution ){
                                bundle.putString("PICKED_TAGS", mEditStoryInfo.collection_tags);
                                bundle.putStringArrayList("PICK_TAGS",
                                        (ArrayList<String>) mTagList);
                            }

						}
						else if( !TextUtils.isEmpty(mEditStoryInfo.defaultKVValues)){
							bundle.putString("PICKED_TAGS", mEditStoryInfo.strTags);
                            if(TextUtils.isEmpty(mEditStoryInfo.collection_tags))
                                bundle.putStringArrayList("PICK_TAGS", (ArrayList<String>) mTagList);
							else
                                bundle.putStringArrayList("PICK_TAGS", CommonUtils.jsonToList(mEditStoryInfo.collection_tags));
						}else{

							bundle.putString("PICKED_TAGS", mEditStoryInfo.strTags);
							bundle.putStringArrayList("PICK_TAGS", (ArrayList<String>) mTagList);
						}
                        bundle.putInt("FROM_TYPE", isFromContribution);
						// STORY_TYPE is 0 without an album (empty id or "0") and 1 with one.
						if( "0".equals(mEditStoryInfo.albumId)){
								bundle.putInt("STORY_TYPE",0);
						}else if(TextUtils.isEmpty(mEditStoryInfo.albumId) ){
							bundle.putInt("STORY_TYPE", 0);
						}
						else{
							bundle.putInt("STORY_TYPE", 1);
						}
						bundle.putString("ALBUM_ID", mEditStoryInfo.albumId);
						bundle.putBoolean("SYCWEIBO", mEditStoryInfo.syncWeibo);
						PickTagActivity.launch(mContext, bundle,
								ACTIVITY_REQUEST_TAGPIG);
					}
				}
			} else if (mCallbackState == EditorActivity.NOTIFY_STATE_EXIT ) {
				// An empty page on exit deletes the local row, if there is one, with
				// RESULTCODE_TAG_CLEAR_DATA, or simply finishes; anything else is saved as an exit
				// draft.
				mCallbackState = 0;
                if( isHtmlEmpty(mContentHtmlText) ){
                    if( -1 != mEditStoryInfo.sqliteId){
                        TaskExecutor.execute2(new Runnable() {

                            @Override
                            public void run() {
                                HSApplication.localStore.deleteStory(mEditStoryInfo.sqliteId);
                                setResult(RESULTCODE_TAG_CLEAR_DATA);
                                finish();
								dismissProgress();
                            }
                        });
                    } else{
						finish();
						dismissProgress();
					}
				}else{
                    saveToSqlite(EditorActivity.RESULTCODE_EXIT_SAVE,null );
				}
			} else if (mCallbackState == EditorActivity.NOTIFY_STATE_DESTORY) {
				// Destroy-time autosave; it does not finish or set a result.
				mCallbackState = 0;
                autoSaveToSqlite();
			} else if (mCallbackState == EditorActivity.NOTIFY_STATE_NONET_SAVE_DRAFT) {
				mCallbackState = 0;
				saveToSqlite(EditorActivity.RESULTCODE_NONET_SAVE_DRAFT, null);
			}else if ( mCallbackState == EditorActivity.NOTIFY_STATE_NONET_SAVE_STORY ){
				mCallbackState = 0;
				saveToSqlite(EditorActivity.RESULTCODE_NONET_SAVE_STORY, null);
			}else if ( mCallbackState == EditorActivity.NOTIFY_STATE_NET_SAVE_STORY ){
				// Publish after the tag picker: an edited story with a server id is updated and
				// anything else is created; isSaveSend was set before the HTML was requested.
				mCallbackState = 0;
				if(isEdit && !TextUtils.isEmpty(mEditStoryInfo.story_id) )
					requestUpdate();
				else
					requestSend();
			}else if( mCallbackState == NOTIFY_STATE_NET_SAVE_REVIEW ){
                // An empty page during a review exit closes without saving; otherwise the review
                // update is sent.
                if (isHtmlEmpty(mContentHtmlText))
                    finish();
                else
				    requestUpdate();
            }
		}

		/**
		 * 返回网络状态
		 *
		 * @return
		 */
		@Override
		public String hsReqNetworkState() {
			// Always reports "1" to the page, whatever the device's actual connectivity.
			return "1";
		}

		@Override
		public void notifyPageFinish() {
			DebugLog.error("JS调用native--notifyPageFinish-页面加载完成");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mEditor.isReady = true;
					mEditor.setHtml(mCacheHtmlText);
					mCacheHtmlText = null;
					mEditor.setTheme();
				}
			});

		}

		@Override
		public void setReqParam(String type, String param) {
		}

		@Override
		public void showKeyBoard(String state) {
			// "1" opens the keyboard over the WebView; any other value hides it.
			if ("1".equals(state)) {
				DebugLog.error("JS调用native--打开键盘");
				CommonUtils.showKeyboard(EditorActivity.this, mWebView);
			} else {
				DebugLog.error("JS调用native--隐藏键盘");
				CommonUtils.hideKeyboard(EditorActivity.this, mWebView);
			}
		}

		@Override
		public void hsNotifyExit(){

		}

		@Override
		public void hsPreviewPicsCall(String picJSONArray, String srcPosition) {

		}

		@Override
		public void hsOnContentChange(final String charNum){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
            if( Integer.parseInt(charNum)>10000)
            {
                textContentCount.setVisibility(View.VISIBLE);
                if( Integer.parseInt(charNum)>20000){
                    isTextSurplus = true;
                    Spanned text = Html.fromHtml(getString(R.string.editor_info_total_surplus,
                            "<font color='#color_e14123'>" + charNum + "</font>",
                            ModeManager.color_editor_show_suplus_text+"20000</font>"));
                    textContentCount.setText(text);
                }else{
                    isTextSurplus = false;
                    textContentCount.setText(charNum + "/20000");
                    textContentCount.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_content_text));
                }

            }else{
                isTextSurplus = false;
                textContentCount.setVisibility(View.INVISIBLE);
            }
				}
			});

		};

		@Override
		public void hsJLPageLoadComplete(){

		}

		@Override
		public void hsJLPageIsLock(String lock){

		}

		@Override
		public void hsFocusTitle(String focus) {
			// Each focus callback stores its flag and sets hasEdit, so LoopSearchThread applies
			// the toolbar state on its next pass.
			hasEdit = true;
			if ("1".equals(focus)) {
				isFocusTitle = true;
			} else {
				isFocusTitle = false;
			}

		}
		@Override
		public void hsFocusBlockQuote(String focus) {
			hasEdit = true;
			if ("1".equals(focus)) {
				isFocusBlock = true;
			} else {
				isFocusBlock = false;
			}

		}
		@Override
		public void hsFocusFont(String focus) {
			hasEdit = true;
			if ("1".equals(focus)) {
				isFocusFont = true;
			} else {
				isFocusFont = false;
			}

		}

		@Override
		public void showNavBar(boolean isShow) {
		}

		@Override
		public void hsAddLike(String count) {

		}

		@Override
		public void hsCommentClick(String index, String delOrEdit) {

		}

		@Override
		public void hsRelayShare(String forwardID) {

		}

		@Override
		public void isFollowSuccess(String isFollow, String followedUserID) {

		}

		@Override
		public void hsNeedLogin() {

		}

		@Override
		public void notifyInvokeCROSS(int type) {

		}

        @Override
        public void notifyLoginCall(String callbackType) {

        }

        @Override
        public void notifyStatistics(String pageID, String data) {

        }
    }

	boolean isFocusTitle = false;
	boolean isFocusFont = false;
	boolean isFocusBlock = false;
	/**
	 * Keeps LoopSearchThread running and setJSHtml active; it is cleared in onDestroy and by the
	 * exit dialog's buttons.
	 */
	boolean threadFlag = true;
	/**
	 * Set by the focus callbacks and cleared by LoopSearchThread once it has applied the toolbar
	 * state.
	 */
	boolean hasEdit = false;
	/**
	 * Polls every 500 ms. When the page is ready and a focus change has arrived, it posts one UI
	 * update that hides the toolbar for the title, marks the quote and font buttons and clears
	 * hasEdit. The loop ends within one sleep after threadFlag turns false.
	 */
	public class LoopSearchThread extends Thread {

		@Override
		public void run() {
			while (threadFlag) {
				if( mEditor.isReady && hasEdit ){
					mWebView.post(new Runnable() {

						@Override
						public void run() {
							if( isFocusTitle) {
								mBottomLayout.setVisibility(View.GONE);
							}else{
								mBottomLayout.setVisibility(View.VISIBLE);
							}
							if( isFocusBlock ) {
								mReferImg.setSelected(true);
							}else{
								mReferImg.setSelected(false);
							}
							if( isFocusFont ){
								mFontImg.setSelected(true);
							}else{
								mFontImg.setSelected(false);
							}
							hasEdit = false;
						}
					});
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

    /**
     * Builds the JSON that the page's setHtml receives: URL-encoded content and title, pic 0 and
     * the editable flag. It returns null for a null object and for a StoryInfo with sqliteId -1,
     * such as the fresh story made in onCreate, so new stories open empty; any other object type
     * yields "{}".
     */
    public String petToJson(Object obj) {
        String json = null;
        if (obj != null) {
            JSONObject jo = new JSONObject();

            if (obj instanceof StoryInfo) {
				StoryInfo storyInfo = (StoryInfo) obj;
				if(storyInfo.sqliteId == -1)
					return null;
				try {
                jo.put("content", Uri.encode(storyInfo.content));
				jo.put("title", Uri.encode(storyInfo.title));
				jo.put("pic", 0);
				jo.put("editable", storyInfo.editable);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
				}
            }

            json = jo.toString();
        }

        return json;
    }

}
