/*
 * Declares a single no-argument callback, onFeedback, that returns nothing.
 */
package com.lornevik.tao.juaitao.listener;

public interface OnFeedbackListener {

    void onFeedback();
}
