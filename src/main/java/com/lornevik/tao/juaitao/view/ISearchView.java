/*
 * View contract receiving a product list result, with the shared loading and retry states.
 */
package com.lornevik.tao.juaitao.view;

import com.lornevik.tao.juaitao.bean.Product;

import java.util.List;

public interface ISearchView extends IBaseView {
    void onResult(List<Product> data);
}
