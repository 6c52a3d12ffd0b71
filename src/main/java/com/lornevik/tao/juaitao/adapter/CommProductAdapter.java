/*
 * Shows products in a RecyclerView, with an optional header view ahead of them at position 0.
 * getItemViewType, getItemCount and onBindViewHolder all check whether a header is set: the count
 * grows by one, and product positions shift down by one. Product rows show the image, title,
 * prices and volume, and a tap opens ProductDetailActivity with the product as a parcelable. The
 * constructor sets the static column width to half the screen width, and each CommViewHolder uses
 * it to make the product image square.
 */
package com.lornevik.tao.juaitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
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

public class CommProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String MONEY = "￥";
    private static final String TUAN_PREFIX = "已团";
    private static final String TUAN_SUFFIX = "件";
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_HEADER = 0;

    private List<Product> mProducts = new ArrayList<>();
    private LayoutInflater mInflater = null;
    private View mHeaderView;
    /**
     * This is static, so it is shared by every instance; the adapter built last decides the width
     * that new holders read.
     */
    public  static int mColumnWidth = 0;
    private Context mContext;

    public CommProductAdapter(Context context, List<Product> products) {
        mInflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmptyList(products)) {
            mProducts.addAll(products);
        }

        Point point = CommonUtils.getScreenSize(context);

        // Example: a screen 1080 px wide gives a column width of 540.
        mColumnWidth = point.x / 2;
        mContext = context;

    }

    @Override
    public int getItemViewType(int position) {

        // With a header set, position 0 is TYPE_HEADER and every other position is TYPE_PRODUCT;
        // with no header, every position is a product.
        return mHeaderView == null ? TYPE_PRODUCT : position == 0 ? TYPE_HEADER : TYPE_PRODUCT;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the same mHeaderView instance each time instead of inflating
            // a new one.
            viewHolder = new HeaderViewHolder(mHeaderView);
        } else {

            View view = mInflater.inflate(R.layout.product_item, null);
            viewHolder = new CommViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Example: with a header, adapter position 3 maps to mProducts index 2; without one, it
        // stays 3.
        position = mHeaderView == null ? position : position - 1;
        // The header row gets no binding, so the reduced position (-1 for the header) is never
        // used to index the list.
        if (!(holder instanceof HeaderViewHolder)) {
            CommViewHolder viewHolder = (CommViewHolder) holder;
            final Product product = mProducts.get(position);
            ImageLoader.displayImage(product.url,viewHolder.mImageView);
            viewHolder.mPriceTextView.setText(MONEY+product.price);
            viewHolder.mTitleTextView.setText(product.productTitle);
            viewHolder.mPromotionPriceTextView.setText(String.valueOf(product.promotionPrice));
            // The volume is wrapped in the prefix and suffix constants to form the grouped-sales
            // label.
            viewHolder.mVolumeTextView.setText(TUAN_PREFIX + product.volume + TUAN_SUFFIX);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product",product);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Example: 10 products plus a header give 11 items.
        return mProducts.size() + (mHeaderView == null ? 0 : 1);
    }


    public void add(List<Product> products){

        if (!CommonUtils.isEmptyList(products)){

            mProducts.addAll(products);
            // Unlike BaseFeatureAdapter.addProduct, duplicates are not filtered out here, so a
            // product given twice appears twice.
            notifyDataSetChanged();
        }
    }

    public List<Product> getDataSource(){

        return new ArrayList<>(mProducts);
    }

    public void addHeader(View view) {
        // No change notification is sent, so the header appears only if this runs before the list
        // is first laid out or a later notify follows.
        mHeaderView = view;
    }

    static class CommViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView mImageView;

        @BindView(R.id.title)
        TextView mTitleTextView;

        @BindView(R.id.promotionPrice)
        TextView mPromotionPriceTextView;

        @BindView(R.id.price)
        TextView mPriceTextView;

        @BindView(R.id.volume)
        TextView mVolumeTextView;


        public CommViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            ViewGroup.LayoutParams params = mImageView.getLayoutParams();

            // Width and height both use the column width, so the image becomes a square half the
            // screen wide.
            params.width = CommProductAdapter.mColumnWidth;
            params.height = CommProductAdapter.mColumnWidth;

            mImageView.setLayoutParams(params);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
