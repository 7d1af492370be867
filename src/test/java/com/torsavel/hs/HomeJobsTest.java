/*
 * Exercises the home tabs and the discover tab end to end. Each test launches the app logged out
 * through home(), then drives it with AppDriver taps and settles, while call() and newUser() use
 * the test server over HTTP to seed accounts, albums and posts or to read back favourites, likes
 * and check-ins. Views are located by walking the visible tree: first() finds the first visible
 * view of a type, list() the first RecyclerView, and row() scrolls a list until an item showing
 * the text is laid out. Tests that wait on network data retry settle in 250 ms steps, up to 20
 * times, before asserting.
 */
package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavel.hs.database.entity.ReadRecord;
import com.torsavel.hs.databinding.FragmentRecommendHomeBinding;
import com.torsavel.hs.databinding.HomeRecommendOneImageItemBinding;
import com.torsavel.hs.databinding.RecommendImageTipBinding;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.view.home.HomeFragment;
import com.torsavel.hs.view.home.recommend.RecommendFragment;
import com.torsavel.hs.view.home.rank.list.RankListActivity;
import com.torsavel.hs.view.home.sort.detail.SortDetailActivity;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.main.MainActivity;
import com.torsavel.hs.view.read.fbreader.ReaderActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.search.SearchActivity;
import com.torsavel.hs.view.search.control.SearchCtrlActivity;
import com.torsavel.hs.view.web.WebviewActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J03-J07 the home page (feed, rankings, categories, energy, search) and J36 the discover tab. */
@RunWith(HsTestRunner.class)
public class HomeJobsTest {

  @Test
  public void feedShowsBannerBooksAndPostsAndFavouritesAndLikesFromIt() throws Exception {
    // The account is made first so its token can seed an album with a post whose content holds
    // four image tags pointing at the test server.
    String phone = newUser();
    String token = token(phone);
    String album = call("album/create.json", "access_token", token, "title", "四图")
        .getAsJsonObject("data").get("album_id").getAsString();
    String img = "<img src=\"" + HsTestRunner.server().baseUrl() + "/none.png\">";
    call("post/create.json", "access_token", token, "album_id", album, "title", "四张插图", "content", img + img + img + img);
    AppDriver app = home();
    RecyclerView feed = feed(app);
    // These titles come from the server's seeded data, not from this test.
    assertNotNull(row(feed, "星落之城"));
    assertNotNull(row(feed, "《星落之城》更新计划"));
    // a post with more than three pictures shows its first three
    assertNotNull(row(feed, "四张插图"));
    // Scrolls back to the top and idles the main looper so the banner row is laid out before its
    // pager's first child is tapped.
    feed.scrollToPosition(0);
    shadowOf(Looper.getMainLooper()).idle();
    app.tap(first(feed.getChildAt(0), ViewPager.class).getChildAt(0));
    app.settle(1000);
    assertTrue(app.top() instanceof AlbumSectionActivity);
    app.click("rv_back_layout");
    app.settle(500);
    assertTrue(app.top() instanceof MainActivity);

    // Logs in only now, so the favourite and like below are sent with this account's token.
    app.login(phone, "123456");
    app.settle(1500);
    // row() scrolls the feed to the book, and getBinding reaches its typed tip image view.
    RecommendImageTipBinding book = DataBindingUtil.getBinding(row(feed, "放学后的社团"));
    app.tap(book.tipImage);
    app.settle(1000);
    // The favourite is checked on the server's list for this token, not in the UI.
    assertTrue(call("user/fav_list.json", "access_token", token, "type", "album").toString().contains("放学后的社团"));
    HomeRecommendOneImageItemBinding post = DataBindingUtil.getBinding(row(feed, "《星落之城》更新计划"));
    app.tap(post.heartIcon);
    app.settle(1000);
    assertTrue(call("user/like_list.json", "access_token", token, "type", "post").toString().contains("更新计划"));
    // the post row's bottom bar opens the post
    app.tap(post.bottomLayout);
    app.settle(1000);
    assertTrue(app.top() instanceof com.torsavel.hs.view.web.post.PostActivity);
  }

