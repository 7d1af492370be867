/*
 * Switches the status bar to dark icons and text, trying vendor-specific reflection hooks first
 * and the platform's light-status-bar flag last. setDarkStatusBar returns a mode code naming the
 * mechanism that worked. resetStatusBar takes that same code and undoes the change through the
 * same mechanism, so callers must keep the returned value. The vendor helpers report failure by
 * returning false, never by throwing.
 */
package com.torsavel.lib.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设置状态栏字体为黑色（亮色字体）的兼容方法。
 */
public class StatusBarUtils {
    public static final int MODE_DEFAULT = 0;

    /**
     * 设置状态栏字体为黑色，兼容MIUI和FlyMe。
     * @return 所用模式：1 MIUI，2 Flyme，3 系统亮色状态栏，0 未设置
     */
    public static int setDarkStatusBar(Activity activity) {
        int mode = MODE_DEFAULT;
        // Below API 21 the vendor hooks are skipped. The later check needs API 23 as well, so on
        // older devices the method returns MODE_DEFAULT and changes nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (setMiuiDarkIcon(activity.getWindow(), true)) {
                mode = 1;
            } else if (setMeizuDarkIcon(activity.getWindow(), true)) {
                mode = 2;
            }
        }
        // This fallback runs only when neither vendor hook succeeded. Example: on API 23 with
        // neither hook available, the result is 3. On API 22 with neither hook, the result stays
        // 0.
        if ((mode == MODE_DEFAULT) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the decor view's whole flag set with this single
            // flag, so any other system UI flags set earlier are cleared.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            mode = 3;
        }
        return mode;
    }

    /**
     * 重置为默认的状态栏。
     * @param mode 根据不同mode值切换
     */
    public static void resetStatusBar(Activity activity, int mode) {
        // Mode 0, or any value other than 1 to 3, leaves the window untouched.
        if (mode == 1) {
            setMiuiDarkIcon(activity.getWindow(), false);
        } else if (mode == 2) {
            setMeizuDarkIcon(activity.getWindow(), false);
        } else if (mode == 3) {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI flag, not just the
            // light-status-bar one.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 设置Flyme状态栏。
     * @param window   目标窗口。
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     *
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = true;

        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up by name on LayoutParams. Where they don't exist,
                // getDeclaredField throws and the catch turns that into false. The first field is
                // static, hence getInt(null); the second is read from this window's params.
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                meizuFlags.setAccessible(true);
                flags.setAccessible(true);
                int value = meizuFlags.getInt(null);
                int oldFlags = flags.getInt(lp);

                if (dark) {
                    // Only the one bit is set or cleared, leaving other bits alone. Example: with
                    // oldFlags 5 and a flag value of 2, dark gives 7 and light gives 5.
                    oldFlags = oldFlags | value;
                } else {
                    oldFlags = oldFlags & (~value);
                }

                flags.setInt(lp, oldFlags);
                // Editing lp by itself is not enough. Passing it back through setAttributes is
                // what makes the window apply the changed flags.
                window.setAttributes(lp);
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 设置MIUI状态栏
     * @param window   目标窗口。
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMiuiDarkIcon(Window window, boolean dark) {
        boolean result = true;

        if (window != null) {
            Class clazz = window.getClass();

            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags is looked up on the window's runtime class. A window class without
                // this public method throws NoSuchMethodException, which makes the result false.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    // The second argument is the mask of bits to change and the first their new
                    // values. Passing 0 with the dark-mode mask clears just that bit.
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

}
