/*
 * Builds and shows the share bottom sheet and provides the helpers its click listener calls: a
 * null check with a toast, copying to the clipboard, and text-message and email intents. The order
 * of the addItem calls sets the positions that ShareItemClickListener switches on. Reordering or
 * adding items therefore means changing both files together.
 */
package com.torsavel.hs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;

import com.tencent.tauth.IUiListener;
import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.hs.ui.widget.BottomSheet;

public class ShareUtils {

    public static void showShareDialog(Activity activity
            , Share share, String name, String shareContent, IUiListener IUiListener) {
        BottomSheet bottomSheet = new BottomSheet(activity);
        bottomSheet.addItem("新浪微博", R.drawable.share_sinacard);
        bottomSheet.addItem("微信好友", R.drawable.share_wechat);
        bottomSheet.addItem("微信朋友圈", R.drawable.share_wechat_moments);
        bottomSheet.addItem("QQ好友", R.drawable.share_qq);
        bottomSheet.addItem("QQ空间", R.drawable.share_qzone);
        bottomSheet.addItem("复制链接", R.drawable.share_copy_url);
        bottomSheet.addItem("手机短信", R.drawable.share_msg);
        bottomSheet.addItem("邮件", R.drawable.share_email);

        // The name argument becomes the listener's text used for the text message and the email,
        // and shareContent goes to ShareActivity.
        bottomSheet.setOnItemClickListener(new ShareItemClickListener(bottomSheet, activity,
                shareContent, share, IUiListener, name));
        bottomSheet.show();
    }

    static boolean hasShareData(Share share) {
        // Returns false and shows a toast when share is null, so callers just skip the action.
        boolean hasData = share != null;
        if (!hasData) {
            ToastManager.getInstance().show("没有可分享数据");
        }
        return hasData;
    }

    static void copyToClipboard(Activity activity, String shareLink) {
        // This uses android.text.ClipboardManager, which stores the link as plain text.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shareLink);
        ToastManager.getInstance().show("已复制到剪切板");
    }

    static void sendSms(Activity activity, String data) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A bare "smsto:" with no number lets the user choose the recipient in the messaging app.
        intent.setData(Uri.parse("smsto:"));
        intent.putExtra("sms_body", data);
        activity.startActivity(Intent.createChooser(intent, "请选择短信软件"));
    }

    static void sendEmail(Activity activity, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The "mailto:" data with no address limits the chooser to email apps and leaves the
        // recipient empty.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(intent, "请选择邮件软件"));
    }
}
