/*
 * Builds a tab strip over a pager with one page per channel in App's channel list. onCreateView
 * inflates and binds the layout. initChannel then gives the pager a MainPageAdapter over those
 * channels and links the TabLayout to it, so the tabs follow the adapter's pages.
 */
package com.lornevik.tao.juaitao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.MainPageAdapter;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.ui.App;

import java.util.List;

/**
 * getInstance makes a new instance for each main screen, so no screen's views outlive it.
 */
public class MainFragment extends Fragment{

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static MainFragment getInstance(){
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main,null);
        ButterKnife.bind(this,rootView);
        initChannel();
        return rootView;
    }

    private void initChannel() {
        // No load is started here, unlike the other screens; the list must already exist, since
        // its size is read below.
        List<Channel> channels = App.getInstance().channels;
        mViewPager.setAdapter(new MainPageAdapter(getFragmentManager(),channels));
        mTabLayout.setupWithViewPager(mViewPager);
        // An offscreen limit equal to the channel count keeps every channel page alive once it is
        // created. With 5 channels, all pages stay in memory from any position. The pager raises a
        // value of 0 to its minimum of 1.
        mViewPager.setOffscreenPageLimit(channels.size());
    }

}
