/*
 * Binds the five views of a recommended-product row to the fields of a
 * RecommendProductAdapter.RecommendViewHolder, and releases them again. The constructor finds each
 * view by id under the row's root and assigns it to the holder. unbind nulls those fields and then
 * forgets the holder, so calling it twice throws.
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

public class RecommendProductAdapter$RecommendViewHolder_ViewBinding<T extends RecommendProductAdapter.RecommendViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendProductAdapter$RecommendViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not the requested type, fails here with the quoted field
    // name in the error.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mOpenCountTextView = Utils.findRequiredViewAsType(source, R.id.openCount, "field 'mOpenCountTextView'", TextView.class);
    target.mPromotionPriceTextView = Utils.findRequiredViewAsType(source, R.id.promotionPrice, "field 'mPromotionPriceTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, which makes this a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconImageView = null;
    target.mTitleTextView = null;
    target.mOpenCountTextView = null;
    target.mPromotionPriceTextView = null;
    target.mPriceTextView = null;

    this.target = null;
  }
}
