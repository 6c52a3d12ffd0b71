/*
 * Common view contract for a loading state, a retry prompt and hiding that state.
 */
package com.lornevik.tao.juaitao.view;

public interface IBaseView {
    void showLoadingView();

    void stopLoadingView();

    void showRetry();

    void hide();
}
