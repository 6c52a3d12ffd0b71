// Stand-in for the UMeng push SDK's PushAgent: there is no push service here. It makes one device
// token per install (kept in SharedPreferences) and keeps the click handler so that a test playing
// the push service can deliver a notification click.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * One instance per process.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private final Context mContext;

    private UmengNotificationClickHandler mClickHandler;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void setDebugMode(boolean debug) {
        // Nothing to log for: there is no push service.
    }

    /**
     * Makes the device token once (random UUID hex), keeps it, then reports it on the main looper.
     */
    public void enable(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = mContext.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        final String registered = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRegistered(registered);
            }
        });
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    /**
     * The handler set last, so a test playing the push service can deliver a click.
     */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mClickHandler;
    }

    public void onAppStart() {
        // Nothing to count: there is no push service.
    }
}
