/*
 * A dialog that shows one product's image, title and promotion price. Tapping its root closes it
 * and opens ProductDetailActivity with that product as the "product" extra. bindProduct has to be
 * called before the dialog is first shown, because onCreate reads the fields of mProduct directly.
 */
package com.lornevik.tao.juaitao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;

public class MessageDialog extends Dialog implements View.OnClickListener {
    private Product mProduct;

    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.product_title)
    TextView mTitleTextView;
    @BindView(R.id.price)
    TextView mPriceTextView;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The no-title feature must be requested before content is added to the window, so it
        // comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_message);
        // Binding after setContentView lets ButterKnife find the image, title and price views and
        // attach the root click handler.
        ButterKnife.bind(this);

        ImageLoader.displayImage(mProduct.url, mImageView);
        mTitleTextView.setText(mProduct.productTitle);
        mPriceTextView.setText("￥" + mProduct.promotionPrice);
    }

    public void bindProduct(Product product) {
        mProduct = product;
    }

    @OnClick(R.id.root)
    @Override
    public void onClick(final View v) {
        dismiss();
        Intent intent = new Intent();
        intent.setClass(getContext(), ProductDetailActivity.class);
        intent.putExtra("product", mProduct);
        // NEW_TASK lets startActivity run even when the dialog's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
