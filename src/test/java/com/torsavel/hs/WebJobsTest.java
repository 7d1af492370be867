package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.hs.view.web.WebviewActivity;
import com.torsavel.hs.view.web.post.PostActivity;
import com.torsavel.hs.view.web.replyList.ReplyActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Web jobs: posts (J11), reply threads (J12), relays (J14), web pages and in-app links (J15), cookie sync (B7). */
@RunWith(HsTestRunner.class)
public class WebJobsTest {
  /**
   * Phone numbers of two accounts the server already knows, both logging in with PWD. AUTHOR owns
   * the albums that newPost writes into, and READER acts as the visiting user.
   */
  private static final String READER = "13800000002", AUTHOR = "13800000001", PWD = "123456";

  @Test
  public void readPostLikeFavouriteCommentAndDeleteOwnComment() throws Exception {
    // A fresh post for this test, so the like count checked below starts from zero for this post.
    String postId = newPost("每周问答");
    AppDriver app = loggedIn(READER);
    // Routed through the same entry the app uses for its own links; the settle gives the activity
    // and its page load time to run.
    RouterHelper.routeUri(app.top(), "hsvread://post?post_id=" + postId, null);
    app.settle(1500);
    assertTrue(app.top() instanceof PostActivity);
    WebView web = webView(app.top());
    // Checked with contains because the app appends its own query parameters after post_id.
    assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("html/post/show?post_id=" + postId));
    // get() fetches that same address from the test server, showing that it serves the new post's
    // page.
    assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("每周问答"));
    // the page is asked for as the logged-in user
    assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("app_uid=" + uid(READER))
        && shadowOf(web).getLastLoadedUrl().contains("access_token=" + com.torsavel.hs.utils.UserManager.getUser().getAccessToken()));

    // One tap each on like and favourite; post/show.json for READER must then report exactly one
    // like and collect=true.
    app.click("rl_like_layout");
    app.settle(700);
    app.click("rl_collect_layout");
    app.settle(700);
    JsonObject post = api("post/show.json", "post_id", postId, "access_token", token(READER)).getAsJsonObject("data");
    assertEquals(1, post.get("like_count").getAsInt());
    assertTrue(post.get("collect").getAsBoolean());

    // bridge() returns the object the app registered as HSClient, and say() calls one of its
    // methods by name with the given arguments, in place of the page script.
    Object bridge = bridge(web);
    // A click that carries only type and post_id, with no comment ids, opens a dialog whose reply
    // item leads to the comment input.
    AppDriver.say(bridge, "hsCommentClick", "{\"type\":\"post\",\"post_id\":\"" + postId + "\"}", "hsCommented");
    app.settle(300);
    clickInDialog("回复评论");
    typeAndSend("沙发");
    app.settle(1000);
    assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    // Scrapes the server's rendered post page for the new comment's id, which the delete step
    // below needs.
    String commentId = lastComment(postId, "沙发");
    assertNotNull(commentId);

    app.settle(600);
    // This time parent_id and commentId name READER's own comment and uid is READER's, so the
    // dialog must offer the delete item.
    AppDriver.say(bridge, "hsCommentClick", params(postId, commentId, uid(READER)), "hsCommented");
    app.settle(300);
    clickInDialog("删除");
    app.settle(1000);
    assertEquals("评论已删除", ShadowToast.getTextOfLatestToast());
    // After deletion the rendered post page no longer lists the text, so commentIn finds no match
    // and returns null.
    assertEquals(null, lastComment(postId, "沙发"));
  }

  @Test
  public void postRules() throws Exception {
    String postId = newPost("规则帖");
    // One comment by the author and one by the reader, both added directly through the API before
    // the UI starts.
    String others = comment(AUTHOR, postId, "", "作者的话");
    String mine = comment(READER, postId, "", "我的话");
    // Logged out, so the like tap below sends the user to the login screen instead of liking.
    com.torsavel.hs.utils.UserManager.logout();
    AppDriver app = started();
    RouterHelper.routeUri(app.top(), "hsvread://post?post_id=" + postId, null);
    app.settle(1500);
    app.click("rl_like_layout");
    app.settle(700);
    // logInOnLoginScreen asserts that LoginActivity is on top and logs in as READER; the post page
    // must then be back on top.
    logInOnLoginScreen(app);
    assertTrue(app.top() instanceof PostActivity);

    // Two favourite taps toggle the flag on and back off, so the server then reports
    // collect=false.
    app.click("rl_collect_layout");
    app.settle(700);
    app.click("rl_collect_layout");
    app.settle(700);
    assertFalse(api("post/show.json", "post_id", postId, "access_token", token(READER)).getAsJsonObject("data").get("collect").getAsBoolean());

    // Sending with the input empty is refused by the app itself, with the empty-content toast.
    app.click("tv_add_comment_content_send");
    app.settle(300);
    assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

    Object bridge = bridge(webView(app.top()));
    // READER clicks the author's comment: the dialog must list the reply item and must not list
    // the delete item.
    AppDriver.say(bridge, "hsCommentClick", params(postId, others, uid(AUTHOR)), "hsCommented");
    app.settle(600);
    assertNotNull(AppDriver.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复评论"));
    assertEquals(null, AppDriver.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
    // Dismisses this dialog before the next bridge call opens another.
    clickInDialog("取消");

    // The reader's comment is removed behind the app's back, using AUTHOR's token, so the app's
    // own delete request that follows fails.
    api("comment/del.json", "access_token", token(AUTHOR), "comment_id", mine);
    AppDriver.say(bridge, "hsCommentClick", params(postId, mine, uid(READER)), "hsCommented");
    app.settle(300);
    clickInDialog("删除");
    app.settle(1000);
    // The server's error message for the missing comment is what the toast shows.
    assertEquals("评论不存在", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void replyThreadReplyAndDeleteOwnReply() throws Exception {
    String postId = newPost("回复楼");
    // The head comment of the thread, written by the author.
    String top = comment(AUTHOR, postId, "", "一楼");
    AppDriver app = loggedIn(READER);
    RouterHelper.routeUri(app.top(), "hsvread://post?post_id=" + postId, null);
    app.settle(1500);
    WebView web = webView(app.top());
    String link = "hsvread://reply?url=html/post/reply_list?post_id=" + postId + "&comment_id=" + top;
    assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains(link));
    // A true return from shouldOverrideUrlLoading means the app handled the hsvread link itself
    // rather than letting the WebView load it; here it opens ReplyActivity.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    app.settle(1500);
    assertTrue(app.top() instanceof ReplyActivity);
    web = webView(app.top());
    String page = shadowOf(web).getLastLoadedUrl();
    // The trailing & shows that the app appended its own parameters after comment_id.
    assertTrue(page, page.contains("html/post/reply_list?post_id=" + postId + "&comment_id=" + top + "&"));
    assertTrue(get(page).contains("一楼"));

    Object bridge = bridge(web);
    // Reports the reply page as loaded before the activity's own comment bar is used.
    AppDriver.say(bridge, "notifyPageFinish");
    app.type("et_tab_add_comment", "二楼说");
    app.click("\"发送\"");
    app.settle(1000);
    assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    // The new reply is found on the reply page served for the head comment, so it was stored under
    // that comment.
    String reply = commentIn(get(page), "二楼说");
    assertNotNull(reply);

    // the head comment's 回复 link: what the page hands to the bridge opens the input; the reply is stored under it
    AppDriver.say(bridge, "hsCommentClick", linkParams(get(page)), "hsCommented");
    app.settle(300);
    clickInDialog("回复评论");
    typeAndSend("回一楼");
    app.settle(1000);
    assertNotNull(commentIn(get(page), "回一楼"));

    app.settle(600);
    // Replying to READER's own reply: the new text appears on the reply page for that reply, not
    // the head comment's.
    AppDriver.say(bridge, "hsCommentClick", params(postId, reply, uid(READER)), "hsCommented");
    app.settle(300);
    clickInDialog("回复评论");
    typeAndSend("三楼回二楼");
    app.settle(1000);
    assertNotNull(commentIn(get(replyPage(postId, reply)), "三楼回二楼"));

    app.settle(600);
    // The same click on READER's reply, this time choosing delete; its text then disappears from
    // the head comment's page.
    AppDriver.say(bridge, "hsCommentClick", params(postId, reply, uid(READER)), "hsCommented");
    app.settle(300);
    clickInDialog("删除");
    app.settle(1000);
    assertEquals("评论已删除", ShadowToast.getTextOfLatestToast());
    assertEquals(null, commentIn(get(page), "二楼说"));
  }

  /** Logged out, the reply page's request for signed parameters asks for a login first, then gets them. */
  @Test
  public void replyPageSignsItsRequestAfterLogin() throws Exception {
    String postId = newPost("回复签名");
    String top = comment(AUTHOR, postId, "", "一楼");
    com.torsavel.hs.utils.UserManager.logout();
    AppDriver app = started();
    RouterHelper.routeUri(app.top(), "hsvread://post?post_id=" + postId, null);
    app.settle(1500);
    WebView web = webView(app.top());
    // Opens the reply page while still logged out; the boolean result is not needed here.
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hsvread://reply?url=html/post/reply_list?post_id=" + postId + "&comment_id=" + top);
    app.settle(1500);
    assertTrue(app.top() instanceof ReplyActivity);
    web = webView(app.top());
    // The page asks the app to sign a parameter set and names cb9 as the callback to answer.
    AppDriver.say(bridge(web), "setReqParam", "{\"content\":\"签名\"}", "cb9");
    app.settle(700);
    // Logged out, the signing request opens the login screen; after logging in the reply page must
    // be back on top.
    logInOnLoginScreen(app);
    assertTrue(app.top() instanceof ReplyActivity);
    // The last evaluated script is the answer: an hsInvokeCalback call whose payload includes sign
    // and whose last argument is cb9.
    String call = shadowOf(web).getLastEvaluatedJavascript();
    assertTrue(call, call.contains("hsInvokeCalback") && call.contains("sign") && call.endsWith("'cb9');"));
  }

  @Test
  public void relayReadAndAddFromMyRelays() throws Exception {
    // the seed author has written a line of a relay: 我的接龙 lists it with no writing beforehand
    JsonObject seeded = api("relay/list_to_me.json", "access_token", token(AUTHOR)).getAsJsonObject("data");
    // AUTHOR has at least one relay line. The first row's content is the text clicked in the list,
    // and its link carries the story id.
    assertTrue(seeded.get("count").getAsInt() > 0);
    String first = seeded.getAsJsonArray("rows").get(0).getAsJsonObject().get("content").getAsString();
    String link = seeded.getAsJsonArray("rows").get(0).getAsJsonObject().get("link").getAsString();
    // firstMatch fails the test if the link holds no storyId, and otherwise returns the digits.
    String story = firstMatch(link, "storyId=(\\d+)");
    AppDriver app = loggedIn(AUTHOR);
    // The fifth tab, then its relay entry, lead to the user's relay list, which the final
    // assertion names as MineDragenActivity.
    app.click("tab_layout_5");
    app.settle(1000);
    app.click("rl_my_dragon_layout");
    app.settle(3000);
    // Opens the first row by its visible content text.
    app.click("\"" + first + "\"");
    app.settle(1500);
    assertEquals("JielongActivity", app.top().getClass().getSimpleName());
    WebView web = webView(app.top());
    String page = shadowOf(web).getLastLoadedUrl();
    // opened from 我的接龙: the row's link as it is, without the app's parameters appended again
    assertEquals(link, page);
    assertTrue(get(page).contains(first));

    Object bridge = bridge(web);
    // Reporting the page as loaded makes the app push the current access token into the page
    // through setToken.
    AppDriver.say(bridge, "hsJLPageLoadComplete");
    app.settle(300);
    assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("setToken('" + com.torsavel.hs.utils.UserManager.getUser().getAccessToken()));
    // nanoTime makes the line unique, so the final page check cannot match an older line with the
    // same text.
    String second = "第二棒" + System.nanoTime();
    // The page hands the app the fields to sign. The app answers by evaluating
    // hsInvokeCalback('<json>', 'cb7').
    AppDriver.say(bridge, "setReqParam", "{\"story_id\":\"" + story + "\",\"content\":\"" + second + "\"}", "cb7");
    app.settle(300);
    String call = shadowOf(web).getLastEvaluatedJavascript();
    assertTrue(call, call.endsWith("', 'cb7');"));
    // The JSON between the first quotes is the signed set; each of its entries becomes one key and
    // one value of the form posted below.
    JsonObject signed = new JsonParser().parse(firstMatch(call, "hsInvokeCalback\\('(.*)', 'cb7'")).getAsJsonObject();
    java.util.List<String> form = new java.util.ArrayList<>();
    for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : signed.entrySet()) {
      form.add(e.getKey());
      form.add(e.getValue().getAsString());
    }
    // Posting the app-signed form unchanged must succeed with error_code 0, which shows the server
    // accepts the signature the app computed.
    assertEquals(0, api("relay/add.json", form.toArray(new String[0])).get("error_code").getAsInt());
    assertTrue(get(page).contains(second));
    // hsNotifyExit closes the relay page and returns to the list it was opened from.
    AppDriver.say(bridge, "hsNotifyExit");
    app.settle(500);
    assertEquals("MineDragenActivity", app.top().getClass().getSimpleName());
  }

  @Test
  public void myRelaysComeTenAPageUntilTheLast() throws Exception {
    // A story id taken from the relay index page, for adding lines to.
    String story = firstMatch(get(base() + "/relay/index.html"), "storyId=(\\d+)");
    String tok = token(READER);
    int total = api("relay/list_to_me.json", "access_token", tok).getAsJsonObject("data").get("count").getAsInt();
    for (; total < 12 || total % 10 == 0; total++) {
      api("relay/add.json", "access_token", tok, "story_id", story, "content", "一棒" + total);
    }
    AppDriver app = loggedIn(READER);
    app.click("tab_layout_5");
    app.settle(1000);
    app.click("rl_my_dragon_layout");
    app.settle(3000);
    android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) app.find("rv_recyclerview_layout");
    // Ten rows of the first page plus one more adapter item, the row that later shows the no-more
    // text.
    assertEquals(10 + 1, list.getAdapter().getItemCount());
    // the list asks for more when scrolled to its end (rows here are too short to scroll)
    com.torsavel.hs.view.user.mine.dragen.MineDragenContract.MineDragenView screen =
        (com.torsavel.hs.view.user.mine.dragen.MineDragenContract.MineDragenView) app.top();
    // Each loadMore must add up to ten rows. With total 12 there is a single pass, which expects
    // min(20, 12) + 1 = 13 items.
    for (int shown = 10; shown < total; shown += 10) {
      screen.loadMore();
      app.settle(3000);
      assertEquals(Math.min(shown + 10, total) + 1, list.getAdapter().getItemCount());
    }
    // One more call past the end must leave the count unchanged.
    screen.loadMore();
    app.settle(1500);
    assertEquals(total + 1, list.getAdapter().getItemCount());
    // Position total is the last adapter item; scrolling to it lays out its text so byText can
    // find it.
    list.scrollToPosition(total);
    app.settle(300);
    assertNotNull(AppDriver.byText(list, "没有更多了"));
  }

  @Test
  public void webPagesAndInAppLinks() throws Exception {
    AppDriver app = started();
    // Opens the login screen over the main screen to reach its agreement line.
    app.start(new Intent(app.top(), com.torsavel.hs.view.login.login.LoginActivity.class));
    app.settle(300);
    // Tapping the agreement line opens the user agreement page in WebviewActivity.
    app.click("\"登录/注册 即表示您已阅读并同意我们的 用户协议\"");
    app.settle(500);
    assertTrue(app.top() instanceof WebviewActivity);
    assertTrue(get(shadowOf(webView(app.top())).getLastLoadedUrl()).contains("<title>用户协议</title>"));
    // Back on the login screen, the test logs in with the screen's own fields.
    app.back();
    app.settle(300);
    app.type("phone_num_et", READER);
    app.type("pwd_et", PWD);
    app.click("login_btn");
    app.settle(2000);

    String album = "";
    // Finds the id of AUTHOR's album with this title by scanning the album list.
    for (com.google.gson.JsonElement row : api("album/list_to_me.json", "access_token", token(AUTHOR)).getAsJsonObject("data").getAsJsonArray("rows")) {
      if (row.getAsJsonObject().get("title").getAsString().equals("星落之城")) album = row.getAsJsonObject().get("id").getAsString();
    }
    open(app, "hsvread://album_section?album_id=" + album + "&title=星落之城");
    assertEquals("AlbumSectionActivity", app.top().getClass().getSimpleName());
    // The first-role entry on the album section screen opens a web page that must mention 星璃.
    app.click("ll_first_role");
    app.settle(800);
    assertTrue(app.top() instanceof WebviewActivity);
    assertTrue(get(shadowOf(webView(app.top())).getLastLoadedUrl()).contains("星璃"));

    open(app, "hsvread://webview/" + base() + "/peanut/energy.html");
    WebView web = webView(app.top());
    assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("花生："));
    // the app's own page gets the user's parameters once
    String energy = shadowOf(web).getLastLoadedUrl();
    // split with limit -1 keeps trailing empty pieces, so n occurrences give n + 1 pieces; exactly
    // one app_key shows the parameters were not added twice.
    assertEquals(energy, 1, energy.split("app_key=", -1).length - 1);
    assertTrue(energy, energy.contains("app_uid=" + uid(READER)));
    // An author link followed inside the page is handled by the app and opens AuthorActivity for
    // that uid.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hsvread://author/" + uid(AUTHOR)));
    app.settle(1500);
    assertEquals("AuthorActivity", app.top().getClass().getSimpleName());
    assertTrue(AppDriver.byText(app.top().getWindow().getDecorView(), "花生作者") != null);

    // The writer link with type=post opens ForumActivity and passes album_id as a long extra.
    open(app, "hsvread://writer?type=post&album_id=" + album);
    assertEquals("ForumActivity", app.top().getClass().getSimpleName());
    assertEquals(Long.parseLong(album), app.top().getIntent().getLongExtra("FORUM_PAGE_JUMP_PARAMS_BOOK_ID", -1));
    // without a book the forum page opens for none
    open(app, "hsvread://writer?type=post");
    // -1 is also the default used here, so this passes whether the extra is absent or set to -1.
    assertEquals(-1, app.top().getIntent().getLongExtra("FORUM_PAGE_JUMP_PARAMS_BOOK_ID", -1));

    // another host's page is loaded as it is given
    open(app, "hsvread://webview/https://example.org/page?x=1");
    // Loaded exactly as given, with none of the app's parameters appended.
    assertEquals("https://example.org/page?x=1", shadowOf(webView(app.top())).getLastLoadedUrl());
  }

  @Test
  public void linkRules() throws Exception {
    com.torsavel.hs.utils.UserManager.logout();
    // A bare Activity is enough, because the test only reads the intents it starts through next()
    // and never runs them.
    Activity a = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    RouterHelper.routeUri(a, "hsvread://webview/https://example.org/page?x=1", null);
    // The webview route carries the target address in the S_WEBVIEW_URL extra.
    assertEquals("https://example.org/page?x=1", next().getStringExtra("S_WEBVIEW_URL"));
    // The browser route becomes an ACTION_VIEW intent with the address as its data.
    RouterHelper.routeUri(a, "hsvread://browser/https://example.org/b", null);
    Intent browser = next();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://example.org/b", browser.getDataString());
    // A post_id with more than the number in it gives an empty S_POST_ID, and so does a link with
    // no post_id at all.
    RouterHelper.routeUri(a, "hsvread://post?post_id=1%20or%201", null);
    assertEquals("", next().getStringExtra("S_POST_ID"));
    RouterHelper.routeUri(a, "hsvread://post?from=share", null);
    assertEquals("", next().getStringExtra("S_POST_ID"));
    // A comment_id that is not a number gives an empty S_REPLY_ID.
    RouterHelper.routeUri(a, "hsvread://reply?url=html/post/reply_list?post_id=1&comment_id=x", null);
    assertEquals("", next().getStringExtra("S_REPLY_ID"));
    // Logged out, the writer route starts LoginActivity; the regex keeps only the class name after
    // the last dot.
    RouterHelper.routeUri(a, "hsvread://writer?type=post&album_id=1", null);
    assertEquals("LoginActivity", next().getComponent().getShortClassName().replaceAll(".*\\.", ""));
  }

  @Test
  public void loginAndLogoutSyncTheWebCookie() throws Exception {
    AppDriver app = loggedIn(READER);
    // The cookie-sync WebViews sit in rl_webview_cookie, and the last child is the one checked.
    ViewGroup cookies = app.top().findViewById(R.id.rl_webview_cookie);
    String url = shadowOf((WebView) cookies.getChildAt(cookies.getChildCount() - 1)).getLastLoadedUrl();
    assertTrue(url, url.contains("/user/web_login.html?access_token=" + com.torsavel.hs.utils.UserManager.getUser().getAccessToken()));
    // Fetching that address directly returns a Set-Cookie header. Its name=value part, before the
    // first ';', is replayed on the energy page, which must then show the logged-in content.
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
    HttpURLConnection energy = (HttpURLConnection) new URL(base() + "/peanut/energy.html").openConnection();
    energy.setRequestProperty("Cookie", cookie);
    assertTrue(read(energy.getInputStream()).contains("花生："));

    app.click("tab_layout_5");
    app.settle(800);
    app.click("rl_my_settings_layout");
    app.settle(800);
    // Logout asks for confirmation, and the dialog's confirm button is tapped.
    app.click("\"退出登录\"");
    app.settle(300);
    app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    app.settle(1500);
    // Finishes each screen above MainActivity until it is on top again, so its cookie container
    // can be read.
    while (!(app.top() instanceof com.torsavel.hs.view.main.MainActivity)) {
      app.top().finish();
      app.settle(300);
    }
    cookies = app.top().findViewById(R.id.rl_webview_cookie);
    url = shadowOf((WebView) cookies.getChildAt(cookies.getChildCount() - 1)).getLastLoadedUrl();
    assertTrue(url, url.endsWith("/user/web_logout.html"));
    // The logout page answers with a cookie set to Max-Age=0, which tells the client to drop it.
    assertTrue(new URL(url).openConnection().getHeaderField("Set-Cookie").contains("Max-Age=0"));
  }

  // ---- helpers

  /** The main screen, past the first-run guide. */
  private static AppDriver started() throws Exception {
    // Launches the app, then taps the first page of the guide pager to get past the guide to the
    // main screen.
    AppDriver app = new AppDriver().launch();
    app.settle(1500);
    app.tap(((ViewGroup) app.find("vp_layout")).getChildAt(0));
    app.settle(2000);
    return app;
  }

  /** On the login screen that a step taken while logged out opened: logs in as the reader. */
  private static void logInOnLoginScreen(AppDriver app) throws Exception {
    // Fails at once if the earlier step did not lead to the login screen.
    assertEquals("LoginActivity", app.top().getClass().getSimpleName());
    app.type("phone_num_et", READER);
    app.type("pwd_et", PWD);
    app.click("login_btn");
    app.settle(2000);
  }

  private static AppDriver loggedIn(String phone) throws Exception {
    // The main screen, then AppDriver.login with the shared password.
    AppDriver app = started();
    app.login(phone, PWD);
    return app;
  }

  private static WebView webView(Activity a) {
    // Searches the whole window's view tree for its first WebView; returns null when there is
    // none.
    return find(a.getWindow().getDecorView(), WebView.class);
  }

  private static <T extends View> T find(View v, Class<T> c) {
    // Depth-first: v itself if it has the type, otherwise the first match among its children in
    // order; null when none matches.
    if (c.isInstance(v)) return c.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T f = find(((ViewGroup) v).getChildAt(i), c);
        if (f != null) return f;
      }
    }
    return null;
  }

  /** The `open URI` step of the start launcher: the program's router. */
  private static void open(AppDriver app, String uri) throws Exception {
    // The settle gives the started screen and any page load time to finish.
    RouterHelper.routeUri(app.top(), uri, null);
    app.settle(1500);
  }

  /**
   * The server the app talks to. (HsTestRunner.server() called inside the sandbox starts a second server, since the sandbox
   * holds its own copy of the runner class.)
   */
  private static String base() {
    // Strips one trailing slash so callers can append "/" + path.
    return com.torsavel.hs.network.ApiClient.getBaseUrl().replaceAll("/$", "");
  }

  private static Intent next() {
    // Pops the next intent an activity was started with from the Robolectric application shadow;
    // returns null when none is queued.
    return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  private static String firstMatch(String text, String regex) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(text);
    // Fails with the regex as the message when nothing matches; otherwise returns the first group.
    assertTrue(regex, m.find());
    return m.group(1);
  }

  private static Object bridge(WebView web) {
    // The object the app registered on this WebView under the name HSClient.
    return shadowOf(web).getJavascriptInterface("HSClient");
  }

  private static void clickInDialog(String text) {
    // Takes the most recent dialog, finds the view showing this text in it, and taps it with the
    // active driver.
    Dialog d = ShadowDialog.getLatestDialog();
    View v = AppDriver.byText(d.getWindow().getDecorView(), text);
    assertNotNull("no " + text + " in the dialog", v);
    AppDriver.current.tap(v);
  }

  private static void typeAndSend(String text) {
    Dialog d = ShadowDialog.getLatestDialog();
    // The comment input must already be in a showing dialog.
    assertTrue(d.isShowing());
    ((EditText) d.findViewById(R.id.et_tab_add_comment)).setText(text);
    AppDriver.current.tap(d.findViewById(R.id.tv_add_comment_content_send));
  }

  private static String lastComment(String postId, String content) throws Exception {
    // Reads the post page straight from the server, apart from the app.
    return commentIn(get(base() + "/html/post/show?post_id=" + postId), content);
  }

  private static String replyPage(String postId, String commentId) {
    // The unsigned page address for one comment's replies, fetched with get().
    return base() + "/html/post/reply_list?post_id=" + postId + "&comment_id=" + commentId;
  }

  /** The id of the comment with this text in a served page, or null. */
  private static String commentIn(String page, String content) {
    // Matches items rendered as <li id="c42"><b>name</b>: text, which gives "42". The content goes
    // into the regex unescaped, so the texts used here have no regex characters.
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("<li id=\"c(\\d+)\"><b>[^<]*</b>: " + content).matcher(page);
    return m.find() ? m.group(1) : null;
  }

  /** The parameters of a served page's first 回复 link (hsComment({key:'value',...})), as the JSON the page sends. */
  private static String linkParams(String page) {
    JsonObject p = new JsonObject();
    // First takes the body between the braces of the first hsComment({...}) link, then reads each
    // key:'value' pair. For example, post_id:'5',comment_id:'9' becomes
    // {"post_id":"5","comment_id":"9"}.
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+):'([^']*)'").matcher(firstMatch(page, "href=\"javascript:hsComment\\(\\{([^}]*)\\}\\)"));
    while (m.find()) p.addProperty(m.group(1), m.group(2));
    return p.toString();
  }

  /** The parameters the page hands to hsCommentClick for one comment. */
  private static String params(String postId, String commentId, String uid) {
    // parent_id and commentId both carry the comment id; uid names the comment's writer.
    return "{\"type\":\"post\",\"post_id\":\"" + postId + "\",\"parent_id\":\"" + commentId + "\",\"commentId\":\"" + commentId
        + "\",\"uid\":\"" + uid + "\",\"nickname\":\"某人\"}";
  }

  private static String comment(String phone, String postId, String parent, String text) throws Exception {
    // Posts a comment as that phone's user and returns the new id from data.id.
    return api("comment/add.json", "access_token", token(phone), "type", "post", "post_id", postId, "parent_id", parent,
        "content", text).getAsJsonObject("data").get("id").getAsString();
  }

  private static String newPost(String title) throws Exception {
    // Uses the first album in AUTHOR's list; the body is the title wrapped in a paragraph.
    JsonObject albums = api("album/list_to_me.json", "access_token", token(AUTHOR));
    String album = albums.getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject().get("id").getAsString();
    return api("post/create.json", "access_token", token(AUTHOR), "album_id", album, "title", title, "content", "<p>" + title + "</p>")
        .getAsJsonObject("data").get("id").getAsString();
  }

  private static String token(String phone) throws Exception {
    // Each call logs in through the API again and returns the token from the reply.
    return api("user/login.json", "phone", phone, "password", PWD).getAsJsonObject("data").get("access_token").getAsString();
  }

  private static String uid(String phone) throws Exception {
    // Same login call as token(), returning the uid instead.
    return api("user/login.json", "phone", phone, "password", PWD).getAsJsonObject("data").get("uid").getAsString();
  }

  private static JsonObject api(String path, String... kv) throws Exception {
    // kv holds key and value pairs in turn, and an odd count fails on the missing value. Values
    // are URL-encoded as UTF-8 and joined into a form body.
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(base() + "/" + path).openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream o = c.getOutputStream()) {
      o.write(b.toString().getBytes(StandardCharsets.UTF_8));
    }
    // Returns the whole reply; error_code is not checked here, so callers read it themselves.
    JsonObject r = new JsonParser().parse(read(c.getInputStream())).getAsJsonObject();
    return r;
  }

  private static String get(String url) throws Exception {
    return read(new URL(url).openStream());
  }

  private static String read(InputStream in) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    // read returns -1 at the end of the stream, and the loop stops on any count that is not
    // positive.
    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    in.close();
    // Decodes the collected bytes as UTF-8 once, so multibyte characters split across reads stay
    // whole.
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
