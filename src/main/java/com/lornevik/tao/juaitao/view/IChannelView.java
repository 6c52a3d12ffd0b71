/*
 * View contract that receives a product list together with its channel entries in one callback.
 */
package com.lornevik.tao.juaitao.view;

import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Product;

import java.util.List;

public interface IChannelView extends IBaseView {
    void onResult(List<Product> products,List<Channel> channels);
}
