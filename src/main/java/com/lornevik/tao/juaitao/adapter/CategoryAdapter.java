/*
 * Feeds categories to a list or grid view through BaseAdapter, showing each as an icon and a label
 * from the feature_item layout. getView inflates a row only when no recycled convertView is
 * offered, and stores its ViewHolder in the view's tag so later reuse skips the findViewById
 * lookups. getItemId is the position itself, and getDataSource hands out a copy of the list.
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
import com.lornevik.tao.juaitao.bean.Category;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private List<Category> mCategories = new ArrayList<>();
    private LayoutInflater mInflater;

    public CategoryAdapter(Context context, List<Category> categories){
        mInflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmptyList(categories)){
            mCategories.addAll(categories);
        }
    }



    @Override
    public int getCount() {
        return mCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<Category> getDataSource(){

        // A new list is returned, so callers can reorder or edit it without changing what the
        // adapter shows.
        return new ArrayList<>(mCategories);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        Category category = mCategories.get(i);

        ViewHolder viewHolder = null;

        // A recycled row already carries its ViewHolder in its tag, so only a new row needs the
        // lookups.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.feature_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The icon and text are set on every call, because a recycled row still shows the previous
        // category's content.
        ImageLoader.displayIconImage(category.icon,viewHolder.imageView);
        viewHolder.textView.setText(category.text);

        return convertView;

    }

    private class ViewHolder {

        ImageView imageView;
        TextView textView;

        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.icon);
            textView = (TextView) view.findViewById(R.id.text);
        }
    }

}
