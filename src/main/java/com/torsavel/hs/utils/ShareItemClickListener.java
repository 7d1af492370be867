/*
 * Handles taps in the share bottom sheet. Each position matches the order in which
 * ShareUtils.showShareDialog adds its eight items. The sheet is dismissed first, then one action
 * runs for the tapped item. Every action except the first item and the text-message item first
 * checks that share data exists, and shows a toast when it does not.
 */
package com.torsavel.hs.utils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.tauth.IUiListener;
import com.torsavel.hs.account.TencentHelper;
import com.torsavel.hs.account.WeChatShare;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.hs.ui.activity.ShareActivity;
import com.torsavel.hs.ui.widget.BottomSheet;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final BottomSheet sheet;
    final Activity activity;
    final String content;
    final Share share;
    final IUiListener listener;
    /**
     * Holds the name passed to showShareDialog and is used as the body of the text message and the
     * email.
     */
    final String text;

    ShareItemClickListener(BottomSheet sheet, Activity activity, String content, Share share, IUiListener listener, String text) {
        this.sheet = sheet;
        this.activity = activity;
        this.content = content;
        this.share = share;
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        sheet.dismiss();
        switch (position) {
            case 0:
                // The first item opens ShareActivity with the share content string and does not
                // need the Share object.
                ShareActivity.lanunch(activity, content);
                break;
            case 1:
                //微信好友
                if (ShareUtils.hasShareData(share)) {
                    // The chat and moments cases differ only in the last argument: 0 here and 1
                    // for the moments item.
                    WeChatShare.shareWebpage(activity, share.link, share.title, share.text, 0);
                }
                break;
            case 2:
                //微信朋友圈
                if (ShareUtils.hasShareData(share)) {
                    WeChatShare.shareWebpage(activity, share.link, share.title, share.text, 1);
                }
                break;
            case 3:
                //QQ好友
                if (ShareUtils.hasShareData(share)) {
                    // The QQ and QQ zone cases also pass the share image and the caller's
                    // listener, which receives the result.
                    TencentHelper.shareToQQ2(activity, share.link, share.title, share.text, share.image, listener);
                }
                break;
            case 4:
                //QQ空间
                if (ShareUtils.hasShareData(share)) {
                    TencentHelper.shareToQzone2(activity, share.link, share.title, share.text, share.image, listener);
                }
                break;
            case 5:
                //复制链接
                if (ShareUtils.hasShareData(share)) {
                    ShareUtils.copyToClipboard(activity, share.link);
                }
                break;
            case 6:
                // Not guarded by hasShareData, so a text message can still be sent when share is
                // null.
                ShareUtils.sendSms(activity, text);
                break;
            case 7:
                //邮件
                if (ShareUtils.hasShareData(share)) {
                    // The subject is the share title and the body is the text field, not the link.
                    ShareUtils.sendEmail(activity, share.title, text);
                }
                // Any position outside 0 to 7 only dismisses the sheet.
                break;
        }
    }
}
