/*
 * Loads products for a banner id one page at a time through the network service and passes each
 * page to an IFeatureView. The request runs on a new thread and is observed on the Android main
 * thread, so the view callbacks run on the UI thread. Each call to fetchBannerProducts asks for
 * the page after the last non-empty one.
 */
package com.lornevik.tao.juaitao.presenter;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IFeatureView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerPresenter {

    /**
     * The next page to request. It moves forward only when a page comes back non-empty, so an
     * empty page is requested again on the following call.
     */
    private int mPage = 1;       // default Page start

    private IFeatureView mView;

    private String bid;

    public BannerPresenter(IFeatureView view, int bid) {
        this.mView = view;
        this.bid = String.valueOf(bid);
    }

    public void fetchBannerProducts() {

        // The loading view appears only while the view has nothing to show, so later pages load
        // without covering the content already on screen.
        if (!mView.hasData())
            mView.showLoadingView();

        NetService.getInstance().getNetService().fetchBannerProducts(bid, mPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Product>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showRetry();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Product> products) {
                        mView.hide();
                        mView.onComplete(products);
                        if (!CommonUtils.isEmptyList(products))
                            mPage++;
                    }
                });
    }
}
