/*
 * Fetches a notice text and shows it in an INoticeView. A response counts as usable only when it
 * has code 200 and a non-empty msg; otherwise the view shows retry, just as it does on a network
 * error.
 */
package com.lornevik.tao.juaitao.presenter;

import android.text.TextUtils;

import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.response.Response;
import com.lornevik.tao.juaitao.view.INoticeView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticePresenter {

    private INoticeView mView;

    public NoticePresenter(INoticeView view) {
        mView = view;
    }

    public void fetchNotice() {
        mView.showLoadingView();

        NetService.getInstance().getCodeNetService().fetchNotice()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showRetry();
                    }

                    @Override
                    public void onNext(Response notice) {
                        // TextUtils.isEmpty treats both null and "" as empty, so a 200 response
                        // with no message still ends on the retry view.
                        if (notice.code != 200 || TextUtils.isEmpty(notice.msg)) {
                            mView.showRetry();
                            return ;
                        }
                        mView.onComplete(notice.msg);
                        mView.hide();
                    }
                });

    }
}
