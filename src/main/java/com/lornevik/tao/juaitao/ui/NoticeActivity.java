/*
 * Loads a notice as HTML through NoticePresenter and renders it into a TextView with
 * Html.fromHtml, reusing the activity_aboutus layout. The presenter drives LoadingLayout through
 * the INoticeView callbacks. Retry runs the same fetchNotice again.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.presenter.NoticePresenter;
import com.lornevik.tao.juaitao.view.INoticeView;
import com.lornevik.tao.juaitao.widget.LoadingLayout;
import com.umeng.message.PushAgent;

public class NoticeActivity extends Activity implements INoticeView {
    @BindView(R.id.back)
    View mBackView;
    @BindView(R.id.loadingLayout) LoadingLayout mLoadingLayout;
    @BindView(R.id.text) TextView mTextView;
    private NoticePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        setStatusBase();

        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener reads mPresenter only when tapped, which can happen only after the
        // assignment below, so it never sees a null presenter.
        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.fetchNotice();
            }
        });
        mPresenter = new NoticePresenter(this);
        mPresenter.fetchNotice();
    }

    @TargetApi(19)
    private void setStatusBase(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onComplete(String html) {
        // Html.fromHtml turns the markup into styled spans; the HTML source text itself is not
        // shown.
        mTextView.setText(Html.fromHtml(html));
    }

    @Override
    public void showLoadingView() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public void showRetry() {
        // A failed fetch shows the no-network view, whose retry button calls fetchNotice.
        mLoadingLayout.showNoNetwork();
    }

    @Override
    public void hide() {
        mLoadingLayout.hide();
    }
}
