// Stand-in for the UMeng share SDK's UMShareAPI: there is no QQ here, so platform info is always
// the one fixed local account (uid "qq_10001", name "本机用户", empty icon url).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per process.
 */
public class UMShareAPI {

    /** Action code passed back with platform info. */
    private static final int ACTION_GET_INFO = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Answers onComplete on the main looper with the fixed local account, for every platform.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> info = new HashMap<>();
        info.put("uid", "qq_10001");
        info.put("name", "本机用户");
        info.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_INFO, info);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform activity ever returns here.
    }
}
