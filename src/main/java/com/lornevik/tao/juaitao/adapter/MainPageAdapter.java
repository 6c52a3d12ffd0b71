/*
 * Supplies one page per channel, each titled with the channel's name. The channel list is copied
 * once at construction. A channel whose id is "0" gets the fragment from
 * TabMainFragment.getInstance(), and any other channel gets a new TabFragment that receives the
 * channel as a parcelable argument under "channel".
 */
package com.lornevik.tao.juaitao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.ui.fragment.TabFragment;
import com.lornevik.tao.juaitao.ui.fragment.TabMainFragment;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {

    private List<Channel> mChannels = new ArrayList<>();

    public MainPageAdapter(FragmentManager fm, List<Channel> channels) {
        super(fm);
        if (!CommonUtils.isEmptyList(channels)) {
            mChannels.addAll(channels);
        }
    }

    /**
     * FragmentPagerAdapter calls this only when the fragment manager has no fragment stored for
     * that position.
     */
    @Override
    public Fragment getItem(int position) {
        return getFragment(mChannels.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).name;
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    private Fragment getFragment(Channel channel) {
        Fragment fragment;
        // The id must be non-null, since equals is called on it.
        if (channel.id.equals("0")) {
            fragment = TabMainFragment.getInstance();
        } else {
            Bundle bundle = new Bundle();
            // The key "channel" must match the one TabFragment reads from its arguments.
            bundle.putParcelable("channel", channel);
            fragment = new TabFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
