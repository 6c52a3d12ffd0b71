/*
 * Keeps a list of products for a RecyclerView and leaves holder creation and per-row filling to
 * subclasses through getHolder and bindData. onBindViewHolder takes the product at the position,
 * hands it to bindData, and then sets a row click that opens ProductDetailActivity with that
 * product as a parcelable extra. addProduct appends only products not already in the list, judged
 * by Product.equals. getCurrentProgress turns the time of day captured at construction into a
 * randomized percentage.
 */
package com.lornevik.tao.juaitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public abstract class BaseFeatureAdapter<H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    protected List<Product> mProducts = new ArrayList<>();
    protected LayoutInflater mInflater = null;
    private Context mContext;
    private Calendar mCalendar;
    private Random mRandom = new Random();

    /**
     * The given products are copied into this adapter's own list, so later additions to the
     * caller's list do not reach the adapter.
     */
    public BaseFeatureAdapter(Context context,List<Product> products){

        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmptyList(products)){

            mProducts.addAll(products);
        }

        // The time is read only here, so every later getCurrentProgress call uses the construction
        // moment, not the current time.
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date());
    }

    /**
     * removeAll changes the caller's list itself, leaving it holding only the products that were
     * actually added.
     */
    public void addProduct(List<Product> products){
        //add list if not empty
        if (!CommonUtils.isEmptyList(products)){
            //remove products which already present
            products.removeAll(mProducts);
            //add new products
            mProducts.addAll(products);
            //notify data set change
            notifyDataSetChanged();
        }
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are ignored, so every row gets the holder type from getHolder; it
        // must return a new holder on each call.
        return getHolder();
    }

    protected abstract H getHolder();

    //bind data with holder and bind OnClick along with it
    @Override
    public void onBindViewHolder(H holder, int position) {

        //get product on perticular position
        final Product product=mProducts.get(position);
        //bindData
        bindData(holder,product);

        //singleProduct Item click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(product);

            }
        });
    }

    //implement in subclass
    protected abstract void bindData(H holder, Product product);

    protected void gotoDetail(Product product){

        Intent intent = new Intent();
        intent.setClass(mContext, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("product",product);
        intent.putExtras(bundle);
        // This flag lets startActivity succeed even when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }

    //progress: the share of the day passed, in percent (0-100), scaled by a random factor of 0.6 to 0.8
    protected int getCurrentProgress(Product product){

        int hourInDay = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minuteInDay = mCalendar.get(Calendar.MINUTE);

        float percent = (mRandom.nextInt(3)+6)/10f;
        // Example: at 12:00 the day fraction is 720 / 1440 = 0.5; with a factor of 0.7 this gives
        // 0.5 × 0.7 × 100 = 35. The cast truncates, so the result ranges from 0 to 79.
        return (int)((hourInDay * 60 +minuteInDay)/(24*60f)*percent*100);
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }
}
