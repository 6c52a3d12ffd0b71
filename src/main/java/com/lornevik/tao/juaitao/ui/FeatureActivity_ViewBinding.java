/*
 * Binds in the order back, loading layout, title, recycler view, back-to-top. Each required view
 * is found and assigned to FeatureActivity, and the back and back-to-top views also get listeners
 * that forward to onClick. Those two clickable views are also kept here, so unbind can detach
 * their listeners after nulling the activity's fields.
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
 * Binds the views of activity_base_feature to FeatureActivity and sends back and back-to-top
 * clicks to onClick.
 */
public class FeatureActivity_ViewBinding<T extends FeatureActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from mBackView so unbind can still reach the view after that field is nulled.
   */
  private View backView;

  private View backTopLayoutView;

  @UiThread
  public FeatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup fills both mBackView and the local copy, so both hold the same view object.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'onClick'");
    target.mBackView = view;
    backView = view;
    // The anonymous listener captures the final target, so clicks reach the activity bound at
    // construction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed lookups fail if the id is missing or the view is not of the given class.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTitleTextView'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_top_layout, "field 'mBackTopLayout' and method 'onClick'");
    target.mBackTopLayout = view;
    backTopLayoutView = view;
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

    target.mBackView = null;
    target.mLoadingLayout = null;
    target.mTitleTextView = null;
    target.mRecycleView = null;
    target.mBackTopLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // captured target.
    backView.setOnClickListener(null);
    backView = null;
    backTopLayoutView.setOnClickListener(null);
    backTopLayoutView = null;

    // Nulling target makes a second unbind throw at the check above.
    this.target = null;
  }
}
