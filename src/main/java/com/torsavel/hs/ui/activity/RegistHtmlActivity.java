/*
 * Shows a web page in a WebView. The page is opened through launch with title, link and state
 * extras, and the link is passed through CommonUtils.formatUrl and loaded again on every onResume.
 * Two nested clients report back to the activity: a page start or progress below 100 shows a
 * loading indicator, and completion or an error hides it. mIsLoadError is set on error, cleared on
 * page start, and read when the page finishes to choose between the page and the error layout.
 * mState decides where loading appears: STATE_INLINE_WEBVIEW uses a spinner in the title bar's
 * right container, and any other value uses the base class's progress dialog.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;

/**
 * 描述：注册新用户
 */
public class RegistHtmlActivity extends BaseFragmentActivity {
	/**
	 * Default state when the "state" extra is absent; selects the inline title-bar spinner.
	 */
	public static final int STATE_INLINE_WEBVIEW = 0;
	private ProgressBar mProgressBar;
	private String mLink;
	private ViewGroup mErrorlayout;
	WebView mWebView;
	/**
	 * Written by the view client on error and page start, read in onPageFinished.
	 */
	boolean mIsLoadError = false;

	private ImageView mTitleBack;
	private ImageView mTitleMenu;
	private TextView mTitleCenterView;
	private ViewGroup mRightLayout;
	private View mTitleBar;

	public int mState;
	private String mTitleName;
	/**
	 * Guards showHtmlProgress and hideHtmlProgress so each only acts on a real change, not on
	 * every progress tick.
	 */
	private boolean progress = false;

	public static void launch(Context context, String title, String url, int state) {
		Intent intent = new Intent(context, RegistHtmlActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("link", url);
		intent.putExtra("state", state);
		// An existing instance of this activity is brought to the front instead of a new one being
		// stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View content = LayoutInflater.from(this).inflate(
				R.layout.html_content_view, null);

		setContentView(content);

		// Must precede initTitle, which reads mLink and mTitleName.
		getExtra(getIntent());
		initTitle(content);
		initViews(content);
	}

	private void getExtra(Intent intent) {
		mTitleName = intent.getStringExtra("title");
		mLink = intent.getStringExtra("link");
		mLink = CommonUtils.formatUrl(mLink);
		mState = intent.getIntExtra("state", STATE_INLINE_WEBVIEW);
	}

	private void initTitle(View contentView) {
		mTitleBar = (View) findViewById(R.id.layout_title);
		mTitleBack = findView(contentView, R.id.btn_title_back);
		mTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		mRightLayout = findView(contentView, R.id.right_container);
		mTitleMenu = findView(contentView, R.id.title_bar_menu);
		mProgressBar = findView(contentView, R.id.title_bar_progress_bar);
		mTitleMenu.setImageResource(ModeManager.drawable_html_reafresh);
		
		// A missing link hides the right container. Otherwise hideHtmlProgress is called, but
		// progress is still false here, so that call changes nothing.
		if (TextUtils.isEmpty(mLink)) {
			mRightLayout.setVisibility(View.INVISIBLE);
		} else {
			hideHtmlProgress();
		}

		mTitleCenterView = findView(contentView, R.id.title_bar_name);
		if (!TextUtils.isEmpty(mTitleName)) {
			mTitleCenterView.setText(mTitleName);
		}

	}

	private void initViews(View contentView) {
		mErrorlayout = findView(contentView, R.id.layout_error);
		mWebView = findView(contentView, R.id.webview);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);

		CommonUtils.setupWebView(this, mWebView);

		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		if (Build.VERSION.SDK_INT >= 17) {
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}

