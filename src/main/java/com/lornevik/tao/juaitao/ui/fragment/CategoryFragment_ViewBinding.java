/*
 * Binds a CategoryFragment's grid to its mRecycleView field and forwards clicks on the search
 * field to its onClick. unbind clears both and throws if called twice.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

/**
 * Binds the category grid to CategoryFragment and sends search field clicks to onClick.
 */
public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener, since the fragment has no field for this view.
   */
  private View etSearchView;

  @UiThread
  public CategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etSearch, "method 'onClick'");
    etSearchView = view;
    // A tap on the search field reaches onClick after debouncing, so repeat taps before the main
    // thread's next pass are dropped.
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

    target.mRecycleView = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;

    this.target = null;
  }
}
