/*
 * Maps the numeric share type to a new handler: 1 Weibo, 2 WeChat chat, 3 WeChatMomentsShare, 4
 * QQ, 5 Qzone, 6 clipboard; any other value, including 0, returns null.
 */
package com.torsavel.lib.share;

class ShareHandlerFactory {

    static ShareHandler create(int type) {
        ShareHandler handler = null;

        switch (type) {
            case 1:
                handler = new WeiboShare();
                break;
            case 2:
                handler = new WeChatShare();
                break;
            case 3:
                handler = new WeChatMomentsShare();
                break;
            case 4:
                handler = new QqShare();
                break;
            case 5:
                handler = new QzoneShare();
                break;
            case 6: //添加一个复制到粘贴板
                handler = new ClipboardShare();
                break;
        }

        return handler;
    }
}
