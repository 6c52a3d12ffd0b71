/*
 * The constructor finds the back view and the text view in the source view and stores them in
 * AboutUsActivity's fields; unbind nulls both fields and then drops the target.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

/**
 * Binds the back view and the text of activity_aboutus to AboutUsActivity.
 */
public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the source, naming the quoted field in the
    // message.
    target.mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackView = null;
    target.mTextView = null;

    this.target = null;
  }
}
