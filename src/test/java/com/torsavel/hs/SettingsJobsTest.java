package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.main.MainActivity;
import com.torsavel.hs.view.main.SplashActivity;
import com.torsavel.hs.view.setting.ClipImageActivity;
import com.torsavel.hs.view.setting.EditActivity;
import com.torsavel.hs.view.setting.ProfileActivity;

import java.io.File;
import java.io.FileOutputStream;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J30-J34: profile, settings, push settings, skins, feedback. */
@RunWith(HsTestRunner.class)
public class SettingsJobsTest {
  private static int users;

  private static String call(String path, String... kv) throws Exception {
    StringBuilder q = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      q.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(HsTestRunner.server().baseUrl() + "/" + path + "?" + q).openConnection();
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(); Scanner s = new Scanner(in, "UTF-8")) {
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    }
  }

  /** Registers a new user through the server's register flow; returns its phone. */
  private static String newUser(String nickname) throws Exception {
    String phone = String.format("1391%07d", (System.nanoTime() / 1000 + users++) % 10000000);
    call("user/send_phone_code.json", "phone", phone);
    call("user/join.json", "phone", phone, "code", HsTestRunner.server().lastSmsCode(phone), "password", "123456", "nickname", nickname);
    return phone;
  }

  /** Starts the app, passes the guide, logs in (if phone given) and opens the mine tab. */
  private AppDriver mine(String phone) throws Exception {
    AppDriver app = new AppDriver().launch();
    app.settle(1500);
    if (app.top() instanceof SplashActivity) {
      try {
        app.tap(((ViewPager) app.find("vp_layout")).getChildAt(0));
      } catch (IllegalArgumentException noGuide) {
        app.click("but_skip");
      }
      app.settle(1500);
    }
    if (phone != null) app.login(phone, "123456");
    if (!(app.top() instanceof MainActivity)) app.screen();
    app.click("tab_layout_5");
    app.settle(1000);
    return app;
  }

  private static String token() {
    return com.torsavel.hs.utils.UserManager.getUser().getAccessToken();
  }

  /** Clicks a view inside the dialog shown last. */
  private static void clickInDialog(AppDriver app, String id) {
    android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    app.tap(d.findViewById(app.top().getResources().getIdentifier(id, "id", app.top().getPackageName())));
  }

  private static View endingWith(View v, String suffix) {
    if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(suffix)) return v;
    for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
      View f = endingWith(((android.view.ViewGroup) v).getChildAt(i), suffix);
      if (f != null) return f;
    }
    return null;
  }

  private static String toast() {
    return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
  }

  private static boolean shows(AppDriver app, String text) {
    return AppDriver.byText(app.top().getWindow().getDecorView(), text) != null;
  }

  /** J30: nickname through EditActivity, gender through the sex dialog, avatar through the gallery and ClipImageActivity. */
  @Test
  public void editProfile() throws Exception {
    AppDriver app = mine(newUser("改名前"));
    app.click("iv_avatar");
    app.settle(800);
    Activity profile = app.top();
    assertTrue(profile instanceof ProfileActivity);

    app.click("rl_profile_item_name_layout");
    app.settle(500);
    app.type("et_profile_edit", "改名后");
    app.click("\"确定\"");
    app.settle(1000);
    assertSame(profile, app.top());
    assertTrue(shows(app, "改名后"));

    app.click("rl_profile_item_sex_layout");
    app.settle(300);
    clickInDialog(app, "rl_girl_layout");
    app.settle(1000);
    assertTrue(shows(app, "女"));

    app.click("iv_profile_header_avatar");
    app.settle(300);
    clickInDialog(app, "ll_select_album");
    app.settle(300);
    File picked = new File(profile.getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(picked)) {
      Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    app.pick(picked);
    app.settle(500);
    assertTrue(app.top() instanceof ClipImageActivity);
    app.click("\"确定\"");
    app.settle(1500);

    String info = call("user/info.json", "access_token", token());
    assertTrue(info, info.contains("\"nickname\":\"改名后\"") && info.contains("\"gender\":\"2\""));
    assertTrue(info, info.matches("(?s).*\"avatar\":\"http[^\"]+\".*"));
    assertEquals("改名后", com.torsavel.hs.utils.UserManager.getUser().getNickname());
  }

  /** J30 rules: an empty nickname is refused with the server's message; an unchanged intro sends nothing. */
  @Test
  public void profileEditRules() throws Exception {
    AppDriver app = mine(newUser("规则"));
    app.click("tv_name");
    app.settle(500);
    app.type("et_profile_edit", "  ");
    app.click("\"确定\"");
    app.settle(1000);
    assertEquals("昵称不能为空", toast());
    assertTrue(app.top() instanceof EditActivity);
    app.top().finish();
    app.settle(300);

    app.click("tv_intro");
    app.settle(500);
    app.click("\"确定\"");
    app.settle(500);
    assertTrue(app.top() instanceof MainActivity);
    assertTrue(call("user/info.json", "access_token", token()).contains("\"nickname\":\"规则\""));
  }

  /** J31: images-on-Wi-Fi switch kept, cache cleared, about shows the version, log out ends the session. */
  @Test
  public void settings() throws Exception {
    AppDriver app = mine(newUser("设置"));
    String token = token();
    app.click("rl_my_settings_layout");
    app.settle(800);
    app.click("item_switch");
    assertTrue(com.torsavel.hs.utils.PreferenceUtils.getInstance().getBoolean2("PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY", false));

    File cached = new File(com.torsavel.hs.utils.FileUtils.getImageDir(), "x.jpg");
    cached.getParentFile().mkdirs();
    cached.createNewFile();
    app.click("\"清除缓存\"");
    app.settle(300);
    clickInDialog(app, "btn_confirm");
    app.settle(800);
    assertEquals("缓存已清除", toast());
    assertEquals("0B", ((TextView) app.find("item_detail")).getText().toString());
    assertFalse(cached.exists());

    app.click("\"关于我们\"");
    app.settle(500);
    assertEquals("2.0.2", ((TextView) app.find("tv_version")).getText().toString());
    app.top().finish();
    app.settle(300);

    app.click("\"退出登录\"");
    app.settle(300);
    clickInDialog(app, "btn_confirm");
    app.settle(1000);
    assertFalse(com.torsavel.hs.utils.UserManager.isLogin());
    assertTrue(app.top() instanceof MainActivity);
    assertTrue(call("user/info.json", "access_token", token).contains("100097"));
  }

  /** J32: turning a switch off is stored on the server, unsubscribes the push topic and is kept locally. */
  @Test
  public void pushSettings() throws Exception {
    AppDriver app = mine(newUser("推送"));
    app.click("rl_my_settings_layout");
    app.settle(800);
    app.click("\"推送通知\"");
    app.settle(1000);
    com.torsavel.lib.view.SwitchButton comment = (com.torsavel.lib.view.SwitchButton)
        ((View) AppDriver.byText(app.top().getWindow().getDecorView(), "新评论").getParent()).findViewById(R.id.item_switch);
    assertTrue(comment.isChecked());
    app.tap(comment);
    app.settle(1500);
    assertFalse(comment.isChecked());
    assertFalse(com.torsavel.hs.utils.PreferenceUtils.getInstance().getBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_COMMIT", true));
    String stored = call("user/notify_setting.json", "access_token", token());
    assertTrue(stored, stored.contains("\"enable\":false,\"value\":-8"));
    // the switch moves the kind's push tag (PushHelper's notify_*), off and on again
    // (the tags as the push service's stand-in keeps them; its agent is one per process)
    java.lang.reflect.Field store = com.umeng.message.tag.TagManager.class.getDeclaredField("store");
    store.setAccessible(true);
    android.content.SharedPreferences push = (android.content.SharedPreferences)
        store.get(com.umeng.message.PushAgent.getInstance(app.top()).getTagManager());
    assertFalse(push.getStringSet("tags", new java.util.HashSet<String>()).contains("notify_comment"));
    app.tap(comment);
    app.settle(1500);
    assertTrue(push.getStringSet("tags", new java.util.HashSet<String>()).toString(),
        push.getStringSet("tags", new java.util.HashSet<String>()).contains("notify_comment"));
  }

  /** J33: the built-in pink skin recolours the app; a free skin is downloaded and applied; a paid one needs peanuts. */
  @Test
  public void skins() throws Exception {
    AppDriver app = mine(newUser("皮肤"));
    int day = NightModeManager.getInstance().getColor(R.color.tone);
    app.click("rv_change_skin_layout");
    app.settle(1500);
    assertEquals(4, ((android.support.v7.widget.RecyclerView) app.find("rv_recyclerview_layout")).getAdapter().getItemCount());
    assertTrue(shows(app, "夜空蓝"));
    // the built-in skins' covers draw their picture, not the placeholder (the row's first view is its cover)
    android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) app.find("rv_recyclerview_layout");
    android.graphics.drawable.Drawable cover = ((android.widget.ImageView) ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(0)).getDrawable();
    assertFalse(cover == null || cover instanceof android.graphics.drawable.GradientDrawable);

    app.click("\"粉色\"");
    app.settle(500);
    app.click("\"使用\"");
    app.settle(500);
    assertTrue(shows(app, "使用中"));
    assertEquals(0xffff7fa6, NightModeManager.getInstance().getColor(R.color.tone));
    assertTrue(day != 0xffff7fa6);
    app.top().finish();
    app.settle(300);
    // back on the list the mark has moved to the applied skin: the preview's result reached the list
    assertNotNull(AppDriver.byText(((android.view.ViewGroup) app.find("rv_recyclerview_layout")).getChildAt(1), "使用中"));

    oneSkinDir();
    app.click("\"夜空蓝\"");
    app.settle(500);
    app.click("\"使用\"");
    app.settle(2000);
    assertTrue(shows(app, "使用中"));
    assertEquals("night_blue", com.torsavel.hs.utils.PreferenceUtils.getInstance().getString("PREFERENCE_KEY_SKIN_NAME", ""));
    assertTrue(new File(com.torsavel.hs.utils.FileUtils.getInstance().getSkinDir(), "night_blue").isFile());
    assertEquals(1, com.torsavel.hs.database.entity.Skin.find(com.torsavel.hs.database.entity.Skin.class, "PACKAGE_NAME = ?", "night_blue").size());
    // the downloaded package (src/skins/night_blue) recolours the app as the built-in one does
    assertEquals(0xff3a6fc4, NightModeManager.getInstance().getColor(R.color.tone));
    app.top().finish();
    app.settle(300);

    app.top().finish();
    app.settle(300);
    app.click("rv_change_skin_layout");
    app.settle(1500);
    ((android.support.v7.widget.RecyclerView) app.find("rv_recyclerview_layout")).scrollToPosition(3);
    app.settle(300);
    app.click("\"樱花粉\"");
    app.settle(500);
    // the button shows the skin's price in peanuts
    assertEquals("20 花生购买", ((TextView) endingWith(app.top().getWindow().getDecorView(), "花生购买")).getText().toString());
    app.tap(endingWith(app.top().getWindow().getDecorView(), "花生购买"));
    app.settle(1000);
    assertEquals("花生不足", toast());
    // the refused exchange is over: a second tap asks the server again
    org.robolectric.shadows.ShadowToast.reset();
    app.tap(endingWith(app.top().getWindow().getDecorView(), "花生购买"));
    app.settle(1000);
    assertEquals("花生不足", toast());
    assertEquals("night_blue", com.torsavel.hs.utils.PreferenceUtils.getInstance().getString("PREFERENCE_KEY_SKIN_NAME", ""));
  }

  /**
   * Host: a device has one files dir; Robolectric gives each test its own, while ExtraKeys.baseDirPath (where the theme
   * reads skins) keeps the one of the sandbox's first test. The skin downloads' folder is pointed at that one, as on a device.
   */
  private static void oneSkinDir() throws Exception {
    java.nio.file.Path live = new File(com.torsavel.hs.utils.FileUtils.getInstance().getSkinDir()).toPath();
    java.nio.file.Path fixed = java.nio.file.Files.createDirectories(new File(com.torsavel.hs.utils.ExtraKeys.baseDirPath).toPath());
    if (!java.nio.file.Files.isSameFile(live, fixed)) {
      for (File f : live.toFile().listFiles()) f.delete();
      java.nio.file.Files.delete(live);
      java.nio.file.Files.createSymbolicLink(live, fixed);
    }
  }

  /** J34: a question with contact details reaches the server; the team's answer shows in the history. */
  @Test
  public void feedback() throws Exception {
    AppDriver app = mine(newUser("反馈"));
    app.click("rl_my_feedback_layout");
    app.settle(1000);
    app.type("et_content", "阅读页闪退");
    app.type("et_information", "qq 12345");
    app.click("\"提交\"");
    app.settle(1000);
    assertEquals("感谢您的反馈", toast());
    assertTrue(app.top() instanceof MainActivity);

    HsTestRunner.server().answerFeedback(Long.parseLong(com.torsavel.hs.utils.UserManager.getUser().getUid()), "已修复，请更新");
    app.click("rl_my_feedback_layout");
    app.settle(1000);
    app.click("\"我的反馈\"");
    app.settle(1000);
    assertTrue(shows(app, "阅读页闪退"));
    assertTrue(shows(app, "已修复，请更新"));
  }

  /** J34 rules: a logged-out user is sent to log in; the content is checked first, then the contact; nothing is sent while one is empty. */
  @Test
  public void feedbackRules() throws Exception {
    com.torsavel.hs.utils.UserManager.logout(); // the user is a process-wide singleton: start logged out
    AppDriver app = mine(null);
    app.click("rl_my_feedback_layout");
    app.settle(1000);
    app.click("\"提交\"");
    app.settle(300);
    assertTrue(app.top() instanceof com.torsavel.hs.view.login.login.LoginActivity);
    app.top().finish();
    app.settle(300);

    app = mine(newUser("反馈规则"));
    app.click("rl_my_feedback_layout");
    app.settle(1000);
    app.type("et_information", "qq 1");
    app.click("\"提交\"");
    assertEquals("请填写反馈内容", toast());
    app.type("et_content", "建议");
    app.type("et_information", "");
    app.click("\"提交\"");
    assertEquals("请填写联系方式", toast());
    assertTrue(app.top() instanceof com.torsavel.hs.view.user.feedback.FeedbackActivity);
  }
}
