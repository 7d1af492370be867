/*
 * Robolectric tests that drive the app's author page, favourites, login, register, password and
 * phone screens through an AppDriver. Each test checks the outcome both in the app (toasts, views
 * and the stored user in UserManager) and on the HsServer, through plain form POSTs made by api.
 * Most accounts are created through the server's register route, using the SMS code the server
 * records, so most tests start from a fresh phone number. Steps follow one pattern: act on a view
 * by id or quoted text, wait with settle, then assert.
 */
package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torsavel.hs.utils.UserManager;
import hsserver.HsServer;
import com.torsavel.hs.view.login.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.widget.HsFloatingButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16-J20: author page, favourites, login, register, password and phone changes. */
@RunWith(HsTestRunner.class)
public class AccountJobsTest {
  /**
   * JUnit makes a new test instance for each method, so each test gets its own driver.
   */
  private final AppDriver app = new AppDriver();

  /** The run's server: the runner as the JVM loaded it (the sandbox's own copy would start a second one). */
  private static HsServer server() throws Exception {
    // Loading the runner class through the system class loader reaches the copy whose static
    // server is running. invoke(null) works because server() is static.
    return (HsServer) Class.forName(HsTestRunner.class.getName(), true, ClassLoader.getSystemClassLoader())
        .getMethod("server").invoke(null);
  }

  private static String newPhone() {
    // Eleven digits: 139 plus a random number padded to eight, e.g. 4217 gives 13900004217.
    return "139" + String.format("%08d", new Random().nextInt(100000000));
  }

