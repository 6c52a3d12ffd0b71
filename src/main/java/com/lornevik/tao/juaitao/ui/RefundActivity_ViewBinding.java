/*
 * View binding for RefundActivity: the constructor looks up the title, content and back views in
 * the source view and stores them in the target's fields, and unbind clears those fields and drops
 * the target.
 */
package com.lornevik.tao.juaitao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.tao.juaitao.R;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RefundActivity_ViewBinding(T target, View source) {
        this.target = target;
        // A required lookup fails when the id is absent; the quoted field name identifies the
        // field in that error.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTextView'", TextView.class);
        target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.con, "field 'mContentTextView'", TextView.class);
        target.mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call reaches this exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTextView = null;
        target.mContentTextView = null;
        target.mBackView = null;
        this.target = null;
    }
}
