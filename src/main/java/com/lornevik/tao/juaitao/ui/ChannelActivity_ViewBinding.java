/*
 * Fills ChannelActivity's loading layout, back view, title, tab layout and view pager from the
 * source view. No listeners are set here, so unbind only nulls the five fields and then the
 * target.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.widget.LoadingLayout;

/**
 * Binds the views of activity_channel to ChannelActivity.
 */
public class ChannelActivity_ViewBinding<T extends ChannelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType checks that the id exists and casts the view to the given class,
    // failing with the quoted field name otherwise.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    // The back view is looked up untyped, as a plain View.
    target.mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTitleView'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mBackView = null;
    target.mTitleView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // After this, the binding holds no reference to the activity.
    this.target = null;
  }
}
