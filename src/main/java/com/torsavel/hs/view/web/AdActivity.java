/*
 * Shows an ad link in a web view. onCreate initialises NightModeManager from the stored skin name
 * and night flag when it is empty, before calling super.onCreate. It then reads the link from the
 * intent extra, inflates the bound layout and builds a WebViewProxy that loads the link, with a
 * chrome client copying page titles into the title text. onDestroy releases the proxy.
 */
package com.torsavel.hs.view.web;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BaseActivity;
import com.torsavel.hs.databinding.ActivityAdBinding;
import com.torsavel.hs.utils.ExtraKeys;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.lib.view.webview.HsWebChromClient;
import com.torsavel.lib.view.webview.WebViewProxy;

public class AdActivity extends BaseActivity implements View.OnClickListener {

	private ActivityAdBinding binding;
	private WebViewProxy webViewProxy;

	@NonNull
	private HsWebChromClient createChromeClient() {
		return new HsWebChromClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Empty titles are ignored, so the previous title stays; others are trimmed.
				if(!TextUtils.isEmpty(title)){
					binding.titleText.setText(title.trim());
				}
			}
		};
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Only the rv_back_layout id closes the page; any other id does nothing.
			case R.id.rv_back_layout:
				finish();
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Done before super.onCreate, so the manager already holds the stored skin and night
		// settings when the base class runs.
		if (NightModeManager.getInstance().isEmpty()) {
			String skinName = PreferenceUtils.getInstance().getString("PREFERENCE_KEY_SKIN_NAME", "default");
			NightModeManager.getInstance().init(HSApplication.getAppContext(),
					PreferenceUtils.getInstance().getBoolean("PREFERENCE_KEY_ISNIGHT", false),
					ExtraKeys.baseDirPath,
					skinName,
					R.color.class,
					R.drawable.class);
		}
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("ESSENCE_AD_ACTIVITY_LINK");
		binding = DataBindingUtil.setContentView(this, R.layout.activity_ad);
		binding.backButton.setOnClickListener(this);
		// No enter animation; the screen being left fades out.
		overridePendingTransition(0, android.R.anim.fade_out);
		webViewProxy = WebViewProxy.newBuilder(binding.webLayout)
								   .setUrl(url)
								   .setChromeClient(createChromeClient())
								   .build();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webViewProxy is assigned in onCreate, so it is set here whenever onCreate ran to
		// completion.
		webViewProxy.release();
	}
}
