/*
 * Shows categories in a RecyclerView as icon and label rows from the feature_item layout. Tapping
 * a row opens ChannelActivity with three extras: the category's parentId as "channel", its cid as
 * "category" and its text as "title". The category list is copied in once at construction, and the
 * adapter has no method that changes it afterwards.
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
import com.lornevik.tao.juaitao.bean.Category;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.ui.ChannelActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryRecycleViewAdapter extends RecyclerView.Adapter<CategoryRecycleViewAdapter.CategoryViewHolder> {

    private List<Category> mCategory = new ArrayList<>();
    private LayoutInflater mInflater = null;
    private Context mContext = null;

    public CategoryRecycleViewAdapter(Context context, List<Category> categories) {

        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmptyList(categories)) {
            // Only the entries are copied, so later changes to the caller's list do not change the
            // rows.
            mCategory.addAll(categories);
        }
    }

    //how holder should be looked like,that's all with holder
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View categoryItem = mInflater.inflate(R.layout.feature_item, null);
        return new CategoryViewHolder(categoryItem);
    }

    //what to show in holder,what to do when click of same part of holder occurs
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        // The final local lets the click listener keep the category bound at this position;
        // rebinding a recycled holder replaces the listener with one for the new category.
        final Category category = mCategory.get(position);
        ImageLoader.displayIconImage(category.icon, holder.imageView);

        holder.textView.setText(category.text);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(mContext, ChannelActivity.class);

                intent.putExtra("channel", category.parentId);
                intent.putExtra("category", category.cid);
                intent.putExtra("title", category.text);
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategory.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView imageView;
        @BindView(R.id.text)
        TextView textView;


        public CategoryViewHolder(View itemView) {
            super(itemView);

            // ButterKnife fills imageView and textView from the matching _ViewBinding class, so
            // both are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
