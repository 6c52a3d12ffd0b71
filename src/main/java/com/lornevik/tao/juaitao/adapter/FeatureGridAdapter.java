/*
 * Shows products as a two-column grid of cards with image, title, prices and a group-purchase
 * count, by filling in the two hooks of BaseFeatureAdapter. getHolder inflates a card and bindData
 * fills it for one product. The constructor writes the static mColumnWidth, and every
 * FeatureGridHolder reads it to size its image square, so an adapter must be constructed before
 * any holder. Clicking a card passes its product to the inherited gotoDetail.
 */
package com.lornevik.tao.juaitao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.List;

public class FeatureGridAdapter extends BaseFeatureAdapter<FeatureGridAdapter.FeatureGridHolder> {

    private static final String MONEY = "￥";
    private static final String TUAN_PREFIX = "已团";
    private static final String TUAN_SUFFIX = "件";

    public FeatureGridAdapter(Context context, List<Product> products) {
        super(context, products);
        // Half the screen width gives two equal columns, e.g. a 1080-pixel-wide screen gives 540.
        // The field is static, so the most recently constructed adapter sets the width for all
        // holders.
        mColumnWidth = CommonUtils.getScreenSize(context).x / 2;
    }

    @Override
    protected FeatureGridHolder getHolder() {
        // With a null parent, the root's layout_* attributes are not applied.
        View view = mInflater.inflate(R.layout.product_item, null);
        return new FeatureGridHolder(view);
    }

    @Override
    protected void bindData(FeatureGridHolder holder, final Product product) {
        ImageLoader.displayImage(product.url, holder.mImageView);
        // Only the regular price gets the currency sign, e.g. "￥" followed by the price. The
        // promotion price below is shown bare through String.valueOf.
        holder.mPriceTextView.setText(MONEY + product.price);
        holder.mTitleTextView.setText(product.productTitle);
        holder.mPromotionPriceTextView.setText(String.valueOf(product.promotionPrice));
        // The volume is wrapped in prefix and suffix, e.g. a volume of 12 shows "已团12件".
        holder.mVolumeTextView.setText(TUAN_PREFIX + product.volume + TUAN_SUFFIX);
        // The listener is replaced on every bind, so a recycled card always opens the product it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(product);
            }
        });
    }

    static class FeatureGridHolder extends RecyclerView.ViewHolder {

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

        public FeatureGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This reads the static width at holder creation time. If no adapter has been
            // constructed yet it is still 0, and the image gets zero size.
            ViewGroup.LayoutParams param = mImageView.getLayoutParams();
            param.width = mColumnWidth;
            param.height = mColumnWidth;
            mImageView.setLayoutParams(param);
        }
    }

    /**
     * Shared by every instance and by every FeatureGridHolder. It is written only in the
     * constructor.
     */
    public static int mColumnWidth = 0;
}
