/*
 * Lists recommended products on the main screen as RecyclerView rows. The adapter copies the
 * products it is given, and add appends more and redraws. Each row shows the banner image, the
 * open-group count, the single-sale price, the promotion price and the title. Tapping anywhere on
 * a row opens the product detail screen with that product.
 */
package com.lornevik.tao.juaitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for main screen recommend product
 */

public class RecommendProductAdapter extends RecyclerView.Adapter<RecommendProductAdapter.RecommendViewHolder> {

    private List<Product> mProducts = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * These labels are prefixed or suffixed to numbers in onBindViewHolder.
     */
    private static final String OPEN_PERSON = "人开团";
    private static final String MONEY = "￥";
    private static final String SINGLE_SELL = "单卖价";

    /**
     * Null or empty input gives an empty adapter. Otherwise the products are copied into the
     * adapter's own list.
     */
    public RecommendProductAdapter(Context context, List<Product> products) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmptyList(products)) {
            mProducts.addAll(products);
        }
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mInflater.inflate(R.layout.main_product_item, null);
        return new RecommendViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        final Product product = mProducts.get(position);
        ImageLoader.displayBannerImage(product.url, holder.mIconImageView);
        // For example, openCount 5 shows "5人开团", price 120 shows "单卖价120", and promotionPrice 99
        // shows "￥99".
        holder.mOpenCountTextView.setText(product.openCount + OPEN_PERSON);
        holder.mPriceTextView.setText(SINGLE_SELL + product.price);
        holder.mPromotionPriceTextView.setText(MONEY + product.promotionPrice);
        holder.mTitleTextView.setText(product.productTitle);

        // The whole row is clickable. The listener is replaced on each bind, so it always carries
        // the product now at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ProductDetailActivity.class);
                intent.putExtra("product", product);
                // NEW_TASK is needed because mContext may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Unlike the constructor, there is no empty check here. An empty list still triggers a full
     * redraw, and a null list makes addAll throw NullPointerException.
     */
    public void add(List<Product> products) {
        mProducts.addAll(products);
        notifyDataSetChanged();
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView mIconImageView;

        @BindView(R.id.openCount)
        TextView mOpenCountTextView;

        @BindView(R.id.title)
        TextView mTitleTextView;

        @BindView(R.id.price)
        TextView mPriceTextView;

        @BindView(R.id.promotionPrice)
        TextView mPromotionPriceTextView;

        public RecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
