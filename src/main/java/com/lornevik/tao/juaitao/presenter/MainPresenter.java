/*
 * Drives the home screen. It shows the loading view and asks NetService.fetchMain for banners,
 * features and products together. On success it hands each list to the IMainView and then hides
 * the loading view; on failure it switches the view to retry.
 */
package com.lornevik.tao.juaitao.presenter;

import com.lornevik.tao.juaitao.bean.Banner;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.listener.OnMainListener;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.view.IMainView;

import java.util.List;

public class MainPresenter {

    private IMainView mView;

    public MainPresenter(IMainView mView) {
        this.mView = mView;
    }

    public void fetchData() {
        fetchDataFromServer();
    }

    private void fetchDataFromServer() {
        mView.showLoadingView();
        NetService.getInstance().fetchMain(new OnMainListener() {
            @Override
            public void onError() {
                mView.showRetry();
            }

            @Override
            public void onComplete(List<Banner> banners, List<Feature> features, List<Product> products) {
                // All three lists arrive in one callback, so every section is filled before hide
                // runs.
                mView.showBanner(banners);
                mView.showFeature(features);
                mView.showProducts(products);
                mView.hide();
            }
        });
    }
}
