/*
 * Drives the app's mine tab end to end against the server that HsTestRunner starts. Each test
 * first registers fresh users over HTTP and sets up follows, books, posts, comments and likes
 * through direct calls. It then launches the app with `mine`, taps through the screens, and checks
 * both what they show and what the server has stored afterwards. `call` builds a GET query and
 * returns the raw reply body, `as` adds a user's access token, and `data` unwraps the reply's
 * "data" object. Setup has to happen before `mine`, because the personal centre reads its counts
 * when it opens. All tests share one server, so each one works with users it registers itself,
 * which keeps their counts independent.
 */
package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavel.hs.databinding.HomeRecommendNoImageItemBinding;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.main.MainActivity;
import com.torsavel.hs.view.setting.SettingsActivity;
import com.torsavel.hs.view.user.level.LevelActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.user.peanut.PeanutActivity;
import com.torsavel.hs.view.web.post.PostActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25-J29: personal centre and check-in, level and peanuts, messages, follows and fans, my posts. */
@RunWith(HsTestRunner.class)
public class MineJobsTest {
  /**
   * Added to the clock value in `newUser` and bumped after each registration, so two users made
   * within the same microsecond still get different phone numbers.
   */
  private static int users;

  /** Calls the stand-in server as a client would; returns the reply body. */
  private static String call(String path, String... kv) throws Exception {
    // Reads kv as alternating key and value; an odd-length kv fails at kv[i + 1]. Only values are
    // URL-encoded, so call("p", "phone", "1", "code", "x y") sends "phone=1&code=x+y".
    StringBuilder q = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      q.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    // A plain GET; the "?" is appended even when kv is empty, giving ".../user/me.json?".
    HttpURLConnection c = (HttpURLConnection) new URL(HsTestRunner.server().baseUrl() + "/" + path + "?" + q).openConnection();
    // Replies with code 400 or above are read from the error stream, so the test still gets the
    // server's envelope instead of an IOException.
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(); Scanner s = new Scanner(in, "UTF-8")) {
      // The "\\A" delimiter makes the whole stream one token; an empty body has no token and
      // yields "".
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    }
  }

  /**
   * Callers chain getters on the result, so a reply whose "data" is not an object fails the test
   * at that point.
   */
  private static JsonObject data(String reply) {
    return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
  }

  /** Registers a new user through the server's register flow and logs it in; returns its session. */
  private static JsonObject newUser(String nickname) throws Exception {
    // Eleven digits: "1395" followed by microseconds plus the counter, taken modulo 10^7 and
    // zero-padded. For example, a sum ending in 42 gives "13950000042".
    String phone = String.format("1395%07d", (System.nanoTime() / 1000 + users++) % 10000000);
    // The code has to be sent first; join then takes it back from the server through lastSmsCode,
    // and every user gets the same password "123456".
    call("user/send_phone_code.json", "phone", phone);
    call("user/join.json", "phone", phone, "code", HsTestRunner.server().lastSmsCode(phone), "password", "123456", "nickname", nickname);
    // The login data is kept as the session: later helpers read its "access_token", "uid" and
    // "phone" members.
    return data(call("user/login.json", "phone", phone, "password", "123456"));
  }

  /** A request as the given user. */
  private static String as(JsonObject user, String path, String... kv) throws Exception {
    // Copies kv with two extra slots, so the caller's pairs keep their order and the token pair
    // goes last.
    String[] all = Arrays.copyOf(kv, kv.length + 2);
    all[kv.length] = "access_token";
    all[kv.length + 1] = user.get("access_token").getAsString();
    return call(path, all);
  }

  private static String uid(JsonObject user) {
    return user.get("uid").getAsString();
  }

  /** Starts the app, passes the guide, logs in (if a user is given) and opens the mine tab. */
  private static AppDriver mine(JsonObject user) throws Exception {
    // Logs out first, so each launch starts without whatever session an earlier test left behind.
    com.torsavel.hs.utils.UserManager.logout();
    AppDriver app = new AppDriver().launch();
    app.settle(1500);
    // the guide shows on the first start only; later starts pass a timed splash
    for (int i = 0; i < 50 && !(app.top() instanceof MainActivity); i++) {
      android.view.View guide = app.top().findViewById(R.id.vp_layout);
      if (guide != null && guide.isShown()) app.tap(((ViewPager) guide).getChildAt(0));
      app.settle(200);
    }
    // Passing null leaves the app logged out, which the logged-out tests rely on.
    if (user != null) app.login(user.get("phone").getAsString(), "123456");
    app.click("tab_layout_5");
    app.settle(1000);
    return app;
  }

  private static String text(AppDriver app, String key) {
    return ((TextView) app.find(key)).getText().toString();
  }

  /**
   * Only the most recently created dialog is checked. The result is false when there is none, when
   * it is hidden, or when the text is nowhere in its view tree.
   */
  private static boolean dialogShows(String text) {
    Dialog d = ShadowDialog.getLatestDialog();
    return d != null && d.isShowing() && AppDriver.byText(d.getWindow().getDecorView(), text) != null;
  }

  @Test
  public void personalCentreShowsServerCountsAndChecksIn() throws Exception {
    // After this setup, me has one follower (fan), one follow (fan) and one book, which are the
    // three counts of 1 checked below.
    JsonObject me = newUser("签到者"), fan = newUser("粉丝甲");
    as(fan, "follow/user.json", "follow_uid", uid(me));
    as(me, "follow/user.json", "follow_uid", uid(fan));
    as(me, "album/create.json", "title", "我的书");
    AppDriver app = mine(me);
    assertEquals("签到者", text(app, "tv_name"));
    assertEquals("作品 1", text(app, "tv_my_story_num"));
    assertEquals("关注 1", text(app, "tv_my_follow_num"));
    assertEquals("粉丝 1", text(app, "tv_my_fans_num"));
    assertEquals("Lv.1", text(app, "tv_tip_level"));
    assertEquals("1个", text(app, "tv_peanut_num"));
    assertEquals("签到", text(app, "btn_check"));

    // A new user shows 1 peanut; check-in adds 5 (1 + 5 = 6) and 10 experience, and afterwards the
    // button turns into a disabled 已签到.
    app.click("btn_check");
    app.settle(1500);
    assertTrue(dialogShows("签到成功"));
    assertTrue(dialogShows("获得花生5个,获得经验10"));
    assertEquals("已签到", text(app, "btn_check"));
    assertFalse(app.find("btn_check").isEnabled());
    assertEquals("6个", text(app, "tv_peanut_num"));
    // The same result is read back from the server, not just from the screen.
    JsonObject stored = data(as(me, "user/me.json"));
    assertTrue(stored.get("check_in").getAsBoolean());
    assertEquals(6, stored.get("peanut").getAsInt());
  }

  @Test
  public void checkInRulesLoggedOutGateAndServerRefusal() throws Exception {
    // logged out: the header asks to log in; menu taps other than settings and feedback go to login
    AppDriver app = mine(null);
    assertEquals("点击登录", text(app, "tv_intro"));
    app.click("\"设置\"");
    app.settle(700);
    assertTrue(app.top() instanceof SettingsActivity);
    app.top().finish();
    app.settle(700);
    // Check-in is one of the gated menu actions, so while logged out it opens the login page
    // instead of checking in.
    app.click("btn_check");
    app.settle(700);
    assertTrue(app.top() instanceof LoginActivity);
    // logging in there hands back the tapped action, which then runs: the check-in
    String phone = newUser("门外人").get("phone").getAsString();
    app.type("phone_num_et", phone);
    app.type("pwd_et", "123456");
    app.click("login_btn");
    app.settle(3000);
    assertTrue(dialogShows("签到成功"));
    // the logged-out 登录 button: once logged in there, no second login page opens
    app = mine(null);
    app.click("\"登录\"");
    app.settle(500);
    app.type("phone_num_et", phone);
    app.type("pwd_et", "123456");
    app.click("login_btn");
    app.settle(2000);
    assertTrue(app.top() instanceof MainActivity);

    // checked in elsewhere after the centre loaded: the server's refusal is shown, nothing is added
    JsonObject me = newUser("重签者");
    app = mine(me);
    // Checks in on the server behind the app's back, so the screen still offers 签到 with the old
    // counts. The screen then keeps 1 peanut while the server holds 6 from the direct check-in.
    as(me, "user/check_in.json");
    app.click("btn_check");
    app.settle(1500);
    assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
    assertEquals("1个", text(app, "tv_peanut_num"));
    assertEquals(6, data(as(me, "user/me.json")).get("peanut").getAsInt());
  }

  @Test
  public void levelAndPeanutPagesShowTasksAndSignIn() throws Exception {
    JsonObject me = newUser("升级者");
    AppDriver app = mine(me);
    app.click("\"等级\"");
    app.settle(2000);
    assertTrue(app.top() instanceof LevelActivity);
    assertEquals("升级者", text(app, "tv_name"));
    // Experience reads "2/50" before check-in; the check-in adds 10, giving "12/50" below.
    assertEquals("2/50", text(app, "tv_level"));
    assertEquals("每天签到一次，经验+10", text(app, "tv_check_desc"));
    assertEquals("已完成", text(app, "btn_login"));
    assertEquals("去完成", text(app, "btn_check"));
    app.click("btn_check");
    app.settle(1500);
    assertTrue(dialogShows("签到成功"));
    assertEquals("已完成", text(app, "btn_check"));
    assertEquals("12/50", text(app, "tv_level"));
    assertTrue(data(as(me, "user/me.json")).get("check_in").getAsBoolean());
    app.top().finish();
    app.settle(500);

    app.click("\"我的花生\"");
    app.settle(2000);
    assertTrue(app.top() instanceof PeanutActivity);
    // 6 here because the check-in done on the level page already gave 1 + 5.
    assertEquals("6 个", text(app, "tv_count"));
    assertEquals("每天签到一次，花生+5", text(app, "tv_check_desc"));
    assertEquals("已完成", text(app, "btn_check"));
    assertEquals("去完成", text(app, "btn_share"));
  }

  @Test
  public void peanutSignRefusedAndLevelTaskOpensWriting() throws Exception {
    JsonObject me = newUser("做任务者");
    AppDriver app = mine(me);
    app.click("\"我的花生\"");
    // Waits for the task text instead of a fixed pause, since the page loads after a delay.
    assertTrue(waitFor(app, "每天签到一次，花生+5"));
    // Checked in on the server after the page loaded: the refusal leaves the button at 去完成 and the
    // count at 1.
    as(me, "user/check_in.json");
    app.click("btn_check");
    app.settle(1500);
    assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
    assertEquals("去完成", text(app, "btn_check"));
    assertEquals("1 个", text(app, "tv_count"));
    app.top().finish();
    app.settle(600);

    app.click("\"等级\"");
    assertTrue(waitFor(app, "每天发布一章，经验+5"));
    // The publish task's button leads back to MainActivity; the loop below then requires at least
    // one visible CreateFragment.
    app.click("btn_book");
    app.settle(1000);
    assertTrue(app.top() instanceof MainActivity);
    boolean writing = false;
    for (android.support.v4.app.Fragment f : ((MainActivity) app.top()).getSupportFragmentManager().getFragments()) {
      writing |= f instanceof com.torsavel.hs.view.write.CreateFragment && f.isVisible();
    }
    assertTrue(writing);
  }

  /** Clicks the view showing this text in the latest dialog. */
  private static void clickInDialog(String text) {
    // The text may sit in a view that is not clickable itself, so the loop climbs to the nearest
    // clickable ancestor before tapping.
    android.view.View v = AppDriver.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    assertNotNull("no " + text + " in dialog", v);
    while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
    AppDriver.current.tap(v);
  }

  private static boolean shows(AppDriver app, String text) {
    // Searches only the top activity's window; text in a dialog is not found here.
    return AppDriver.byText(app.top().getWindow().getDecorView(), text) != null;
  }

  /** Lets the app run until the text shows (lists load after a delay), at most 5 s. */
  private static boolean waitFor(AppDriver app, String text) throws Exception {
    // 25 rounds of 200 ms, 5 s in all; the check after the loop reports the state after the last
    // settle.
    for (int i = 0; i < 25 && !shows(app, text); i++) app.settle(200);
    return shows(app, text);
  }

  /** me with a book and a post; fan follows me, comments on and likes the post. Returns {me, fan, album id, post id}. */
  private static Object[] socialSetup(String name) throws Exception {
    // Order matters: the post needs the album id, and the comment and like need the post id.
    // Callers cast the returned slots 0 to 3 back to their types.
    JsonObject me = newUser(name), fan = newUser(name + "的粉丝");
    as(fan, "follow/user.json", "follow_uid", uid(me));
    String aid = data(as(me, "album/create.json", "title", name + "的书")).get("album_id").getAsString();
    String pid = data(as(me, "post/create.json", "album_id", aid, "title", name + "的帖子", "content", "<p>帖子正文</p>"))
        .get("post_id").getAsString();
    as(fan, "comment/add.json", "type", "post", "post_id", pid, "content", "写得好");
    as(fan, "like/add.json", "type", "post", "post_id", pid);
    return new Object[]{me, fan, aid, pid};
  }

  @Test
  public void messagesCentreRepliesToAndDeletesComments() throws Exception {
    Object[] s = socialSetup("消息主");
    JsonObject me = (JsonObject) s[0], fan = (JsonObject) s[1];
    AppDriver app = mine(me);
    app.click("\"消息中心\"");
    app.settle(1000);
    app.click("\"新评论\"");
    assertTrue(waitFor(app, "消息主的粉丝"));
    app.click("\"写得好\"");
    app.settle(500);
    clickInDialog("回复评论");
    app.settle(500);
    ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_comment_content_et)).setText("谢谢支持");
    app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_comment_content_send));
    app.settle(1500);
    assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    // Fan has received only this one comment, so row 0 is the reply; its author must be me.
    JsonObject reply = data(as(fan, "comment/list_to_me.json")).getAsJsonArray("rows").get(0).getAsJsonObject();
    assertEquals("谢谢支持", reply.get("content").getAsString());
    assertEquals(uid(me), reply.getAsJsonObject("user").get("uid").getAsString());

    // Tapping the same comment again offers 删除; afterwards the row is gone from the screen and
    // me's received-comment count is 0.
    app.click("\"写得好\"");
    app.settle(500);
    clickInDialog("删除");
    app.settle(1500);
    assertFalse(shows(app, "写得好"));
    assertEquals(0, data(as(me, "comment/list_to_me.json")).get("count").getAsInt());
  }

  @Test
  public void messageListsOpenPostAuthorAndOfficialPage() throws Exception {
    Object[] s = socialSetup("通知主");
    // The post id makes the notice unique on the shared server.
    HsTestRunner.server().addOfficialMessage("停服维护通知" + s[3]);
    AppDriver app = mine((JsonObject) s[0]);
    app.click("\"消息中心\"");
    app.settle(1000);

    app.click("\"新的喜欢\"");
    assertTrue(waitFor(app, "通知主的粉丝"));
    app.click("\"喜欢了你的帖子《通知主的帖子》\"");
    app.settle(800);
    assertTrue(app.top() instanceof PostActivity);
    assertEquals(s[3], app.top().getIntent().getStringExtra("S_POST_ID"));
    // Two finishes: the first closes the post and the second the like list, back to the message
    // centre.
    app.top().finish();
    app.settle(500);
    app.top().finish();
    app.settle(500);

    app.click("\"新粉丝\"");
    assertTrue(waitFor(app, "关注了你"));
    app.click("\"通知主的粉丝\"");
    app.settle(800);
    assertTrue(app.top() instanceof com.torsavel.hs.view.author.AuthorActivity);
    assertEquals(uid((JsonObject) s[1]), app.top().getIntent().getStringExtra("ESSENCE_PAGE_JUMP_PARAMS_USERID"));
    app.top().finish();
    app.settle(500);
    app.top().finish();
    app.settle(500);

    app.click("\"官方消息\"");
    app.settle(1000);
    android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) app.find("fl_official_layout")).getChildAt(0);
    String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
    // The page address is cut down to the path after the base URL and its "/", then fetched again
    // to confirm it carries the notice.
    assertTrue(call(url.substring(HsTestRunner.server().baseUrl().length() + 1)).contains("停服维护通知" + s[3]));
  }

  @Test
  public void followsAndFansToggleFollowing() throws Exception {
    JsonObject me = newUser("关注者"), idol = newUser("偶像"), fan = newUser("追随者");
    as(me, "follow/user.json", "follow_uid", uid(idol));
    as(fan, "follow/user.json", "follow_uid", uid(me));
    AppDriver app = mine(me);
    app.click("rl_follow_layout");
    assertTrue(waitFor(app, "偶像"));
    // Unfollows the only followed user, so the server's follow count drops to 0 and, after going
    // back, the header shows "关注 0".
    app.click("btn_mine_follow");
    app.settle(1000);
    assertEquals(0, data(as(me, "follow/user_list.json")).get("count").getAsInt());
    app.click("rv_back_layout");
    app.settle(1500);
    assertEquals("关注 0", text(app, "tv_my_follow_num"));

    app.click("rl_fans_layout");
    assertTrue(waitFor(app, "追随者"));
    // Follows the fan back from the fans list, which leaves exactly one follow: the fan's uid.
    app.click("\"关注\"");
    app.settle(1000);
    JsonObject follows = data(as(me, "follow/user_list.json"));
    assertEquals(1, follows.get("count").getAsInt());
    assertEquals(uid(fan), follows.getAsJsonArray("rows").get(0).getAsJsonObject().get("uid").getAsString());
    app.top().finish();
    app.settle(1500);
    assertEquals("关注 1", text(app, "tv_my_follow_num"));
  }

  @Test
  public void emptyFollowAndFansListsShowNoContent() throws Exception {
    AppDriver app = mine(newUser("新人"));
    app.click("rl_follow_layout");
    app.settle(2500);
    // A new user has no follows and no fans, so both lists show their no-content view.
    assertEquals(android.view.View.VISIBLE, app.find("fl_no_content").getVisibility());
    app.top().finish();
    app.settle(600);
    app.click("rl_fans_layout");
    app.settle(2500);
    assertEquals(android.view.View.VISIBLE, app.find("fl_no_content").getVisibility());
  }

  @Test
  public void myPostsOpenPostAndBook() throws Exception {
    Object[] s = socialSetup("发帖者");
    AppDriver app = mine((JsonObject) s[0]);
    app.click("\"我的帖子\"");
    assertTrue(waitFor(app, "帖子正文"));
    // The row's binding is kept across the trip to the post page, and its album title is tapped
    // after coming back.
    HomeRecommendNoImageItemBinding row = DataBindingUtil.findBinding(AppDriver.byText(app.top().getWindow().getDecorView(), "帖子正文"));
    assertEquals("发帖者的书", row.titleText.getText().toString());
    app.click("\"帖子正文\"");
    app.settle(800);
    assertTrue(app.top() instanceof PostActivity);
    assertEquals(s[3], app.top().getIntent().getStringExtra("S_POST_ID"));
    app.top().finish();
    app.settle(600);
    app.tap(row.albumTitleText);
    app.settle(800);
    assertTrue(app.top() instanceof AlbumSectionActivity);
    assertEquals(s[2], app.top().getIntent().getStringExtra("ALUBM_ID_KEY"));
    app.top().finish();
    app.settle(600);
    app.top().finish();
    app.settle(600);
    // "作品" in the header leads to the writing tab, which lists my novels
    app.click("rl_story_layout");
    assertTrue(waitFor(app, "发帖者的书"));
    assertTrue(app.top() instanceof MainActivity);
  }
}
