/*
 * Binds the six views of an order row to the fields of an OrderAdapter.OrderViewHolder, and later
 * releases them. The constructor looks up each view by resource id inside the row's root view and
 * stores it in the holder. unbind nulls the same fields and then drops the holder reference. A
 * second unbind call therefore finds no target and throws.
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

public class OrderAdapter$OrderViewHolder_ViewBinding<T extends OrderAdapter.OrderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the row's view tree for the id. If the id is absent or has the wrong
    // type, the library raises an error that quotes the field description.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mTitleTextView'", TextView.class);
    target.mLogisticsView = Utils.findRequiredView(source, R.id.logistics, "field 'mLogisticsView'");
    target.mOrderInfoTextView = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'mOrderInfoTextView'", TextView.class);
    target.mBaseLayout = Utils.findRequiredView(source, R.id.product_base, "field 'mBaseLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mPriceTextView = null;
    target.mTitleTextView = null;
    target.mLogisticsView = null;
    target.mOrderInfoTextView = null;
    target.mBaseLayout = null;

    this.target = null;
  }
}
