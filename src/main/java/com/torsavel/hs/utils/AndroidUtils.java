/*
 * Static helpers used by the newer screens. They convert dp to pixels, count pages, debounce
 * clicks, work the keyboard and window, read the package version, inspect running processes and
 * the top task, and turn an image file into base64 JPEG text. Every dp alias calls dpToPx. The
 * image helpers can be chained: getFilePathFromUri gives a path, getImageRotation gives its
 * degrees, and imageFileToBase64 rotates the picture and encodes it through bitmapToBase64. The
 * only mutable state is lastClickTime, which isFastClick reads and writes while holding the class
 * lock.
 */
package com.torsavel.hs.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.torsavel.hs.HSApplication;
import com.torsavel.lib.utils.AppInfoHelper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Device, window and app helpers of the newer screens.
 */
public class AndroidUtils {

    private static final long FAST_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    public static int dpToPx(Context context, float dp) {
        // The 0.5 added before the int cast rounds positive results to the nearest pixel. At
        // density 1.5, 3dp gives 4.5 + 0.5 = 5.0, so 5 pixels, and 10dp gives 15.5, cast to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpFloatToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int convertDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Number of pages of pageSize rows that hold count rows.
     */
    public static int divideRoundUp(int pageSize, int count) {
        // This is ceiling division in integer arithmetic. With pageSize 20, a count of 41 gives 60
        // / 20 = 3 and a count of 40 gives 59 / 20 = 2. A count of 0 gives 0, and a pageSize of 0
        // throws ArithmeticException. The arguments come in the opposite order to
        // BaseFragmentActivity.countPageNum(totalCount, pageSize).
        return (count + pageSize - 1) / pageSize;
    }

    /**
     * True when called again within half a second of the last call that returned false.
     */
    public static synchronized boolean isFastClick() {
        // The window is shared by every caller in the process, so within 500 ms a tap on one
        // button also blocks a tap on another.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the mark, so rejected taps never extend the window. Taps at 0,
        // 400 and 800 ms are accepted, rejected and accepted. The first call passes because
        // lastClickTime starts at 0.
        lastClickTime = now;
        return false;
    }

    public static boolean isRapidClick() {
        return isFastClick();
    }

    public static boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(HSApplication.getAppContext());
    }

    public static void hideKeyboard(Window window) {
        // When nothing has focus the decor view is used instead, so there is always a view and a
        // window token to pass to the input method manager.
        View view = window.getCurrentFocus() != null ? window.getCurrentFocus() : window.getDecorView();
        InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Window window) {
        View view = window.getCurrentFocus() != null ? window.getCurrentFocus() : window.getDecorView();
        InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void setSoftInputAdjustResize(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Drops the input method manager's references to views of a finishing activity.
     */
    public static void clearInputMethodLeak(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each field is looked up by reflection on its own. A name the platform lacks throws, the
        // catch swallows it, and the loop goes on to the next name.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // A field is cleared only when its view belongs to the given context, so views of
                // other windows keep their references.
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static Display getDefaultDisplay() {
        WindowManager wm = (WindowManager) HSApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    public static Display getDefaultDisplay2() {
        return getDefaultDisplay();
    }

    public static int getStatusBarHeight(Context context) {
        return dimenByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenByName(context, "navigation_bar_height");
    }

    private static int dimenByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimen, and the method then
        // answers 0 pixels rather than failing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Gives "" when the package lookup fails, and getVersionCode below gives 0 in that case.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        return AppInfoHelper.getChannel(context);
    }

    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The process name must equal the package name exactly, so a process whose name
                // adds a suffix to the package name does not count.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The first process named after the package decides the answer. If no process has
                // that name the method returns false.
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    private static ComponentName topActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for a single task, the most recent one. A null or empty list makes the callers
        // answer "" or false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
    }

    /**
     * Class name of the activity on top of the current task, "" when unknown.
     */
    public static String getTopActivityName(Context context) {
        ComponentName top = topActivity(context);
        return top == null ? "" : top.getClassName();
    }

    public static boolean isTopActivityInApp(Context context) {
        ComponentName top = topActivity(context);
        return top != null && top.getPackageName().equals(context.getPackageName());
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri carries its path directly. Every other Uri is queried through the content
        // resolver for the media DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            // When the resolver gives no cursor, the Uri's own path is returned. A cursor with no
            // rows gives null.
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Degrees the image file is rotated by, from its EXIF orientation.
     */
    public static int getImageRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped. Mirrored orientations, an unreadable file
            // and any other value all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads the image, turns it upright by degree and returns it as base64 JPEG.
     */
    public static String imageFileToBase64(String path, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            // An undecodable file gives an empty string, not null.
            return "";
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // createBitmap with the rotation matrix returns a new upright bitmap, and filter true
            // smooths it. For 90 or 270 degrees its width and height are swapped.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmapToBase64(bitmap);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The picture is always re-encoded as JPEG at quality 90. NO_WRAP keeps the base64 text on
        // one line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
