// Stand-in for the UMeng share SDK's PlatformConfig: there is no WeChat or QQ here, so the app ids
// and keys are not kept (nothing would read them).
package com.umeng.socialize;

public class PlatformConfig {

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