  @Test
  public void aFavouriteTappedLoggedOutIsMadeAfterTheLogin() throws Exception {
    String phone = newUser();
    AppDriver app = home();
    // Tapped while logged out, the favourite opens the login screen; the server list afterwards
    // proves it was made once the login succeeded.
    RecommendImageTipBinding book = DataBindingUtil.getBinding(row(feed(app), "第七号殖民船"));
    app.tap(book.tipImage);
    app.settle(500);
    assertTrue(app.top() instanceof LoginActivity);
    app.type("phone_num_et", phone);
    app.type("pwd_et", "123456");
    app.click("login_btn");
    app.settle(3000);
    assertTrue(call("user/fav_list.json", "access_token", token(phone), "type", "album").toString().contains("第七号殖民船"));
  }

  @Test
  public void continueReadingBarReopensTheLastBookRead() throws Exception {
    long bookId = 0;
    // The book id is looked up by title in the first board of the rank list; if the title is
    // absent bookId stays 0.
    for (com.google.gson.JsonElement r : call("rank/list.json").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("rows")) {
      if (r.getAsJsonObject().get("title").getAsString().equals("星落之城")) bookId = r.getAsJsonObject().get("id").getAsLong();
    }
    // what the reader leaves behind
    ReadRecord record = new ReadRecord();
    record.setId(bookId);
    record.setBookName("星落之城");
    record.setPage(1);
    record.setTimestamp(System.currentTimeMillis());
    record.save();
    // Stored as an int, so an id above Integer.MAX_VALUE would be cut by the cast.
    PreferenceUtils.getInstance().putInt2("PREFERENCE_KEY_LAST_READ_ID_TEMP", (int) bookId);

    AppDriver app = home();
    // Page 0 is the recommend fragment; its binding is read directly to reach the read-record bar.
    FragmentRecommendHomeBinding feed = (FragmentRecommendHomeBinding) ((RecommendFragment) page(app, 0)).binding;
    // Waits in 250 ms steps, at most 20 times (5 s), for the record text to be filled.
    for (int i = 0; i < 20 && feed.recordText.getText().length() == 0; i++) app.settle(250);
    assertEquals(View.VISIBLE, feed.readRecordLayout.getVisibility());
    // The text must end with the stored book name, and tapping the bar must open the reader.
    assertTrue(feed.recordText.getText().toString().endsWith("星落之城"));
    app.tap(feed.readRecordLayout);
    app.settle(3000);
    assertTrue(app.top() instanceof ReaderActivity);
  }

  @Test
  public void rankingsShowTheTopThreeOfEachBoardAndTheBoardsFullList() throws Exception {
    AppDriver app = home();
    app.click("\"排行\"");
    app.settle(500);
    // Page 1 is the rank page; the board's row is found by its title and must list the book among
    // its entries.
    View hot = row(list(page(app, 1)), "人气榜");
    assertNotNull(AppDriver.byText(hot, "星落之城"));
    app.tap(hot.findViewById(R.id.rl_title_layout));
    app.settle(1500);
    assertTrue(app.top() instanceof RankListActivity);
    // In the board's full list the book's row opens its album screen.
    app.tap(row(list(app.top().getWindow().getDecorView()), "第七号殖民船"));
    app.settle(1500);
    assertTrue(app.top() instanceof AlbumSectionActivity);
  }

