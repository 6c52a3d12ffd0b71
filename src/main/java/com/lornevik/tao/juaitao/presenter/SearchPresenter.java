package com.lornevik.tao.juaitao.presenter;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.ISearchView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Searches products by keyword one page at a time. Asking again with the same keyword fetches the
 * next page; a new keyword starts again at page 1. The page advances only after a non-empty page.
 */
public class SearchPresenter {

    private int mPage = 1;       // default Page start

    private String mKeyword;

    private ISearchView mView;

    public SearchPresenter(ISearchView view) {
        this.mView = view;
    }

    public void search(String kw) {
        if (!kw.equals(mKeyword)) {
            mKeyword = kw;
            mPage = 1;
        }

        // The full loading view appears only for the first page of a keyword.
        if (mPage == 1)
            mView.showLoadingView();

        NetService.getInstance().getNetService().search(kw, mPage)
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
