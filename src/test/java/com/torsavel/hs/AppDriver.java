package com.torsavel.hs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the program as a person would: activities the app starts are created in turn, finished
 * ones are closed, and waiting lets the main looper and the app's background requests run.
 */
public class AppDriver {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** the activities another covers: paused and stopped, restarted when they come back on top */
  private final Set<Activity> stopped = new HashSet<>();
  private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  /** each activity started for a result, with the request it answers */
  private final Map<Activity, Request> requests = new HashMap<>();
  /** a request no activity of the device answers (the system's picture picker) */
  private Request picker;
  /** the page each of the app's WebViews last loaded, as its engine reported it to the app */
  private final Map<WebView, String> pages = new WeakHashMap<>();
  private int screens;

  static AppDriver current;

  public AppDriver() {
    // a new session of the app: the screens and services of an earlier test close
    if (current != null) current.close();
    current = this;
    // the app's double-tap guard keeps its last tap time in a static field, which outlives a test's clock
    try {
      Field last = com.torsavel.hs.utils.AndroidUtils.class.getDeclaredField("lastClickTime");
      last.setAccessible(true);
      last.setLong(null, 0L);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    // the device's shared storage, where the app keeps images, skins, books and the editor
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // the device's wall clock: the sandbox's clock starts near 1970, the server's is real
    long behind = java.time.Instant.now().toEpochMilli() - System.currentTimeMillis();
    if (behind > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
  }

  void close() {
    while (!stack.isEmpty()) {
      ActivityController<? extends Activity> done = stack.pop();
      try {
        if (!stopped.remove(done.get())) done.pause().stop();
        done.destroy();
      } catch (RuntimeException ignored) { }
    }
    for (ServiceController<? extends Service> service : services.values()) {
      try { service.destroy(); } catch (RuntimeException ignored) { }
    }
    services.clear();
    picker = null;
  }

  /** An activity's request for a result: who asked, with which code. */
  private static final class Request {
    final Activity caller;
    final int code;

    Request(Activity caller, int code) {
      this.caller = caller;
      this.code = code;
    }

    void answer(int resultCode, Intent data) {
      shadowOf(caller).callOnActivityResult(code, resultCode, data);
    }
  }

  /** Starts the manifest's launcher activity. */
  public AppDriver launch() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    start(main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name));
    return this;
  }

  /** Logs in through the program's login screen with a phone and password the server knows. */
  public AppDriver login(String phone, String password) throws Exception {
    start(new Intent(RuntimeEnvironment.getApplication(), com.torsavel.hs.view.login.login.LoginActivity.class));
    settle(300);
    type("phone_num_et", phone);
    type("pwd_et", password);
    click("login_btn");
    settle(1500);
    return this;
  }

  /** Taps the view found by id or "text" as a finger does. */
  public void click(String key) {
    tap(find(key), key.startsWith("\""));
  }

  /**
   * A touch down and up at the centre of the view's visible rectangle on its window. Fails when
   * the view has no size on screen, lies under another window, or another view takes the touch.
   */
  public void tap(View v) {
    tap(v, false);
  }

