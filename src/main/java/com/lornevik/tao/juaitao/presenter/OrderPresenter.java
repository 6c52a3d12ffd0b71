/*
 * Loads the signed-in user's orders of one kind and shows them in an IOrderView. The boolean given
 * to the constructor picks the type string sent to the order service, and the user id comes from
 * the App singleton. A 200 response with an empty list shows the empty view. A response with
 * another code hides the loader and shows a failure toast. A 200 response with orders delivers the
 * list.
 */
package com.lornevik.tao.juaitao.presenter;

import com.lornevik.tao.juaitao.bean.Order;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.response.Response;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.utils.ToastUtils;
import com.lornevik.tao.juaitao.view.IOrderView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter {

    private IOrderView mView;
    private boolean mSend;

    public OrderPresenter(IOrderView view, boolean send) {
        mView = view;
        mSend = send;
    }

    public void fetchOrders() {

        mView.showLoadingView();
        // When mSend is true the type is "ed", otherwise "to"; for example, new
        // OrderPresenter(view, true) requests type "ed" for the current uid.
        String type = mSend ? "ed" : "to";
        // This reads user.uid from App directly, so fetchOrders expects a logged-in user, such as
        // one stored by UserPresenter.saveUser.
        String uid = App.getInstance().user.uid;
        NetService.getInstance().getOrderService().fetchOrders(type, uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Order>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showRetry();
                    }

                    @Override
                    public void onNext(Response<List<Order>> listResponse) {
                        // The empty case is tested first, so the else branch holds both the
                        // non-200 failures and the non-empty successes, and hide runs for each of
                        // them.
                        if (listResponse.code == 200 && CommonUtils.isEmptyList(listResponse.t)) {
                            mView.showEmpty();
                        } else {
                            mView.hide();
                            if (listResponse.code != 200) {
                                ToastUtils.toast("获取订单信息失败");
                            } else {
                                mView.onResult(listResponse.t);
                            }
                        }
                    }
                });
    }
}
