/*
 * Wires three required views from a source view into a GroupDialog's fields and later clears them.
 * The constructor looks up each view by id and type. unbind nulls the same fields and drops the
 * target, so calling unbind a second time throws.
 */
package com.lornevik.tao.juaitao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

public class GroupDialog_ViewBinding<T extends GroupDialog> implements Unbinder {
  protected T target;

  @UiThread
  public GroupDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the fields are never cleared twice without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mLoadingLayout = null;
    target.mTitleTextView = null;

    this.target = null;
  }
}
