/*
 * Shows one channel's products in a two-column grid whose first row is a full-width header listing
 * the channel's categories. The Channel comes from the "channel" argument and is shared by the
 * header and TabPresenter. onCreateView wires the retry and back-to-top buttons, builds the grid
 * with the header and no products, creates the presenter, and fetches only when visible.
 * setUserVisibleHint fetches later if only the header is present. Each non-empty result is
 * appended, and scrolling near the end fetches the next page. Tapping a category opens
 * ChannelActivity for it.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.CategoryAdapter;
import com.lornevik.tao.juaitao.adapter.CommProductAdapter;
import com.lornevik.tao.juaitao.bean.Category;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.presenter.TabPresenter;
import com.lornevik.tao.juaitao.ui.ChannelActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.ITabView;
import com.lornevik.tao.juaitao.widget.GridDecoration;
import com.lornevik.tao.juaitao.widget.LoadingLayout;

import java.util.List;

public class TabFragment extends Fragment implements ITabView{

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;

    @BindView(R.id.back_top)
    View mBackTopView;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Product adapter whose position 0 is the category header; the span lookup and the visibility
     * check both count it as one extra item.
     */
    private CommProductAdapter mCommAdapter;
    private Channel mChannel;
    /**
     * Category adapter of the header grid, created in createHeader and read by
     * getCategoryDataSource.
     */
    private CategoryAdapter mAdapter;
    private TabPresenter mPresenter;

    private int mLastVisibleItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab,null);
        ButterKnife.bind(this,view);

        // Requires a "channel" Parcelable argument; its mCategories fills the header.
        mChannel = getArguments().getParcelable("channel");

        // These listeners read mPresenter only when they fire, by which time the line below has
        // set it.
        initEvent();
        initRecycleView();

        // createHeader has already set mAdapter by this point, so getCategoryDataSource can answer
        // from the presenter's creation onward.
        mPresenter = new TabPresenter(this, mChannel);
        if(getUserVisibleHint()){
            mPresenter.fetchDataFromServer();
        }

        return view;
    }

    private void initRecycleView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header at position 0 spans both columns, and each product takes one, so
                // positions 1 and 2 share the second row.
                return position==0?2:1;
            }
        });
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.addItemDecoration(new GridDecoration(10,false,true));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no product list; products arrive through onResult.
        mCommAdapter = new CommProductAdapter(getContext(),null);

        // The header is added before setAdapter, so it sits at position 0 from the first layout.
        mCommAdapter.addHeader(createHeader());

        mRecycleView.setAdapter(mCommAdapter);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The count includes the header. With the header plus 20 products the threshold is
                // 17, so a last visible position of 18, 19 or 20 fetches the next page.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItem > mCommAdapter.getItemCount()-4){
                    mPresenter.fetchDataFromServer();
                }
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

    private void initEvent(){
        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.fetchDataFromServer();
            }
        });
        mBackTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the header, so this returns to the category grid.
                mRecycleView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void showLoadingView() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void stopLoadingView() {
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
    public void onResult(List<Product> list) {
        // This is the same adapter stored in mCommAdapter. An empty result appends nothing and
        // leaves the grid unchanged. Products are appended as given, without removing ones already
        // shown.
        CommProductAdapter adapter = (CommProductAdapter) mRecycleView.getAdapter();
        if(!CommonUtils.isEmptyList(list)){
            adapter.add(list);
        }
    }

    @Override
    public List<Category> getCategoryDataSource() {
        return mAdapter.getDataSource();
    }

    private View createHeader(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.category_header,null);
        GridView gridView = (GridView) view.findViewById(R.id.category);
        // Four category cells per row; the white selector replaces the default pressed highlight.
        gridView.setNumColumns(4);
        gridView.setSelector(new ColorDrawable(Color.WHITE));
        mAdapter = new CategoryAdapter(getContext(),mChannel.mCategories);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mChannel.mCategories directly, the same list the
                // CategoryAdapter was built from. The intent carries the channel id plus the
                // tapped category's cid and text.
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("channel",mChannel.id);
                intent.putExtra("category",mChannel.mCategories.get(position).cid);
                intent.putExtra("title",mChannel.mCategories.get(position).text);
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // An item count of 1 means only the header is present, so no products have loaded yet.
        // Before onCreateView, mPresenter is null, and onCreateView's own visibility check handles
        // the first visible page.
        if(mPresenter != null && isVisibleToUser && (mCommAdapter == null ||mCommAdapter.getItemCount()==1)){
            mPresenter.fetchDataFromServer();
        }
    }
}
