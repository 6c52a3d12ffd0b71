/*
 * Shows a fixed customer-service contact screen. onCreate binds the title, content text and back
 * view, sets a translucent status bar, then fills in the title and the contact text and makes the
 * back view finish the activity.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.umeng.message.PushAgent;

public class RefundActivity extends Activity {
    @BindView(R.id.back)
    View mBackView;
    @BindView(R.id.con)
    TextView mContentTextView;
    @BindView(R.id.app_title)
    TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_refund);
        // Binding must come before initContent, which writes to the bound views.
        ButterKnife.bind(this);
        setStatusBase();
        initContent();
    }

    @TargetApi(19)
    private void setStatusBase() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void initContent() {
        mTextView.setText("联系客服");
        mContentTextView.setText("添加QQ/微信联系客服\nQQ：10000001\n微信：service_example");
        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
