/*
 * Stores the list, back-to-top view and loading layout of a TabFragment's tree in its fields, with
 * no click handling. unbind nulls them again.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.widget.LoadingLayout;

/**
 * Binds the views of fragment_tab to TabFragment.
 */
public class TabFragment_ViewBinding<T extends TabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    // mBackTopView is bound untyped as a plain View, so any view type in the layout is accepted
    // for this id.
    target.mBackTopView = Utils.findRequiredView(source, R.id.back_top, "field 'mBackTopView'");
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is copied to a local first. The null check makes a repeated unbind throw rather
    // than touch cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mBackTopView = null;
    target.mLoadingLayout = null;

    this.target = null;
  }
}
