/*
 * Shows banner images in a ViewPager that fills this frame, one ImageView per URL, and reports
 * taps by page index to a listener that can be set or replaced at any time. setViewUrls builds all
 * pages up front and hands them to a fresh adapter. The adapter only adds and removes those
 * prebuilt views from the pager.
 */
package com.lornevik.tao.juaitao.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lornevik.tao.juaitao.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable strip of banner images, one page per URL given to setViewUrls. A tap on a page is
 * reported with that page's position.
 */
public class BannerLayout extends FrameLayout {

    private ViewPager mViewPager;

    /**
     * Read when a tap happens, not when pages are built, so a listener set after setViewUrls still
     * receives taps. When it is null, taps are ignored.
     */
    private OnBannerItemClickListener mListener;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager is the frame's only child added here and is sized to fill it.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces all pages with one image per URL, in the given order.
     */
    public void setViewUrls(List<String> urls) {
        // An empty list gives an adapter with zero pages. A null list throws here.
        List<ImageView> views = new ArrayList<>(urls.size());
        for (int i = 0; i < urls.size(); i++) {
            // Each page captures its own index, so with three URLs the second image reports 1.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
            // Loading the picture is left to the project's ImageLoader, and the view is added to
            // the list right after the call.
            ImageLoader.displayBannerImage(urls.get(i), imageView);
            views.add(imageView);
        }
        // A new adapter each time, so no page of the old list survives.
        mViewPager.setAdapter(new BannerAdapter(views));
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private static class BannerAdapter extends PagerAdapter {

        private List<ImageView> mViews;

        BannerAdapter(List<ImageView> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page objects are the views themselves, because instantiateItem returns the view
            // it adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removal only detaches the view. It stays in mViews and is added again when the pager
            // comes back to that position.
            container.removeView((View) object);
        }
    }
}
