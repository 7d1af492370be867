/*
 * Keeps a table from resource ids to resource names and records on each view the name it should
 * show. It then asks ViewUpdater to apply that name for the current mode. init registers this
 * object with ThemeConfig, sets the mode and fills the table from the given R classes. The int
 * setters depend on that table: they look the id up there and pass the name on to the String
 * setters. Mode changes go through ThemeConfig, and setNight then notifies the NightModeListeners;
 * theme-path changes arrive in onThemeChanged and are passed on to the ThemeChangeListeners.
 */
package com.torsavel.hs.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavel.hs.R;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class NightModeManager implements ThemeChangeListener {

    /**
     * Static, so every caller shares one table for the life of the process; a SparseArray keyed by
     * int avoids boxing the ids.
     */
    private static final SparseArray<String> idNames = new SparseArray<>();
    public static final String DEFAULT_MODE = "default";
    /**
     * Created when the class loads.
     */
    private static NightModeManager instance = new NightModeManager();
    private ViewUpdater viewUpdater = new ViewUpdater();
    /**
     * HashSets, so adding the same listener twice keeps a single entry; both sets are static and
     * hold their listeners until removeListener, removeThemeListener or clearListeners drops them.
     */
    private static Set<NightModeListener> listeners = new HashSet<>();
    private static Set<ThemeChangeListener> themeListeners = new HashSet<>();

    public static NightModeManager getInstance() {
        if (instance == null) {
            instance = new NightModeManager();
        }
        return instance;
    }

    private NightModeManager() {

    }

    // 记录 R 类中各字段的 id 与名字，跳过支持库自带的资源
    private void registerResourceIds(Class rClass) {
        // getFields returns the public fields, which include the static int constants of an R
        // class; field.get ignores its argument for static fields.
        for (Field field : rClass.getFields()) {
            try {
                String name = String.valueOf(field.get(rClass));

                Integer id = Integer.parseInt(field.get(rClass).toString());

                name = field.getName();

                // Resources whose names start with these support-library prefixes are left out of
                // the table.
                if (name.startsWith("abc_") || name.startsWith("design_") || name.startsWith("notification_"))
                    continue;

                // Example: a public static int field named ic_back adds its int value as the key
                // and "ic_back" as the value. A field whose value is not an int, such as an int
                // array, throws and is skipped by the catch.
                idNames.put(field.getInt(rClass), name);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * 移除某个夜间模式
     *
     * @param view
     */
    public void clearNight(View view) {
        viewUpdater.clear(view);
    }

    /**
     * 设置图片的夜间模式
     *
     * @param view
     * @param id   需要设置的图片的id
     */
    public void setDrawable(View view, int id) {
        // An id missing from idNames gives null, which requireNonEmpty rejects with a
        // RuntimeException.
        setDrawable(view, idNames.get(id));
    }

    /**
     * 设置图片的夜间模式
     *
     * @param view
     * @param name 需要设置的图片的名字
     */
    void setDrawable(View view, String name) {
        ResourceChecker.requireNonEmpty(name);
        // The name is stored as a view tag under R.id.night_drawable so that ViewUpdater, called
        // next, can read it from the view.
        view.setTag(R.id.night_drawable, name);
        viewUpdater.updateDrawable(view);
    }

    /**
     * 应用夜间模式到这个group
     *
     * @param viewGroup
     */
    public void applyNightToGroup(ViewGroup viewGroup) {
        viewUpdater.updateGroup(viewGroup);
    }

    /**
     * 设置文字颜色的夜间模式
     *
     * @param view
     * @param id    这个view的文字颜色
     */
    void setTextColor(TextView view, int id) {
        setTextColor(view, idNames.get(id));
    }

    /**
     * 设置文字颜色的夜间模式
     *
     * @param view
     * @param color 这个view的文字颜色
     */
    void setTextColor(TextView view, String color) {
        ResourceChecker.requireNonEmpty(color);
        view.setTag(R.id.night_textcolor, color);
        viewUpdater.updateTextColor(view);
    }

    public void addListener(NightModeListener listener) {
        listeners.add(listener);
    }

    public void addThemeListener(ThemeChangeListener listener) {
        themeListeners.add(listener);
    }

    public void init(Context context, String resName, String path, Class... rClasses) {
        init(context, false, resName, path, rClasses);
    }

    public void init(Context context, boolean night, String resName, String path, Class... rClasses) {
        // Synchronized so that two concurrent init calls run one after the other rather than
        // interleaving their ThemeConfig setup and table filling.
        synchronized (this) {
            ThemeConfig.getInstance().register(this);
            ThemeConfig.getInstance().setDefaultMode(resName);
            ThemeConfig.getInstance().setAppContext(context.getApplicationContext());
            ThemeConfig.getInstance().setMode(path, night);
            // With no R classes the table stays empty, so every int setter will throw; only this
            // log line warns about it.
            if (rClasses.length == 0)
                com.apkfuns.logutils.LogUtils.i("Night -> initNight -> Make sure , No id-inject in the project");
            for (Class rClass : rClasses) {
                registerResourceIds(rClass);
            }
        }
    }

    public void setNight(String mode) {
        setNight(false, mode);
    }

    public void setNight(boolean night, String mode) {
        // ThemeConfig switches first, so listeners already see the new mode when they are called.
        ThemeConfig.getInstance().setMode(mode, night);
        for (NightModeListener listener : listeners) {
            listener.onNightModeChanged();
        }
    }

    public int getResourceId(String name) {
        int id = ThemeConfig.getInstance().getResourceId(name);
        return id;
    }

    /**
     * 获取当前模式下的图片
     *
     * @param id drawable
     */
    public Drawable getDrawable(int id) {
        return ThemeConfig.getInstance().getDrawable(idNames.get(id));
    }

    /**
     * 设置背景的夜间模式
     *
     * @param view
     * @param id   需要设置的图片的id
     */
    void setBackground(View view, int id) {
        setBackground(view, idNames.get(id));
    }

    /**
     * 设置背景的夜间模式
     *
     * @param view
     * @param name 需要设置的图片的名字
     */
    void setBackground(View view, String name) {
        ResourceChecker.requireNonEmpty(name);
        view.setTag(R.id.night_background, name);
        viewUpdater.updateBackground(view);
    }

    /**
     * 设置提示文字颜色的夜间模式
     *
     * @param view
     * @param id   hinttextcolor
     */
    void setHintTextColor(TextView view, int id) {
        setHintTextColor(view, idNames.get(id));
    }

    /**
     * 设置提示文字颜色的夜间模式
     *
     * @param view
     * @param name hinttextcolor
     */
    void setHintTextColor(TextView view, String name) {
        ResourceChecker.requireNonEmpty(name);
        view.setTag(R.id.night_hinttextcolor, name);
        viewUpdater.updateHintTextColor(view);
    }

    /**
     * 记得remove ,避免内存泄漏
     *
     * @param listener
     */
    public void removeListener(NightModeListener listener) {
        listeners.remove(listener);
    }

    public void removeThemeListener(ThemeChangeListener listener) {
        themeListeners.remove(listener);
    }

    /**
     * 是否是夜间模式
     *
     * @return true为开启夜间模式,false日间模式
     */
    public boolean isNightMode() {
        return ThemeConfig.getInstance().isNightMode();
    }

    /**
     * 获取当前模式：日间模式或某套夜间模式
     *
     * @return
     */
    public String getCurrentMode() {
        return ThemeConfig.getInstance().getCurrentMode();
    }

    /**
     * 设置左侧图标的夜间模式
     *
     * @param id 需要设置的图片的id
     */
    void setDrawableLeft(TextView view, int id) {
        setDrawableLeft(view, idNames.get(id));
    }

    /**
     * 设置左侧图标的夜间模式
     *
     * @param view
     * @param name 需要设置的图片的名字
     */
    void setDrawableLeft(TextView view, String name) {
        ResourceChecker.requireNonEmpty(name);
        view.setTag(R.id.night_drawableleft, name);
        viewUpdater.updateDrawableLeft(view);
    }

    @Override
    public void onThemeChanged(String path) {
        for (ThemeChangeListener listener : themeListeners) {
            listener.onThemeChanged(path);
        }
    }

    /**
     * @return 资源 id 与名字的对应表
     */
    public SparseArray<String> getIdNames() {
        return idNames;
    }

    public boolean isEmpty() {
        // True when no resource id has been registered, for example before init or when init was
        // given no R classes.
        if (idNames == null || idNames.size() == 0) return true;
        return false;
    }

    public void clearListeners() {
        listeners.clear();
        themeListeners.clear();
    }

    public int getColor(int id) {
        // Returns ThemeConfig's getResourceId value for this id's registered name; for an id not
        // in the table, null is passed to ThemeConfig.
        String name = idNames.get(id);
        int result = ThemeConfig.getInstance().getResourceId(name);
        return result;
    }
}
