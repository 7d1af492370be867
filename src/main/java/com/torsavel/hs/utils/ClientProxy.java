/*
 * Chooses one tracking client by the app's channel and wraps it in a dynamic proxy that implements
 * TrackingClient. Every call on the proxy is forwarded to the chosen client and logged with its
 * arguments and result. The first getClient call builds the single ClientProxy, and its
 * constructor fills the static proxy field that getClient returns.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.util.Log;

import com.torsavel.hs.utils.xiaomi.XiaomiPushManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class ClientProxy implements InvocationHandler {
    private static TrackingClient   proxy;
    private        TrackingClient   client;
    private static ClientProxy      instance;

    /**
     * Only the first call's context is used; later calls return the proxy already built, whatever
     * context they pass.
     */
    public static TrackingClient getClient(Context context) {
        if (instance == null) {
            instance = new ClientProxy(context.getApplicationContext());
        }
        return proxy;
    }

    private ClientProxy(Context context) {
        // The "xiaomi" channel gets XiaomiPushManager, and any other channel value gets
        // PushHelper.
        if ("xiaomi".equals(CommonUtils.getChannel(context))) {
            client = XiaomiPushManager.getInstance(context);
        } else {
            client = PushHelper.getInstance(context);
        }
        proxy = (TrackingClient) Proxy.newProxyInstance(TrackingClient.class.getClassLoader(),
                new Class[]{TrackingClient.class},
                this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // If the client throws, the exception comes back wrapped in InvocationTargetException,
        // which the proxy then hands to the caller inside an UndeclaredThrowableException.
        Object result = method.invoke(client, args);
        // For methods with no arguments args is null, so the log shows "args:null".
        Log.d("invoke", "client: " + client + ",method:" + method.getName() + ",args:" + Arrays.toString(args) + ",result:" + result);
        return result;
    }
}
