/*
 * View contract fed channels, banners, products and features through four separate callbacks, on
 * top of the shared loading, retry and hide states.
 */
package com.lornevik.tao.juaitao.view;

import com.lornevik.tao.juaitao.bean.Banner;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.bean.Product;

import java.util.List;

public interface IMainView extends IBaseView {
    void showChannel(List<Channel> channels);

    void showBanner(List<Banner> banners);

    void showProducts(List<Product> products);

    void showFeature(List<Feature> features);
}
