/*
 * A popup offering share and feedback actions for one product. The constructor inflates more_pop,
 * sets it as the content and wires the share and feedback views to private handlers that capture
 * the activity and the product. Sharing logs a "share" event and then waits for whichever share
 * callback fires, which shows a toast and dismisses the popup. Feedback forwards to the listener
 * given to bindFeedbackListener, which has to be bound before the feedback view is tapped.
 */
package com.lornevik.tao.juaitao.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.listener.OnFeedbackListener;
import com.lornevik.tao.juaitao.utils.ShareUtils;
import com.lornevik.tao.juaitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MorePopupWindow extends PopupWindow {
    private OnFeedbackListener mListener;

    public MorePopupWindow(final Activity activity, final Product product) {
        super(activity);
        initParams(activity, product);
        // These sizes are raw pixel values passed straight to setWidth and setHeight.
        setWidth(280);
        setHeight(180);
    }

    private void initParams(final Activity activity, final Product product) {
        View view = LayoutInflater.from(activity).inflate(R.layout.more_pop, null);
        setContentView(view);

        view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                share(activity, product);
            }
        });
        view.findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                feedback(product);
            }
        });
    }

    private void share(Activity activity, Product product) {
        MobclickAgent.onEvent(activity, "share");
        // Each of the three outcomes shows its own toast and then dismisses, so the popup stays
        // open until the share flow reports back.
        ShareUtils.share(activity, product, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.toast("分享成功");
                dismiss();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.toast("分享出错");
                dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.toast("取消分享");
                dismiss();
            }
        });
    }

    /**
     * The product argument is not read here; the listener is notified and then the popup closes.
     */
    private void feedback(Product product) {
        mListener.onFeedback();
        dismiss();
    }

    public void bindFeedbackListener(OnFeedbackListener listener) {
        mListener = listener;
    }
}
