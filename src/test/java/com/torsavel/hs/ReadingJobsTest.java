/*
 * Exercises a novel's page and the reader against seed books on the HsTestRunner server, using a
 * fixed reader account and a fixed author account, both with password "123456". `api` posts form
 * data and unwraps the reply envelope, and `bookId` finds a seed book by exact title through
 * search. `openBook` relaunches the app logged out, optionally logs in, and starts
 * AlbumSectionActivity with the book's id and title. Tests read server state before acting (faved
 * flag, peanut counts, read counts) and compare it afterwards, so they hold whatever earlier tests
 * left behind. Reader menu taps go through `tap`, which pauses after each click.
 */
package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.common.share.ShareViewDialog;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.read.ReaderPeanutFragment;
import com.torsavel.hs.view.read.callback.ChapterLoader;
import com.torsavel.hs.view.read.fbreader.ReaderActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.web.discussion.DiscusstionActivity;
import com.torsavel.hs.view.web.post.PostActivity;
import com.torsavel.lib.view.webview.JsBridge;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J08 novel page, J09 reader, J10 peanuts, J13 discussion board, J35 share. */
@RunWith(HsTestRunner.class)
public class ReadingJobsTest {
  /**
   * Seed accounts: READER tips and collects, AUTHOR owns 星落之城 and is refused when tipping it.
   */
  private static final String READER = "13800000002", AUTHOR = "13800000001";

