package com.lornevik.tao.juaitao.view;

import com.lornevik.tao.juaitao.bean.Logistics;

import java.util.List;

/**
 * A view contract with a separate empty state and the shipment's status, carrier code and trace.
 */
public interface ILogistics extends IBaseView {
    void showEmptyView();

    void onResult(String status,String expcode, List<Logistics> logistics);
}
