/*
 * Looks up the shipment trace for an express company code and a tracking number, and reports it to
 * an ILogistics view. The request runs on a new thread and is observed on the main thread. A
 * network error, a code other than 200 or an empty trace list each end in the empty view.
 */
package com.lornevik.tao.juaitao.presenter;

import com.lornevik.tao.juaitao.bean.Logistics;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.response.Response;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.ILogistics;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsPresenter {

    private ILogistics mView;

    public LogisticsPresenter(ILogistics view) {
        mView = view;
    }

    public void fetchTrace(String expcode, String expno) {
        mView.showLoadingView();

        NetService.getInstance().getLogisticsService().fetchLogistics(expcode, expno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Logistics>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showEmptyView();
                    }

                    @Override
                    public void onNext(Response<List<Logistics>> logisticsResponse) {
                        // Because of this check, onResult is reached only with a 200 response that
                        // holds at least one trace entry.
                        if (logisticsResponse.code != 200 || CommonUtils.isEmptyList(logisticsResponse.t)) {
                            mView.showEmptyView();
                            return ;
                        }
                        mView.hide();
                        // The first two entries of mOthers become the first two arguments, placed
                        // ahead of the trace list taken from t.
                        mView.onResult(logisticsResponse.mOthers.get(0),
                                logisticsResponse.mOthers.get(1),
                                logisticsResponse.t);
                    }
                });
    }
}
