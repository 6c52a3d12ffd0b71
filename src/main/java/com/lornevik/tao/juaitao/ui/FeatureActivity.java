/*
 * Lists the products of one feature taken from the launching intent, as a vertical list when its
 * showType is "0" and as a two-column grid otherwise. FeaturePresenter loads products and hands
 * each batch to onComplete, which appends it to the adapter. Scrolling to within the last few
 * items triggers the next fetch, and image loading pauses while the user drags. Tapping the
 * LoadingLayout retries the fetch, and the back-to-top view scrolls to the first item.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.BaseFeatureAdapter;
import com.lornevik.tao.juaitao.adapter.FeatureGridAdapter;
import com.lornevik.tao.juaitao.adapter.FeatureListAdapter;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.presenter.FeaturePresenter;
import com.lornevik.tao.juaitao.view.IFeatureView;
import com.lornevik.tao.juaitao.widget.GridDecoration;
import com.lornevik.tao.juaitao.widget.ListDecoration;
import com.lornevik.tao.juaitao.widget.LoadingLayout;
import com.umeng.message.PushAgent;

import java.util.List;

public class FeatureActivity extends Activity implements View.OnClickListener,IFeatureView{


    @BindView(R.id.back)
    View mBackView;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.app_title)
    TextView mTitleTextView;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.back_top_layout)
    View mBackTopLayout;

    private Feature mFeature;
    protected FeaturePresenter mPresenter;
    private BaseFeatureAdapter mAdapter;
    /**
     * Last visible adapter position. It is updated on every scroll and read when scrolling stops
     * to decide whether to fetch more.
     */
    private int mLastVisibleItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_base_feature);
        ButterKnife.bind(this);
        setStatusBase();
        initParams();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBase() {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }


    private void initParams() {
        // The feature extra must be present, because its name, id and showType are read directly.
        mFeature = getIntent().getParcelableExtra("feature");
        mTitleTextView.setText(mFeature.name);
        mBackView.setVisibility(View.VISIBLE);
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.fetchProductByFeature();
            }
        });

        // The first fetch starts before the adapter is created. hasData reports false while
        // mAdapter is still null.
        mPresenter = new FeaturePresenter(this,mFeature.id);
        mPresenter.fetchProductByFeature();

        RecyclerView.LayoutManager layoutManager;

        // showType "0" selects the list adapter with ListDecoration. Any other value selects the
        // grid adapter with two spans and GridDecoration. Both adapters start with null data.
        if (mFeature.showType.equals("0")) {
            mAdapter = new FeatureListAdapter(this,null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager = linearLayoutManager;
            mRecycleView.addItemDecoration(new ListDecoration(2,false));
        } else {
            mAdapter = new FeatureGridAdapter(this,null);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            layoutManager = gridLayoutManager;
            mRecycleView.addItemDecoration(new GridDecoration(10,false));
        }

        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Another page is requested when scrolling stops within the last three items. With
                // 20 items the threshold is 16, so a last visible position of 17, 18 or 19
                // triggers a fetch.
                if (newState ==  RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItem > mAdapter.getItemCount() - 4) {
                    mPresenter.fetchProductByFeature();
                }
                // Images resume when scrolling is idle and pause while dragging. The settling
                // state leaves the loader as it is.
                if (newState ==  RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resume();
                } else  if (newState ==  RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImageLoader.pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutM = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so both managers set in
                // initParams take this branch.
                if (layoutM instanceof LinearLayoutManager) {
                    mLastVisibleItem = ((LinearLayoutManager) layoutM).findLastVisibleItemPosition();
                } else {
                    mLastVisibleItem = ((GridLayoutManager) layoutM).findLastVisibleItemPosition();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.back_top_layout})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.back_top_layout) {
            mRecycleView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onComplete(List<Product> products) {
        // Each batch is appended, so repeated fetches grow the list instead of replacing it.
        mAdapter.addProduct(products);
    }

    @Override
    public void onError() {

    }

    @Override
    public boolean hasData() {
        return mAdapter != null && mAdapter.getItemCount() > 0;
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
}
