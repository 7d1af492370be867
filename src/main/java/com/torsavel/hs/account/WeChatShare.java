/*
 * Shares a web page to WeChat. It builds a message with a title, a description and a thumbnail
 * made from the launcher icon, then sends it through a freshly created and registered API object.
 * The type argument sets the scene, and a failed send shows a toast.
 */
package com.torsavel.hs.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsavel.hs.R;
import com.torsavel.hs.utils.ToastManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WeChatShare {

	public static IWXAPI createWxApi(Context context) {
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");
		return iwxapi;
	}

	/**
	 * 形成SendMessageToWX.Req类型的请求对象，向微信客户端程序发送请求
	 */
	public static void shareWebpage(Context context, String surl, String stitle, String sdescription, int type) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = surl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = stitle;
		msg.description = sdescription;

		Bitmap bitmap = null;
		// Try-with-resources closes the stream. A close failure is only printed, and the bitmap
		// already decoded is kept.
		try (InputStream in = context.getResources().openRawResource(R.drawable.ic_launcher)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] thumb = bitmapToBytes(bitmap, true);
		msg.thumbData = thumb;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds becomes the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = type;
		if (!createWxApi(context).sendReq(req)) {
			ToastManager.instance.showResource(R.string.open_wechat_or_try);
		}
	}

	/**
	 * The bitmap must not be null. With needRecycle true it is recycled after compressing, so the
	 * caller must not use it again. The output is JPEG at quality 100.
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
