/*
 * Looks up the order list, back button, title and loading views in an OrderActivity's view tree
 * and stores them in its fields. unbind reverses this by setting those fields to null.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.widget.LoadingLayout;

/**
 * Binds the views of activity_order to OrderActivity.
 */
public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as a second call and throws.
   */
  protected T target;

  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source. The typed lookups also throw if the
    // view has another type, so a layout change fails at binding time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTitleTextView'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBackView = null;
    target.mTitleTextView = null;
    target.mLoadingLayout = null;

    this.target = null;
  }
}