  /** As tap(v); when v shows words a person sees, whatever takes the touch there takes it, as from a finger. */
  private void tap(View v, boolean words) {
    shadowOf(Looper.getMainLooper()).idle();
    draw();
    Rect r = new Rect();
    if (!onScreen(v, r)) {
      v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
      shadowOf(Looper.getMainLooper()).idle();
      if (!onScreen(v, r)) throw new AssertionError("not on screen: " + describe(v));
    }
    List<View> windows = windows();
    View root = v.getRootView();
    if (root != windows.get(windows.size() - 1)) throw new AssertionError("under another window: " + describe(v));
    boolean seen = words && seen(v);
    long now = SystemClock.uptimeMillis();
    touch(root, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
    View taker = root;
    try {
      Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
      first.setAccessible(true);
      Field child = first.getType().getDeclaredField("child");
      child.setAccessible(true);
      Object target;
      while (taker instanceof ViewGroup && (target = first.get(taker)) != null) taker = (View) child.get(target);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    touch(root, now, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY());
    // the view itself, a row around a view that takes no touch, or what lies in a container that has no handler
    boolean reached = taker == v || seen;
    for (View p = v; !reached && !v.isClickable() && p.getParent() instanceof View; ) {
      p = (View) p.getParent();
      reached = p == taker;
    }
    for (View p = taker; !reached && !v.hasOnClickListeners() && p.getParent() instanceof View; ) {
      p = (View) p.getParent();
      reached = p == v;
    }
    if (!reached) throw new AssertionError(describe(taker) + " takes the touch meant for " + describe(v));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A finger tap at a point of the topmost window. */
  public void tap(float x, float y) {
    drag(x, y, x, y, 0);
  }

  /**
   * A finger down at the first point of the topmost window, held hold ms (a long press when long enough),
   * moved to the second point in several moves, then up.
   */
  public void drag(float x1, float y1, float x2, float y2, long hold) {
    shadowOf(Looper.getMainLooper()).idle();
    draw();
    List<View> windows = windows();
    View root = windows.get(windows.size() - 1);
    long down = SystemClock.uptimeMillis();
    // frames come with the clock, as on a device: a list that scrolls while dragged asks for the next frame from each frame
    ShadowChoreographer.setPaused(true);
    try {
      touch(root, down, MotionEvent.ACTION_DOWN, x1, y1);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(hold, 10)));
      int moves = x1 == x2 && y1 == y2 ? 0 : 10;
      for (int i = 1; i <= moves; i++) {
        touch(root, down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        draw();
      }
      touch(root, down, MotionEvent.ACTION_UP, x2, y2);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    } finally {
      ShadowChoreographer.setPaused(false);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void touch(View root, long down, int action, float x, float y) {
    MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    root.dispatchTouchEvent(event);
    event.recycle();
  }

  /** The back key: a key down and up to the topmost window (a shown dialog takes it before its activity). */
  public void back() {
    List<View> windows = windows();
    View root = windows.get(windows.size() - 1);
    long now = SystemClock.uptimeMillis();
    root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
    root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A message from the push service, of the app's custom type with its content, through the channel the app registered. */
  public void push(String type, String content) throws Exception {
    JSONObject custom = new JSONObject().put("type", type).put("content", content);
    JSONObject body = new JSONObject().put("title", "花生").put("text", "新消息").put("after_open", "go_custom")
        .put("custom", custom.toString());
    PushAgent.getInstance(RuntimeEnvironment.getApplication())
        .deliver(new UMessage(new JSONObject().put("msg_id", "uu" + System.nanoTime()).put("body", body)));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A finger on the newest notification the app posted, as in the notification shade: its content intent is sent. */
  public void notification() throws Exception {
    NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    StatusBarNotification[] shown = manager.getActiveNotifications();
    if (shown.length == 0) throw new IllegalStateException("no notification");
    StatusBarNotification newest = shown[0];
    for (StatusBarNotification n : shown) if (n.getPostTime() > newest.getPostTime()) newest = n;
    if ((newest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(newest.getTag(), newest.getId());
    newest.getNotification().contentIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * What the shown page's script does: calls the method of the HSClient object that the app added to the
   * WebView on screen, with the arguments split at spaces, the last taking the rest.
   */
  public void page(String method, String args) throws Exception {
    Object bridge = shadowOf(webView()).getJavascriptInterface("HSClient");
    for (Method m : bridge.getClass().getMethods()) {
      if (!m.getName().equals(method) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
      int n = m.getParameterCount();
      String[] given = n == 0 || args.isEmpty() ? new String[0] : args.split("\\s+", n);
      if (given.length != n || !java.util.Arrays.stream(m.getParameterTypes()).allMatch(String.class::equals)) continue;
      say(bridge, method, given);
      return;
    }
    throw new IllegalArgumentException("the page's HSClient has no " + method + " for: " + args);
  }

  /** What a page's script does: calls a method of the app's JS bridge (the bridge classes are package-private). */
  static void say(Object bridge, String method, String... args) throws Exception {
    Class<?>[] types = new Class<?>[args.length];
    java.util.Arrays.fill(types, String.class);
    Method m = bridge.getClass().getMethod(method, types);
    m.setAccessible(true);
    m.invoke(bridge, (Object[]) args);
  }

  /** The WebView on screen that the app gave an HSClient, on the topmost window that has one. */
  public WebView webView() {
    List<View> windows = windows();
    for (int w = windows.size() - 1; w >= 0; w--) {
      WebView web = webView(windows.get(w));
      if (web != null) return web;
    }
    throw new IllegalStateException("no page with HSClient on screen");
  }

  private static WebView webView(View v) {
    if (v.getVisibility() != View.VISIBLE) return null;
    // Robolectric's WebView draws nothing and measures 0x0: its place is its container's
    if (v instanceof WebView && ((View) v.getParent()).getGlobalVisibleRect(new Rect()) && shadowOf((WebView) v).getJavascriptInterface("HSClient") != null) {
      return (WebView) v;
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      WebView web = webView(((ViewGroup) v).getChildAt(i));
      if (web != null) return web;
    }
    return null;
  }

  static String describe(View v) {
    String id = "";
    if (v.getId() > 0) {
      try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
    }
    String text = !(v instanceof TextView) ? "" : ((TextView) v).length() == 0 && ((TextView) v).getHint() != null
        ? " hint \"" + ((TextView) v).getHint() + "\"" : " \"" + ((TextView) v).getText() + "\"";
    return v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight();
  }

  private Bitmap frame;

  /** A frame of each window, as the device draws one: views that scroll as they draw (pagers) move on. */
  void draw() {
    if (stack.isEmpty()) return;
    for (View window : windows()) {
      if (window.getWidth() == 0 || window.getHeight() == 0) continue;
      if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
        frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
      }
      window.draw(new Canvas(frame));
    }
  }

  /** The top activity's windows on screen, its own first, the topmost last. */
  List<View> windows() {
    List<View> shown = new ArrayList<>();
    for (View window : windowsOf(top())) {
      if (window.getVisibility() == View.VISIBLE && window.isAttachedToWindow()) shown.add(window);
    }
    if (shown.isEmpty()) shown.add(top().getWindow().getDecorView());
    return shown;
  }

  /**
   * An activity's windows: its own, then its dialogs (added with its token) and the pop-ups over those
   * (added with their window's token) in the order they were added, which may be before its own.
   */
  private static List<View> windowsOf(Activity activity) {
    List<View> all = allWindows();
    List<WindowManager.LayoutParams> params = windowList("mParams");
    View decor = activity.getWindow().getDecorView();
    List<View> windows = new ArrayList<>();
    windows.add(decor);
    Set<IBinder> tokens = new HashSet<>();
    tokens.add(activity.getActivityToken());
    if (decor.getWindowToken() != null) tokens.add(decor.getWindowToken());
    for (int i = 0; i < all.size(); i++) {
      if (all.get(i) == decor || !tokens.contains(params.get(i).token)) continue;
      windows.add(all.get(i));
      if (all.get(i).getWindowToken() != null) tokens.add(all.get(i).getWindowToken());
    }
    return windows;
  }

  /** Every window of the app, of all its activities. */
  private static List<View> allWindows() {
    return windowList("mViews");
  }

  /** A copy of one of the window manager's lists, one entry a window in the order they were added (views, their parameters). */
  @SuppressWarnings("unchecked")
  private static <T> List<T> windowList(String name) {
    try {
      Field list = WindowManagerGlobal.class.getDeclaredField(name);
      list.setAccessible(true);
      return new ArrayList<>((List<T>) list.get(WindowManagerGlobal.getInstance()));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** What the WebView engine does for each page the app loads (Robolectric's loads nothing): the app's client hears it start, then finish. */
  private void loadPages(View v) {
    if (v instanceof WebView) {
      WebView web = (WebView) v;
      String url = shadowOf(web).getLastLoadedUrl();
      WebViewClient client = shadowOf(web).getWebViewClient();
      // a new load, even of the same address, is a new string; a script run is no page
      if (url != null && pages.put(web, url) != url && !url.startsWith("javascript:")) {
        String title = url.startsWith("http") ? request(url) : null;
        // each new page answers its own title: one not requested (about:blank, a file) none of the last
        ((PageWebView) shadowOf(web)).title = title;
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        if (client != null) client.onPageStarted(web, url, null);
        // the engine tells the app's chrome client the title it read
        if (title != null && chrome != null) chrome.onReceivedTitle(web, title);
        if (client != null) client.onPageFinished(web, url);
      }
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) loadPages(((ViewGroup) v).getChildAt(i));
  }

  private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

  /**
   * The engine's request for a page: a GET with the cookies the app set for its address, the cookies the
   * answer sets kept; answers its title, none when it has none.
   */
  private static String request(String url) {
    String title = null;
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(3000);
      connection.setReadTimeout(10000);
      String cookies = CookieManager.getInstance().getCookie(url);
      if (cookies != null) connection.setRequestProperty("Cookie", cookies);
      for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
        if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) continue;
        for (String cookie : header.getValue()) CookieManager.getInstance().setCookie(url, cookie);
      }
      if (connection.getResponseCode() < 400) {
        try (java.util.Scanner page = new java.util.Scanner(connection.getInputStream(), "UTF-8")) {
          if (page.findWithinHorizon(TITLE, 0) != null) {
            title = page.match().group(1).trim();
          }
        }
      }
    } catch (java.io.IOException e) {
      System.out.println("  (page " + url + ": " + e + ")");
    }
    return title;
  }

  public void type(String id, String text) {
    ((EditText) find(id)).setText(text);
  }

  /** Whether no activity of the app is left (its last screen closed). */
  public boolean closed() {
    return stack.isEmpty();
  }

  public Activity top() {
    return stack.peek().get();
  }

  public void start(Intent intent) throws Exception {
    Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // as on a device: the covered activity is paused before the new one starts and stopped once it shows
    ActivityController<? extends Activity> covered = stack.peek();
    if (covered != null) covered.pause();
    stack.push(Robolectric.buildActivity(c, intent).setup());
    if (covered != null) {
      covered.stop();
      stopped.add(covered.get());
    }
    running();
  }

  /** As a rotation does: the top activity is destroyed and made again from its saved state. */
  public void recreate() {
    stack.peek().recreate();
    running();
  }

  /** What ActivityManager tells of the app: its process, in the foreground while a screen shows, and its task. */
  private void running() {
    ActivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
    String name = RuntimeEnvironment.getApplication().getPackageName();
    ActivityManager.RunningAppProcessInfo process =
        new ActivityManager.RunningAppProcessInfo(name, android.os.Process.myPid(), new String[] {name});
    process.importance = stack.isEmpty() ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    shadowOf(manager).setProcesses(java.util.Collections.singletonList(process));
    List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
    if (!stack.isEmpty()) {
      ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
      task.baseActivity = stack.peekLast().get().getComponentName();
      task.topActivity = top().getComponentName();
      task.numActivities = stack.size();
      tasks.add(task);
    }
    shadowOf(manager).setTasks(tasks);
  }

  /** A finished activity goes as on a device: the windows it still shows with it, its result to the activity that asked. */
  private void destroy(ActivityController<? extends Activity> done) {
    List<View> left = windowsOf(done.get());
    done.destroy();
    left.retainAll(allWindows());
    for (View window : left) WindowManagerGlobal.getInstance().removeView(window, true);
    // the result goes to the activity that asked (which routes a fragment's request on)
    Request asked = requests.remove(done.get());
    if (asked != null && !asked.caller.isFinishing()) asked.answer(shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
  }

  /** Lets the main looper and the app's background requests run for ms, starting and finishing activities as asked. */
  public void settle(long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    // a pass that starts or finishes an activity is followed by one more, so that the screen it leaves runs
    boolean moved;
    do {
      moved = false;
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      for (View window : allWindows()) loadPages(window);
      draw();
      Thread.sleep(20);
      // the shadow hands out the last started first: start them in the order the app asked
      Deque<Intent> started = new ArrayDeque<>();
      Intent next;
      while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        started.push(next);
      }
      Map<Intent, Integer> codes = new IdentityHashMap<>();
      ShadowActivity.IntentForResult forResult;
      while (!stack.isEmpty() && (forResult = shadowOf(top()).getNextStartedActivityForResult()) != null) {
        codes.put(forResult.intent, forResult.requestCode);
      }
      for (Intent intent : started) {
        int code = codes.getOrDefault(intent, -1);
        Request asked = code < 0 || stack.isEmpty() ? null : new Request(top(), code);
        if (intent.getComponent() == null) {
          List<ResolveInfo> r = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
          if (r.isEmpty()) {
            System.out.println("  (no activity for " + intent + ")");
            if (asked != null) picker = asked;
            continue;
          }
          intent.setClassName(RuntimeEnvironment.getApplication(), r.get(0).activityInfo.name);
        }
        start(intent);
        moved = true;
        if (asked != null) requests.put(top(), asked);
      }
      while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
        ServiceController<? extends Service> service = services.get(next.getComponent().getClassName());
        if (service == null) {
          service = Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next).create();
          services.put(next.getComponent().getClassName(), service);
        }
        service.withIntent(next).startCommand(0, services.size());
      }
      while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
        ServiceController<? extends Service> service = services.remove(next.getComponent().getClassName());
        if (service != null) service.destroy();
      }
      while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        ActivityController<? extends Activity> done = stack.pop();
        moved = true;
        if (!stopped.remove(done.get())) done.pause().stop();
        // the activity beneath is restarted before it hears the result, and resumed after
        ActivityController<? extends Activity> back = stack.isEmpty() || top().isFinishing() ? null : stack.peek();
        if (back != null) {
          back.restart();
          stopped.remove(back.get());
        }
        destroy(done);
        if (back != null) back.resume();
      }
      // an activity beneath the top that finished goes too
      for (ActivityController<? extends Activity> beneath : new ArrayList<>(stack)) {
        if (beneath != stack.peek() && beneath.get().isFinishing()) {
          stack.remove(beneath);
          stopped.remove(beneath.get());
          destroy(beneath);
        }
      }
      running();
    } while ((moved || System.currentTimeMillis() < end) && !stack.isEmpty());
  }

  /** Answers the request no activity took (the system's picture picker) with the picture file, as a person picking it. */
  public void pick(File picture) throws Exception {
    if (picker == null) throw new IllegalStateException("no picture was asked for");
    Request asked = picker;
    picker = null;
    asked.answer(Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
    settle(300);
  }

  /** The view with the id or "text" on the topmost window that has it (a dialog before its activity). */
  public View find(String key) {
    List<View> windows = windows();
    for (int w = windows.size() - 1; w >= 0; w--) {
      View root = windows.get(w), v;
      if (key.startsWith("\"")) {
        v = byText(root, key.substring(1, key.length() - 1));
      } else {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        v = id == 0 ? null : root.findViewById(id);
      }
      if (v != null) return v;
    }
    throw new IllegalArgumentException("no view " + key);
  }

  /**
   * Of the views in v showing the text, the first one a person sees, else the first one out of sight only
   * because it lies outside the screen or its scroller, which a person sees (tap scrolls it in); null when none.
   */
  static View byText(View v, String text) {
    List<View> found = new ArrayList<>();
    withText(v, text, found);
    for (View f : found) {
      if (seen(f)) return f;
    }
    for (View f : found) {
      View p = f;
      while (!onScreen(p, new Rect()) && p.getParent() instanceof View) p = (View) p.getParent();
      if (p != f && seen(p)) return f;
    }
    return null;
  }

  private static void withText(View v, String text, List<View> found) {
    if (v.getVisibility() != View.VISIBLE) return;
    // an empty field by the hint it shows
    if (v instanceof TextView && text.equals((((TextView) v).length() == 0 ? ((TextView) v).getHint() : ((TextView) v).getText()) + "")) found.add(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withText(((ViewGroup) v).getChildAt(i), text, found);
    }
  }

  /** Whether a person sees v: on screen, and no view drawn over it paints a background at its centre. */
  private static boolean seen(View v) {
    Rect r = new Rect();
    if (!onScreen(v, r)) return false;
    for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
      ViewGroup p = (ViewGroup) c.getParent();
      for (int i = p.indexOfChild(c) + 1; i < p.getChildCount(); i++) {
        if (paints(p.getChildAt(i), r.centerX(), r.centerY())) return false;
      }
    }
    return true;
  }

  /** Whether some of v shows on its window; r takes its visible rectangle. */
  private static boolean onScreen(View v, Rect r) {
    return v.getGlobalVisibleRect(r) && !r.isEmpty();
  }

  /** Whether v or a view in it paints a background at that point of the window. */
  private static boolean paints(View v, int x, int y) {
    Rect r = new Rect();
    if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return false;
    if (v.getBackground() != null && v.getBackground().getOpacity() != PixelFormat.TRANSPARENT) return true;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        if (paints(((ViewGroup) v).getChildAt(i), x, y)) return true;
      }
    }
    return false;
  }

  public void screen() throws Exception {
    Activity a = top();
    System.out.println("screen: " + a.getClass().getName());
    View root = a.getWindow().getDecorView();
    List<View> windows = windows();
    for (View window : windows) {
      if (window != root) System.out.println("  window above:");
      print(window, "  ");
    }
    if (ShadowToast.getLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    root.draw(canvas);
    // the windows above where the window manager places them, a dialog's dim behind it
    for (View window : windows) {
      if (window == root) continue;
      WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
      Rect at = new Rect();
      Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, w, h), params.x, params.y, at);
      if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
      canvas.save();
      canvas.translate(at.left, at.top);
      window.draw(canvas);
      canvas.restore();
    }
    File file = new File("target/screens/screen-" + (++screens) + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("  saved " + file);
  }

  static void print(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v.getId() > 0 || v instanceof TextView || v instanceof ViewGroup || v.hasOnClickListeners()) {
      int[] at = new int[2];
      v.getLocationInWindow(at);
      System.out.println(indent + describe(v) + " at " + at[0] + "," + at[1]);
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
  }
}
