/*
 * Shows a paged two-column product grid for the pid/cid/sid triple passed as arguments, loading
 * pages through ChannelPresenter and appending them as the user scrolls. onCreateView reads the
 * arguments and creates the presenter. It fetches only if the fragment is visible;
 * setUserVisibleHint fetches later, when the page becomes visible with no items. The first
 * non-empty result builds the grid and adapter. Later results have products already shown removed
 * and are then appended. The presenter drives a LoadingLayout through loading, hidden and
 * no-network states, and the retry button of the no-network state fetches again.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.CommProductAdapter;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.presenter.ChannelPresenter;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IChannelView;
import com.lornevik.tao.juaitao.widget.GridDecoration;
import com.lornevik.tao.juaitao.widget.LoadingLayout;

import java.util.List;

public class ChannelFragment extends Fragment implements IChannelView{
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    private ChannelPresenter mPresenter;

    private CommProductAdapter mAdapter;
    /**
     * pid, cid and sid are read from the arguments in initParams and passed unchanged to the
     * presenter.
     */
    private String pid;
    private String cid;
    private String sid;

    /**
     * Adapter position of the last visible item, refreshed on every scroll and compared against
     * the item count to decide when to load the next page.
     */
    private int mLastVisibleItem;

    /**
     * Storing the ids as arguments lets the system restore them when it recreates the fragment.
     */
    public static ChannelFragment getInstance(String pid,String cid,String sid){
        ChannelFragment fragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pid",pid);
        bundle.putString("cid",cid);
        bundle.putString("sid",sid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel,null);
        ButterKnife.bind(this,view);
        // A view built again (the pager destroyed the last one) starts a new grid of its own.
        mAdapter = null;

        // Must run before the presenter is built, because the presenter takes the three ids.
        initParams();
        mPresenter = new ChannelPresenter(this, pid, cid, sid);
        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.fetchDataFromServer();
            }
        });
        // A pager can create this view before its page is on screen; a hidden page waits for
        // setUserVisibleHint instead of loading now.
        if(this.getUserVisibleHint()){
            mPresenter.fetchDataFromServer();
        }

        return view;
    }

    /**
     * Called only while mAdapter is null, so each RecyclerView gets its decoration and scroll
     * listener added once.
     */
    private void initRecycleView(List<Product> products){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.addItemDecoration(new GridDecoration(10,false));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CommProductAdapter(getContext(),products);
        mRecycleView.setAdapter(mAdapter);

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more when scrolling stops near the end. With 20 items the threshold is 16,
                // so a last visible position of 17, 18 or 19 triggers a fetch.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItem > mAdapter.getItemCount()-4){
                    mPresenter.fetchDataFromServer();
                }
                // Image loading pauses while a finger drags the list and resumes once it is idle;
                // the settling state of a fling leaves it as it was.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    ImageLoader.resume();
                }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    ImageLoader.pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initParams() {
        // Relies on the arguments set by getInstance; a fragment created without them gets a null
        // bundle here.
        Bundle bundle = getArguments();
        pid = bundle.getString("pid");
        cid = bundle.getString("cid");
        sid = bundle.getString("sid");
    }

    @Override
    public void onResult(List<Product> dataSource, List<Channel> channels) {
        // The first non-empty result builds the grid. Any result after that is appended. An empty
        // result before any grid exists shows the no-network view.
        if(mAdapter == null && !CommonUtils.isEmptyList(dataSource)){
            initRecycleView(dataSource);
        }else if(mAdapter != null){
            // Removes products the adapter already holds (by Product.equals) from the list handed
            // in, so an overlapping page adds only new items. For example, showing A and B and
            // receiving B and C appends only C.
            dataSource.removeAll(mAdapter.getDataSource());
            mAdapter.add(dataSource);
        }else{
            showRetry();
        }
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView, mPresenter is null and nothing happens; onCreateView's own
        // visibility check covers that case. A page that already has items is not reloaded when
        // swiped back into view.
        if(mPresenter != null && isVisibleToUser &&( mAdapter == null || mAdapter.getItemCount() == 0)){
            mPresenter.fetchDataFromServer();
        }
    }
}