  /** Calls the stand-in server directly (setup and checks), returning the envelope's data. */
  private static JsonElement api(String path, String... kv) throws Exception {
    // Same key and value pairing as a query string, but sent as the body of the request.
    StringBuilder form = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(HsTestRunner.server().baseUrl() + "/" + path).openConnection();
    // Enabling output makes HttpURLConnection send a POST, with the encoded form written as the
    // body.
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      out.write(form.toString().getBytes("UTF-8"));
    }
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
      // An empty body has no token, so next() throws here rather than returning "".
      JsonObject env = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
      // On error_code 0 only "data" is returned; on any other code the whole envelope comes back,
      // so callers reading data members fail there.
      return env.get("error_code").getAsInt() == 0 ? env.get("data") : env;
    }
  }

  private static String token(String phone) throws Exception {
    // Logs in on every call and returns a fresh token.
    return api("user/login.json", "phone", phone, "password", "123456").getAsJsonObject().get("access_token").getAsString();
  }

  /** The id of a seed book found by its title through search. */
  private static String bookId(String title) throws Exception {
    // Search can return several rows, so only an exact title match counts; if none matches, the
    // test fails with the title in the message.
    for (JsonElement e : api("search/all.json", "keyword", title).getAsJsonObject().getAsJsonObject("novel").getAsJsonArray("rows")) {
      if (title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject().get("album_id").getAsString();
    }
    throw new AssertionError("no book " + title);
  }

  /** Starts the app, logs the reader in and opens a novel's page the way the feed does (RecommendAdapter). */
  private AppDriver openBook(String title) throws Exception {
    return openBook(bookId(title), title, READER);
  }

  /** The same for any album id, logged in as phone (null: not logged in). */
  private AppDriver openBook(String id, String title, String phone) throws Exception {
    UserManager.logout(); // the signed-in user is static: it outlives a test
    AppDriver app = new AppDriver().launch();
    app.settle(2000);
    if (phone != null) app.login(phone, "123456");
    // The extras carry the album id and page title under the keys the activity reads.
    app.start(new Intent(RuntimeEnvironment.getApplication(), AlbumSectionActivity.class)
        .putExtra("ALUBM_ID_KEY", id).putExtra("JUMP_ALUBM_ACTIVITY_TITLE", title));
    app.settle(1500);
    return app;
  }

  /** The album's fields as the server answers album/show.json to the reader. */
  private static JsonObject album(String id, String token) throws Exception {
    // The data object holds "album" (with "faved"), the chapter "rows" and "share". Callers that
    // pass "" as the token ask without a session.
    return api("album/show.json", "album_id", id, "access_token", token).getAsJsonObject();
  }

  private static String text(AppDriver app, String id) {
    return ((TextView) app.find(id)).getText().toString();
  }

  /** Scrolls the novel page's list to its end, so the chapter rows are laid out. */
  private static void scrollToEnd(AppDriver app) throws Exception {
    RecyclerView list = (RecyclerView) app.find("rv_recyclerview");
    // Jumps to the last position so the chapter rows at the end get laid out; an empty list would
    // ask for position -1.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    app.settle(300);
  }

  @Test
  public void novelPageShowsTheBookAndCollectsIt() throws Exception {
    String id = bookId("放学后的社团");
    String token = token(READER);
    // The starting faved state is read first, so the test holds either way and restores it with
    // the second tap.
    boolean was = album(id, token).getAsJsonObject("album").get("faved").getAsBoolean();
    AppDriver app = openBook("放学后的社团");
    for (String shown : new String[]{"花生作者", "一个只有三个人的文学社。", "校园", "开始阅读"}) {
      assertNotNull(shown, AppDriver.byText(app.top().getWindow().getDecorView(), shown));
    }
    scrollToEnd(app);
    assertNotNull(AppDriver.byText(app.top().getWindow().getDecorView(), "文化祭"));
    TextView count = (TextView) ((ViewGroup) app.find("ll_collect")).getChildAt(1);
    // Keeps only the digits of the count label. For example, "12 收藏" with the book not yet faved
    // should read "13 收藏" after the tap.
    int shown = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
    app.tap(app.find("ll_collect"));
    app.settle(800);
    assertEquals(!was, album(id, token).getAsJsonObject("album").get("faved").getAsBoolean());
    assertEquals((was ? shown - 1 : shown + 1) + " 收藏", count.getText().toString());
    app.tap(app.find("ll_collect"));
    app.settle(800);
    assertEquals(was, album(id, token).getAsJsonObject("album").get("faved").getAsBoolean());
  }

  /** The chapter rows of the novel page, in list order. */
  private static List<String> chapters(AppDriver app) throws Exception {
    scrollToEnd(app);
    List<String> titles = new ArrayList<>();
    RecyclerView list = (RecyclerView) app.find("rv_recyclerview");
    // Only rows attached to the list are seen; rows without a tv_title, such as the header, are
    // skipped.
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i).findViewById(R.id.tv_title);
      if (row != null) titles.add(((TextView) row).getText().toString());
    }
    return titles;
  }

  @Test
  public void novelPageSortsItsContentsAndReportsAMissingBook() throws Exception {
    AppDriver app = openBook("放学后的社团");
    // Default order runs from the first chapter to the last; tapping tv_desc reverses it.
    assertEquals(Arrays.asList("招新", "第一篇稿子", "文化祭"), chapters(app));
    app.click("tv_desc");
    app.settle(800);
    assertEquals(Arrays.asList("文化祭", "第一篇稿子", "招新"), chapters(app));
    app.click("tv_desc");
    app.settle(800);
    assertEquals("文化祭", chapters(app).get(0));

    // An id with no book behind it must end in the server's "not found" toast.
    app = openBook("999999", "", READER);
    assertEquals("作品不存在", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void roleSlotsOpenTheRolePages() throws Exception {
    AppDriver app = openBook("星落之城");
    assertEquals("星璃", text(app, "tv_first_role"));
    assertEquals("守钟人", text(app, "tv_second_role"));
    // two roles: both slots show
    assertTrue(app.find("ll_second_role").isShown());
    app.click("ll_first_role");
    app.settle(500);
    // The role page's address is fetched directly, and each slot's page must name only its own
    // role.
    String page = get(app.top().getIntent().getStringExtra("S_WEBVIEW_URL"));
    assertTrue(page, page.contains("星璃") && !page.contains("守钟人"));
    app.top().finish();
    app.settle(300);
    app.click("ll_second_role");
    app.settle(500);
    page = get(app.top().getIntent().getStringExtra("S_WEBVIEW_URL"));
    assertTrue(page, page.contains("守钟人") && !page.contains("星璃"));
    app.top().finish();
    app.settle(300);
    // The 角色 entry opens a page that lists both roles.
    app.click("\"角色\"");
    app.settle(500);
    page = get(app.top().getIntent().getStringExtra("S_WEBVIEW_URL"));
    assertTrue(page, page.contains("星璃") && page.contains("守钟人"));
  }

  @Test
  public void tipNeedsLoginAndRefusesTheAuthorsOwnBook() throws Exception {
    // Not logged in: the tip button goes to login instead of opening the dialog.
    AppDriver app = openBook(bookId("星落之城"), "星落之城", null);
    app.click("ll_send_peanut");
    app.settle(500);
    assertTrue(app.top() instanceof LoginActivity);

    int author = peanuts(AUTHOR);
    app = openBook(bookId("星落之城"), "星落之城", AUTHOR);
    app.click("ll_send_peanut");
    app.settle(500);
    // Picks the first peanut option. The author's own book is refused and the author's peanut
    // total stays as it was.
    app.tap(((ViewGroup) inDialog(app, ReaderPeanutFragment.class, "rspv_peanut")).getChildAt(0));
    app.tap(inDialog(app, ReaderPeanutFragment.class, "btn_confirm"));
    app.settle(1000);
    assertEquals("不能打赏自己的作品", ShadowToast.getTextOfLatestToast());
    assertEquals(author, peanuts(AUTHOR));
    // the dialog's 关闭 closes it once its animation has run
    app.click("ll_send_peanut");
    // Settles 3 s so the dialog's opening animation finishes before 关闭 is tapped.
    app.settle(3000);
    app.tap(inDialog(app, ReaderPeanutFragment.class, "btn_close"));
    app.settle(1500);
    assertNull(((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("ReaderPeanutFragment"));
  }

  private static int chapterReads(String id, int index) throws Exception {
    // Read count of the chapter at index in the album's rows, asked with an empty token.
    return album(id, "").getAsJsonArray("rows").get(index).getAsJsonObject().get("read_count").getAsInt();
  }

  @Test
  public void readerDownloadsTheBookPagesAndKeepsSettings() throws Exception {
    String id = bookId("第七号殖民船");
    // Index 1 is the second chapter; opening it through 下一章 must raise its count by exactly 1.
    int secondReads = chapterReads(id, 1);
    AppDriver app = openBook("第七号殖民船");
    tap(app, "btn_read");
    app.settle(1500);
    assertTrue(app.top() instanceof ReaderActivity);
    assertTrue(page(app).getText().toString().contains("醒来的只有她"));
    closeGuide(app);
    app.tap(page(app));
    app.settle(300);
    tap(app, "\"下一章\"");
    assertTrue(page(app).getText().toString().startsWith("舰桥"));
    assertEquals(secondReads + 1, chapterReads(id, 1));
    // Compares against the size before the change, so the check holds whatever size the reader
    // starts with.
    float size = page(app).getTextSize();
    tap(app, "rl_setting");
    tap(app, "rl_text_size_up");
    assertTrue(page(app).getTextSize() > size);
    tap(app, "iv_bg_blue");
    // The blue background stores 2 under the layout-background key; 4 is only the fallback when
    // the key is missing.
    assertEquals(2, PreferenceUtils.getInstance().getInt2("KEY_READER_LAYOUT_BACKGROUND", 4));
    // Toggles night mode and checks the stored flag flipped, then toggles back.
    boolean night = PreferenceUtils.getInstance().getBoolean("PREFERENCE_KEY_ISNIGHT", false);
    tap(app, "rl_night");
    assertEquals(!night, PreferenceUtils.getInstance().getBoolean("PREFERENCE_KEY_ISNIGHT", false));
    tap(app, "rl_night"); // back to the day theme, which other tests' screens expect
    String token = token(READER);
    boolean faved = album(id, token).getAsJsonObject("album").get("faved").getAsBoolean();
    // Collect from the reader flips the server's faved flag, the same flag as on the novel page.
    tap(app, "rl_collect");
    assertEquals(!faved, album(id, token).getAsJsonObject("album").get("faved").getAsBoolean());
    tap(app, "rl_setting"); // the settings panel closes and the chapter row shows again
    // From the second chapter, the first press reaches the third chapter and the second press
    // finds no more and shows the last-page toast.
    tap(app, "\"下一章\"");
    tap(app, "\"下一章\"");
    assertTrue(page(app).getText().toString().startsWith("信号"));
    assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void readerMenuReachesBoardAndShareAndReusesTheDownloadedBook() throws Exception {
    String id = bookId("放学后的社团");
    AppDriver app = openBook("放学后的社团");
    tap(app, "btn_read");
    app.settle(1500);
    // The zip's path comes from the album id; its modification time after the first open is the
    // baseline.
    File zip = new File(ChapterLoader.zipPath(Long.parseLong(id)));
    long downloaded = zip.lastModified();
    closeGuide(app);
    app.tap(page(app));
    app.settle(300);
    // The reader opens at the first chapter, so 上一章 only shows the first-page toast.
    tap(app, "\"上一章\"");
    assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
    tap(app, "rl_comment");
    assertTrue(app.top() instanceof DiscusstionActivity);
    assertEquals(id, app.top().getIntent().getStringExtra("JUMP_TO_DISCUSSTION_BOOK_ID"));
    app.top().finish();
    app.settle(300);
    tap(app, "rv_more_layout");
    // 更多 opens a popup window; its share row is found inside that popup, not in the activity.
    app.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_share));
    app.settle(500);
    assertNotNull(((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("ShareViewDialog"));
    app.top().finish();
    app.settle(300);
    // A second of real time passes, so a repeated download would leave a later modification time
    // even where file times are coarse.
    Thread.sleep(1000);
    tap(app, "btn_read");
    app.settle(1500);
    assertTrue(app.top() instanceof ReaderActivity);
    // An unchanged time shows the second open used the zip already on disk.
    assertEquals(downloaded, zip.lastModified());
  }

  private static int peanuts(String phone) throws Exception {
    return api("user/me.json", "access_token", token(phone)).getAsJsonObject().get("peanut").getAsInt();
  }

  /** A view of the dialog fragment that the top activity shows under the fragment's class name. */
  private static View inDialog(AppDriver app, Class<?> dialog, String id) {
    // The dialog fragment is looked up by its class's simple name as the tag, and the view by its
    // id name. If the dialog is not showing, this fails with a NullPointerException.
    DialogFragment f = (DialogFragment) ((FragmentActivity) app.top()).getSupportFragmentManager()
        .findFragmentByTag(dialog.getSimpleName());
    return f.getDialog().getWindow().getDecorView()
        .findViewById(app.top().getResources().getIdentifier(id, "id", app.top().getPackageName()));
  }

  @Test
  public void tipMovesPeanutsFromReaderToAuthor() throws Exception {
    // Both totals are read first. The second option moves 2 peanuts: the reader goes down by 2,
    // the author up by 2, and the page's label up by 2.
    int reader = peanuts(READER), author = peanuts(AUTHOR);
    AppDriver app = openBook("星落之城");
    TextView count = (TextView) ((ViewGroup) app.find("ll_send_peanut")).getChildAt(1);
    int shown = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
    app.click("ll_send_peanut");
    app.settle(500);
    // the peanuts make a row, so the rows under them show above the 关闭 block (the last one too, with
    // a device's text sizes: this test's legacy graphics measure text taller)
    for (String row : new String[]{"tv_peanut_count", "rl_do_task"}) {
      // A height of 0 would mean the row is squeezed out of the dialog.
      assertTrue(row, inDialog(app, ReaderPeanutFragment.class, row).getHeight() > 0);
    }
    app.tap(((ViewGroup) inDialog(app, ReaderPeanutFragment.class, "rspv_peanut")).getChildAt(1));
    app.tap(inDialog(app, ReaderPeanutFragment.class, "btn_confirm"));
    app.settle(1000);
    assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
    assertEquals(reader - 2, peanuts(READER));
    assertEquals(author + 2, peanuts(AUTHOR));
    assertEquals((shown + 2) + " 花生", count.getText().toString());
  }

  @Test
  public void shareSendsTheNovelLinkToEachChannel() throws Exception {
    String id = bookId("放学后的社团");
    // Read without a token; the copy channel must leave exactly this link on the clipboard.
    String link = album(id, "").getAsJsonObject("share").get("link").getAsString();
    AppDriver app = openBook("放学后的社团");
    // Pairs of channel view and the toast it must show: the copy, QQ and Weibo channels report
    // success, and both WeChat channels report an error.
    String[][] channels = {{"ll_copy_link", "链接已复制"}, {"ll_qq", "分享成功"}, {"ll_qq_zone", "分享成功"},
        {"ll_weibo", "分享成功"}, {"ll_we_chat", "分享出错"}, {"ll_moments", "分享出错"}};
    for (String[] channel : channels) {
      app.click("ll_share");
      app.settle(500);
      app.tap(inDialog(app, ShareViewDialog.class, channel[0]));
      app.settle(800);
      assertEquals(channel[0], channel[1], ShadowToast.getTextOfLatestToast());
    }
    ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void discussionBoardListsTheBooksPostsAndOpensThem() throws Exception {
    AppDriver app = openBook("星落之城");
    app.click("rl_post_layout");
    app.settle(500);
    assertTrue(app.top() instanceof DiscusstionActivity);
    WebView web = webView(app.top().getWindow().getDecorView());
    ViewGroup loading = (ViewGroup) app.find("fl_exception_layout");
    assertTrue(loading.getChildCount() > 0);
    ((JsBridge) shadowOf(web).getJavascriptInterface("HSClient")).notifyPageFinish();
    app.settle(300);
    assertEquals(0, loading.getChildCount());
    String board = get(shadowOf(web).getLastLoadedUrl());
    assertTrue(board, board.contains("《星落之城》更新计划"));
    // The greedy leading ".*" picks the last post link in the page; with no link at all, the whole
    // page is left unchanged.
    String post = board.replaceAll("(?s).*href=\"(hsvread://post\\?post_id=\\d+)\".*", "$1");
    // Hands the link to the WebView's client as a tap in the page would, which must open
    // PostActivity.
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, post);
    app.settle(800);
    assertTrue(app.top() instanceof PostActivity);
  }

  /**
   * Depth-first search that returns the first WebView found, or null when the tree has none.
   */
  private static WebView webView(View v) {
    if (v instanceof WebView) return (WebView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        WebView w = webView(((ViewGroup) v).getChildAt(i));
        if (w != null) return w;
      }
    }
    return null;
  }

  private static String get(String url) throws Exception {
    try (InputStream in = new URL(url).openStream()) {
      // Reads the whole body; an empty body throws instead of returning "".
      return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
  }

  /** The reader's page text (the FBReader stand-in's TextView in its ScrollView). */
  private static TextView page(AppDriver app) {
    // The path root_view → its first child → that child's first child must stay as it is, or the
    // cast fails.
    return (TextView) ((ViewGroup) ((ViewGroup) app.find("root_view")).getChildAt(0)).getChildAt(0);
  }

  /** The reader's first-run help picture covers the page: a person taps it away. */
  private static void closeGuide(AppDriver app) throws Exception {
    ViewGroup root = (ViewGroup) app.find("root_view");
    // The help picture is taken to be root_view's last child, so tapping it closes the guide.
    app.tap(root.getChildAt(root.getChildCount() - 1));
    app.settle(800);
  }

  /** A reader menu click, then a pause: the reader drops clicks that follow each other too fast. */
  private static void tap(AppDriver app, String key) throws Exception {
    app.click(key);
    app.settle(800);
  }
}
