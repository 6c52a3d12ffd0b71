/*
 * Home tab that shows a banner carousel, a row of feature tiles and a recommended product list,
 * all fed by MainPresenter through the IMainView callbacks. onCreateView binds the views, sets the
 * click listeners and fetches data. If App's channel list is empty, it first asks NetService to
 * load it and fetches on completion. showProducts shows at most 100 products at once and queues
 * the rest in mRemainProducts. A Handler then drains that queue in timed batches through
 * addRemainProducts. Banners accumulate in mBanners across calls without repeats, and banner click
 * positions index into that list.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.FeatureAdapter;
import com.lornevik.tao.juaitao.adapter.RecommendProductAdapter;
import com.lornevik.tao.juaitao.bean.Banner;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.listener.OnCompleteListener;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.presenter.MainPresenter;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.BannerActivity;
import com.lornevik.tao.juaitao.ui.FeatureActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IMainView;
import com.lornevik.tao.juaitao.widget.BannerLayout;
import com.lornevik.tao.juaitao.widget.ListDecoration;
import com.lornevik.tao.juaitao.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class TabMainFragment extends Fragment implements IMainView {

    /**
     * Created in showProducts; addRemainProducts appends each batch to it.
     */
    RecommendProductAdapter mAdapter;
    /**
     * Every banner shown so far, kept across showBanner calls in the same order as the URLs given
     * to the banner layout.
     */
    private List<Banner> mBanners = new ArrayList<>();

    /**
     * Products beyond the first 100 of a showProducts call, waiting to be appended in batches.
     */
    private List<Product> mRemainProducts = new ArrayList<>();

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment. Every
     * message, whatever its what value, runs addRemainProducts.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            addRemainProducts();
        }
    };

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner)
    BannerLayout mBannerLayout;
    @BindView(R.id.feature)
    GridView mFeatureGridView;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.back_top)
    View mBackTopView;
    private MainPresenter mPresenter;

    public static TabMainFragment getInstance() {
        return new TabMainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_main, null);
        ButterKnife.bind(this, rootView);

        initBanner();
        initEvent();

        mPresenter = new MainPresenter(this);
        // Channels are loaded first when App has none yet, then fetchData runs from the completion
        // callback.
        if (CommonUtils.isEmptyList(App.getInstance().channels)) {
            initApp();
        } else {
            mPresenter.fetchData();
        }
        return rootView;
    }

    private void initEvent(){
        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.fetchData();
            }
        });
        // Back-to-top scrolls the outer ScrollView rather than the list, since the list has nested
        // scrolling turned off and moves with the page.
        mScrollView.setSmoothScrollingEnabled(true);
        mBackTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.smoothScrollTo(0,0);
            }
        });
    }

    private void initBanner(){
        mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), BannerActivity.class);
                // position indexes mBanners, whose order matches the URL list handed to the banner
                // layout in showBanner.
                intent.putExtra("banner",mBanners.get(position));
                getActivity().startActivity(intent);
            }
        });
    }

    private void initApp() {
        NetService.getInstance().initApp(new OnCompleteListener() {
            @Override
            public void onComplete() {
                mPresenter.fetchData();
            }
        });
    }

    @Override
    public void showLoadingView() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void stopLoadingView() {
        mLoadingLayout.hide();
    }

    @Override
    public void showRetry() {
        mLoadingLayout.showNoNetwork();
    }

    @Override
    public void hide() {
        mLoadingLayout.hide();
    }

    @Override
    public void showChannel(List<Channel> channels) {

    }

    @Override
    public void showBanner(List<Banner> banners) {
        if (!CommonUtils.isEmptyList(banners)) {
            // Drops incoming banners already held (by Banner.equals) from the passed list, then
            // keeps the rest. Holding A and B and receiving B and C leaves A, B and C.
            banners.removeAll(mBanners);
            mBanners.addAll(banners);
        }
        // The URL list is rebuilt from every held banner on each call, even when nothing new
        // arrived.
        List<String> urls = new ArrayList<>(mBanners.size());
        for (Banner banner:mBanners){
            urls.add(banner.imgUrl);
        }
        mBannerLayout.setViewUrls(urls);
    }

    @Override
    public void showFeature(final List<Feature> features) {
        if(!CommonUtils.isEmptyList(features)){
            mFeatureGridView.setSelector(new ColorDrawable(Color.WHITE));
            // One column per feature puts all features in a single row; 4 features give 4 columns.
            mFeatureGridView.setNumColumns(features.size());
            FeatureAdapter adapter = new FeatureAdapter(getContext(),features);
            mFeatureGridView.setAdapter(adapter);
            mFeatureGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Feature feature = features.get(position);
                    Intent intent = new Intent(getActivity(), FeatureActivity.class);
                    intent.putExtra("feature",feature);
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    @Override
    public void showProducts(List<Product> products) {

        // Keeps the first 100 for display. With 250 products, positions 0 to 99 show now and 150
        // are queued.
        if(products.size()>100){
            // addAll copies the element references, so the queue keeps its items after products is
            // replaced by a view of the first 100.
            mRemainProducts.addAll(products.subList(100,products.size()));
            products = products.subList(0,100);
        }

        // The list is configured only once products arrive, not in onCreateView.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListDecoration(16,false));
        // Nested scrolling is off so the list scrolls together with the enclosing ScrollView
        // instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RecommendProductAdapter(getContext(),products);
        mRecyclerView.setAdapter(mAdapter);

        //定时 其余部分
        mHandler.sendEmptyMessageDelayed(0,10000);
    }

    /**
     * With more than 50 queued, appends 40 and schedules the next batch in 10 seconds. Otherwise
     * appends everything left, empties the queue and sends no new message. From 130 queued, the
     * batches are 40, 40, then 50.
     */
    private void addRemainProducts(){

        List<Product> products = new ArrayList<>();
        if(mRemainProducts.size()>50){
            products.addAll(mRemainProducts.subList(0,40));
            // removeAll drops every queued element equal to any of the 40 taken, including equal
            // ones further back in the queue.
            mRemainProducts.removeAll(products);

            mHandler.sendEmptyMessageDelayed(0,10000);
        }else{
            products.addAll(mRemainProducts);
            mRemainProducts.clear();
            mHandler.removeCallbacks(null);
        }

        // mAdapter was set in showProducts, which sent the first message, so it exists by the time
        // this runs.
        mAdapter.add(products);
    }


}
