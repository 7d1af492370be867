/*
 * Wraps the click listeners of chosen views in a ClickListenerProxy by reflection. hookActivity
 * and hookFragment look up the view ids registered under the host's class name and post a task to
 * the host's root view. That task later finds each id and calls hookView. hookViews skips the
 * lookup and wraps the given views at once. One shared instance holds the registry, which is
 * filled when that instance is created.
 */
package com.torsavel.hs.utils.hook;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class ClickHook {

    /**
     * Created on the first getInstance call; the constructor runs registry.init, so the bindings
     * exist before any hook method reads them.
     */
    private static ClickHook instance = null;

    private HookTargetRegistry registry = new HookTargetRegistry();

    private ClickHook() {
        registry.init();
    }

    public static ClickHook getInstance() {
        if (instance == null) {
            instance = new ClickHook();
        }
        return instance;
    }

    void hookActivityViews(final Activity target, Set<Integer> ids) {
        if (ids != null) {
            for (Integer id : ids) {
                View view = target.findViewById(id);
                hookView(view);
            }
        }
    }

    void hookFragmentViews(final Fragment target, final Set<Integer> ids) {
        if (ids != null) {
            for (Integer id : ids) {
                View view = target.getView().findViewById(id);
                hookView(view);
            }
        }
    }

    // 通过反射取出 View 的 ListenerInfo，把其中的点击监听替换为代理
    private void hookView(final View view) {
        try {
            Class viewClazz = Class.forName("android.view.View");
            // getListenerInfo is not public in View, so it is reached with getDeclaredMethod and
            // setAccessible; the ListenerInfo object it returns holds the view's listeners,
            // mOnClickListener among them.
            Method listenerInfoMethod = viewClazz.getDeclaredMethod("getListenerInfo");
            listenerInfoMethod.setAccessible(true);
            Object mListenerInfo = listenerInfoMethod.invoke(view);
            Class lisitenerInfoClazz = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListener = lisitenerInfoClazz.getDeclaredField("mOnClickListener");
            View.OnClickListener onClickListener = (View.OnClickListener) mOnClickListener.get(mListenerInfo);
            // The current listener, possibly null, becomes the proxy's delegate, so the old click
            // action still runs first; hooking the same view again wraps the proxy in one more
            // proxy.
            mOnClickListener.set(mListenerInfo, new ClickListenerProxy(onClickListener));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public void hookActivity(final Activity activity) {
        Set<Integer> targets = registry.getBindings().get(activity.getClass().getName());
        // Posting to the decor view defers the id lookup to a later turn of the UI thread's
        // message loop, after the calling lifecycle method has returned.
        activity.getWindow().getDecorView().getRootView().post(ActivityHookTask.create(this, activity, targets));
    }

    public void hookFragment(final Fragment fragment) {
        Set<Integer> targets = registry.getBindings().get(fragment.getClass().getName());
        fragment.getView().getRootView().post(FragmentHookTask.create(this, fragment, targets));
    }

    public void hookViews(final View... views) {
        for (final View view : views) {
            hookView(view);
        }
    }

}
