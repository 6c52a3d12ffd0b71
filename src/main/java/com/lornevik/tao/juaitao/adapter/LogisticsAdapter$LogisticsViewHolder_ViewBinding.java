/*
 * Binds the route and time text views of a tracking row onto a LogisticsViewHolder. unbind nulls
 * both fields and the target, so a second call throws IllegalStateException.
 */
package com.lornevik.tao.juaitao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

public class LogisticsAdapter$LogisticsViewHolder_ViewBinding<T extends LogisticsAdapter.LogisticsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsAdapter$LogisticsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRouteTextView = Utils.findRequiredViewAsType(source, R.id.route, "field 'mRouteTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRouteTextView = null;
    target.mTimeTextView = null;

    this.target = null;
  }
}