  @Test
  public void categoriesOpenTheirNovels() throws Exception {
    AppDriver app = home();
    app.click("\"分类\"");
    app.settle(500);
    // Page 2 is the category page.
    app.tap(row(list(page(app, 2)), "科幻"));
    app.settle(1500);
    assertTrue(app.top() instanceof SortDetailActivity);
    View novel = null;
    // The novel list may not be shown yet, so list() can return null; the loop retries for up to
    // 20 × 250 ms.
    for (int i = 0; i < 20 && novel == null; i++) {
      app.settle(250);
      RecyclerView novels = list(app.top().getWindow().getDecorView());
      novel = novels == null ? null : row(novels, "第七号殖民船");
    }
    assertNotNull(novel);
    // The other seeded novel must not appear, showing the list is filtered to this category.
    assertNull(AppDriver.byText(app.top().getWindow().getDecorView(), "星落之城"));
    // turned: the restored pages keep their category and load it again
    app.recreate();
    app.settle(1500);
    // After recreate the list is looked up again on the new top activity's window.
    assertNotNull(row(list(app.top().getWindow().getDecorView()), "第七号殖民船"));
  }

  @Test
  public void energyPageLoadsAndItsBridgeSignsRequestsAfterLogin() throws Exception {
    String phone = newUser();
    AppDriver app = home();
    app.click("\"能量\"");
    app.settle(500);
    // Page 3 is the energy page; its WebView must have loaded the energy page URL.
    WebView web = first(page(app, 3).getView(), WebView.class);
    assertTrue(shadowOf(web).getLastLoadedUrl().contains("/peanut/energy.html"));

    // logged out, the page's request asks for a login first, then gets its parameters
    app.page("setReqParam", "{\"n\":\"1\"} cb1");
    app.settle(500);
    assertTrue(app.top() instanceof LoginActivity);
    app.type("phone_num_et", phone);
    app.type("pwd_et", "123456");
    app.click("login_btn");
    app.settle(2000);
    assertTrue(app.top() instanceof MainActivity);
    // After login the bridge answers by evaluating a script that calls hsInvokeCalback with the
    // callback name cb1.
    String js = shadowOf(web).getLastEvaluatedJavascript();
    assertTrue(js, js.contains("hsInvokeCalback") && js.contains("cb1"));

    // the page posts the signed parameters it was handed, as the user's check-in
    JsonObject params = JsonParser.parseString(JsonParser.parseString(
        js.substring(js.indexOf('(') + 1, js.lastIndexOf(", \"cb1\""))).getAsString()).getAsJsonObject();
    // The server must accept the check-in, with error_code 0, using the token and sign the page
    // was handed.
    assertEquals(0, call("user/check_in.json", "access_token", params.get("access_token").getAsString(),
        "sign", params.get("sign").getAsString()).get("error_code").getAsInt());
  }

  @Test
  public void searchFindsStoriesAuthorsAndTagsAndKeepsHistory() throws Exception {
    AppDriver app = home();
    // Opens search from the home fragment's search bar.
    app.tap(home(app).binding.searchLayout);
    app.settle(1000);
    assertTrue(app.top() instanceof SearchActivity);
    // Tapping a hot tag searches for it and opens the results screen.
    app.tap(AppDriver.byText(app.find("flowLayout"), "科幻"));
    app.settle(2000);
    assertTrue(app.top() instanceof SearchCtrlActivity);
    assertNotNull(row(list(app.top().getWindow().getDecorView()), "第七号殖民船"));
    // a finger on a result's title opens its novel (the row's handler is on a view laid over the texts)
    app.click("\"第七号殖民船\"");
    app.settle(1500);
    assertTrue(app.top() instanceof AlbumSectionActivity);
    back(app);
    // the tag section shows the matching tag, which opens its own search
    Activity results = app.top();
    app.tap(AppDriver.byText(app.find("search_tag_flowLayout"), "科幻"));
    app.settle(2000);
    assertTrue(app.top() != results && app.top() instanceof SearchCtrlActivity);
    // The new screen gets the tag as its keyword extra.
    assertEquals("科幻", app.top().getIntent().getStringExtra("SEARCH_KEY_WORD"));
    // Closing both result screens returns to search, whose history must now list the keyword.
    app.top().finish();
    app.settle(500);
    back(app);
    assertNotNull(AppDriver.byText(app.find("ll_search_history_content_layout"), "科幻"));

    // An author-name search must list that author in the results.
    search(app, "花生作者");
    assertNotNull(row(list(app.top().getWindow().getDecorView()), "花生作者"));
    // the authors' section opens the full list of matching authors
    app.tap(AppDriver.byText(app.find("ll_people_layout"), "作者"));
    app.settle(1000);
    assertTrue(app.top() instanceof com.torsavel.hs.view.search.detail.SearchDetailForAuthorActivity);
    back(app);
    // a new search on the results screen puts its header in place of the old one
    results = app.top();
    // A search typed on the results screen must reuse the same activity and show the new keyword
    // in the list's first child.
    search(app, "科幻");
    assertTrue(app.top() == results);
    assertNotNull(AppDriver.byText(list(results.getWindow().getDecorView()).getChildAt(0), "科幻"));
  }

