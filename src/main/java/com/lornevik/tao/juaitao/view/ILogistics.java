package com.lornevik.tao.juaitao.view;

import com.lornevik.tao.juaitao.bean.Logistics;

import java.util.List;

/**
 * A view contract with a separate empty state and a named, coded list of logistics entries.
 */
public interface ILogistics extends IBaseView {
    void showEmptyView();

    void onResult(String name,String code, List<Logistics> logistics);
}
