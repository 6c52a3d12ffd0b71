/*
 * Pages through channels with a FragmentPagerAdapter, one page per channel, titled with the
 * channel's name. Every page is a ChannelFragment built from the same pid and cid given to the
 * constructor plus the channel's own id. The channel list is copied in once and never changes, so
 * getCount stays fixed for the adapter's lifetime.
 */
package com.lornevik.tao.juaitao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.ui.fragment.ChannelFragment;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends FragmentPagerAdapter {

    private List<Channel> mChannels = new ArrayList<>();
    private String cid;
    private String pid;

    public ChannelAdapter(FragmentManager fm, List<Channel> channelList,String pid,String cid) {
        super(fm);

        if (!CommonUtils.isEmptyList(channelList)) {

            mChannels.addAll(channelList);
        }

        this.pid = pid;
        this.cid = cid;

    }

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager does not already hold a
     * fragment for the position, so each page's fragment is usually built once.
     */
    @Override
    public Fragment getItem(int position) {

        Channel channel = mChannels.get(position);
        return getFragment(channel);
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).name;
    }

    private Fragment getFragment(Channel channel) {
      return ChannelFragment.getInstance(pid,cid,channel.id);
    }
}
