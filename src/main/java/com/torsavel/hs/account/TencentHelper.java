/*
 * Wraps the QQ SDK for sharing a web page to QQ or Qzone, forwarding activity results and starting
 * login. Every method goes through one lazily built Tencent instance bound to the application
 * context. Share results reach only the listener passed in. A null activity makes a share return
 * without doing anything.
 */
package com.torsavel.hs.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.utils.ToastManager;

import java.util.ArrayList;

public class TencentHelper {

	private static Tencent instance;

	public static Tencent getInstance() {
		// The instance is built on the first call and reused afterwards, so every helper method
		// shares one SDK object.
		if (instance == null) {
			instance = Tencent.createInstance("YOUR_QQ_APP_ID", HSApplication.appContext);
		}
		return instance;
	}

	public static void shareToQQ2(Activity ctx, @NonNull String url, @NonNull String title, String summary, String imgUrl, IUiListener listener) {
		if (ctx == null) return;
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", title);//分享的标题
		bundle.putString("targetUrl", url);
		bundle.putString("summary", summary);
		//分享图片的URL
		if (!TextUtils.isEmpty(imgUrl)) bundle.putString("imageUrl", imgUrl);
		if (getInstance() != null) {
			getInstance().shareToQQ(ctx, bundle, listener);
		} else {
			ToastManager.instance.show(ctx.getString(R.string.share_qq_not_fountd));
		}
	}

	public static void shareToQzone2(Activity ctx, @NonNull String url, @NonNull String title, String summary, String imgUrl, IUiListener listener) {
		if (ctx == null) return;
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", title);//分享的标题
		bundle.putString("targetUrl", url);//这条分享消息被好友点击后的跳转URL。
		bundle.putString("summary", summary);
		// Qzone takes the image as a list under the same key, here with a single entry. An empty
		// URL adds no image.
		if (!TextUtils.isEmpty(imgUrl)) {
			//分享图片的URL
			ArrayList<String> imageUrls = new ArrayList<>();
			imageUrls.add(imgUrl);
			bundle.putStringArrayList("imageUrl", imageUrls);
		}
		if (getInstance() != null) {
			getInstance().shareToQzone(ctx, bundle, listener);
		} else {
			ToastManager.instance.show(ctx.getString(R.string.share_qq_not_fountd));
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (listener != null) {
			// This call is made for its side effect of creating the SDK instance before results
			// are dispatched. With a null listener the result is dropped.
			getInstance();
			Tencent.onActivityResultData(requestCode, resultCode, data, listener);
		}
	}

	public static void login3(Activity ctx) {
		getInstance().login(ctx, "all", null);
	}
}