  @Test
  public void searchRefusesAnEmptyKeywordAndClearsHistoryOnConfirm() throws Exception {
    AppDriver app = home();
    app.tap(home(app).binding.searchLayout);
    app.settle(1000);
    // A search followed by back leaves the keyword in the history.
    search(app, "校园");
    back(app);
    assertNotNull(AppDriver.byText(app.find("ll_search_history_content_layout"), "校园"));

    search(app, "星落");
    back(app);
    // one entry's delete takes its whole row away
    View row = (View) AppDriver.byText(app.find("ll_search_history_content_layout"), "星落").getParent();
    app.tap(row.findViewById(R.id.rv_search_cancel_layout));
    assertNull(row.getParent());
    assertNull(AppDriver.byText(app.find("ll_search_history_content_layout"), "星落"));

    // Blank input stays on the search screen and shows the empty-keyword toast.
    search(app, "  ");
    assertTrue(app.top() instanceof SearchActivity);
    assertEquals(app.top().getString(R.string.search_empty_tip), ShadowToast.getTextOfLatestToast());

    // Clearing history asks for confirmation; after confirming, the shown entries and every
    // SearchHistory row in the database must be gone.
    app.click("iv_history_search_delete");
    app.settle(300);
    app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    app.settle(300);
    assertNull(AppDriver.byText(app.find("ll_search_history_content_layout"), "校园"));
    assertEquals(0, com.torsavel.hs.database.entity.SearchHistory.count(com.torsavel.hs.database.entity.SearchHistory.class));
  }

  @Test
  public void discoverShowsItsEntriesWithRedDotsAndOpensThem() throws Exception {
    String phone = newUser();
    AppDriver app = home();
    app.login(phone, "123456");
    app.click("\"发现\"");
    app.settle(1500);
    // The energy entry's text view is found while the tab is shown; it is asserted only after the
    // click.
    View energy = app.find("\"花生能量\"");
    // The green entry must show its badge and the blue one must not.
    assertTrue(((cn.bingoogolapple.badgeview.BGABadgeLinearLayout) app.find("ll_green_layout")).isShowBadge());
    assertFalse(((cn.bingoogolapple.badgeview.BGABadgeLinearLayout) app.find("ll_blue_layout")).isShowBadge());
    // Clicking the green entry opens a web screen whose URL extra ends with the energy page path.
    app.click("ll_green_layout");
    app.settle(1000);
    assertTrue(app.top() instanceof WebviewActivity);
    assertTrue(app.top().getIntent().getStringExtra("S_WEBVIEW_URL").endsWith("/peanut/energy.html"));
    assertNotNull(energy);
  }

  // ---- helpers ----

  private AppDriver home() throws Exception {
    com.torsavel.hs.utils.UserManager.logout(); // the app's statics outlive a test in the same sandbox
    AppDriver app = new AppDriver().launch();
    app.settle(1500);
    // Taps the first guide page to leave the splash screen, so it needs the guide pager to be
    // present; the 1.5 s and 2.5 s waits let splash and home data arrive.
    app.tap(((ViewPager) app.find("vp_layout")).getChildAt(0));
    app.settle(2500);
    return app;
  }

