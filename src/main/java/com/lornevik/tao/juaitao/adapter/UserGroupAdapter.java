/*
 * Shows the user's group purchases as RecyclerView rows. Each row has the product image, the
 * promotion price and the title. The share view starts a share of the product and reports the
 * outcome in a toast. Tapping the product area opens the product detail screen. The adapter keeps
 * its own copy of the groups: addGroups appends more, and decrease shifts every group's createTime
 * back by one step, each followed by a full redraw.
 */
package com.lornevik.tao.juaitao.adapter;

import android.app.Activity;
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
import com.lornevik.tao.juaitao.bean.Group;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.utils.ShareUtils;
import com.lornevik.tao.juaitao.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for group products
 */

public class UserGroupAdapter extends RecyclerView.Adapter<UserGroupAdapter.UserGroupViewHolder> {

    private List<Group> mGroups = new ArrayList<>();
    /**
     * This is kept as an Activity rather than a plain Context because it is passed to
     * ShareUtils.share and used directly for startActivity.
     */
    private Activity activity;
    private LayoutInflater mInflater;

    private static final String MONEY = "￥";
    private static final String COUNT_PREFIX = "共";
    private static final String COUNT_SUFFIX = "件商品 合计:￥";

    /**
     * A null or empty list gives no rows. Otherwise the groups are copied.
     */
    public UserGroupAdapter(Activity activity, List<Group> groups) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        if (!CommonUtils.isEmptyList(groups)) {
            mGroups.addAll(groups);
        }
    }

    @Override
    public UserGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.user_group_item, null);
        return new UserGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserGroupViewHolder holder, int position) {
        final Group group = mGroups.get(position);
        ImageLoader.displayImage(group.product.url, holder.mImageView);
        // Group rows always show the promotion price, never the regular price.
        holder.mPriceTextView.setText(MONEY + group.product.promotionPrice);
        holder.mTitleTextView.setText(group.product.productTitle);

        holder.mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gives one toast for each outcome of the share: success, error or
                // cancel.
                ShareUtils.share(activity, group.product, new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.toast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.toast("分享出错");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.toast("取消分享");
                    }
                });
            }
        });
        holder.mBaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProductDetail(group.product);
            }
        });
    }

    /**
     * Each call subtracts 1000 from every group's createTime and redraws all rows. For example,
     * 5000 becomes 4000 after one call. An empty list is left alone and no refresh happens. The
     * caller decides how often to call it.
     */
    public void decrease() {
        if (!CommonUtils.isEmptyList(mGroups)) {
            for (Group group : mGroups) {
                group.createTime -= 1000;
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Null or empty input is ignored. Otherwise the groups are appended and all rows are redrawn.
     */
    public void addGroups(List<Group> groups) {
        if (!CommonUtils.isEmptyList(groups)) {
            mGroups.addAll(groups);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    static class UserGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.price)
        TextView mPriceTextView;

        @BindView(R.id.product_title)
        TextView mTitleTextView;

        @BindView(R.id.share)
        View mShareView;

        @BindView(R.id.product_base)
        View mBaseLayout;

        public UserGroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    /**
     * No NEW_TASK flag is set because the launch comes from an Activity.
     */
    private void gotoProductDetail(Product product) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductDetailActivity.class);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }

}
