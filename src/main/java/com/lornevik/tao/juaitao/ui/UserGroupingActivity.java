/*
 * Shows the current user's groups in a vertical list, logging in first when App holds no user.
 * onCreate either asks the presenter to log in, after which loginResult fetches, or fetches
 * straight away. fetchData requests the groups on a new thread and handles the answer on the main
 * thread, switching LoadingLayout between loading, no-network with retry, the empty tip and
 * hidden. The request's subscription is kept so onDestroy can cancel it.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.UserGroupAdapter;
import com.lornevik.tao.juaitao.bean.Group;
import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.listener.OnSelectedComplete;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.presenter.UserPresenter;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IUserView;
import com.lornevik.tao.juaitao.widget.ListDecoration;
import com.lornevik.tao.juaitao.widget.LoadingLayout;
import com.umeng.message.PushAgent;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserGroupingActivity extends Activity implements IUserView {
    /**
     * Created empty by initParams and filled by fetchData.
     */
    protected UserGroupAdapter mAdapter;
    protected OnSelectedComplete<Group> mListener;
    @BindView(R.id.recycleview)
    RecyclerView   mRecycleView;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.app_title)
    TextView      mTitleTextView;
    @BindView(R.id.back)
    View          mBackView;

    private UserPresenter mPresenter;
    /**
     * Holds the most recent request; a retry replaces it.
     */
    private Subscription mSubscription;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBase() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window calls come before super.onCreate and setContentView, because requesting a
        // window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        // The window fills the screen and has a transparent background.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        setStatusBase();
        initParams();
        mPresenter = new UserPresenter(this);
        // fetchData reads the user's uid, so it runs only once a user exists, either already held
        // or after loginResult.
        if (App.getInstance().user == null) {
            mPresenter.login(this);
        } else {
            fetchData();
        }
    }

    private void fetchData() {
        mLoadingLayout.showLoading();
        User user = App.getInstance().user;
        // Callbacks are delivered on the main thread, where the views below can be touched.
        mSubscription = NetService.getInstance().getGroupService().fetchUserGroups("grouping", user.uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Group>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The layout's retry button calls fetchData again.
                        mLoadingLayout.showNoNetwork();
                    }

                    @Override
                    public void onNext(List<Group> groups) {
                        // A list that isEmptyList reports as empty shows the empty tip. Otherwise
                        // the loading view is hidden and the groups are appended to the adapter.
                        if (CommonUtils.isEmptyList(groups)) {
                            mLoadingLayout.showEmptyTipView();
                        } else {
                            mLoadingLayout.hide();
                            mAdapter.addGroups(groups);
                        }
                    }
                });
    }

    /**
     * Sets up the list, retry, title and back button; it runs before the presenter is created and
     * does not use it.
     */
    protected void initParams() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.addItemDecoration(new ListDecoration(2, false));
        mAdapter = new UserGroupAdapter(this, null);
        mRecycleView.setAdapter(mAdapter);

        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData();
            }
        });

        mTitleTextView.setText("我的团");

        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still running is cancelled, so it neither holds nor updates this screen.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void loginResult(String name, String profileUrl) {
        // The name and profile URL are ignored; a finished login only starts the fetch.
        fetchData();
    }

    @Override
    public void logout() {

    }
}
