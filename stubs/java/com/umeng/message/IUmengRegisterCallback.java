// Stand-in for Umeng push's IUmengRegisterCallback.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String deviceToken);
}
