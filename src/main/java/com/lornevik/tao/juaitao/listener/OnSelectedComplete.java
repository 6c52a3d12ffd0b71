/*
 * Generic callback that pairs a success flag with data of type T.
 */
package com.lornevik.tao.juaitao.listener;

public interface OnSelectedComplete<T> {

    void onComplete(boolean success,T data);
}
