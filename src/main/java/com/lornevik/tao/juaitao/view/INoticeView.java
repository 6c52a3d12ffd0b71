/*
 * View contract receiving a notice as a plain string, alongside the shared loading states.
 */
package com.lornevik.tao.juaitao.view;

public interface INoticeView extends IBaseView {
    void onComplete(String notice);
}