		// Both clients hold this activity so they can call its show/hide methods and set
		// mIsLoadError.
		mWebView.setWebChromeClient(new HtmlWebChromeClient(this));
		mWebView.setWebViewClient(new HtmlWebViewClient(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate reloads the link each time the screen returns to
		// the foreground.
		mWebView.loadUrl(mLink);
	}

	/**
	 * Acts only on the first call after a hide. Inline, it swaps the refresh icon for the spinner
	 * and removes the container's click listener, so tapping does nothing while loading.
	 */
	final void showHtmlProgress() {
		if (!progress) {
			progress = true;
			if (mState == STATE_INLINE_WEBVIEW) {
				mRightLayout.setVisibility(View.VISIBLE);

				if (mTitleMenu.getVisibility() == View.VISIBLE) {
					mTitleMenu.setVisibility(View.GONE);
				}
				if (mProgressBar.getVisibility() == View.GONE) {
					mProgressBar.setVisibility(View.VISIBLE);
					mRightLayout.setOnClickListener(null);
				}
			} else {
				showProgress("加载中...", true);
			}
		}
	}

	/**
	 * Reverses showHtmlProgress. Inline, it restores the refresh icon, hides the spinner, and
	 * makes a tap on the right container reload the page.
	 */
	final void hideHtmlProgress() {
		if (progress) {
			progress = false;
			if (mState == STATE_INLINE_WEBVIEW) {
				mRightLayout.setVisibility(View.VISIBLE);
				mTitleMenu.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.GONE);
				mRightLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mWebView.reload();
					}
				});
			} else {
				dismissProgress();
			}
		}
	}

	@Override
	public void exit() {
		finish();
	}

	@Override
	public void onModeModifyListener() {
	}

	/**
	 * Empties and re-inflates the error container. Because inflate is given a root, it returns
	 * mErrorlayout itself, so the background color lands on the container.
	 */
	final void showErrorLayout() {
		dismissProgress();
		mWebView.setVisibility(View.GONE);
		mErrorlayout.removeAllViews();
		mErrorlayout.setVisibility(View.VISIBLE);
		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.empty_layout, mErrorlayout);
		emptyView.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_window_bg));

	}

	final void hideErrorLayout() {
		dismissProgress();
		mWebView.setVisibility(View.VISIBLE);
		mErrorlayout.removeAllViews();
		mErrorlayout.setVisibility(View.GONE);
	}

	/**
	 * 描述：web页面辅助类
	 */
	public static class HtmlWebChromeClient extends WebChromeClient {

		final RegistHtmlActivity activity;
		
		public HtmlWebChromeClient(RegistHtmlActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean dialog,
				boolean userGesture, Message resultMsg) {
			return super.onCreateWindow(view, dialog, userGesture, resultMsg);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		
		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message,
				JsResult result) {
			return super.onJsBeforeUnload(view, url, message, result);
		}
		
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Every value below 100 calls show, but the progress guard makes repeated calls do
			// nothing until 100 hides it.
			if (newProgress == 100) {
				activity.hideHtmlProgress();
			} else {
				activity.showHtmlProgress();
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			super.onReceivedIcon(view, icon);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onRequestFocus(WebView view) {
			super.onRequestFocus(view);
		}

		
	}

	/**
	 * 描述：Web页面加载辅助类
	 */
	public static class HtmlWebViewClient extends WebViewClient {

		
		public HtmlWebViewClient(RegistHtmlActivity fragment) {
			super();
			activity = fragment;
		}
		
		final RegistHtmlActivity activity;

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Cleared on each page start so an earlier failure does not mark the new page as
			// failed.
			activity.mIsLoadError = false;
			// 显示进度条
			activity.showHtmlProgress();
		}
		
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!activity.mIsLoadError) {
				// 链接加载成功，隐藏掉错误页面
				activity.hideErrorLayout();
			} else {
				// 链接加载失败，处理错误页面
				activity.showErrorLayout();
			}
			// 隐藏进度条
			activity.hideHtmlProgress();
			
		}
		
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation is loaded in this same WebView. An empty url is skipped but still
			// returns true, so nothing loads.
			if (!TextUtils.isEmpty(url)) {
				activity.mWebView.loadUrl(url);
			}
			return true; // 链接在当前WebView中打开
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			
			// Setting the flag makes a following onPageFinished keep the error layout rather than
			// hiding it.
			activity.mIsLoadError = true;
			activity.showErrorLayout();
			activity.hideHtmlProgress();
		}
		
		/**
		 * On API 23 and later this overload is called for failed subresources as well as the main
		 * page. super hands a main-page error on to the overload above; a failed sub-resource
		 * leaves the page as it is.
		 */
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			super.onReceivedError(view, request, error);
		}
		
		@Override
		public void onReceivedHttpError(WebView view,
				WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
		
		
	}

}
