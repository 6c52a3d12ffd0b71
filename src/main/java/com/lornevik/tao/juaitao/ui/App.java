/*
 * Application subclass that sets up process-wide services and holds shared state reached through
 * getInstance. onCreate skips all setup in the leak analyzer's process. Otherwise it configures
 * sharing platforms, leak detection, the image loader, Hawk storage, feedback, crash reporting and
 * push, then reads the cached launcher image URL and user and asks NetService to initialize. Push
 * registration uploads the device token, and tapping a notification that has extras opens a
 * product detail screen. downloadImage fetches the launcher image into the image loader's disk
 * cache on a background thread when it is not stored there yet.
 */
package com.lornevik.tao.juaitao.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.orhanobut.hawk.Hawk;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.CustomJson;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.utils.Cache;
import com.lornevik.tao.juaitao.utils.JsonUtils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class App extends Application {

  /**
   * Assigned in onCreate after the analyzer check, so it stays null in the analyzer process and
   * before onCreate runs.
   */
  private static App mInstance;

  /**
   * Launcher image URL read from Cache in onCreate; an empty or null value makes downloadImage
   * return at once.
   */
  public String mLauncher = "";

  public User user;

  public List<Channel> channels = new ArrayList<>();

  public List<String> mSizeDivider = new ArrayList<>();

  public List<String> mColorDivider = new ArrayList<>();

  public static App getInstance() {
    return mInstance;
  }

  public boolean isStartMainActivity = false;

  @Override
  public void onCreate() {
    super.onCreate();

    // LeakCanary监测代码是否造成内存泄露
    if (LeakCanary.isInAnalyzerProcess(this)) {
      // The analyzer process needs none of the app setup, so everything below is skipped there.
      return;
    }

    //添加第三方账号授权信息
    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

    UMShareAPI.get(this);
    Config.DEBUG = true;
    LeakCanary.install(this);

    // Assigned before initConfig, so getInstance is non-null for anything called from there on.
    mInstance = this;
    initConfig();

    // Read only after initConfig has run Hawk.init.
    mLauncher = Cache.get("launcher");

    this.initApp();

    user = Cache.get("user");

  }

  private void initPush() {

    PushAgent pushAgent = PushAgent.getInstance(this);
    pushAgent.setDebugMode(false);
    pushAgent.enable(new IUmengRegisterCallback() {

      @Override
      public void onRegistered(String registrationId) {

        // Only a non-empty token is sent to the server.
        if (!TextUtils.isEmpty(registrationId)) {
          NetService.getInstance().uploadToken(registrationId);
        }
        //onRegistered方法的参数registrationId即是device_token
      }
    });

    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
      @Override
      public void launchApp(final Context context, final UMessage msg) {
        Map<String, String> extra = msg.extra;
        // A notification with any extras is handled as a product push and its "data" extra is
        // parsed; one with no extras falls back to the default launch behaviour.
        if (extra != null && extra.size() != 0) {
          gotoProductDetail(extra.get("data"));
        } else {
          super.launchApp(context, msg);
        }
      }
    };
    pushAgent.setNotificationClickHandler(notificationClickHandler);
  }

  /**
   * 处理推送打开商品详情的行为
   */
  private void gotoProductDetail(String info) {

    // 推送内容格式: {"type": "detail", "data": {商品信息}}
    CustomJson customJson = new CustomJson(info);

    String type = customJson.optString("type");
    // Only type "detail" opens a screen; any other type does nothing.
    if (type.equals("detail")) {
      Product product = JsonUtils.parseProduct(customJson.optJsonObject("data"));

      Intent intent = new Intent();
      intent.putExtra("product", product);
      // Marks this launch as coming from a push notification.
      intent.putExtra("fromPush", true);
      intent.setClass(this, ProductDetailActivity.class);
      // NEW_TASK is required because the activity is started from the application context, not
      // from an activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    }
  }

  private void initConfig() {

    ImageLoader.init(this);
    Hawk.init(this).build();
    FeedbackAPI.initAnnoy(this, "YOUR_FEEDBACK_APP_KEY");
    Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    initPush();
  }

  private void initApp() {

    NetService.getInstance().initApp(null);

  }

  /**
   * 下载图片
   */
  public void downloadImage() {

    if (TextUtils.isEmpty(mLauncher)) {
      return;
    }

    final com.nostra13.universalimageloader.core.ImageLoader imageLoader =
        com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    // The disk cache is keyed by the URL itself, so an image saved earlier is found here and no
    // download starts.
    File file = imageLoader.getDiskCache().get(mLauncher);
    if (file == null || !file.exists()) {
      // Network I/O runs on a plain background thread; any failure is only printed, and the stream
      // is closed in finally whether or not saving succeeded.
      new Thread(new Runnable() {
        @Override
        public void run() {
          InputStream inputStream = null;
          try {
            ImageDownloader imageDownloader = new BaseImageDownloader(mInstance);
            inputStream = imageDownloader.getStream(mLauncher, null);
            if (inputStream != null) {
              imageLoader.getDiskCache()
                  .save(mLauncher, inputStream, new IoUtils.CopyListener() {
                    @Override
                    public boolean onBytesCopied(int current, int total) {
                      // Returning true tells the copy to continue; false would stop the save.
                      return true;
                    }
                  });
            }
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            IoUtils.closeSilently(inputStream);
          }
        }

      }).start();
    }

  }

}
