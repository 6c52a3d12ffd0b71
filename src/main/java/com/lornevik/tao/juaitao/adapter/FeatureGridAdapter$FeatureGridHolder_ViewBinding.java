/*
 * Binds the five views of a grid product card onto a FeatureGridHolder and later releases them.
 * The constructor looks each view up by id inside the given row view and assigns it to the
 * holder's package-private fields. unbind nulls those fields and drops the target, so a second
 * call throws IllegalStateException.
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

public class FeatureGridAdapter$FeatureGridHolder_ViewBinding<T extends FeatureGridAdapter.FeatureGridHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeatureGridAdapter$FeatureGridHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // requested class, so the layout must hold all five ids.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mPromotionPriceTextView = Utils.findRequiredViewAsType(source, R.id.promotionPrice, "field 'mPromotionPriceTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    target.mVolumeTextView = Utils.findRequiredViewAsType(source, R.id.volume, "field 'mVolumeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mPromotionPriceTextView = null;
    target.mPriceTextView = null;
    target.mVolumeTextView = null;

    this.target = null;
  }
}
