/*
 * Declares one callback, onItemClick, which receives a name string.
 */
package com.lornevik.tao.juaitao.listener;

public interface OnItemTagClickListener {

    void onItemClick(String name);
}
