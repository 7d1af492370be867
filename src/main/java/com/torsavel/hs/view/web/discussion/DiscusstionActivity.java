package com.torsavel.hs.view.web.discussion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.databinding.DiscussionBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.lib.view.webview.ErrorWebViewClient;
import com.torsavel.lib.view.webview.JsBridge;
import com.torsavel.lib.view.webview.WebViewProxy;

public class DiscusstionActivity extends HsActivity<DiscussionBinding, BasePresenter<MessageView>>
        implements View.OnClickListener {
    private static final int REQUEST_DISCUSS = 1;
    /**
     * Result code expected from the screen started with REQUEST_DISCUSS; any other code leaves the
     * page as it is.
     */
    private static final int RESULT_LOGIN_OK = 0x1111;

    private WebViewProxy webHelper;
    /**
     * Forum URL without the common request parameters; appendParams is applied anew at each load.
     */
    private String bookUrl = "";

    private ErrorWebViewClient createWebListener() {
        return new ErrorWebViewClient() {
            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

                // The current exception view is removed first so only one variant shows; variant 0
                // is used with no connection and 3 for any other load failure.
                removeExceptionView();
                if (!AndroidUtils.isNetworkConnected()) {
                    getExceptionView().setListener(DiscusstionActivity.this).show(getSupportFragmentManager(), getExceptionContainerId(),
                            0);
                }else {
                    getExceptionView().setListener(DiscusstionActivity.this).show(getSupportFragmentManager(), getExceptionContainerId(),
                            3);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("hsvread://")) {
                    RouterHelper.routeUri(DiscusstionActivity.this, url, null);
                }
                return true;
            }
        };
    }

    private JsBridge createJsBridge() {
        return new DiscussionJsBridge(this);
    }

    @Override
    protected BasePresenter<MessageView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discussion;
    }

    @Override
    protected int getExceptionContainerId() {
      return   R.id.fl_exception_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DISCUSS) {
            if (resultCode == RESULT_LOGIN_OK) {
                webHelper.loadUrl(NetworkUtils.appendParams(bookUrl));
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_back_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String bookId = getIntent().getStringExtra("JUMP_TO_DISCUSSTION_BOOK_ID");
        // A missing extra yields null, which string concatenation turns into the text "null" at
        // the end of the URL.
        bookUrl = RouterHelper.FORUM_DETAIL_URL + bookId;

        // The exception view is shown before the WebView starts loading; when online it is removed
        // later, once DiscussionJsBridge reports that the page has finished.
        if (!AndroidUtils.isNetworkConnected()) {
            getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(),
                    0).setListener(this);
        }else {
            getExceptionView().show(getSupportFragmentManager(),getExceptionContainerId(),4);
        }

        binding.backButton.setOnClickListener(this);

        webHelper = WebViewProxy.newBuilder(binding.discussionLayout)
                .setUrl(NetworkUtils.appendParams(bookUrl)).setWebViewClient(createWebListener()).setJsBridge(createJsBridge()).build();

    }

    @Override
    public void onAction() {
        // Retry from the exception view: offline shows the no-network variant again, online
        // reloads the forum URL with fresh parameters.
        if (!AndroidUtils.isNetworkConnected()) {
            getExceptionView().setListener(this).show(getSupportFragmentManager(), getExceptionContainerId(),
                        0);
        }else {
            webHelper.loadUrl(NetworkUtils.appendParams(bookUrl));
        }
    }
}
