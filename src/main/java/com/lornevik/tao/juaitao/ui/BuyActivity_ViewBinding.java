/*
 * Wires BuyActivity's views in one pass over the source view. Text and image views for the title,
 * image, count, colour, size, price and total price, and the real address, receive name and
 * receive tell, go into the activity's fields. Six clickable views get listeners that all forward
 * to the same onClick. Back, address layout and valid address are also stored in activity fields,
 * while count add, count decrease and pay now are held only here. unbind nulls all thirteen
 * activity fields, then detaches the six listeners.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

/**
 * Binds the views of activity_buy to BuyActivity and sends back, address, count and pay clicks to
 * onClick.
 */
public class BuyActivity_ViewBinding<T extends BuyActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds one clickable view so that unbind can remove its listener after
   * the activity's fields are cleared.
   */
  private View backView;

  private View layoutAddressView;

  private View validAddressView;

  private View countAddView;

  private View countDecreaseView;

  private View payNowView;

  @UiThread
  public BuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'mTitleTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    View view;
    // The lookup fails with an exception if R.id.back is missing, naming the quoted field and
    // method.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'onClick'");
    target.mBackView = view;
    backView = view;
    // The debounce in DebouncingOnClickListener is shared across its listeners, so a tap on
    // another button just after this one can be dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout_address view is stored as mAddAddressView; onClick receives this same view object
    // when it is tapped.
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'mAddAddressView' and method 'onClick'");
    target.mAddAddressView = view;
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed lookups fail if the view with that id is missing or is not a TextView.
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
    target.mRealAddressTextView = Utils.findRequiredViewAsType(source, R.id.real_address, "field 'mRealAddressTextView'", TextView.class);
    target.mReceiveNameTextView = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'mReceiveNameTextView'", TextView.class);
    target.mReceiveTellTextView = Utils.findRequiredViewAsType(source, R.id.receive_tell, "field 'mReceiveTellTextView'", TextView.class);
    // The valid_address view is both stored in mValidAddressView and clickable, so the activity
    // can reach it outside onClick.
    view = Utils.findRequiredView(source, R.id.valid_address, "field 'mValidAddressView' and method 'onClick'");
    target.mValidAddressView = view;
    validAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mColorTextView = Utils.findRequiredViewAsType(source, R.id.color, "field 'mColorTextView'", TextView.class);
    target.mSizeTextView = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSizeTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceTextView'", TextView.class);
    // Count add, count decrease and pay now have no activity field, so the activity reaches them
    // only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.count_add, "method 'onClick'");
    countAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_decrease, "method 'onClick'");
    countDecreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_now, "method 'onClick'");
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views from the activity. The views themselves still hold
    // listeners until the block below.
    target.mTitleTextView = null;
    target.mImageView = null;
    target.mBackView = null;
    target.mAddAddressView = null;
    target.mCountTextView = null;
    target.mRealAddressTextView = null;
    target.mReceiveNameTextView = null;
    target.mReceiveTellTextView = null;
    target.mValidAddressView = null;
    target.mColorTextView = null;
    target.mSizeTextView = null;
    target.mPriceTextView = null;
    target.mTotalPriceTextView = null;

    // Each anonymous listener captures the final target; detaching all six stops these views from
    // keeping the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    validAddressView.setOnClickListener(null);
    validAddressView = null;
    countAddView.setOnClickListener(null);
    countAddView = null;
    countDecreaseView.setOnClickListener(null);
    countDecreaseView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;

    // With target null, a second unbind throws at the check above before reaching the already
    // cleared view fields.
    this.target = null;
  }
}
