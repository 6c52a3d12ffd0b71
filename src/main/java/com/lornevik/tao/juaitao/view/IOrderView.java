/*
 * View contract for an order list, with a separate callback for the empty case.
 */
package com.lornevik.tao.juaitao.view;

import com.lornevik.tao.juaitao.bean.Order;

import java.util.List;

public interface IOrderView extends IBaseView {
    void onResult(List<Order> data);
    void showEmpty();
}
