// Stand-in for the Alibaba feedback SDK's FeedbackAPI: there is no feedback service here. When asked
// to open the feedback page, it logs the app key and the extra info it was given; the page's look
// and contact settings have nothing to apply to.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public class FeedbackAPI {

    private static final String TAG = "FeedbackAPI";

    private static String sAppKey;
    private static JSONObject sAppExtInfo;

    public static void initAnnoy(Application application, String appKey) {
        sAppKey = appKey;
    }

    public static void setUICustomInfo(Map<String, String> info) {
    }

    public static void setCustomContact(String contact, boolean hidden) {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        sAppExtInfo = extInfo;
    }

    /**
     * Logs the app key and the extra info instead of opening a feedback page.
     */
    public static void openFeedbackActivity(Context context) {
        Log.i(TAG, "feedback appKey=" + sAppKey + " extInfo=" + sAppExtInfo);
    }
}
