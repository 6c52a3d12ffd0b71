/*
 * Binds the seven view fields of an address row holder to views looked up by id in the row's
 * source view, and clears them again on unbind. The constructor fills the fields once; each lookup
 * fails with an exception that names the field when the id is not in the layout. unbind may run
 * only once, because a second call finds target null and throws IllegalStateException.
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

public class AddressAdapter$AddressViewHolder_ViewBinding<T extends AddressAdapter.AddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressAdapter$AddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so a layout that uses another widget
    // type for this id fails here instead of at first use.
    target.mSelectedImageView = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'mSelectedImageView'", ImageView.class);
    target.mAddressBaseTextView = Utils.findRequiredViewAsType(source, R.id.address_user, "field 'mAddressBaseTextView'", TextView.class);
    target.mDetailAddressTextView = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'mDetailAddressTextView'", TextView.class);
    // The delete and edit controls are typed as plain View, so no class check is made and any
    // widget can serve as the click target.
    target.mDeleteTextView = Utils.findRequiredView(source, R.id.delete_text, "field 'mDeleteTextView'");
    target.mDeleteImageView = Utils.findRequiredView(source, R.id.address_delete, "field 'mDeleteImageView'");
    target.mEditTextView = Utils.findRequiredView(source, R.id.edit_text, "field 'mEditTextView'");
    target.mEditImageView = Utils.findRequiredView(source, R.id.address_edit, "field 'mEditImageView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectedImageView = null;
    target.mAddressBaseTextView = null;
    target.mDetailAddressTextView = null;
    target.mDeleteTextView = null;
    target.mDeleteImageView = null;
    target.mEditTextView = null;
    target.mEditImageView = null;

    // Dropping the target reference is what makes a second unbind throw instead of silently
    // nulling fields again.
    this.target = null;
  }
}
