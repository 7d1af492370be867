/*
 * Routes taps on push notifications to screens in the app. openCustom parses the numeric type of a
 * custom payload through ActivityHelper. For message types it calls openMessagePage, and for the
 * album type it reads an id and title from the content and calls openAlbumSection. Both openers
 * check whether the app process is alive and which activity is on top, then start the target
 * directly, go through MainActivity with a jump key, or start the launcher intent with that key.
 * The Umeng SDK enters through dealWithCustomAction, while the Xiaomi receiver calls openCustom on
 * a new instance; openCustom keeps no state between calls.
 */
package com.torsavel.hs.utils.push;

import android.content.Context;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.view.main.MainActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.user.message.MessageActivity;
import com.torsavel.lib.push.ActivityHelper;
import com.torsavel.lib.push.PushHandler;

public class UmengPushClickHandler extends UmengNotificationClickHandler implements PushHandler {

    /**
     * Package name used both for the process liveness check and for looking up the launcher intent
     * in the cold-start branches.
     */
    private final static String APP_PACKAGE = "com.torsavel.hs";
    /**
     * Compared as a plain string with AndroidUtils.getTopActivityName, so it must stay equal to
     * the activity's fully qualified class name for the "already on this page" check to match.
     */
    private final static String MESSAGE_ACTIVITY_CLASS = "com.torsavel.hs.view.user.message.MessageActivity";
    private final static String ALBUM_SECTION_ACTIVITY_CLASS = "com.torsavel.hs.view.read.section.AlbumSectionActivity";
    /**
     * Extra key whose value, "message" or "album_section", names the screen to open when the tap
     * is routed through MainActivity or the launcher intent instead of starting the target
     * directly.
     */
    private final static String JUMP_ACTIVITY_KEY = "S_KEY_OF_JUMP_ACTIVITY";


    /**
     * Opens the message list with three outcomes: nothing when MessageActivity is already on top,
     * a direct start when another in-app activity is on top, and a start through MainActivity or
     * the launcher otherwise.
     */
    private void openMessagePage(Context context) {
        if (AndroidUtils.isAppAlive(context, APP_PACKAGE)) {
            if (!AndroidUtils.getTopActivityName(context).equals(MESSAGE_ACTIVITY_CLASS)) {
                if (AndroidUtils.isTopActivityInApp(context)) {
                    //栈顶是app中的activity，直接打开消息页
                    Intent intent = new Intent(context, MessageActivity.class);
                    // Starting an activity from a Context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK, and this context is the one the push callback
                    // received.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    //如果栈顶不是app中的activity，就新增一个MainActivity
                    Intent messageIntent = new Intent(context, MainActivity.class);
                    messageIntent.putExtra(JUMP_ACTIVITY_KEY, "message");
                    // CLEAR_TOP finishes any activities above an existing MainActivity in its
                    // task, so MainActivity ends up on top when it handles the jump key.
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(messageIntent);
                }
            }
        } else {
            //app已经死亡，拉起app并发送参数
            Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage(APP_PACKAGE);
            // setFlags replaces whatever flags the launch intent came with; NEW_TASK with
            // RESET_TASK_IF_NEEDED starts or brings up the app's task the way the launcher does.
            launchAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchAppIntent.putExtra(JUMP_ACTIVITY_KEY, "message");
            context.startActivity(launchAppIntent);
        }
    }

    /**
     * Same three-way decision as openMessagePage, but for the album section page; when
     * AlbumSectionActivity is already on top it only logs and does not reopen it with the new
     * album.
     */
    private void openAlbumSection(final Context context, String albumId, String albumTitle) {
        if (AndroidUtils.isAppAlive(context, APP_PACKAGE)) {
            if (AndroidUtils.getTopActivityName(context).equals(ALBUM_SECTION_ACTIVITY_CLASS)) { //已经是目录页
                LogUtils.d("UmengPushClickHandler -> jumpReaderSectionActivity 前页面已经是目录页: ");

            } else if (AndroidUtils.isTopActivityInApp(context)) { //栈顶是app中的页面
                LogUtils.d("UmengPushClickHandler -> jumpReaderSectionActivity 直接跳转: ");
                Intent albumSectionIntent = new Intent(context, AlbumSectionActivity.class);
                // The direct start uses the "ALUBM_ID_KEY" and "JUMP_ALUBM_ACTIVITY_TITLE" extras,
                // while the routed and cold-start intents below use "album_section_book_id" and
                // "album_section_book_title"; each pair must match what its receiving activity
                // reads.
                albumSectionIntent.putExtra("ALUBM_ID_KEY", albumId);
                albumSectionIntent.putExtra("JUMP_ALUBM_ACTIVITY_TITLE", albumTitle);

                albumSectionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(albumSectionIntent);

            } else { //app处于后台
                LogUtils.d("UmengPushClickHandler -> jumpReaderSectionActivity 后台吊起: ");
                Intent albumSectionIntent = new Intent(context, MainActivity.class);
                albumSectionIntent.putExtra(JUMP_ACTIVITY_KEY, "album_section");
                albumSectionIntent.putExtra("album_section_book_id", albumId);
                albumSectionIntent.putExtra("album_section_book_title", albumTitle);

                albumSectionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                albumSectionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(albumSectionIntent);
            }
        } else {
            //app死掉
            LogUtils.d("UmengPushClickHandler -> jumpReaderSectionActivity 应用死: ");
            Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage(APP_PACKAGE);
            launchAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchAppIntent.putExtra(JUMP_ACTIVITY_KEY, "album_section");
            launchAppIntent.putExtra("album_section_book_id", albumId);
            launchAppIntent.putExtra("album_section_book_title", albumTitle);
            context.startActivity(launchAppIntent);
        }
    }

