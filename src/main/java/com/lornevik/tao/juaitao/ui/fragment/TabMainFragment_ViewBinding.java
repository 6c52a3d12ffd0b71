/*
 * Copies views from an inflated layout into the fragment's fields and clears them again. The
 * constructor looks up six views by id in source and assigns them to the target fragment. unbind
 * nulls the same fields and drops the target, so each binding can be unbound only once.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.widget.BannerLayout;
import com.lornevik.tao.juaitao.widget.LoadingLayout;

public class TabMainFragment_ViewBinding<T extends TabMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TabMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view's class does not match, and
    // the quoted field name appears in the message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerLayout'", BannerLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mFeatureGridView = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureGridView'", GridView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackTopView = Utils.findRequiredView(source, R.id.back_top, "field 'mBackTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mBannerLayout = null;
    target.mLoadingLayout = null;
    target.mFeatureGridView = null;
    target.mRecyclerView = null;
    target.mBackTopView = null;

    this.target = null;
  }
}
