/*
 * BannerActivity receives its title, loading layout and recycler view. The back-to-top layout and
 * back view are stored both in the activity's fields and here, and each gets a listener that
 * forwards to onClick. unbind nulls every activity field first, then detaches the two listeners
 * through the copies kept here.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.widget.LoadingLayout;

/**
 * Binds the views of activity_base_feature to BannerActivity and sends back-to-top and back clicks
 * to onClick.
 */
public class BannerActivity_ViewBinding<T extends BannerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the activity's field so unbind can still reach the view after nulling
   * mBackTopLayout.
   */
  private View backTopLayoutView;

  private View backView;

  @UiThread
  public BannerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTitleTextView'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    View view;
    // A single lookup feeds both the activity field and the local copy, so mBackTopLayout and
    // backTopLayoutView hold the same view object.
    view = Utils.findRequiredView(source, R.id.back_top_layout, "field 'mBackTopLayout' and method 'onClick'");
    target.mBackTopLayout = view;
    backTopLayoutView = view;
    // The listener captures the final target, so clicks reach the activity bound at construction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'onClick'");
    target.mBackView = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mLoadingLayout = null;
    target.mRecycleView = null;
    target.mBackTopLayout = null;
    target.mBackView = null;

    // Without this, the view would keep the listener and, through it, the activity after unbind.
    backTopLayoutView.setOnClickListener(null);
    backTopLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Dropping target makes a second unbind throw at the check above rather than run on fields
    // that are already cleared.
    this.target = null;
  }
}
