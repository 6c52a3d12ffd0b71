/*
 * Full-screen dialog listing the groups open for one product, fetched from the server, with a
 * per-second countdown. bindProductId must come before show, since onCreate fetches with the
 * stored id right after building the list. A non-empty result fills the adapter and starts the
 * handler loop that calls decrease each second; an error shows the no-network state whose retry
 * fetches again. Picking a group, when a listener is bound, passes it on and closes the dialog,
 * and dismiss cancels the request and stops the loop.
 */
package com.lornevik.tao.juaitao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.GroupAdapter;
import com.lornevik.tao.juaitao.bean.Group;
import com.lornevik.tao.juaitao.listener.OnSelectedComplete;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupDialog extends Dialog {
    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    // ticks the group countdowns once per second until the dialog is dismissed
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // decrease runs before the next tick is scheduled, so the first tick, sent without
            // delay after a successful fetch, lowers the countdowns at once.
            if (mAdapter != null) {
                mAdapter.decrease();
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    };
    protected GroupAdapter mAdapter;
    protected OnSelectedComplete<Group> mListener;
    /**
     * Product id sent with each request and reused by the retry button.
     */
    private long mPid;
    /**
     * The latest fetch, kept so dismiss can cancel it; a retry replaces it.
     */
    private Subscription mSubscription;

    public GroupDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window setup must come before super.onCreate and setContentView: MATCH_PARENT both ways,
        // over a transparent background.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grouping);
        ButterKnife.bind(this);
        initParams();
        // The fetch comes after initParams because its callbacks use the loading layout and
        // adapter built there.
        fetchDataFromServer(mPid);
    }

    public void bindProductId(long pid, OnSelectedComplete<Group> listener) {
        this.mPid = pid;
        this.mListener = listener;
    }

    protected void initParams() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.addItemDecoration(new ListDecoration(2, false));
        // The adapter starts without data; groups are added when the request returns.
        mAdapter = new GroupAdapter(getContext(), null);
        mRecycleView.setAdapter(mAdapter);

        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchDataFromServer(mPid);
            }
        });

        // The adapter's choice goes to the bound listener, and the dialog closes only when a
        // listener exists.
        mAdapter.setListener(new OnSelectedComplete<Group>() {
            @Override
            public void onComplete(boolean isSucc, Group data) {
                if (mListener != null) {
                    mListener.onComplete(isSucc, data);
                    dismiss();
                }
            }
        });
    }

    protected void fetchDataFromServer(long pid) {
        // Showing loading first means a retry from the no-network state shows progress again.
        mLoadingLayout.showLoading();
        mSubscription = NetService.getInstance().getGroupService().fetchProductGroups("product_group", pid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Group>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingLayout.showNoNetwork();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Group> data) {
                        // An empty or null list shows the empty tip and sends no tick, so nothing
                        // counts down.
                        if (CommonUtils.isEmptyList(data)) {
                            mLoadingLayout.showEmptyTipView();
                        } else {
                            mLoadingLayout.hide();
                            mAdapter.addGroups(data);
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        // Nulling the handler is what ends the tick loop, since handleMessage reschedules only
        // while it is non-null. A request still running is cancelled, so its result starts no tick.
        mSubscription.unsubscribe();
        mHandler.removeCallbacks(null);
        mHandler = null;
        super.dismiss();
    }
}
