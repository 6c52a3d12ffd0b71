/*
 * Binds the seven views of a list product row onto a FeatureListHolder and later releases them.
 * The constructor finds each view by id in the row view. The buy control is looked up as a plain
 * View, and the progress bar as the library's NumberProgressBar. unbind nulls every field and the
 * target reference, so calling it twice throws IllegalStateException.
 */
package com.lornevik.tao.juaitao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lornevik.tao.juaitao.R;

public class FeatureListAdapter$FeatureListHolder_ViewBinding<T extends FeatureListAdapter.FeatureListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeatureListAdapter$FeatureListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mTitleTextView'", TextView.class);
    target.mSellCountTextView = Utils.findRequiredViewAsType(source, R.id.sell_count, "field 'mSellCountTextView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", NumberProgressBar.class);
    target.mPromotionPriceTextView = Utils.findRequiredViewAsType(source, R.id.promotion_price, "field 'mPromotionPriceTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    // findRequiredView does no type cast, so the buy id may sit on any kind of view, but it must
    // exist.
    target.mBuyView = Utils.findRequiredView(source, R.id.buy, "field 'mBuyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mSellCountTextView = null;
    target.mProgressBar = null;
    target.mPromotionPriceTextView = null;
    target.mPriceTextView = null;
    target.mBuyView = null;

    this.target = null;
  }
}
