/*
 * Helper methods used across the app: a recency check and date text, screen size and dp
 * conversion, keyboard hiding, mobile-number matching, a device id, and the product-id text placed
 * in share messages. The only shared state is the device id held in memory; getDeviceId fills it
 * once and also saves it in SharedPreferences. encodeBaseInfo and parsePid invert each other for
 * the id part of that text. feedback sends a product report over the network and shows the outcome
 * as a toast.
 */
package com.lornevik.tao.juaitao.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.response.CustomResponse;
import com.lornevik.tao.juaitao.ui.App;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonUtils {
    /**
     * One day in milliseconds, 86,400,000, which still fits in an int.
     */
    private static final int DAY = 24 * 3600 * 1000;
    private static String mDeviceId;

    /**
     * 时间单位为毫秒
     */
    public static boolean isNews(String time) {
        // Returns true when time parses as a millisecond timestamp less than one day before now. A
        // timestamp in the future also counts, and input that does not parse gives false.
        boolean isNews = false;

        try {
            long createTime = Long.parseLong(time);
            long now = System.currentTimeMillis();

            if (now - createTime < DAY) {
                isNews = true;
            } else {
                isNews = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isNews;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        return new Point(width, height);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTimeStr() {
        // Builds the month and day in the "MM月dd日" pattern, followed by two spaces and the Chinese
        // weekday name.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String timeStr = sdf.format(new Date(System.currentTimeMillis())) + "  ";

        Calendar calendar = Calendar.getInstance();
        // Calendar numbers the weekdays from 1 for Sunday to 7 for Saturday, which is why case 1
        // maps to 星期天.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case 1:
                timeStr += "星期天";
                break;
            case 2:
                timeStr += "星期一";
                break;
            case 3:
                timeStr += "星期二";
                break;
            case 4:
                timeStr += "星期三";
                break;
            case 5:
                timeStr += "星期四";
                break;
            case 6:
                timeStr += "星期五";
                break;
            case 7:
                timeStr += "星期六";
                break;
        }

        return timeStr;
    }

    /**
     * List是否为空
     */
    public static boolean isEmptyList(List<?> datas) {
        return (datas == null || datas.size() == 0);
    }

    /**
     * 根据ANDROID_ID（或IMEI）生成deviceId，并缓存
     */
    public static synchronized String getDeviceId() {
        // Lookup order is the static field, then the "deviceId" preferences file, then a fresh
        // derivation that gets saved. The method is synchronized so that concurrent first calls do
        // not derive and store the id twice.
        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId;
        }

        final App application = App.getInstance();
        final SharedPreferences prefs = application.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (!TextUtils.isEmpty(id)) {
            mDeviceId = id;
            return mDeviceId;
        }

        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // An ANDROID_ID equal to this fixed constant is handled like a missing one and falls
            // back to the telephony device id.
            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                // nameUUIDFromBytes returns the same UUID for the same bytes, so a derived id can
                // be repeated from the same source value. Only the random fallback depends on the
                // saved preference to stay the same.
                mDeviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } else {
                final String deviceId = ((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                mDeviceId = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString()
                        : UUID.randomUUID().toString();
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports the "utf8" charset name, so this wrap is not expected
            // to run.
            throw new RuntimeException(e);
        }

        // commit writes synchronously and its return value is not checked; the static field still
        // holds the id for this process either way.
        prefs.edit().putString("deviceId", mDeviceId).commit();

        return mDeviceId;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies the window token, so it must be attached to a window for the keyboard
        // to be hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is inspected. The app counts as backgrounded when that task's
        // top activity belongs to another package.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkMobile(String mobile) {
        // Pattern.matches requires the whole string to fit: an optional + with digits, then 1,
        // then one of 3, 4, 5 or 8, then nine more digits, which is 11 digits after any prefix.
        String regex = "(\\+\\d+)?1[3458]\\d{9}$";
        return Pattern.matches(regex, mobile);
    }

    public static long parsePid(String content) {
        // Takes the text between the first '[' and the last ']', so no '[' may come before the id.
        // Missing brackets throw StringIndexOutOfBoundsException.
        String pid = content.substring(content.indexOf("[") + 1, content.lastIndexOf("]"));
        StringBuilder builder = new StringBuilder();
        int length = pid.length();
        for (int i = 1; i <= length; i++) {
            String s = pid.substring(i - 1, i);
            // Each hex character minus 5 gives one decimal digit, and the reversal undoes the one
            // in encodeBaseInfo. Example: "876" gives 3, 2, 1, which reversed is "123", parsed as
            // 123.
            int v = Integer.parseInt(s, 16) - 5;
            builder.append(v);
        }

        pid = builder.reverse().toString();
        return Long.parseLong(pid);
    }

    public static String encodeBaseInfo(Product product) {
        StringBuilder builder = new StringBuilder();
        builder.append("复制整段信息，打开「聚爱淘」应用，即可查看此商品【");
        builder.append(product.productTitle).append("[");

        //加密宝贝id
        StringBuilder pid = new StringBuilder();
        final String productId = String.valueOf(product.productId);
        // Each decimal digit plus 5 is written as one hex character, so 0–4 become 5–9 and 5–9
        // become a–e. The result is then reversed: id 123 becomes "678", then "876". A negative id
        // throws on the '-' character.
        for (int i = 1, len = productId.length(); i <= len; i++) {
            int number = Integer.parseInt(productId.substring(i - 1, i));
            String s = Integer.toHexString(number + 5);
            pid.append(s);
        }
        builder.append(pid.reverse().toString());

        builder.append("]】");
        return builder.toString();
    }

    public static void feedback(long productId) {
        // The request runs on a new thread and its result is delivered on the main thread, where
        // the toasts are shown. Only code 200 counts as success, and an error gives the same
        // failure toast as any other code.
        NetService.getInstance().getCodeNetService().feedback(productId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.toast("反馈失败，请重试");
                    }

                    @Override
                    public void onNext(CustomResponse customResponse) {
                        if (customResponse.code == 200) {
                            ToastUtils.toast("反馈成功");
                        } else {
                            ToastUtils.toast("反馈失败，请重试");
                        }
                    }
                });
    }

}
