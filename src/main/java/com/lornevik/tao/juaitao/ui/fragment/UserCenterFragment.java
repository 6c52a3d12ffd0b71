/*
 * Shows the user center: a header with the signed-in user's name and avatar, plus entries for
 * orders, group buys, address, feedback, upgrade check, about, notices, refunds and logout.
 * onCreateView binds the views and creates a UserPresenter, which reports back through the
 * IUserView callbacks loginResult and logout. onClick routes each click by view id. The order
 * entries first need a logged-in user; when there is none they start a login, and its result later
 * opens the orders page. The flags mSend and mFromLogin carry that pending request from the click
 * to the loginResult callback.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.presenter.UserPresenter;
import com.lornevik.tao.juaitao.ui.AboutUsActivity;
import com.lornevik.tao.juaitao.ui.AddressActivity;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.NoticeActivity;
import com.lornevik.tao.juaitao.ui.OrderActivity;
import com.lornevik.tao.juaitao.ui.RefundActivity;
import com.lornevik.tao.juaitao.ui.UserGroupingActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IUserView;
import com.lornevik.tao.juaitao.widget.RoundImageView;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserCenterFragment extends Fragment implements View.OnClickListener, IUserView {
    @BindView(R.id.user_profile)
    RoundImageView mProfileView;
    @BindView(R.id.user_name)
    TextView mNameTextView;

    private UserPresenter mPresenter;
    /**
     * mFromLogin is true when the avatar started the login, so loginResult only refreshes the
     * header. When it is false, an order entry started the login and mSend holds which order list
     * to open afterwards.
     */
    private boolean mSend = false, mFromLogin = false;

    public static UserCenterFragment getInstance() {
        return new UserCenterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the layout_ attributes of its root are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_usercenter, null);
        // Binding must come before initParams, which writes into the bound views.
        ButterKnife.bind(this, view);
        // The presenter is given this fragment as its IUserView, so its login and logout results
        // arrive in loginResult and logout below.
        mPresenter = new UserPresenter(this);
        initParams();
        return view;
    }

    private void initParams() {
        User user = App.getInstance().user;
        // The header is filled only for a cached user with a non-empty uid; otherwise the layout's
        // default name and image stay.
        if (user != null && !TextUtils.isEmpty(user.uid)) {
            mNameTextView.setText(user.name);
            ImageLoader.displayIconImage(user.profileUrl, mProfileView);
        }
    }

    /**
     * One handler serves every listed id; an id that matches no branch in the chain does nothing.
     */
    @OnClick({R.id.user_profile, R.id.wait_receive, R.id.wait_send, R.id.wait_tuan, R.id.logout,
            R.id.check_upgrade, R.id.feed_back, R.id.address, R.id.about_us, R.id.refund, R.id.notice})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.user_profile) {
            // Marks this login as started from the avatar, so loginResult will not go on to the
            // orders page.
            mFromLogin = true;
            mPresenter.login(getActivity());
        } else if (id == R.id.address) {
            MobclickAgent.onEvent(getActivity(), "view_address");
            Intent intent = new Intent(getActivity(), AddressActivity.class);
            getActivity().startActivity(intent);
        } else if (R.id.logout == id) {
            MobclickAgent.onEvent(getActivity(), "logout");
            mPresenter.logout();
        } else if (R.id.feed_back == id) {
            MobclickAgent.onEvent(getActivity(), "feedback");
            feedback();
        } else if (R.id.check_upgrade == id) {
            MobclickAgent.onEvent(getActivity(), "check_upgrade");
            Beta.checkUpgrade();
        } else if (R.id.about_us == id) {
            Intent intent = new Intent(getActivity(), AboutUsActivity.class);
            getActivity().startActivity(intent);
        } else if (R.id.wait_tuan == id) {
            // Unlike the order entries, the group-buy page opens without checking for a logged-in
            // user.
            gotoUserGroupActivity();
            MobclickAgent.onEvent(getActivity(), "wait_tuan");
        } else if (R.id.wait_send == id) {
            openOrders(false);
            MobclickAgent.onEvent(getActivity(), "wait_send");
        } else if (R.id.wait_receive == id) {
            openOrders(true);
            MobclickAgent.onEvent(getActivity(), "wait_receive");
        } else if (R.id.notice == id) {
            MobclickAgent.onEvent(getActivity(), "buy_notice");
            Intent intent = new Intent(getActivity(), NoticeActivity.class);
            getActivity().startActivity(intent);
        } else if (R.id.refund == id) {
            MobclickAgent.onEvent(getActivity(), "refund");
            Intent intent = new Intent(getActivity(), RefundActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * With no cached user, this stores the requested list and clears mFromLogin before starting
     * login, so loginResult opens OrderActivity with this send value once login succeeds. With a
     * cached user it opens OrderActivity at once.
     */
    private void openOrders(boolean send) {
        if (App.getInstance().user == null) {
            mSend = send;
            mFromLogin = false;
            mPresenter.login(getActivity());
        } else {
            gotoOrderActivity(send);
        }
    }

    private void gotoOrderActivity(boolean send) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        // The boolean "send" extra tells OrderActivity which list to show: true comes from the
        // wait_receive entry and false from wait_send.
        intent.putExtra("send", send);
        getActivity().startActivity(intent);
    }

    /**
     * Configures the feedback SDK before opening its screen: a theme color, the contact settings,
     * and an extra JSON that carries the id returned by CommonUtils.getDeviceId.
     */
    private void feedback() {
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("themeColor", "#C13229");
        FeedbackAPI.setUICustomInfo(extInfo);
        FeedbackAPI.setCustomContact("", true);

        JSONObject extInfoJSON = new JSONObject();
        try {
            extInfoJSON.put("deviceId", CommonUtils.getDeviceId());
        } catch (Exception e) {
        }
        FeedbackAPI.setAppExtInfo(extInfoJSON);
        FeedbackAPI.openFeedbackActivity(getContext());
    }

    private void gotoUserGroupActivity() {
        Intent intent = new Intent(getActivity(), UserGroupingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Called by the presenter after login. It updates the header and, if an order entry started
     * the login, continues to the orders page with the stored mSend value.
     */
    @Override
    public void loginResult(String name, String profileUrl) {
        mNameTextView.setText(name);
        ImageLoader.displayIconImage(profileUrl, mProfileView);
        if (!mFromLogin) {
            gotoOrderActivity(mSend);
        }
    }

    /**
     * Presenter callback after logout: resets the header to the guest label "游客" and the default
     * avatar.
     */
    @Override
    public void logout() {
        mNameTextView.setText("游客");
        mProfileView.setImageResource(R.mipmap.ic_default_profile);
    }

}
