/*
 * Shows a shipment's tracking steps beneath one header view. Position 0 is the header, passed in
 * through bindHeader, and later positions map to mBeans shifted by one. With no steps the count is
 * zero, so the header shows only alongside data. Steps whose route mentions "签收" are tinted with a
 * fixed highlight color, and all others use the default text color.
 */
package com.lornevik.tao.juaitao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Logistics;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BODY = 1;
    private List<Logistics> mBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private View mHeaderView;
    /**
     * Both colors are static, so every constructor call overwrites them for all instances.
     */
    private static int mDefaultTextColor = 0;
    private static int mReceiveTextColor = 0;

    public LogisticsAdapter(Context context, List<Logistics> list) {
        this.mInflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmptyList(list)) {
            mBeans.addAll(list);
        }
        mDefaultTextColor = context.getResources().getColor(R.color.default_text_color);
        mReceiveTextColor = Color.parseColor("#27A651");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The header holder wraps mHeaderView directly, so bindHeader must be called before the
        // first layout with data. One header view serves the single position 0.
        if (viewType == TYPE_HEADER) {
            holder = new LogisticsHeaderViewHolder(mHeaderView);
        } else {
            View view = mInflater.inflate(R.layout.logistics_item, null);
            holder = new LogisticsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The header view is supplied whole and has nothing to fill in.
        if (h instanceof LogisticsHeaderViewHolder) {
            return;
        }
        LogisticsViewHolder holder = (LogisticsViewHolder) h;
        // Body positions are offset by the header, e.g. position 1 reads mBeans.get(0).
        Logistics bean = mBeans.get(position-1);
        // Color is set in both branches so a recycled row never keeps the previous step's tint.
        if (bean.route.contains("签收")) {
            holder.mRouteTextView.setTextColor(mReceiveTextColor);
            holder.mTimeTextView.setTextColor(mReceiveTextColor);
        } else {
            holder.mRouteTextView.setTextColor(mDefaultTextColor);
            holder.mTimeTextView.setTextColor(mDefaultTextColor);
        }
        holder.mRouteTextView.setText(bean.route);
        holder.mTimeTextView.setText(bean.time);
    }

    public void bindHeader(View header) {
        this.mHeaderView = header;
    }

    /**
     * Steps are appended, and a null or empty list sends no refresh.
     */
    public void add(List<Logistics> list) {
        if (!CommonUtils.isEmptyList(list)) {
            mBeans.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Only position 0 is the header, so exactly one header holder is ever requested per layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_BODY;
        }
    }

    /**
     * For example, 3 steps give 4 rows, while an empty list hides the header too.
     */
    @Override
    public int getItemCount() {
        // one extra row for the header at position 0
        return mBeans.isEmpty() ? 0 : mBeans.size() + 1;
    }

    static class LogisticsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.route)
        TextView mRouteTextView;
        @BindView(R.id.time)
        TextView mTimeTextView;

        public LogisticsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the external header view with no bound fields.
     */
    static class LogisticsHeaderViewHolder extends RecyclerView.ViewHolder {

        public LogisticsHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
