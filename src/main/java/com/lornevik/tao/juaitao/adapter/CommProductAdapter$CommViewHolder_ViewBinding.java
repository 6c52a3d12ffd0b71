/*
 * Binds the image and four text fields of a product holder by id with type checks, and clears them
 * on unbind. Each lookup fails with an exception naming the field if the id is missing. After
 * unbind the target reference is null, so calling unbind again throws IllegalStateException
 * instead of clearing the fields a second time.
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

public class CommProductAdapter$CommViewHolder_ViewBinding<T extends CommProductAdapter.CommViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommProductAdapter$CommViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // CommViewHolder reads mImageView's layout params right after binding, so this lookup must
    // succeed first.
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
