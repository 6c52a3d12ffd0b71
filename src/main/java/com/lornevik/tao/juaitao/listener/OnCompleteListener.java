/*
 * NetService.initApp calls onComplete after handling a server reply, even when parsing failed.
 */
package com.lornevik.tao.juaitao.listener;

public interface OnCompleteListener {

    void onComplete();
}
