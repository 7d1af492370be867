/*
 * Builds and sends a WeChat webpage message when the stream is subscribed: it resolves the
 * activity, resets the handler's response state, registers the app, checks that WeChat is
 * installed, attaches title, description and a JPEG thumbnail from a raw resource, and sends the
 * request; the outcome arrives later through WeChatShare.onResp.
 */
package com.torsavel.lib.share;

import android.graphics.BitmapFactory;

import java.io.InputStream;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.record.tiny.huashenglibrary.R;

final class WeChatSubscribe implements ObservableOnSubscribe {
    private final WeChatShare weChatShare;
    private final HsShare share;

    private WeChatSubscribe(WeChatShare weChatShare, HsShare share) {
        this.weChatShare = weChatShare;
        this.share = share;
    }

    public static ObservableOnSubscribe create(WeChatShare weChatShare, HsShare share) {
        return new WeChatSubscribe(weChatShare, share);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        weChatShare.activity = share.getActivityRef().get();
        if (weChatShare.activity == null) {
            emitter.onError(new Throwable(WeChatShare.platformName + "activity is null"));
        } else {
            // Reset before the emitter is stored so a new share is not blocked by the flag left
            // from an earlier one.
            weChatShare.responded = false;
            weChatShare.emitter = emitter;
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(weChatShare.activity, WeChatShare.appId, true);
            iwxapi.registerApp(WeChatShare.appId);
            // A missing WeChat app is signalled with ClassNotFoundException, which subscribers can
            // check for by type.
            if (!iwxapi.isWXAppInstalled()) {
                emitter.onError(new ClassNotFoundException());
            } else {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = share.getTargetUrl();
                WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
                mediaMessage.title = share.getTitle();
                mediaMessage.description = share.getDescription();
                // try-with-resources closes the stream even if decoding throws; the decoded bitmap
                // is recycled inside compressBitmap.
                try (InputStream thumbStream = weChatShare.activity.getResources().openRawResource(R.raw.share_thumb)) {
                    mediaMessage.thumbData = weChatShare.compressBitmap(BitmapFactory.decodeStream(thumbStream), true);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id, so two requests
                // in the same millisecond share one.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = mediaMessage;
                // The handler's scene decides between a chat and moments.
                req.scene = weChatShare.scene;

                iwxapi.handleIntent(weChatShare.activity.getIntent(), weChatShare);

                iwxapi.sendReq(req);
            }
        }
    }
}
