/*
 * Robolectric tests that drive the app with AppDriver against the test server and check the start
 * and the main screen. The first launches the app and taps past the guide onto MainActivity. It
 * then waits for the splash ad to be stored and restarts SplashActivity twice, once to skip the ad
 * and once to tap it. The second clicks each bottom tab and checks which fragment fills
 * fragment_layout. The third logs in, opens a screen through MainActivity's jump extras, then
 * waits for the discover tab's dot.
 */
package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.database.entity.AD;
import com.torsavel.hs.utils.ExtraKeys;
import com.torsavel.hs.view.main.MainActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.main.SplashActivity;
import com.torsavel.hs.view.web.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J01 the start (guide, splash ad) and J02 the main screen's tabs. */
@RunWith(HsTestRunner.class)
public class StartTest {

  @Test
  public void firstRunShowsTheGuideThenTheCachedAdOnTheNextStart() throws Exception {
    AppDriver app = new AppDriver().launch();
    app.settle(1500);
    ViewPager guide = (ViewPager) app.find("vp_layout");
    // Tapping the guide pager's first child is what leads on to MainActivity, as the assertion
    // after the settle checks.
    app.tap(guide.getChildAt(0));
    app.settle(2000);
    assertTrue(app.top() instanceof MainActivity);
    // Polls up to 60 times at 500 ms, about 30 s, leaving early once the AD row with id 1 exists;
    // the test goes on even if it never appears.
    for (int i = 0; i < 60 && AD.findById(AD.class, 1) == null; i++) {
      app.settle(500);
    }

    // the heartbeat that MainActivity starts has stored the server's splash ad and its image
    app.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    app.settle(1000);
    app.click("but_skip");
    app.settle(500);
    assertTrue(app.top() instanceof MainActivity);

    app.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    app.settle(1000);
    app.click("iv_ad");
    app.settle(500);
    assertEquals(AdActivity.class, app.top().getClass());
    // the ad's link is a page the server serves: the advertised book
    String page = org.robolectric.Shadows.shadowOf((android.webkit.WebView) ((ViewGroup) app.find("fl_web_layout")).getChildAt(0)).getLastLoadedUrl();
    // Strips one trailing slash from the base URL so joining it with "/album/page.html" gives
    // exactly one slash between them.
    assertTrue(page, page.startsWith(com.torsavel.hs.network.ApiClient.getBaseUrl().replaceAll("/$", "") + "/album/page.html"));
    // its title bar shows the page's own title, which the engine hands to the app's chrome client
    assertNotNull(AppDriver.byText(app.top().getWindow().getDecorView(), "星落之城"));
  }

  @Test
  public void eachTabOpensItsFragment() throws Exception {
    AppDriver app = new AppDriver().launch();
    app.settle(1500);
    app.tap(((ViewPager) app.find("vp_layout")).getChildAt(0));
    app.settle(2000);
    // Parallel arrays: the label at index i must match the fragment class name at the same index.
    String[] tabs = {"首页", "收藏", "写作", "发现", "我的"};
    String[] fragments = {"HomeFragment", "FavoriteFragment", "CreateFragment", "FindFragment", "UserFragment"};
    for (int i = 0; i < tabs.length; i++) {
      app.click("\"" + tabs[i] + "\"");
      app.settle(500);
      MainActivity main = (MainActivity) app.top();
      // Reads whichever fragment fills fragment_layout now, so a tab click that leaves the
      // previous fragment in place fails here.
      Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
      assertEquals(fragments[i], shown.getClass().getSimpleName());
    }
  }

  @Test
  public void heartbeatLightsTheDiscoverDotAndPushExtrasOpenTheirScreens() throws Exception {
    AppDriver app = new AppDriver().launch().login("13800000002", "123456");
    // The extras name the screen to jump to (albumSectionType) and the book id and title that
    // screen receives.
    Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra(ExtraKeys.jumpActivityKeyExtra, ExtraKeys.albumSectionType)
        .putExtra(ExtraKeys.albumSectionBookIdExtra, "1")
        .putExtra(ExtraKeys.albumSectionBookTitleExtra, "book");
    app.start(push);
    app.settle(1500);
    assertEquals(AlbumSectionActivity.class, app.top().getClass());
    // Finishing the section screen brings MainActivity back on top, which the cast below relies
    // on.
    app.top().finish();
    app.settle(300);
    // the reader has not checked in today: the discover page's energy entry has news
    MainActivity main = (MainActivity) app.top();
    // The dot is taken to be the second child of the tab_layout_4 group.
    View dot = ((ViewGroup) main.findViewById(R.id.tab_layout_4)).getChildAt(1);
    // Polls up to 40 times at 250 ms, about 10 s, leaving early once the dot is visible.
    for (int i = 0; i < 40 && dot.getVisibility() != View.VISIBLE; i++) app.settle(250);
    assertEquals(View.VISIBLE, dot.getVisibility());
  }
}
