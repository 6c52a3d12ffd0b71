/*
 * View contract that receives a product list and also supplies its own category list on request,
 * so a caller can read categories back from the view.
 */
package com.lornevik.tao.juaitao.view;

import com.lornevik.tao.juaitao.bean.Category;
import com.lornevik.tao.juaitao.bean.Product;

import java.util.List;

public interface ITabView extends IBaseView {
    void onResult(List<Product> products);

    List<Category> getCategoryDataSource();
}
