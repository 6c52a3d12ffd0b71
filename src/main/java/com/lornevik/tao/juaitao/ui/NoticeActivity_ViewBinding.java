/*
 * Fills NoticeActivity's back view, loading layout and text view from the source view; unbind
 * nulls the three fields and then the target, and no listeners are set.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.widget.LoadingLayout;

/**
 * Binds the back view, loading layout and text to NoticeActivity.
 */
public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The back view is looked up untyped, as a plain View; this binding adds no click listener to
    // it.
    target.mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
    // Fails if the loadingLayout id is missing or is not a LoadingLayout.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null, any further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackView = null;
    target.mLoadingLayout = null;
    target.mTextView = null;

    this.target = null;
  }
}
