/*
 * Connects SearchActivity's annotated fields to views found in the inflated layout and routes
 * clicks on the back and search views to its onClick. The constructor fills the fields and fails
 * if a required view is missing. unbind clears the fields and both listeners, and may run only
 * once.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.widget.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View backView;
  private View searchView;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'onClick'");
    target.mBackView = view;
    backView = view;
    // The debouncing listener filters rapid repeat clicks, then forwards the clicked view to
    // onClick, which tells back from search by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.content, "field 'mEditText'", EditText.class);
    target.mTagView = Utils.findRequiredView(source, R.id.tag, "field 'mTagView'");
    // The search view has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlowLayout = null;
    target.mBackView = null;
    target.mRecycleView = null;
    target.mLoadingLayout = null;
    target.mEditText = null;
    target.mTagView = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
