/*
 * Binds the six views of a group row onto a GroupViewHolder and later releases them. The
 * constructor finds each view by id in the row view. The avatar is cast to RoundImageView, and
 * go_group is taken as a plain View. unbind nulls all fields and the target, and a second call
 * throws IllegalStateException.
 */
package com.lornevik.tao.juaitao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.widget.RoundImageView;

public class GroupAdapter$GroupViewHolder_ViewBinding<T extends GroupAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the icon id is absent or its view is not a RoundImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImageView'", RoundImageView.class);
    target.goGroup = Utils.findRequiredView(source, R.id.go_group, "field 'goGroup'");
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.chaTextView = Utils.findRequiredViewAsType(source, R.id.cha, "field 'chaTextView'", TextView.class);
    target.remainTimeTextView = Utils.findRequiredViewAsType(source, R.id.remain_time, "field 'remainTimeTextView'", TextView.class);
    target.mShareTextView = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShareTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.goGroup = null;
    target.nameTextView = null;
    target.chaTextView = null;
    target.remainTimeTextView = null;
    target.mShareTextView = null;

    this.target = null;
  }
}
