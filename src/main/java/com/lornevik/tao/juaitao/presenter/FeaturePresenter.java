/*
 * Fetches products for a feature id one page at a time and passes each page's product list to an
 * IFeatureView. The loading view is shown only when the view reports no data yet, so later pages
 * load without replacing the existing content. The page counter stays where it is after an empty
 * page.
 */
package com.lornevik.tao.juaitao.presenter;

import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.response.CustomResponse;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IFeatureView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeaturePresenter {

    private IFeatureView mView;
    private String fid;
    private int mPage = 1;

    public FeaturePresenter(IFeatureView view, String fid) {
        mView = view;
        this.fid = fid;
    }

    public void fetchProductByFeature() {

        if (!mView.hasData())
            mView.showLoadingView();

        NetService.getInstance().getChannelService()
                .fetchProductByFeature(fid, mPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showRetry();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CustomResponse customResponse) {
                        mView.hide();
                        // The list goes to onComplete even when it is empty, so the view learns
                        // that the data has run out. Only a non-empty page moves mPage forward.
                        mView.onComplete(customResponse.products);
                        if (!CommonUtils.isEmptyList(customResponse.products))
                            mPage ++;
                    }
                });
    }


}
