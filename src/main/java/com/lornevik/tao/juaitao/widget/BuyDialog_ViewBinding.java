/*
 * Finds a BuyDialog's image, title, colour and size groups and price views and stores seven of
 * them in its fields. Close and confirm clicks are routed to the dialog's onClick. unbind nulls
 * the fields, detaches both listeners and then the target, and throws if called again.
 */
package com.lornevik.tao.juaitao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views of dialog_prof to BuyDialog and sends close and confirm clicks to onClick.
 */
public class BuyDialog_ViewBinding<T extends BuyDialog> implements Unbinder {
  protected T target;

  private View closeView;

  private View confirmView;

  @UiThread
  public BuyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    // mColorView and mSizeView are plain Views, while their flow layouts are typed as
    // TagFlowLayout, so a wrong type there throws during binding.
    target.mColorView = Utils.findRequiredView(source, R.id.text_color, "field 'mColorView'");
    target.mColorFlowLayout = Utils.findRequiredViewAsType(source, R.id.color_container, "field 'mColorFlowLayout'", TagFlowLayout.class);
    target.mSizeView = Utils.findRequiredView(source, R.id.size, "field 'mSizeView'");
    target.mSizeFlowLayout = Utils.findRequiredViewAsType(source, R.id.size_container, "field 'mSizeFlowLayout'", TagFlowLayout.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    // close and confirm have no fields. closeView and confirmView are kept only so unbind can
    // remove their listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // Both listeners call one onClick, which has to branch on the view's id. Debouncing drops
    // extra taps until the main thread's next pass, so a double tap on confirm sends one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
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

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mColorView = null;
    target.mColorFlowLayout = null;
    target.mSizeView = null;
    target.mSizeFlowLayout = null;
    target.mPriceTextView = null;

    // Listeners are removed after the fields are cleared, and each view reference is nulled right
    // after its listener is removed.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
