/*
 * Shows short toasts from a text or a string resource, using the App instance as context so
 * callers need no Context.
 */
package com.lornevik.tao.juaitao.utils;

import android.widget.Toast;

import com.lornevik.tao.juaitao.ui.App;

public class ToastUtils {
    public static void toast(String info) {
        Toast.makeText(App.getInstance(), info, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }


}
