/*
 * fetchProductInfo runs the NetService request on a new thread and observes it on the Android main
 * thread. The view's onComplete is therefore called on the UI thread and receives a single
 * Product.
 */
package com.lornevik.tao.juaitao.presenter;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IMessageView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the one product a shared text names. An empty answer or an error shows nothing.
 */
public class MessagePresenter {

    /**
     * Receives the result; the presenter keeps it for as long as the presenter lives.
     */
    private IMessageView mView;

    public MessagePresenter(IMessageView view) {
        mView = view;
    }

    public void fetchProductInfo(long pid) {
        NetService.getInstance().getNetService().fetchProductInfo(pid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Product>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only printed, and the view gets no call.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Product> products) {
                        // Only the first product is passed on; any further entries in the list are
                        // ignored.
                        if (!CommonUtils.isEmptyList(products)) {
                            mView.onComplete(products.get(0));
                        }
                    }
                });
    }
}
