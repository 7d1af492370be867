package com.torsavel.lib.share;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 微信朋友圈分享: the WeChat share, sent to moments.
 */
class WeChatMomentsShare extends WeChatShare {

    WeChatMomentsShare() {
        scene = SendMessageToWX.Req.WXSceneTimeline;
    }
}
