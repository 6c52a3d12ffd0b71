/*
 * Binds the five views of a user-group row to the fields of a
 * UserGroupAdapter.UserGroupViewHolder, and later clears them. The constructor looks each view up
 * by id in the row and stores it in the holder. unbind nulls the fields and drops the holder, so a
 * repeated unbind throws.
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

public class UserGroupAdapter$UserGroupViewHolder_ViewBinding<T extends UserGroupAdapter.UserGroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserGroupAdapter$UserGroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has a different
    // type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mTitleTextView'", TextView.class);
    target.mShareView = Utils.findRequiredView(source, R.id.share, "field 'mShareView'");
    target.mBaseLayout = Utils.findRequiredView(source, R.id.product_base, "field 'mBaseLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mPriceTextView = null;
    target.mTitleTextView = null;
    target.mShareView = null;
    target.mBaseLayout = null;

    this.target = null;
  }
}
