/*
 * Binds the icon ImageView and label TextView of a category holder by id, with type checks. unbind
 * nulls both fields and the target, so a second call throws IllegalStateException.
 */
package com.lornevik.tao.juaitao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

public class CategoryRecycleViewAdapter$CategoryViewHolder_ViewBinding<T extends CategoryRecycleViewAdapter.CategoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryRecycleViewAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;

    this.target = null;
  }
}
