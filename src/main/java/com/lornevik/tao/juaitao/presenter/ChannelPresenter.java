/*
 * Pages through the products of the sub-channel named by the pid, cid and sid strings, and hands
 * each non-empty page and its channel list to an IChannelView. Each call to fetchDataFromServer
 * requests the current page off the main thread and observes the result on the main thread. Once
 * an empty product list arrives, hasNext turns false and later calls do nothing.
 */
package com.lornevik.tao.juaitao.presenter;

import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.response.CustomResponse;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IChannelView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelPresenter {

    private String pid;

    private String cid;
    private String sid;

    private IChannelView mView;

    private int page = 1;

    /**
     * The first empty page sets this to false, and nothing in this class sets it back to true, so
     * paging ends for the life of the presenter.
     */
    private boolean hasNext = true;

    public ChannelPresenter(IChannelView view, String pid, String cid, String sid) {
        mView = view;
        this.pid = pid;
        this.cid = cid;
        this.sid = sid;
    }

    public void fetchDataFromServer() {
        if (hasNext) {
            mView.showLoadingView();
            NetService.getInstance().getChannelService()
                    .fetchSubChannelProduct(pid, cid, sid, page)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CustomResponse>() {
                        @Override
                        public void onCompleted() {
                            // The view is hidden here rather than in onNext, so the loading view
                            // also goes away on an empty page, where onResult is never called.
                            mView.hide();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mView.showRetry();
                        }

                        @Override
                        public void onNext(CustomResponse customResponse) {
                            if (CommonUtils.isEmptyList(customResponse.products)) {
                                hasNext = false;
                            } else {
                                mView.onResult(customResponse.products, customResponse.channels);
                                page++;
                            }
                        }
                    });
        }

    }
}
