/*
 * ButterKnife binding for AddressDialog: the constructor looks up the three text fields and the
 * save button in the source view and routes save clicks to target.onClick through a debouncing
 * listener. unbind clears those fields and the click listener, and can run only once.
 */
package com.lornevik.tao.juaitao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

public class AddressDialog_ViewBinding<T extends AddressDialog> implements Unbinder {
  protected T target;

  private View saveView;

  @UiThread
  public AddressDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or of another type; the quoted text
    // names the field in that error.
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEditText'", EditText.class);
    target.mTellEditText = Utils.findRequiredViewAsType(source, R.id.tell, "field 'mTellEditText'", EditText.class);
    target.mDetailEditText = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'mDetailEditText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on another, which limits
    // double taps on save.
    saveView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameEditText = null;
    target.mTellEditText = null;
    target.mDetailEditText = null;

    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
