/*
 * Drives the app against the test server through work that runs outside any single screen,
 * checking the views, preferences, files and started intents that this work leaves behind. Each
 * test builds an AppDriver through start(), which gets past the guide when it appears and requires
 * the main screen. call() and newUser() reach the server directly over HTTP to make accounts or
 * read data the app should show. A @Before step rebuilds the push singletons for the fresh
 * application, and an @After step drops any RxJava scheduler hook so the heartbeat test's virtual
 * clock does not reach later tests.
 */
package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavel.hs.database.entity.AD;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.main.MainActivity;
import com.torsavel.hs.view.main.SplashActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.umeng.message.PushAgent;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** B1 heartbeat, B2 push, B3 app update, B6 skin set-up at start, B8 usage statistics. */
@RunWith(HsTestRunner.class)
public class BackgroundJobsTest {
  /**
   * Counter shared by all tests in the class: it is added to each generated phone number and
   * numbers the nickname, so two calls in the same microsecond still get different numbers.
   */
  private static int users;

  /**
   * Sends a GET to the test server with kv read as name/value pairs, each value URL-encoded as
   * UTF-8, and returns the whole body as text; call("a.json", "x", "1 2") requests /a.json?x=1+2.
   * An odd number of kv items throws ArrayIndexOutOfBoundsException at kv[i + 1].
   */
  private static String call(String path, String... kv) throws Exception {
    StringBuilder q = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      // The first pair gets no leading '&'; with no pairs the URL ends in a bare '?'.
      q.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(HsTestRunner.server().baseUrl() + "/" + path + "?" + q).openConnection();
    // Status 400 and above is read from the error stream, so a failed request still returns the
    // server's body instead of throwing from getInputStream.
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(); Scanner s = new Scanner(in, "UTF-8")) {
      // The \A delimiter makes the whole stream one token; an empty body has no token and yields
      // an empty string.
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    }
  }

  /**
   * Registers a new account through the server's code and join endpoints and returns its phone
   * number; the password is always 123456.
   */
  private static String newUser() throws Exception {
    // Eleven digits: 1392 followed by seven zero-padded digits from the microsecond clock plus the
    // counter, modulo ten million; a value of 42 gives 13920000042.
    String phone = String.format("1392%07d", (System.nanoTime() / 1000 + users++) % 10000000);
    call("user/send_phone_code.json", "phone", phone);
    // The join needs the code the server just sent to this phone, so it is read back from the
    // server.
    call("user/join.json", "phone", phone, "code", HsTestRunner.server().lastSmsCode(phone), "password", "123456", "nickname", "后台" + users);
    return phone;
  }

  /** Starts the app up to the main screen, passing the guide on a first start. */
  private static AppDriver start(AppDriver app) throws Exception {
    app.launch();
    app.settle(1500);
    // The guide is handled only when the splash screen is still on top after 1.5 s; otherwise the
    // assert below requires the main screen already.
    if (app.top() instanceof SplashActivity) {
      try {
        // Tapping the guide pager's first page leaves the guide; when finding the pager throws
        // IllegalArgumentException, the skip button is clicked instead.
        app.tap(((ViewPager) app.find("vp_layout")).getChildAt(0));
      } catch (IllegalArgumentException noGuide) {
        app.click("but_skip");
      }
      app.settle(2000);
    }
    assertTrue(app.top() instanceof MainActivity);
    return app;
  }

  private static com.torsavel.hs.databinding.MainBottomTabLayoutBinding tabs(AppDriver app) {
    // Reads the binding attached to the tab layout, giving typed access to the red-dot views
    // pointIcon1 and pointIcon2.
    return android.databinding.DataBindingUtil.findBinding(app.find("tab_layout_1"));
  }

  private static Context context() {
    return RuntimeEnvironment.getApplication();
  }

  /** The push SDK and PushHelper are per-process singletons: each test's application registers them anew. */
  @org.junit.Before
  public void freshPushRegistration() throws Exception {
    // Each class's static field named instance is nulled by reflection, so the next getInstance
    // call builds a new object for this test's application.
    for (Class<?> c : new Class<?>[]{PushAgent.class, com.torsavel.hs.utils.PushHelper.class}) {
      java.lang.reflect.Field f = c.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
    }
    com.torsavel.hs.utils.PushHelper.getInstance(context());
  }

  @After
  public void resetSchedulers() {
    // Removes the computation-scheduler hook that heartbeat installs; without this, later tests
    // would run timers on a virtual clock that nothing advances.
    RxJavaPlugins.reset();
  }

  /** B1: the heartbeat caches the splash ad at start and polls again every 60 s, showing the discover dot when there is news. */
  @Test
  public void heartbeat() throws Exception {
    com.torsavel.hs.utils.UserManager.logout(); // the user is a process-wide singleton: start logged out
    TestScheduler clock = new TestScheduler();
    // Set before start so every computation-scheduler request, including the app's, gets this
    // virtual clock; delayed and periodic Rx work then runs only when the test triggers or
    // advances it.
    RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    AppDriver app = start(new AppDriver());
    app.settle(1000);
    // Runs the actions due at virtual time zero, such as the start-up heartbeat, without moving
    // the clock.
    clock.triggerActions();
    app.settle(500);
    View dot = tabs(app).pointIcon1;
    assertEquals(View.GONE, dot.getVisibility());
    // The splash ad is stored with id 1, an image URL on the test server, and its image saved as
    // the file ad in the image directory.
    AD ad = AD.findById(AD.class, 1);
    assertNotNull(ad);
    assertTrue(ad.getImageUrl().startsWith(HsTestRunner.server().baseUrl()));
    assertTrue(new File(FileUtils.getImageDir(), "ad").isFile());

    app.login(newUser(), "123456");
    // Two virtual seconds after login no poll is due yet, so the dot stays hidden.
    clock.advanceTimeBy(2, TimeUnit.SECONDS);
    app.settle(800);
    assertEquals(View.GONE, dot.getVisibility());
    // 58 more seconds bring the clock to 60 s, the next poll, whose news for the new user must
    // show the dot.
    clock.advanceTimeBy(58, TimeUnit.SECONDS);
    app.settle(1500);
    assertEquals(View.VISIBLE, dot.getVisibility());
  }

  /** B2: a pushed comment raises the mine-tab dot; tapping an album push opens that album. */
  @Test
  public void pushMessages() throws Exception {
    AppDriver app = start(new AppDriver());
    View dot = tabs(app).pointIcon2;
    assertEquals(View.GONE, dot.getVisibility());
    // A type 8 push with empty content must show the mine-tab dot and store the flag in
    // preferences.
    app.push("8", "");
    app.settle(500);
    assertEquals(View.VISIBLE, dot.getVisibility());
    assertTrue(PreferenceUtils.getBooleanPreference("KEY_MINE_MESSAGE"));
    // a tapped Xiaomi notification opens the same screens by the same types
    com.xiaomi.mipush.sdk.MiPushClient.deliver(context(), new com.xiaomi.mipush.sdk.MiPushMessage(
        new JSONObject().put("type", "8").put("content", "").toString(), "", ""), com.xiaomi.mipush.sdk.MiPushClient.TYPE_CLICKED);
    // The wait lets the clicked message open its screen, matched by simple name.
    app.settle(3000);
    assertEquals("MessageActivity", app.top().getClass().getSimpleName());

    // The album id is taken from the server's message list with a regex, so the album push below
    // names an album the server knows.
    Matcher m = Pattern.compile("album_id=(\\d+)").matcher(call("message/pull.json"));
    assertTrue(m.find());
    app.push("32", new JSONObject().put("id", m.group(1)).put("title", "book").toString());
    // Taps the posted notification; the album screen must open with the pulled id in its
    // ALUBM_ID_KEY extra.
    app.notification();
    app.settle(6000);
    assertTrue(app.top() instanceof AlbumSectionActivity);
    assertEquals(m.group(1), app.top().getIntent().getStringExtra("ALUBM_ID_KEY"));
  }

  /** B3: a newer version on the server is offered at start; confirming downloads it and asks to install. */
  @Test
  public void appUpdate() throws Exception {
    // Publishes version code 23, name 2.0.3, with these notes as the server's latest version.
    HsTestRunner.server().publishAppVersion(23, "2.0.3", "修复阅读页问题", false);
    try {
      AppDriver app = start(new AppDriver());
      app.settle(1000);
      // The update offer is the most recent dialog; its content must be exactly the published
      // notes, and its positive button starts the download.
      MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
      assertTrue(dialog.isShowing());
      assertEquals("修复阅读页问题", dialog.getContentView().getText().toString());
      app.tap(dialog.getActionButton(DialogAction.POSITIVE));
      Intent install = null;
      // Polls up to 100 times: each round moves the paused main looper 50 ms and sleeps 20 ms of
      // real time so work off the main thread can go on, stopping once an activity start is
      // recorded.
      for (int i = 0; i < 100 && install == null; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
        install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      }
      assertNotNull(install);
      // The started activity must be a view intent for an Android package file, its path a
      // non-empty file, with the dialog's progress at 100.
      assertEquals(Intent.ACTION_VIEW, install.getAction());
      assertEquals("application/vnd.android.package-archive", install.getType());
      assertTrue(new File(install.getData().getPath()).length() > 0);
      assertEquals(100, dialog.getCurrentProgress());
    } finally {
      // Puts version 22 back even when an assert fails, so later tests in this process get no
      // update dialog.
      HsTestRunner.server().publishAppVersion(22, "2.0.2", "", false);
    }
  }

  /** B6: the start copies the built-in pink skin and applies the stored skin; a lost downloaded skin falls back to default. */
  @Test
  public void skinAtStart() throws Exception {
    // The skin name is stored before start so start-up reads it.
    PreferenceUtils.getInstance().putString2("PREFERENCE_KEY_SKIN_NAME", "pink");
    start(new AppDriver());
    // Start must copy the pink skin into the skin directory as a file named pink, and
    // NightModeManager must then return its tone colour.
    assertTrue(new File(FileUtils.getInstance().getSkinDir(), "pink").isFile());
    assertEquals(0xffff7fa6, NightModeManager.getInstance().getColor(R.color.tone));

    // For this stored name start must reset the preference to default, and tone falls back to the
    // app's own resource colour.
    PreferenceUtils.getInstance().putString2("PREFERENCE_KEY_SKIN_NAME", "night_blue");
    start(new AppDriver());
    assertEquals("default", PreferenceUtils.getInstance().getString3("PREFERENCE_KEY_SKIN_NAME", ""));
    assertEquals(context().getResources().getColor(R.color.tone), NightModeManager.getInstance().getColor(R.color.tone));
  }

  /** B8: every screen reports its sessions to the analytics agent. */
  @Test
  public void usageStatistics() throws Exception {
    AppDriver app = start(new AppDriver());
    // Opens the fifth bottom tab and then the settings entry.
    app.click("tab_layout_5");
    app.settle(300);
    app.click("rl_my_settings_layout");
    app.settle(800);
    // The analytics agent's private preferences hold counters keyed resume:<class name> and
    // pause:<class name>.
    android.content.SharedPreferences stats = context().getSharedPreferences("umeng_analytics", Context.MODE_PRIVATE);
    // Main may have resumed more than once already, so only a lower bound is checked and the count
    // is kept for the final comparison.
    int mainResumed = stats.getInt("resume:" + MainActivity.class.getName(), 0);
    assertTrue(mainResumed >= 1);
    assertEquals(1, stats.getInt("resume:" + com.torsavel.hs.view.setting.SettingsActivity.class.getName(), 0));
    // Finishing settings must pause it once and resume main exactly once more.
    app.top().finish();
    app.settle(300);
    assertEquals(1, stats.getInt("pause:" + com.torsavel.hs.view.setting.SettingsActivity.class.getName(), 0));
    assertEquals(mainResumed + 1, stats.getInt("resume:" + MainActivity.class.getName(), 0));
  }
}