    private void openMessagePageCompat(Context context) {
        if (AndroidUtils.isAppAlive(context, APP_PACKAGE)) {
            if (!AndroidUtils.getTopActivityName(context).equals(MESSAGE_ACTIVITY_CLASS)) {
                if (AndroidUtils.isTopActivityInApp(context)) {
                    //栈顶是app中的activity，直接打开消息页
                    IntentUtils.startActivity(context, MessageActivity.class);
                } else {
                    //如果栈顶不是app中的activity，就新增一个MainActivity
                    Intent messageIntent = new Intent(context, MainActivity.class);
                    messageIntent.putExtra(JUMP_ACTIVITY_KEY, "message");
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(messageIntent);
                }
            }
        } else {
            //app已经死亡，拉起app并发送参数
            Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage(APP_PACKAGE);
            launchAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchAppIntent.putExtra(JUMP_ACTIVITY_KEY, "message");
            context.startActivity(launchAppIntent);
        }
    }


    /**
     * 根据消息内容做出相应跳转
     * 本推送对外链跳转和打开URL不做处理，只处理自定义跳转
     *
     * @param context
     * @param msg     消息内容
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // Logs the raw payload plus the app's liveness, foreground state and top activity at tap
        // time, which are the same inputs the openers branch on.
        LogUtils.d("UmengPushClickHandler -> dealWithCustomAction: " + msg.custom);
        LogUtils.d("UmengPushClickHandler -> dealWithCustomAction: " + AndroidUtils.isAppAlive(context, APP_PACKAGE));
        LogUtils.d("UmengPushClickHandler -> dealWithCustomAction: " + AndroidUtils.isAppInForeground(context));
        LogUtils.d("UmengPushClickHandler -> dealWithCustomAction: " + AndroidUtils.getTopActivityName(context));
        openCustom(context, msg.custom);
    }

    /**
     * Opens the screen for a custom payload {"type", "content"}; the Xiaomi receiver hands its
     * notifications' content here too.
     */
    void openCustom(Context context, String custom) {
        // Integer.parseInt throws NumberFormatException on a non-numeric type, and the value is
        // not trimmed here, so " 2" would throw.
        int notifyType = Integer.parseInt(ActivityHelper.parseType(custom));
        String idAndName;
        // Type 1 and any unlisted value do nothing; 2, 4 and 8 all open the message page; 32 opens
        // an album's section page. For example, a payload of type 4 ends in openMessagePage.
        switch (notifyType) {
            case 1:
                break;
            case 2:
            case 4:
            case 8:
                openMessagePage(context);
                break;
            case 32:  //打开专辑目录页
                // For type 32 the content is a JSON object whose "id" and "title" values are cast
                // to String and passed on; a missing key gives null for that argument.
                idAndName = ActivityHelper.parseContent(custom);
                String bookId = (String) NetworkUtils.jsonToMap(idAndName).get("id");
                String bookTitle = (String) NetworkUtils.jsonToMap(idAndName).get("title");
                LogUtils.d("UmengPushClickHandler -> dealWithCustomAction custom: " + idAndName);
                LogUtils.d("UmengPushClickHandler -> dealWithCustomAction id: " + bookId);
                LogUtils.d("UmengPushClickHandler -> dealWithCustomAction name: " + bookTitle);

                openAlbumSection(context, bookId, bookTitle);
                break;
        }
    }

    /**
     * Empty, as are openUrl and launchApp below, so taps carrying those actions start nothing from
     * this handler.
     */
    @Override
    public void openActivity(Context context, UMessage msg) {
    }

    @Override
    public void dismissNotification(Context context, UMessage uMessage) {
        // Keeps the SDK's default dismissal unchanged.
        super.dismissNotification(context, uMessage);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
    }

}
