/*
 * An overlay that switches between a loading indicator, an empty-state tip and a no-network view,
 * and also holds a retry view whose click listener callers supply. init inflates layout_loading
 * into this layout, caches its child views and starts with the no-network view hidden. Callers
 * move between states with showLoading, showEmptyTipView, showNoNetwork and hide. Each method
 * changes only the views it names, so showLoading, for example, leaves the empty tip's visibility
 * as it was.
 */
package com.lornevik.tao.juaitao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.tao.juaitao.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingLayout extends RelativeLayout {

    private AVLoadingIndicatorView mAVLoadingIndicatorView;
    private View mRetryView;
    private View.OnClickListener mListener;
    private TextView mEmptyTipTextView;
    private View mNoNetworkView;

    public LoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        // Inflating with no parent drops the root's layout params, so MATCH_PARENT params are
        // passed to addView to make the content fill this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, lp);

        mRetryView = view.findViewById(R.id.retry);
        // The listener may be set before or after inflation. setOnRetryClickListener covers the
        // later case through the mRetryView null check.
        if (mListener != null) {
            mRetryView.setOnClickListener(mListener);
        }
        mNoNetworkView = view.findViewById(R.id.no_network);
        mNoNetworkView.setVisibility(GONE);

        mAVLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        mEmptyTipTextView = (TextView) view.findViewById(R.id.empty);
    }

    public void showLoading() {
        // The whole layout is made visible again first because hide sets it GONE, which would keep
        // every child hidden.
        setVisibility(View.VISIBLE);
        mAVLoadingIndicatorView.setVisibility(VISIBLE);
        mNoNetworkView.setVisibility(GONE);
        mAVLoadingIndicatorView.smoothToShow();
    }

    public void setEmptyTip(String msg) {
        mEmptyTipTextView.setText(msg);
    }

    public void showEmptyTipView() {
        mAVLoadingIndicatorView.setVisibility(GONE);
        mEmptyTipTextView.setVisibility(VISIBLE);
    }

    public void showNoNetwork() {
        mNoNetworkView.setVisibility(VISIBLE);
        mAVLoadingIndicatorView.setVisibility(GONE);
    }

    public void hide() {
        // Setting this layout GONE hides all children at once, and the indicator is also told to
        // hide so its animation state matches.
        setVisibility(GONE);
        mAVLoadingIndicatorView.smoothToHide();
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mListener = listener;
        if (mRetryView != null) {
            mRetryView.setOnClickListener(listener);
        }
    }
}
