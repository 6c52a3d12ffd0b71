// Stand-in for the UMeng push SDK's IUmengRegisterCallback: told the device token by PushAgent.enable.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onRegistered(String deviceToken);
}
