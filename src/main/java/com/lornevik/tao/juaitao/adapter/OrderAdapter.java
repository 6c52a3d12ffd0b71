/*
 * Shows a user's orders as RecyclerView rows. The adapter keeps its own copy of the orders, and
 * add appends to it and refreshes. One row layout is picked from the status of the first order and
 * used for every row. Each bound row shows an image, a count-and-total line, a price and a title.
 * Tapping the logistics view opens the logistics screen for that order, and tapping the product
 * area opens the product detail screen.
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
import com.lornevik.tao.juaitao.bean.Order;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.ui.LogisticsActivity;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for my order
 */

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * COUNT_PREFIX, COUNT_SUFFIX and the total are joined by buildBaseInfo into the summary line.
     */
    private static final String COUNT_PREFIX = "共";
    private static final String COUNT_SUFFIX = "件商品 合计:￥";
    private static final String MONEY = "￥";

    private List<Order> mOrders = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * A null or empty list leaves the adapter with no rows. Otherwise the orders are copied, so
     * later changes to the caller's list are not seen.
     */
    public OrderAdapter(Context context, List<Order> orders) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmptyList(orders)) {
            mOrders.addAll(orders);
        }
    }

    /**
     * Only the first order decides this. A status of 1 means true, and any other value means
     * false, even if later orders differ. It is reached only while creating a holder, which
     * happens only when getItemCount is above zero, so index 0 exists.
     */
    private boolean isOrdered() {
        if (mOrders.get(0).status == 1) {
            return true;
        }
        return false;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout is chosen once per holder, not per position. Every row uses ordered_item when
        // the first order has status 1, and ordering_item otherwise.
        if (isOrdered()) {
            view = mInflater.inflate(R.layout.ordered_item, null);
        } else {
            view = mInflater.inflate(R.layout.ordering_item, null);
        }
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final Order order = mOrders.get(position);
        ImageLoader.displayImage(order.product.url, holder.mImageView);
        holder.mOrderInfoTextView.setText(buildBaseInfo(order));

        // A group of 0 shows the regular price, and any other group value shows the promotion
        // price. For example, group 0 with price 99 shows "￥99".
        if (order.group == 0) {
            holder.mPriceTextView.setText(MONEY + order.product.price);
        } else {
            holder.mPriceTextView.setText(MONEY + order.product.promotionPrice);
        }

        holder.mTitleTextView.setText(order.product.productTitle);

        // Recycled holders get fresh listeners on every bind. Each listener captures the order at
        // this position, so a tap acts on the row's current data.
        holder.mLogisticsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogistics(order);
            }
        });
        holder.mBaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProductDetail(order.product);
            }
        });
    }

    private void gotoProductDetail(Product product) {
        Intent intent = new Intent();
        intent.setClass(mContext, ProductDetailActivity.class);
        intent.putExtra("product", product);
        // NEW_TASK lets startActivity work when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Passes the courier code, the tracking number and the product image url as extras, under keys
     * the logistics screen has to read by the same names.
     */
    private void gotoLogistics(Order order) {
        Intent intent = new Intent();
        intent.setClass(mContext, LogisticsActivity.class);
        intent.putExtra("expcode", order.expcode);
        intent.putExtra("expno", order.expno);
        intent.putExtra("url", order.product.url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Null or empty input is ignored and causes no refresh. Otherwise the orders are appended
     * after the existing ones and every row is redrawn.
     */
    public void add(List<Order> orders) {
        if (!CommonUtils.isEmptyList(orders)) {
            mOrders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    /**
     * For example, count 2 and total 59.8 give "共2件商品 合计:￥59.8".
     */
    private String buildBaseInfo(Order order) {
        StringBuilder builder = new StringBuilder();
        builder.append(COUNT_PREFIX).append(order.count).append(COUNT_SUFFIX).append(order.total);
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return mOrders.size();
    }

    /**
     * The ButterKnife.bind call in the constructor fills these fields through the matching binding
     * class.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logistics)
        View mLogisticsView;

        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.price_info)
        TextView mOrderInfoTextView;

        @BindView(R.id.price)
        TextView mPriceTextView;

        @BindView(R.id.product_title)
        TextView mTitleTextView;

        @BindView(R.id.product_base)
        View mBaseLayout;

        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
