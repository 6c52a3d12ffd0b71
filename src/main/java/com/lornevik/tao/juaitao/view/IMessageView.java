/*
 * Callback contract delivering a single product; unlike most contracts here it does not extend
 * IBaseView.
 */
package com.lornevik.tao.juaitao.view;

import com.lornevik.tao.juaitao.bean.Product;

public interface IMessageView {
    void onComplete(Product product);
}
