// Stand-in for LogUtils under its shortened name e_2 (com.apkfuns.logutils): the same static calls.
package com.apkfuns.logutils;

public class e_2 extends LogUtils {
    private e_2() {
    }
}
