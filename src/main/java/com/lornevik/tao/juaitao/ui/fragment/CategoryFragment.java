/*
 * Shows every category of every channel in one four-column grid and opens the search screen when
 * the search field is tapped. onCreateView inflates and binds the layout, then checks the channel
 * list held on App. If that list is empty, it asks NetService to load it and builds the grid from
 * the completion callback. Otherwise it builds the grid at once. initParams flattens the channels'
 * category lists in channel order into a single adapter source.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.CategoryRecycleViewAdapter;
import com.lornevik.tao.juaitao.bean.Category;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.listener.OnCompleteListener;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.SearchActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * getInstance makes a new instance for each main screen, so no screen's views outlive it.
 */
public class CategoryFragment extends Fragment implements View.OnClickListener{
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    public static CategoryFragment getInstance(){
        return new CategoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category,null);
        ButterKnife.bind(this,view);

        // App's channel list is shared across screens, so when another screen has already loaded
        // it, no network call is made here.
        if(CommonUtils.isEmptyList(App.getInstance().channels)){
            initApp();
        }else{
            initParams();
        }
        return view;
    }

    private void initApp() {
        NetService.getInstance().initApp(new OnCompleteListener() {
            @Override
            public void onComplete() {
                // This can run after onCreateView has returned; mRecycleView is still usable
                // because binding happened before initApp was called.
                initParams();
            }
        });
    }

    private void initParams() {
        List<Channel> channels = App.getInstance().channels;
        List<Category> categories = new ArrayList<>();

        // Channels whose category list isEmptyList reports as empty are skipped. For example,
        // channels with 3, 0 and 5 categories give an 8-cell grid, in that order.
        for(Channel channel : channels){
            if(!CommonUtils.isEmptyList(channel.mCategories)){
                categories.addAll(channel.mCategories);
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        mRecycleView.setLayoutManager(gridLayoutManager);
        CategoryRecycleViewAdapter adapter = new CategoryRecycleViewAdapter(getContext(),categories);
        mRecycleView.setAdapter(adapter);
    }

    /**
     * ButterKnife routes taps on etSearch here, and the same method also serves as the
     * View.OnClickListener this class implements.
     */
    @OnClick(R.id.etSearch)
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }
}
