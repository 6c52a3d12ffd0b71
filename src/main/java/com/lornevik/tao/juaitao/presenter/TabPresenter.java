package com.lornevik.tao.juaitao.presenter;

import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.ITabView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a channel's products one page at a time, like BannerPresenter. The page counter advances
 * only after a non-empty page arrives, so a failed or empty fetch repeats the same page next time.
 */
public class TabPresenter {

    private int mPage = 1;       // default Page start

    private ITabView mView;

    private Channel mChannel;

    public TabPresenter(ITabView view, Channel channel) {
        this.mView = view;
        this.mChannel = channel;
    }

    public void fetchDataFromServer() {

        // ITabView cannot tell whether it holds products. Page 1 means no page has been delivered
        // yet, so only then the full loading view appears.
        if (mPage == 1)
            mView.showLoadingView();

        NetService.getInstance().getNetService().fetchChannelProduct(mChannel.id, mPage)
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
                        mView.onResult(products);
                        if (!CommonUtils.isEmptyList(products))
                            mPage++;
                    }
                });
    }
}
