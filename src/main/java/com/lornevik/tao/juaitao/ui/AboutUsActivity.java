/*
 * Shows a static about screen. It registers the app start with the push agent, inflates the
 * layout, binds the views and makes the status bar translucent. It then fills the text view with
 * fixed intro text and makes the back view close the screen.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.umeng.message.PushAgent;

public class AboutUsActivity extends Activity {

    @BindView(R.id.back)
    View mBackView;

    @BindView(R.id.text)
    TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_aboutus);
        // Binding has to follow setContentView so the annotated views resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        setStatusBase();
        mTextView.setText("  聚爱淘是一个全新模式的购物app，将为用户提供各式各样的购物体验，意在给用户提供性价比最高的商品。“买的好，花的少”是聚爱淘的宗旨，聚爱淘提供2人团、抢购、9.9包邮、一毛购等多种购物模式，希望用户能在聚爱淘里以最实惠的价格买到最具性价比的商品。");

        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @TargetApi(19)
    private void setStatusBase() {
        Window window = getWindow();
        // Lets the layout draw under a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
