package com.torsavel.hs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Drives the program as a person would: activities the app starts are created in turn, finished
 * ones are closed, and waiting lets the main looper and the app's background requests run.
 */
public class AppDriver {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  private int screens;

  private static AppDriver current;

  public AppDriver() {
    // a new session of the app: the screens and services of an earlier test close
    if (current != null) current.close();
    current = this;
    // the device's shared storage, where the app keeps images, skins, books and the editor
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // the device's wall clock: the sandbox's clock starts near 1970, the server's is real
    long behind = java.time.Instant.now().toEpochMilli() - System.currentTimeMillis();
    if (behind > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
  }

  void close() {
    while (!stack.isEmpty()) {
      try { stack.pop().pause().stop().destroy(); } catch (RuntimeException ignored) { }
    }
    for (ServiceController<? extends Service> service : services.values()) {
      try { service.destroy(); } catch (RuntimeException ignored) { }
    }
    services.clear();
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

  /** Taps the view; a tap on a container that does not take clicks lands on its first child. */
  public void click(String key) {
    View v = find(key);
    while (!v.isClickable() && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
      v = ((ViewGroup) v).getChildAt(0);
    }
    v.performClick();
  }

  public void type(String id, String text) {
    ((EditText) find(id)).setText(text);
  }

  public Activity top() {
    return stack.peek().get();
  }

  public void start(Intent intent) throws Exception {
    Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    stack.push(Robolectric.buildActivity(c, intent).setup());
  }

  /** Lets the main looper and the app's background requests run for ms, starting and finishing activities as asked. */
  public void settle(long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
      // the shadow hands out the last started first: start them in the order the app asked
      Deque<Intent> started = new ArrayDeque<>();
      Intent next;
      while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        started.push(next);
      }
      for (Intent intent : started) {
        if (intent.getComponent() == null) {
          List<ResolveInfo> r = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
          if (r.isEmpty()) { System.out.println("  (no activity for " + intent + ")"); continue; }
          intent.setClassName(RuntimeEnvironment.getApplication(), r.get(0).activityInfo.name);
        }
        start(intent);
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
        stack.pop().pause().stop().destroy();
        if (!stack.isEmpty()) stack.peek().resume();
      }
    } while (System.currentTimeMillis() < end && !stack.isEmpty());
  }

  public View find(String key) {
    View root = top().getWindow().getDecorView();
    if (key.startsWith("\"")) {
      View v = byText(root, key.substring(1, key.length() - 1));
      if (v == null) throw new IllegalArgumentException("no view with text " + key);
      while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
      return v;
    }
    int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
    View v = id == 0 ? null : root.findViewById(id);
    if (v == null) throw new IllegalArgumentException("no view with id " + key);
    return v;
  }

  static View byText(View v, String text) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = byText(((ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return null;
  }

  public void screen() throws Exception {
    Activity a = top();
    System.out.println("screen: " + a.getClass().getName());
    View root = a.getWindow().getDecorView();
    print(root, "  ");
    int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screens/screen-" + (++screens) + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("  saved " + file);
  }

  static void print(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = "";
    if (v.getId() > 0) {
      try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    if (!id.isEmpty() || !text.isEmpty() || v instanceof ViewGroup) {
      System.out.println(indent + v.getClass().getSimpleName() + id + text);
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
  }
}
