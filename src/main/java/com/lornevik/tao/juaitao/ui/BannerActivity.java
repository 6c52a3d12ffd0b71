/*
 * Shows the products of one banner in a two-column grid that loads more as the user scrolls. It
 * reads the Banner from the intent, creates a BannerPresenter for the banner's type and asks it
 * for the first page. The presenter reports back through the IFeatureView methods, and onComplete
 * appends each page to the adapter. When scrolling stops near the end, another fetch is requested,
 * and image loading pauses while the user drags. Tapping the loading layout retries, and the
 * back-to-top view scrolls to the first item.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.BaseFeatureAdapter;
import com.lornevik.tao.juaitao.adapter.FeatureGridAdapter;
import com.lornevik.tao.juaitao.bean.Banner;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.presenter.BannerPresenter;
import com.lornevik.tao.juaitao.utils.ToastUtils;
import com.lornevik.tao.juaitao.view.IFeatureView;
import com.lornevik.tao.juaitao.widget.GridDecoration;
import com.lornevik.tao.juaitao.widget.LoadingLayout;
import com.umeng.message.PushAgent;

import java.util.List;

public class BannerActivity extends Activity
    implements View.OnClickListener, IFeatureView {

  @BindView(R.id.app_title)
  TextView mTitleTextView;

  @BindView(R.id.loadingLayout)
  LoadingLayout mLoadingLayout;

  @BindView(R.id.recycleview)
  RecyclerView mRecycleView;

  @BindView(R.id.back_top_layout)
  View mBackTopLayout;

  @BindView(R.id.back)
  View mBackView;

  private BaseFeatureAdapter mAdapter;

  protected BannerPresenter mPresenter;

  private Banner mBanner;

  /**
   * Last visible adapter position, refreshed on every scroll and compared against the item count
   * to decide when to fetch the next page.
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

  @TargetApi(19)
  private void setStatusBase() {
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  }

  private void initParams() {

    // The launching intent must carry a "banner" extra, since its type is read below.
    mBanner = getIntent().getParcelableExtra("banner");

    mBackView.setVisibility(View.VISIBLE);

    // Tapping the loading layout, for example in its no-network state, simply requests products
    // again.
    mLoadingLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPresenter.fetchBannerProducts();
      }
    });

    mPresenter = new BannerPresenter(this, mBanner.type);
    mPresenter.fetchBannerProducts();

    // Created with no products; each fetched page is appended through addProduct in onComplete.
    mAdapter = new FeatureGridAdapter(this, null);
    GridLayoutManager manager = new GridLayoutManager(this, 2);
    manager.setOrientation(LinearLayoutManager.VERTICAL);

    mRecycleView.addItemDecoration(new GridDecoration(10, true));
    mRecycleView.setLayoutManager(manager);
    mRecycleView.setItemAnimator(new DefaultItemAnimator());
    mRecycleView.setAdapter(mAdapter);
    mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // Example: with 20 items the threshold is 16, so a fetch starts when scrolling stops with
        // the last visible position at 17, 18 or 19.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && mLastVisibleItem > (mAdapter.getItemCount() - 4)
            ) {

          mPresenter.fetchBannerProducts();

        }

        // 滚动的时候停止加载图片，防止图片加载卡顿
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // SETTLING changes nothing, so images stay paused through a fling until scrolling comes
          // to rest.
          ImageLoader.resume();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          ImageLoader.pause();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so the grid set in initParams
        // always takes this branch.
        if (lm instanceof LinearLayoutManager) {
          mLastVisibleItem = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else {
          mLastVisibleItem = ((GridLayoutManager) lm).findLastVisibleItemPosition();
        }
      }
    });
  }

  @OnClick({
    R.id.back,
    R.id.back_top_layout
  })
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_top_layout:
        // Scrolls smoothly to the first item instead of jumping there.
        mRecycleView.smoothScrollToPosition(0);
        break;

      case R.id.back:
        finish();
        break;
    }
  }

  @Override
  public void onComplete(List<Product> products) {
    mAdapter.addProduct(products);
  }

  @Override
  public void onError() {

    ToastUtils.toast("onError");
  }

  @Override
  public boolean hasData() {

    // The null check covers calls made before the adapter exists, since the first fetch is
    // requested before the adapter is created.
    return mAdapter != null && mAdapter.getItemCount() > 0;
  }

  @Override
  public void showRetry() {
    // Shows the no-network state; a tap then refetches through the listener set in initParams.
    mLoadingLayout.showNoNetwork();
  }

  @Override
  public void showLoadingView() {
    mLoadingLayout.showLoading();
  }

  @Override
  public void stopLoadingView() {

  }

  @Override
  public void hide() {
    // Hides the loading layout's overlay so the grid becomes visible.
    mLoadingLayout.hide();
  }
}
