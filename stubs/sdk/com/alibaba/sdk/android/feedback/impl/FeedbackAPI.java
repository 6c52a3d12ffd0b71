// Stand-in for the Alibaba feedback SDK's FeedbackAPI: there is no feedback service here. It keeps
// what it is given and, when asked to open the feedback page, logs the app key and the extra info.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public class FeedbackAPI {

    private static final String TAG = "FeedbackAPI";

    private static String sAppKey;
    private static Map<String, String> sUICustomInfo;
    private static String sContact;
    private static boolean sContactHidden;
    private static JSONObject sAppExtInfo;

    public static void initAnnoy(Application application, String appKey) {
        sAppKey = appKey;
    }

    public static void setUICustomInfo(Map<String, String> info) {
        sUICustomInfo = info;
    }

    public static void setCustomContact(String contact, boolean hidden) {
        sContact = contact;
        sContactHidden = hidden;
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
