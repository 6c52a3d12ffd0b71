/*
 * Handles sign-in and sign-out. login asks the Umeng share API for the QQ profile, builds a User
 * from its uid, name and icon URL, and posts that User as a JSON string to the code net service.
 * Only a 200 reply stores the user in the App singleton and the cache and tells the IUserView.
 * logout clears both stores and notifies the view. The App user field is the shared state that
 * decides whether login does anything at all.
 */
package com.lornevik.tao.juaitao.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.response.CustomResponse;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.utils.Cache;
import com.lornevik.tao.juaitao.utils.ToastUtils;
import com.lornevik.tao.juaitao.view.IUserView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPresenter {

    private IUserView mView;

    public UserPresenter(IUserView view) {
        mView = view;
    }

    public void login(Activity activity) {
        // A user already held in App means a session exists, so no new authorization starts.
        if (App.getInstance().user != null)
            return ;
        UMShareAPI api = UMShareAPI.get(activity);
        api.getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String uid = map.get("uid");
                String userName = map.get("name");
                String profileUrl = map.get("iconurl");
                // Only uid is checked, so a missing name or icon URL still produces a User and an
                // upload.
                if (TextUtils.isEmpty(uid)) {
                    ToastUtils.toast("授权失败，请重试");
                } else {
                    User user = new User(uid, userName, profileUrl);
                    uploadInfo(user);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.toast("授权失败，请重试");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.toast("取消授权");
            }
        });
    }

    /**
     * 上传用户数据，成功则保存
     * @param user User相关的数据
     */
    private void uploadInfo(final User user) {
        // The body is built by hand in the shape {"uid":...,"data":{"name":...,"profileUrl":...}}.
        // Each value goes through escapeJson, so quotes, backslashes and control characters are
        // written as JSON escapes.
        StringBuilder data = new StringBuilder();
        data.append("{");
            data.append("\"uid\":\"").append(escapeJson(user.uid)).append("\",");
            data.append("\"data\":");
            data.append("{");
                data.append("\"name\":\"").append(escapeJson(user.name)).append("\",");
                data.append("\"profileUrl\":\"").append(escapeJson(user.profileUrl)).append("\"");
            data.append("}");
        data.append("}");
        NetService.getInstance().getCodeNetService().updateUserInfo(data.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.toast("同步用户信息失败");
                    }

                    @Override
                    public void onNext(CustomResponse customResponse) {
                        if (customResponse.code == 200) {
                            ToastUtils.toast("同步用户信息成功");
                            // The user is saved only after the server accepts it. A failed upload
                            // therefore leaves App.user null, and the next login call starts
                            // authorization again.
                            saveUser(user);
                            mView.loginResult(user.name, user.profileUrl);
                        } else {
                            ToastUtils.toast("同步用户信息失败");
                        }
                    }
                });
    }

    // Escapes a value for use inside a JSON string literal
    private static String escapeJson(String value) {
        // A null value returns the four letters null, which the caller writes between quotes.
        if (value == null)
            return "null";
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private void saveUser(User user) {
        App.getInstance().user = user;
        Cache.put("user", user);
    }

    public void logout() {
        // App.user and the cached "user" entry are cleared together, so both match the signed-out
        // state that login checks for.
        App.getInstance().user = null;
        Cache.delete("user");
        mView.logout();
        ToastUtils.toast("退出成功");
    }
}