  /** A request to the stand-in server as the app would send it; the envelope as text. */
  private static String api(String path, String... kv) throws Exception {
    StringBuilder body = new StringBuilder();
    // kv alternates names and values: api("p", "phone", "1 3") sends phone=1+3. Only values are
    // URL-encoded, and an odd count throws when kv[i + 1] runs past the end.
    for (int i = 0; i < kv.length; i += 2) {
      body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "/" + path).openConnection();
    c.setDoOutput(true);
    c.setRequestMethod("POST");
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.toString().getBytes("UTF-8"));
    }
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Statuses of 400 and above are read from the error stream, so a failing call still returns
    // the server's envelope instead of throwing.
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
      byte[] b = new byte[4096];
      // read returns -1 at end of stream, which ends the loop.
      for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
    }
    return buf.toString("UTF-8");
  }

  /** A user made through the server's own register route. */
  private static String newUser(String password) throws Exception {
    String phone = newPhone();
    // The code must be requested first, because join is given the code the server recorded for
    // this phone.
    api("user/send_phone_code.json", "phone", phone);
    // The nickname ends with the phone's last four digits, e.g. 13900004217 gives the suffix 4217.
    api("user/join.json", "phone", phone, "code", server().lastSmsCode(phone), "password", password,
        "nickname", "用户" + phone.substring(7));
    return phone;
  }

  private void openLogin() throws Exception {
    // Logging out first makes the login activity open with no stored user, whatever the previous
    // step left.
    UserManager.logout();
    app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    app.settle(300);
  }

  /** Starts the program from the launcher and logs in through its login screen. */
  private void startAs(String phone, String password) throws Exception {
    app.launch();
    app.settle(2000);
    // openLogin logs out again, so the login below is the only session this test uses.
    openLogin();
    app.type("phone_num_et", phone);
    app.type("pwd_et", password);
    app.click("login_btn");
    app.settle(1500);
    // Fails here if the app did not accept the phone and password.
    assertTrue(UserManager.isLogin());
  }

  /** Opens the login activity on a reset screen the way the profile screen does. */
  private void openAsUser(String phone, String password, String screen) throws Exception {
    startAs(phone, password);
    // LOGIN_FRAGMENT picks the screen and USER_PHONE_NUMBER passes the number. The user is already
    // logged in by startAs.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
        .putExtra("LOGIN_FRAGMENT", screen).putExtra("USER_PHONE_NUMBER", phone);
    app.start(intent);
    app.settle(300);
  }

  private void confirmDialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    // The latest dialog must still be on screen before its confirm button is tapped.
    assertTrue(d.isShowing());
    app.tap(d.findViewById(R.id.btn_confirm));
  }

  private static JSONObject data(String envelope) throws Exception {
    // The payload sits under data, and a missing data object throws JSONException.
    return new JSONObject(envelope).getJSONObject("data");
  }

  private static String authorUid() throws Exception {
    // Logs in as 13800000001 through the API only, to read its uid without touching the app's
    // session.
    return data(api("user/login.json", "phone", "13800000001", "password", "123456")).getString("uid");
  }

  private void openAuthor(String uid) throws Exception {
    app.start(new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class)
        .putExtra("ESSENCE_PAGE_JUMP_PARAMS_USERID", uid));
    app.settle(2500);
  }

  private int items(String id) {
    // Counts adapter items, not the rows on screen.
    return ((RecyclerView) app.find(id)).getAdapter().getItemCount();
  }

  /** A page of the favourites tab: 0 novels, 1 posts. */
  private Fragment favPage(int index) {
    // The pager is found two levels above the manager button, so the favourites tab must be
    // showing.
    ViewPager pager = ((View) app.find("hrv_manager").getParent().getParent()).findViewById(R.id.vp_viewpager);
    Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    // Checks that getItem returned the fragment the pager actually shows, not a new instance.
    assertTrue(page.getView().getParent() == pager);
    return page;
  }

  /** Rows of a favourites page's list (novels: a RecyclerView, posts: a ListView). */
  private static int rows(Fragment page) {
    View list = page.getView().findViewById(R.id.rv_recyclerview_layout);
    // The novels page holds a RecyclerView. When that is absent, the page is taken to be the posts
    // page and its ListView is counted.
    return list != null ? ((RecyclerView) list).getAdapter().getItemCount()
        : ((android.widget.ListView) page.getView().findViewById(R.id.lv_list_view_layout)).getAdapter().getCount();
  }

  /** A finger's tap (the delete button acts on the touch, not on a click). */
  private static void tap(View v) {
    // Sends DOWN at time 0, then UP at time 10, at point (1, 1), straight to the view.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
  }

  private static View byClass(View v, Class<?> type) {
    // Searches depth-first in child order. A hidden view's whole subtree is skipped, so the first
    // visible match wins.
    if (v.getVisibility() != View.VISIBLE) return null;
    if (type.isInstance(v)) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = byClass(((ViewGroup) v).getChildAt(i), type);
        if (f != null) return f;
      }
    }
    return null;
  }

  private String toast() {
    // Text of the latest toast shown. A step that shows none leaves the earlier text, so each
    // check follows an action expected to toast.
    return ShadowToast.getTextOfLatestToast();
  }

  private String text(String id) {
    return ((TextView) app.find(id)).getText().toString();
  }

  // ---- J16 author page

  @Test
  public void authorPageShowsProfileNovelsActivityAndFollows() throws Exception {
    // A fresh fan account, plus the uid of the account whose page is opened.
    String phone = newUser("fan1234");
    String author = authorUid();
    startAs(phone, "fan1234");
    openAuthor(author);
    app.find("\"花生作者\"");
    // Adapter count, not novels alone: the test expects 3 + 1 items in the novel list.
    assertEquals(3 + 1, items("rv_recyclerview_novel"));
    // Switches to the activity tab, whose list must then be shown and hold more than one item.
    app.click("rl_dynamic_layout");
    app.settle(1500);
    assertTrue(app.find("rv_recyclerview_dynamic").isShown());
    assertTrue(items("rv_recyclerview_dynamic") > 1);
    String token = UserManager.getUser().getAccessToken();
    app.click("btn_follow");
    app.settle(800);
    // The trailing comma stops uid 12 from matching "uid":123. The first click follows, and the
    // second click below unfollows.
    assertTrue(api("follow/user_list.json", "access_token", token).contains("\"uid\":" + author + ","));
    app.click("btn_follow");
    app.settle(800);
    assertFalse(api("follow/user_list.json", "access_token", token).contains("\"uid\":" + author + ","));

    // each activity row opens by its type: a new chapter its book, a post the post, a follow the author
    String album = data(api("album/create.json", "access_token", token, "title", "灯塔")).getString("album_id");
    // A type 1 story in the new album, a post in it, a comment on the post and a follow give four
    // activity rows for this user.
    api("story/create.json", "access_token", token, "album_id", album, "title", "守塔人", "content", "<p>夜</p>", "type", "1");
    String post = data(api("post/create.json", "access_token", token, "album_id", album, "title", "灯塔日记", "content", "<p>晴</p>")).getString("id");
    api("comment/add.json", "access_token", token, "type", "post", "post_id", post, "content", "写得好");
    api("follow/user.json", "access_token", token, "follow_uid", author);
    // Opens the user's own page, where those four actions are listed.
    openAuthor(UserManager.getUser().getUid());
    app.click("rl_dynamic_layout");
    app.settle(1500);
    // newest first; a comment names the post's author
    String[][] rows = {{"@花生作者", "AuthorActivity", "ESSENCE_PAGE_JUMP_PARAMS_USERID", author},
        {"@" + UserManager.getUser().getNickname() + "：写得好", "PostActivity", "S_POST_ID", post},
        {"灯塔日记", "PostActivity", "S_POST_ID", post}, {"守塔人", "AlbumSectionActivity", "ALUBM_ID_KEY", album}};
    for (int i = 0; i < rows.length; i++) {
      String[] row = rows[i];
      ((RecyclerView) app.find("rv_recyclerview_dynamic")).scrollToPosition(i);
      app.settle(200);
      app.click("\"" + row[0] + "\"");
      app.settle(1500);
      // Each row must open its activity with the matching extra, e.g. the post row opens
      // PostActivity with S_POST_ID equal to the post id.
      assertEquals(row[1], app.top().getClass().getSimpleName());
      assertEquals(row[3], app.top().getIntent().getStringExtra(row[2]));
      // Finishing returns to the list before the next row is clicked.
      app.top().finish();
      app.settle(300);
    }
  }

  @Test
  public void authorPageAsksToLogInToFollowAndShowsAnErrorPageForAnUnknownAuthor() throws Exception {
    app.launch();
    app.settle(2000);
    // The user is logged out after launch, so the follow click must send them to login.
    UserManager.logout();
    openAuthor(authorUid());
    app.click("btn_follow");
    app.settle(300);
    assertTrue(app.top() instanceof LoginActivity);
    // An unknown uid must fill the exception container with at least one child view.
    openAuthor("999999");
    assertTrue(((ViewGroup) app.find("fl_exception_layout")).getChildCount() > 0);
  }

  // ---- J17 favourites

  @Test
  public void favouritesAskForLoginThenListAndDeleteInABatch() throws Exception {
    String phone = newUser("fav1234");
    // Favourites are added through the API with this token before the app logs in.
    String token = data(api("user/login.json", "phone", phone, "password", "fav1234")).getString("access_token");
    String author = authorUid();
    // Matches album ids quoted or not, e.g. "album_id":"7" or "album_id":7, and favourites at most
    // two of them.
    Matcher album = Pattern.compile("\"album_id\":\"?(\\d+)").matcher(api("user/profile.json", "uid", author));
    // If fewer than two ids are found, the loop ends early and the row count below fails.
    for (int i = 0; i < 2 && album.find(); i++) {
      api("fav/add.json", "access_token", token, "type", "album", "id", album.group(1));
    }
    Matcher post = Pattern.compile("\"post_id\":\"?(\\d+)").matcher(api("user/status_list.json", "uid", author));
    // The author needs at least one post in the status list.
    assertTrue(post.find());
    api("fav/add.json", "access_token", token, "type", "post", "id", post.group(1));

    app.launch();
    app.settle(1500);
    // Logged out, so the favourites page offers its login link.
    UserManager.logout();
    app.tap(((ViewPager) app.find("vp_layout")).getChildAt(0));
    app.settle(2500);
    app.click("\"写作\"");
    app.settle(1000);
    app.click("\"收藏\"");
    app.settle(1000);
    app.click("tv_login");
    app.settle(500);
    assertTrue(app.top() instanceof LoginActivity);
    app.type("phone_num_et", phone);
    app.type("pwd_et", "fav1234");
    app.click("login_btn");
    app.settle(2500);
    // The novels page must show the two albums as 2 + 1 adapter items, and the posts page at least
    // the one post.
    assertEquals(2 + 1, rows(favPage(0)));
    assertTrue(rows(favPage(1)) >= 1);
    app.click("hrv_manager");
    app.settle(300);
    // The delete button is the first visible HsFloatingButton in the window, found after the
    // manager mode is switched on.
    View delete = byClass(app.top().getWindow().getDecorView(), HsFloatingButton.class);
    // Nothing is selected yet, so deleting only shows a prompt toast.
    tap(delete);
    app.settle(300);
    assertEquals("请选择要删除的轻小说", toast());
    // Check-all selects every novel, so the next delete removes both.
    app.click("hrv_check_all");
    app.settle(300);
    tap(delete);
    app.settle(1500);
    // One adapter item remains with no favourites, and the empty text is shown.
    assertEquals(1, rows(favPage(0)));
    app.find("\"还没有收藏轻小说\"");
    // the empty page's link leads to the home tab
    app.click("tv_jump");
    app.settle(500);
    boolean home = false;
    // Passes if any visible fragment of the main activity is the HomeFragment.
    for (android.support.v4.app.Fragment f : ((com.torsavel.hs.view.main.MainActivity) app.top()).getSupportFragmentManager().getFragments()) {
      home |= f instanceof com.torsavel.hs.view.home.HomeFragment && f.isVisible();
    }
    assertTrue(home);
    // On the server the album favourites are gone, and the post favourite on the other page is
    // kept.
    assertTrue(api("user/fav_list.json", "access_token", token, "type", "album").contains("\"count\":0"));
    assertTrue(api("user/fav_list.json", "access_token", token, "type", "post").contains("\"count\":1"));
  }

  // ---- J18 log in

  @Test
  public void phoneLoginStoresTheUserAndClosesTheScreen() throws Exception {
    openLogin();
    app.type("phone_num_et", "13800000002");
    app.type("pwd_et", "123456");
    // Clicks the button by its text rather than its id.
    app.click("\"登录\"");
    app.settle(1500);
    assertTrue(UserManager.isLogin());
    // The account's nickname from the server must be the one stored locally.
    assertEquals("小读者", UserManager.getUser().getNickname());
  }

  @Test
  public void phoneLoginRulesAndServerErrors() throws Exception {
    openLogin();
    // Each case is phone, password and expected toast: an empty phone, a ten-digit number, a
    // number starting with 2, a five-character password and a wrong password.
    String[][] cases = {
        {"", "123456", "手机号码或密码不能为空"},
        {"1380000000", "123456", "手机号不存在"},
        {"23800000002", "123456", "手机号不存在"},
        {"13800000002", "12345", "设置密码, 6 - 20 位数字或字母"},
        {"13800000002", "654321", "手机号或密码错误"}};
    for (String[] c : cases) {
      app.type("phone_num_et", c[0]);
      app.type("pwd_et", c[1]);
      app.click("login_btn");
      app.settle(800);
      // The message names the failing case, e.g. 13800000002/12345.
      assertEquals(c[0] + "/" + c[1], c[2], toast());
      // No case may leave a user logged in.
      assertFalse(UserManager.isLogin());
    }
  }

  @Test
  public void partnerLoginBindsAPhoneOrRegistersThenLogsStraightIn() throws Exception {
    // QQ: the server does not know the account (101007): the phone of an existing user is bound, accounts merge
    String phone = newUser("qqpass1");
    openLogin();
    app.click("tx_login_btn");
    app.settle(1500);
    assertEquals("绑定手机号", text("tv_title"));
    app.type("edt_phone", phone);
    app.click("btn_verification_code");
    app.settle(800);
    // The code request raises a dialog, and the code used below is read only after confirming it.
    confirmDialog();
    app.settle(800);
    app.type("edt_password", "qqpass1");
    app.type("edt_verification_code", server().lastSmsCode(phone));
    app.click("btn_next");
    app.settle(1500);
    assertTrue(UserManager.isLogin());
    String uid = UserManager.getUser().getUid();
    // Logging in with QQ again must go straight in as the same uid, without the bind page.
    openLogin();
    app.click("tx_login_btn");
    app.settle(1500);
    assertTrue(UserManager.isLogin());
    assertEquals(uid, UserManager.getUser().getUid());

    // Weibo: a new phone makes a new account carrying the Weibo identity
    openLogin();
    app.click("wb_login_btn");
    app.settle(1500);
    String fresh = newPhone();
    app.type("edt_phone", fresh);
    app.click("btn_verification_code");
    app.settle(800);
    app.type("edt_password", "wbpass1");
    app.type("edt_verification_code", server().lastSmsCode(fresh));
    app.click("btn_next");
    // A new phone adds a nickname step before the account is made.
    app.settle(800);
    app.type("edt_nickname", "微博来客");
    app.click("btn_finish");
    app.settle(1500);
    assertEquals("微博来客", UserManager.getUser().getNickname());
    String stored = api("user/login.json", "phone", fresh, "password", "wbpass1");
    // The stored account must carry the weibo partner, and the response text serves as the failure
    // message.
    assertTrue(stored, stored.contains("\"partner\":\"weibo\""));
  }

  // ---- J19 register

  @Test
  public void registerWithSmsCodeThenNicknameAndGender() throws Exception {
    openLogin();
    app.click("\"注册\"");
    app.settle(300);
    String phone = newPhone();
    // Fields here are found by their visible text rather than by id.
    app.type("\"手机号\"", phone);
    // the stand-in's SMS gateway prints the code in the run's output, where a person reads it
    java.io.PrintStream out = System.out;
    java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
    // Stdout is redirected only around the code request and restored in finally, so a failure
    // cannot leave it captured.
    System.setOut(new java.io.PrintStream(printed, true, "UTF-8"));
    try {
      app.click("\"获取验证码\"");
      app.settle(1000);
    } finally {
      System.setOut(out);
    }
    // The printed line must be the phone followed by ": " and six digits, and must equal the code
    // the server recorded.
    java.util.regex.Matcher sms = java.util.regex.Pattern.compile(phone + ": (\\d{6})").matcher(printed.toString("UTF-8"));
    assertTrue(printed.toString("UTF-8"), sms.find());
    String code = sms.group(1);
    assertEquals(server().lastSmsCode(phone), code);
    // The code button must now show its countdown text.
    assertTrue(text("btn_verification_code"), text("btn_verification_code").endsWith("秒后重发"));
    app.type("edt_password", "abc1234");
    app.type("edt_verification_code", code);
    app.click("\"下一步\"");
    app.settle(1000);
    app.type("edt_nickname", "新来的");
    // This choice must be stored as gender "2".
    app.click("layout_sex_girl");
    app.click("\"完成\"");
    app.settle(1500);
    assertTrue(UserManager.isLogin());
    assertEquals("新来的", UserManager.getUser().getNickname());
    String stored = api("user/login.json", "phone", phone, "password", "abc1234");
    assertTrue(stored, stored.contains("\"nickname\":\"新来的\"") && stored.contains("\"gender\":\"2\""));
  }

  @Test
  public void registerRejectsBadInputRegisteredPhonesAndWrongCodes() throws Exception {
    openLogin();
    app.click("register_btn");
    app.settle(300);
    // A seven-digit number must be refused with this toast.
    app.type("edt_phone", "1380000");
    app.click("btn_verification_code");
    app.settle(300);
    assertEquals("该手机号尚未注册", toast());
    // Read after the refused number, so the next assertion shows that a registered phone triggers
    // no new SMS.
    String lastCode = server().lastSmsCode();
    app.type("edt_phone", "13800000001");
    app.click("btn_verification_code");
    app.settle(800);
    assertEquals("该手机号已注册", toast());
    assertEquals(lastCode, server().lastSmsCode());

    String phone = newPhone();
    app.type("edt_phone", phone);
    app.click("btn_verification_code");
    app.settle(800);
    // A three-letter password must be rejected by its format.
    app.type("edt_password", "abc");
    app.type("edt_verification_code", "123456");
    app.click("btn_next");
    app.settle(300);
    assertEquals("密码格式不正确", toast());
    app.type("edt_password", "abc1234");
    // Picks a code that is sure to be wrong: 111111 if the real one is 000000, otherwise 000000.
    app.type("edt_verification_code", "000000".equals(server().lastSmsCode(phone)) ? "111111" : "000000");
    app.click("btn_next");
    app.settle(800);
    assertEquals("验证码错误", toast());
    app.type("edt_verification_code", server().lastSmsCode(phone));
    app.click("btn_next");
    app.settle(800);
    // A nickname of spaces only must be refused.
    app.type("edt_nickname", "  ");
    app.click("btn_finish");
    app.settle(500);
    assertEquals("昵称不合法", toast());
    // The server must report status 1 for the new phone after the steps above.
    assertTrue(api("user/check_phone.json", "phone", phone).contains("\"status\":\"1\""));
  }

  // ---- J20 forgotten password, reset password, change phone

  @Test
  public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
    String phone = newUser("oldpass1");
    openLogin();
    app.click("forget_pwd_btn");
    app.settle(300);
    app.type("edt_phone", phone);
    app.click("btn_verification_code");
    app.settle(1000);
    app.type("edt_password", "newpass2");
    app.type("edt_verification_code", server().lastSmsCode(phone));
    app.click("btn_next");
    app.settle(1000);
    // After the reset, the login screen must show the phone.
    assertEquals(phone, text("phone_num_et"));
    assertTrue(api("user/login.json", "phone", phone, "password", "newpass2").contains("\"error_code\":0"));
    // The old password must now fail with error 101001.
    assertTrue(api("user/login.json", "phone", phone, "password", "oldpass1").contains("101001"));
  }

  @Test
  public void resetPasswordWithAnSmsCodeOrTheOldPassword() throws Exception {
    String phone = newUser("first11");
    openAsUser(phone, "first11", "RESET_PASSWORD_FRAGMENT");
    // Chooses the SMS-code way of resetting.
    app.click("rl_verification_layout");
    app.click("btn_reset_verification");
    app.settle(800);
    // A five-digit code must be refused.
    app.type("et_reset_verification", "12345");
    app.type("et_reset_password", "second2");
    app.type("et_reset_password_repeat", "second2");
    app.click("btn_complete");
    app.settle(300);
    assertEquals("验证码不正确", toast());
    app.type("et_reset_verification", server().lastSmsCode(phone));
    app.type("et_reset_password_repeat", "second3");
    app.click("btn_complete");
    app.settle(300);
    assertEquals("两次输入的密码不一致", toast());
    app.type("et_reset_password_repeat", "second2");
    app.click("btn_complete");
    app.settle(800);
    assertEquals("密码修改成功", toast());
    // On success, the ll_list_layout list must be visible again.
    assertTrue(app.find("ll_list_layout").isShown());

    app.click("rl_pwd_layout");
    // The same field now takes the old password, and first11 is wrong after the change to second2.
    app.type("et_reset_verification", "first11");
    app.type("et_reset_password", "third33");
    app.type("et_reset_password_repeat", "third33");
    app.click("btn_complete");
    app.settle(800);
    assertEquals("原密码错误", toast());
    app.type("et_reset_verification", "second2");
    app.click("btn_complete");
    app.settle(800);
    assertEquals("密码修改成功", toast());
    assertTrue(api("user/login.json", "phone", phone, "password", "third33").contains("\"error_code\":0"));
  }

  @Test
  public void changePhoneNeedsCodesForTheOldAndTheNewNumber() throws Exception {
    String phone = newUser("phone11");
    openAsUser(phone, "phone11", "RESET_PHONE_FRAGMENT");
    // The screen starts filled with the user's current phone.
    assertEquals(phone, text("et_phone"));
    app.click("bt_verifiy");
    app.settle(800);
    // Uses the same wrong-code choice as the register test.
    app.type("et_verifiy", "000000".equals(server().lastSmsCode(phone)) ? "111111" : "000000");
    app.click("bt_enter");
    app.settle(800);
    assertEquals("验证码错误", toast());
    app.type("et_verifiy", server().lastSmsCode(phone));
    app.click("bt_enter");
    app.settle(800);
    // Once the old number is verified, the field is cleared for the new one.
    assertEquals("", text("et_phone"));
    app.type("et_phone", "13800000001");
    // the 60 s before a code can be sent again pass on a test clock (the app's requests wait on it too)
    io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
    // From here, computation-scheduler work, the countdown included, runs on the test clock.
    io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    app.click("bt_verifiy");
    // triggerActions runs after each settle, ten times. It only runs tasks due at the clock's
    // current time, which does not move here, so the 60 s countdown stays pending.
    for (int i = 0; i < 10; i++, clock.triggerActions()) app.settle(80);
    app.type("et_verifiy", server().lastSmsCode("13800000001"));
    app.click("bt_enter");
    for (int i = 0; i < 10; i++, clock.triggerActions()) app.settle(80);
    // 13800000001 is already registered, so the change is refused.
    assertEquals("该手机号已注册", toast());
    // Advancing 60 s lets the countdown end, and reset restores the default schedulers for the
    // steps that follow.
    clock.advanceTimeBy(60, java.util.concurrent.TimeUnit.SECONDS);
    io.reactivex.plugins.RxJavaPlugins.reset();
    app.settle(300);
    String fresh = newPhone();
    app.type("et_phone", fresh);
    app.click("bt_verifiy");
    app.settle(800);
    app.type("et_verifiy", server().lastSmsCode(fresh));
    app.click("bt_enter");
    app.settle(1000);
    // The password moves with the account to the new phone, and the old phone now fails with
    // 101001.
    assertTrue(api("user/login.json", "phone", fresh, "password", "phone11").contains("\"error_code\":0"));
    assertTrue(api("user/login.json", "phone", phone, "password", "phone11").contains("101001"));
    // the stored user has the new number, which the profile shows when redrawn
    assertEquals(fresh, UserManager.getUser().getPhone());
    assertEquals(fresh, com.torsavel.hs.utils.PreferenceUtils.getInstance().getSavedUser().getPhone());
  }
}
