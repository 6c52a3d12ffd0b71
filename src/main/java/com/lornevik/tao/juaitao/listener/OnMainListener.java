/*
 * NetService.fetchMain reports here: onComplete with the parsed lists, or onError on a network or
 * parse failure.
 */
package com.lornevik.tao.juaitao.listener;

import com.lornevik.tao.juaitao.bean.Banner;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.bean.Product;

import java.util.List;

public interface OnMainListener {

    void onComplete(List<Banner> banners, List<Feature> features, List<Product> recommends);

    void onError();
}
