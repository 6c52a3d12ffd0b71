/*
 * Shows one channel as tabbed pages. The channel id, category id and title come from the launching
 * intent. ChannelPresenter fetches the sub-channels, and onResult builds a ChannelAdapter over
 * them and binds the TabLayout to the ViewPager. LoadingLayout shows the loading and no-network
 * states the presenter asks for, and tapping it starts another fetch.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.ChannelAdapter;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.presenter.ChannelPresenter;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IChannelView;
import com.lornevik.tao.juaitao.widget.LoadingLayout;
import com.umeng.message.PushAgent;

import java.util.List;

public class ChannelActivity extends FragmentActivity implements IChannelView {


    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.back)
    View mBackView;
    /**
     * Assigned in onCreate after initView. The retry listener set there reads this field only when
     * tapped, after it has been assigned.
     */
    private ChannelPresenter mPresenter;
    @BindView(R.id.app_title)
    TextView mTitleView;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private String mChannelId;
    private String mCategoryId;
    private String mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_channel);
        ButterKnife.bind(this);
        setStatusBase();
        mChannelId = getIntent().getStringExtra("channel");
        mCategoryId = getIntent().getStringExtra("category");
        mTitle = getIntent().getStringExtra("title");

        initView();
        // The third constructor argument is always an empty string here.
        mPresenter = new ChannelPresenter(this, mChannelId, mCategoryId, "");
        mPresenter.fetchDataFromServer();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBase() {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void initView() {

        mBackView.setVisibility(View.VISIBLE);

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.fetchDataFromServer();
            }
        });

        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        }
    }

    @Override
    public void showLoadingView() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void stopLoadingView() {
        mLoadingLayout.hide();
    }

    @Override
    public void showRetry() {
        mLoadingLayout.showNoNetwork();
    }

    @Override
    public void hide() {
        mLoadingLayout.hide();
    }

    /**
     * The products list is not used. Each call replaces the pager adapter with one built from
     * channels plus this screen's channel and category ids, and setupWithViewPager rebuilds the
     * tabs from that adapter.
     */
    @Override
    public void onResult(List<Product> products, List<Channel> channels) {
        mViewPager.setAdapter(new ChannelAdapter(getSupportFragmentManager(), channels, mChannelId, mCategoryId));
        mTabLayout.setupWithViewPager(mViewPager);
        // An offscreen limit equal to the channel count keeps every page's fragment alive once
        // created; for example, five channels keep all five pages instead of only the neighbours.
        // A null or empty list leaves the default limit.
        if (!CommonUtils.isEmptyList(channels)) {
            mViewPager.setOffscreenPageLimit(channels.size());
        }
    }
}
