/*
 * Connects LogisticsActivity's four view fields to views found by id inside a source view, and
 * unbind sets them back to null. A binding serves one target, and unbind works only once.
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

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTitleTextView'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackView = null;
    target.mRecyclerView = null;
    target.mTitleTextView = null;
    target.mLoadingLayout = null;

    // Clearing target after the fields is what lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
