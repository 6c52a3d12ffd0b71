/*
 * Finds the views of a ProductDetailActivity's tree and stores seven of them in its fields. Clicks
 * on five views are routed to the activity's single onClick through listeners that drop repeat
 * taps. The constructor runs once on the UI thread. unbind reverses both steps and may be called
 * only once.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

/**
 * Binds the views of activity_detail to ProductDetailActivity and sends back, group, buy and more
 * clicks to onClick.
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here as plain View references so unbind can remove their
   * listeners after the target's fields are cleared. The group view has no target field at all.
   */
  private View moreView;

  private View priceSingleView;

  private View priceTuanView;

  private View backView;

  private View groupView;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view. Each is found untyped first, so the same
    // object receives the listener and, where needed, the typed cast.
    View view;
    view = Utils.findRequiredView(source, R.id.more, "field 'mMoreView' and method 'onClick'");
    target.mMoreView = view;
    moreView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by the
    // View argument. The debouncing base ignores further clicks until the main thread's next pass,
    // so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_single, "field 'mSinglePriceTextView' and method 'onClick'");
    // castView checks that the found view is a TextView and throws otherwise, naming the field in
    // the message.
    target.mSinglePriceTextView = Utils.castView(view, R.id.price_single, "field 'mSinglePriceTextView'", TextView.class);
    priceSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTitleTextView'", TextView.class);
    target.mTmpWebView = Utils.findRequiredViewAsType(source, R.id.tmpwebview, "field 'mTmpWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.price_tuan, "field 'mTuanPriceTextView' and method 'onClick'");
    target.mTuanPriceTextView = Utils.castView(view, R.id.price_tuan, "field 'mTuanPriceTextView'", TextView.class);
    priceTuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'onClick'");
    target.mBackView = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a click handler and no field, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.group, "method 'onClick'");
    groupView = view;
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

    target.mMoreView = null;
    target.mSinglePriceTextView = null;
    target.mTitleTextView = null;
    target.mTmpWebView = null;
    target.mTuanPriceTextView = null;
    target.mWebView = null;
    target.mBackView = null;

    // Clearing each listener drops the anonymous listener, which holds the final target, so the
    // activity is no longer reachable through these views.
    moreView.setOnClickListener(null);
    moreView = null;
    priceSingleView.setOnClickListener(null);
    priceSingleView = null;
    priceTuanView.setOnClickListener(null);
    priceTuanView = null;
    backView.setOnClickListener(null);
    backView = null;
    groupView.setOnClickListener(null);
    groupView = null;

    this.target = null;
  }
}