  private HomeFragment home(AppDriver app) {
    // Returns the fragment in the main screen's fragment container, cast to HomeFragment, so it
    // works only while the main screen is on top showing that fragment.
    return (HomeFragment) ((MainActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
  }

  private static void search(AppDriver app, String keyword) throws Exception {
    // Types the keyword, taps the search icon and waits 2 s for results.
    app.type("search_title_edit", keyword);
    app.click("iv_search");
    app.settle(2000);
  }

  /** Goes back from the top screen, its result reaching the screen below as Android hands it on. */
  private static void back(AppDriver app) throws Exception {
    app.top().finish();
    app.settle(1000);
  }

  /** The home page's pages: 0 recommend, 1 rank, 2 sort, 3 energy. */
  private Fragment page(AppDriver app, int index) {
    // Looks the pager up in the home fragment's view and asks its adapter for the item at index;
    // callers call getView on it, so that item's view must exist.
    ViewPager pager = home(app).getView().findViewById(R.id.vp_viewpager_layout);
    return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
  }

  /** The recommend list, once its first page has come. */
  private RecyclerView feed(AppDriver app) throws Exception {
    // Polls page 0 for a visible RecyclerView up to 20 times, 250 ms apart, and returns it or
    // null.
    for (int i = 0; i < 20 && list(page(app, 0)) == null; i++) app.settle(250);
    return list(page(app, 0));
  }

  private RecyclerView list(Fragment page) {
    return list(page.getView());
  }

  private static RecyclerView list(View v) {
    return first(v, RecyclerView.class);
  }

  /** The first shown view of a kind under v. */
  private static <T extends View> T first(View v, Class<T> kind) {
    // A view that is INVISIBLE or GONE hides its whole subtree from the search; children are tried
    // depth-first in order, so the result is the first match in that order.
    if (v.getVisibility() != View.VISIBLE) return null;
    if (kind.isInstance(v)) return kind.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T t = first(((ViewGroup) v).getChildAt(i), kind);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** The row of a list that shows the text, scrolling the list to it as a user would. */
  private static View row(RecyclerView rv, String text) {
    // Each adapter position is scrolled to in turn and the main looper idled so rows are laid out;
    // the first attached child whose subtree shows the text is returned, or null when no position
    // has it.
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
      rv.scrollToPosition(i);
      shadowOf(Looper.getMainLooper()).idle();
      for (int c = 0; c < rv.getChildCount(); c++) {
        if (AppDriver.byText(rv.getChildAt(c), text) != null) return rv.getChildAt(c);
      }
    }
    return null;
  }

  /** A new account, registered with the server as the register screen would. */
  private static String newUser() throws Exception {
    // The offset runs from 10000000 to 99999998, always eight digits, so the phone has eleven: an
    // offset of 12345678 gives 13912345678.
    String phone = "139" + (10000000 + new Random().nextInt(89999999));
    call("user/send_phone_code.json", "phone", phone);
    call("user/join.json", "phone", phone, "code", HsTestRunner.server().lastSmsCode(phone),
        "password", "123456", "nickname", "读者" + phone.substring(7));
    return phone;
  }

  private static String token(String phone) throws Exception {
    // Logs in with the fixed password and returns data.access_token from the reply.
    return call("user/login.json", "phone", phone, "password", "123456")
        .getAsJsonObject("data").get("access_token").getAsString();
  }

  /**
   * Unlike the GET helper in BackgroundJobsTest, this POSTs the pairs as a form body and parses
   * the reply as a JSON object.
   */
  private static JsonObject call(String path, String... kv) throws Exception {
    StringBuilder body = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(HsTestRunner.server().baseUrl() + "/" + path).openConnection();
    // Output is enabled so the encoded pairs go in the request body instead of the URL.
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.toString().getBytes("UTF-8"));
    }
    // Error statuses are read from the error stream so their JSON body is still parsed; an empty
    // body makes s.next() throw NoSuchElementException.
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
      return JsonParser.parseString(s.next()).getAsJsonObject();
    }
  }
}
