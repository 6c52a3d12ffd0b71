/*
 * Turns a list of Feature entries into item views. The constructor copies the list, and getCount
 * and getItem read from that copy. getView inflates feature_item only when no view is handed in
 * for reuse, keeps the icon and text views in a ViewHolder stored as the view's tag, and fills
 * them from the feature at that position.
 */
package com.lornevik.tao.juaitao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the home tab's feature GridView: each feature's icon and name in the feature_item
 * layout, like CategoryAdapter.
 */
public class FeatureAdapter extends BaseAdapter {

    /**
     * The adapter's own list: addAll copies the element references into it, so later changes to
     * the caller's list don't reach the adapter. An empty input leaves it empty, so getCount
     * returns 0.
     */
    private List<Feature> mFeatures = new ArrayList<>();
    private LayoutInflater mInflater;

    public FeatureAdapter(Context context, List<Feature> features) {
        mInflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmptyList(features)) {
            mFeatures.addAll(features);
        }
    }

    @Override
    public int getCount() {
        return mFeatures.size();
    }

    @Override
    public Object getItem(int position) {
        return mFeatures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; nothing here changes mFeatures after construction, so
        // each position keeps its id.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        Feature feature = mFeatures.get(i);

        ViewHolder viewHolder;
        // A recycled convertView already carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.feature_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both values are set on every call, whether the view is new or reused, so a reused cell
        // shows this position's feature rather than the one it held before.
        ImageLoader.displayIconImage(feature.url, viewHolder.imageView);
        viewHolder.textView.setText(feature.name);

        return convertView;
    }

    /**
     * Holds the two child views once, so a reused cell skips findViewById.
     */
    private class ViewHolder {

        ImageView imageView;
        TextView textView;

        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.icon);
            textView = (TextView) view.findViewById(R.id.text);
        }
    }
}
