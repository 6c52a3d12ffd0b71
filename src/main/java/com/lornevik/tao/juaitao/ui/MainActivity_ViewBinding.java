/*
 * Puts the tabbar RadioGroup into MainActivity's mRadioGroup; unbind nulls that field and forgets
 * the activity.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

/**
 * Binds the tab bar of activity_main to MainActivity.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the source has no tabbar view or it is not a RadioGroup, naming the quoted field.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'mRadioGroup'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;

    this.target = null;
  }
}
