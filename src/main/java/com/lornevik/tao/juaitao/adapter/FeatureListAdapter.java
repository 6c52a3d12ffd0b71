/*
 * Shows products one per row with image, title, sold count, a 0–100 progress bar, the promotion
 * and regular prices, and a buy control, by filling in BaseFeatureAdapter's getHolder and bindData
 * hooks. Each holder sets its progress bar scale once at creation. Each bind then fills texts from
 * the Product and sets the progress from the inherited getCurrentProgress. Only the buy control,
 * not the whole row, leads to the inherited gotoDetail.
 */
package com.lornevik.tao.juaitao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;

import java.util.List;

public class FeatureListAdapter extends BaseFeatureAdapter<FeatureListAdapter.FeatureListHolder> {

    private static final String MONEY = "￥";
    private static final String SELL_SUFFIX = "件";
    private static final String SELL_PREFIX = "已抢购";

    public FeatureListAdapter(Context context, List<Product> products) {
        super(context, products);
    }

    @Override
    protected FeatureListHolder getHolder() {
        // With a null parent, the layout_* attributes on the root of feature_list_item are not
        // applied; its RelativeLayout root still gives the row the list's full width.
        View view = mInflater.inflate(R.layout.feature_list_item, null);
        return new FeatureListHolder(view);
    }

    @Override
    protected void bindData(FeatureListHolder holder, final Product product) {
        ImageLoader.displayImage(product.url, holder.mImageView);
        holder.mTitleTextView.setText(product.productTitle);
        // For example, a volume of 35 shows "已抢购35件".
        holder.mSellCountTextView.setText(SELL_PREFIX+ product.volume + SELL_SUFFIX);
        // Unlike the grid card, the currency sign goes on the promotion price here, and the
        // regular price is shown bare.
        holder.mPromotionPriceTextView.setText(MONEY+product.promotionPrice);
        holder.mPriceTextView.setText(String.valueOf(product.price));
        // The listener is set anew on each bind so a recycled row's buy control opens the product
        // now shown.
        holder.mBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(product);
            }
        });

        // The value is read against the maximum of 100 fixed in the holder constructor.
        holder.mProgressBar.setProgress(getCurrentProgress(product));
    }

    static class FeatureListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_image)
        ImageView mImageView;
        @BindView(R.id.product_title)
        TextView mTitleTextView;
        @BindView(R.id.sell_count)
        TextView mSellCountTextView;
        @BindView(R.id.progress_bar)
        NumberProgressBar mProgressBar;
        @BindView(R.id.promotion_price)
        TextView mPromotionPriceTextView;
        @BindView(R.id.price)
        TextView mPriceTextView;
        @BindView(R.id.buy)
        View mBuyView;

        public FeatureListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The maximum is set once per holder because every bind uses the same 0–100 scale.
            mProgressBar.setMax(100);
        }
    }
}
