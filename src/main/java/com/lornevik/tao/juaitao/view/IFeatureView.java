/*
 * View contract for a product list that can report whether it already holds data and receives
 * completion or error.
 */
package com.lornevik.tao.juaitao.view;

import com.lornevik.tao.juaitao.bean.Product;

import java.util.List;

public interface IFeatureView extends IBaseView {
    boolean hasData();

    void onComplete(List<Product> products);

    void onError();
}
