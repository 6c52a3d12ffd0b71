/*
 * Shows the tracking history for one shipment. The courier code, waybill number and product image
 * URL come from the launching Intent, and the first two go to LogisticsPresenter.fetchTrace. The
 * presenter reports back through the ILogistics methods. These switch LoadingLayout between its
 * loading, empty and hidden states. onResult builds a header view and the vertical trace list from
 * what the fetch returned.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.LogisticsAdapter;
import com.lornevik.tao.juaitao.bean.Logistics;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.presenter.LogisticsPresenter;
import com.lornevik.tao.juaitao.view.ILogistics;
import com.lornevik.tao.juaitao.widget.ListDecoration;
import com.lornevik.tao.juaitao.widget.LoadingLayout;
import com.umeng.message.PushAgent;

import java.util.List;

public class LogisticsActivity extends Activity implements ILogistics {
    @BindView(R.id.recycleview) RecyclerView mRecyclerView;
    @BindView(R.id.back) View mBackView;
    @BindView(R.id.app_title) TextView mTitleTextView;
    @BindView(R.id.loadingLayout) LoadingLayout mLoadingLayout;

    private LogisticsPresenter mPresenter;
    /**
     * Each of these is overwritten in initParams with whatever getStringExtra returns for
     * "expcode", "expno" and "url", so the "" defaults do not survive onCreate.
     */
    private String mExpCode = "";
    private String mExpNo = "";
    private String mProductUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports this activity's start to the Umeng push SDK, as the other screens in this
        // package do.
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_logistics);
        // Binding must come before initParams, which touches the title, back button and
        // LoadingLayout fields.
        ButterKnife.bind(this);

        setStatusBase();
        initParams();
    }

    /**
     * FLAG_TRANSLUCENT_STATUS exists from API 19; the annotation only tells lint that this method
     * targets that level.
     */
    @TargetApi(19)
    private void setStatusBase(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void initParams(){
        Intent intent = getIntent();
        mExpCode = intent.getStringExtra("expcode");
        mExpNo = intent.getStringExtra("expno");
        mProductUrl = intent.getStringExtra("url");
        mTitleTextView.setText("查看物流");
        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty tip is set before the fetch starts, so it is in place if the presenter calls
        // showEmptyView.
        mLoadingLayout.setEmptyTip("获取物流信息失败，请稍后再试");
        // The presenter is built and started last, after every view it may drive through the
        // callbacks is bound and set up.
        mPresenter = new LogisticsPresenter(this);
        mPresenter.fetchTrace(mExpCode, mExpNo);
    }

    /**
     * Inflating with a null parent means the root's layout_ attributes are not applied here; the
     * adapter receives the header through bindHeader.
     */
    private View createHeader(String status, String expcode){
        View layout = LayoutInflater.from(this).inflate(R.layout.logisics_header, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.image);
        TextView statusTextView = (TextView) layout.findViewById(R.id.logistics_status);
        TextView sourceTextView = (TextView) layout.findViewById(R.id.source);
        TextView expnoTextView = (TextView) layout.findViewById(R.id.expno);
        // The product image and waybill number come from the Intent, but the carrier line uses the
        // expcode passed in with the result rather than mExpCode.
        ImageLoader.displayImage(mProductUrl, imageView);
        expnoTextView.setText("运单编号：" + mExpNo);
        sourceTextView.setText("承运来源：" + expcode);
        statusTextView.setText(status);
        return layout;
    }

    @Override
    public void showLoadingView() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void showEmptyView() {
        mLoadingLayout.showEmptyTipView();
    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hide() {
        mLoadingLayout.hide();
    }

    @Override
    public void onResult(String status, String expcode, List<Logistics> logistics) {
        View header = createHeader(status, expcode);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListDecoration(2, false));
        LogisticsAdapter adapter = new LogisticsAdapter(this, logistics);
        adapter.bindHeader(header);
        mRecyclerView.setAdapter(adapter);
    }
}
