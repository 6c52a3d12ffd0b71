/*
 * Fills a MessageDialog's image, title and price fields from its tree and makes the whole card
 * clickable by routing taps on the root view to the dialog's onClick. unbind clears the three
 * fields and the root listener, and it may run only once.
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

/**
 * Binds the product card of dialog_message to MessageDialog and sends card clicks to onClick.
 */
public class MessageDialog_ViewBinding<T extends MessageDialog> implements Unbinder {
  protected T target;

  /**
   * The root view is not a field on the dialog. This reference lets unbind detach its listener.
   */
  private View rootView;

  @UiThread
  public MessageDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mTitleTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    View view;
    // The lookup throws if the layout lacks this id, and the message names onClick because no
    // field depends on it.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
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
    target.mPriceTextView = null;

    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
