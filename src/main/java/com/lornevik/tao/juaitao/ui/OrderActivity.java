/*
 * Lists the user's orders, either shipped or awaiting shipment, chosen by the boolean "send"
 * extra. The title and OrderPresenter both get that flag. The list is set up with an empty
 * OrderAdapter before the fetch. The presenter then either hands orders to onResult or drives
 * LoadingLayout's loading, empty, no-network and hidden states. Retry calls fetchOrders again.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.OrderAdapter;
import com.lornevik.tao.juaitao.bean.Order;
import com.lornevik.tao.juaitao.presenter.OrderPresenter;
import com.lornevik.tao.juaitao.view.IOrderView;
import com.lornevik.tao.juaitao.widget.ListDecoration;
import com.lornevik.tao.juaitao.widget.LoadingLayout;
import com.umeng.message.PushAgent;

import java.util.List;

public class OrderActivity extends Activity implements IOrderView {
    @BindView(R.id.recycleview) RecyclerView mRecyclerView;
    @BindView(R.id.back) View mBackView;
    @BindView(R.id.app_title) TextView mTitleTextView;
    @BindView(R.id.loadingLayout) LoadingLayout mLoadingLayout;
    private OrderAdapter mAdapter;
    private OrderPresenter mPresenter;
    private boolean mSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        setStatusBase();
        init();
    }

    @TargetApi(19)
    private void setStatusBase(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void init(){
        // A missing "send" extra counts as false, giving the awaiting-shipment title and presenter
        // mode.
        mSent = getIntent().getBooleanExtra("send", false);
        if(mSent){
            mTitleTextView.setText("已发货");
        }
        else{
            mTitleTextView.setText("待发货");
        }
        // The flag is fixed at construction, so one screen shows only one of the two order kinds.
        mPresenter = new OrderPresenter(this, mSent);
        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.fetchOrders();
            }
        });
        mLoadingLayout.setEmptyTip("你还没有购买任何宝贝哦");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and is attached at once, so onResult always has mAdapter
        // to add into.
        mAdapter = new OrderAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListDecoration(12, false));
        // The fetch starts only after the adapter and RecyclerView are ready to receive its
        // results.
        mPresenter.fetchOrders();

        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResult(List<Order> orders) {
        // Results go to the existing adapter through add instead of a new adapter being set.
        mAdapter.add(orders);
    }

    @Override
    public void showLoadingView() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public void showRetry() {
        mLoadingLayout.showNoNetwork();
    }

    @Override
    public void hide() {
        mLoadingLayout.hide();
    }

    @Override
    public void showEmpty() {
        mLoadingLayout.showEmptyTipView();
    }
}
