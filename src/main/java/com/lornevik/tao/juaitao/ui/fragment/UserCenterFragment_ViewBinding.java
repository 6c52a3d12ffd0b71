/*
 * Binds a UserCenterFragment's avatar and name views to its fields and sends clicks on eleven
 * views, the avatar plus ten menu entries, to the fragment's single onClick. Every clickable view
 * is also held in a private field here so unbind can detach its listener. unbind clears the fields
 * first, then the listeners, then the target. A second unbind throws.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.widget.RoundImageView;

/**
 * Binds the avatar and name of fragment_usercenter to UserCenterFragment and sends the menu clicks
 * to onClick.
 */
public class UserCenterFragment_ViewBinding<T extends UserCenterFragment> implements Unbinder {
  protected T target;

  /**
   * These view references exist only for unbind. Apart from the avatar, none of these views has a
   * field on the fragment.
   */
  private View userProfileView;

  private View waitReceiveView;

  private View waitSendView;

  private View waitTuanView;

  private View logoutView;

  private View checkUpgradeView;

  private View feedBackView;

  private View addressView;

  private View aboutUsView;

  private View refundView;

  private View noticeView;

  @UiThread
  public UserCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click source. It is found untyped once and cast to
    // RoundImageView for the field, and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.user_profile, "field 'mProfileView' and method 'onClick'");
    target.mProfileView = Utils.castView(view, R.id.user_profile, "field 'mProfileView'", RoundImageView.class);
    userProfileView = view;
    // All eleven listeners call the same onClick, so the fragment has to branch on the clicked
    // view's id. Debouncing drops taps that arrive before the main thread's next pass after an
    // accepted one, across all these views, because Butter Knife's debounce flag is shared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mNameTextView'", TextView.class);
    // From here on, each menu entry is looked up by id and only gets a listener. A missing id
    // throws at binding time with a message naming onClick.
    view = Utils.findRequiredView(source, R.id.wait_receive, "method 'onClick'");
    waitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_send, "method 'onClick'");
    waitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_tuan, "method 'onClick'");
    waitTuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_upgrade, "method 'onClick'");
    checkUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back, "method 'onClick'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund, "method 'onClick'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "method 'onClick'");
    noticeView = view;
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

    // Only the two typed fields are cleared on the fragment. The rest are listener-only views
    // handled below.
    target.mProfileView = null;
    target.mNameTextView = null;

    // Each listener is removed before its reference is dropped. Without this, the views would keep
    // listeners that reference the fragment.
    userProfileView.setOnClickListener(null);
    userProfileView = null;
    waitReceiveView.setOnClickListener(null);
    waitReceiveView = null;
    waitSendView.setOnClickListener(null);
    waitSendView = null;
    waitTuanView.setOnClickListener(null);
    waitTuanView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    checkUpgradeView.setOnClickListener(null);
    checkUpgradeView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;

    // Setting target to null last marks this binding as spent, which the check at the top relies
    // on.
    this.target = null;
  }
}
