/*
 * Wraps the Universal Image Loader singleton in static methods. init configures and stores it. The
 * display methods load a URL into an ImageView with a placeholder chosen by image kind, memory and
 * disk caching, EXIF-aware orientation and an 800 ms fade-in. init must run before anything else,
 * because every other method dereferences mLoader, which stays null until then. pause, resume and
 * cleanCache act on that same stored instance.
 */
package com.lornevik.tao.juaitao.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lornevik.tao.juaitao.R;

public class ImageLoader {

    /**
     * Set only by init and shared by every static method here.
     */
    static com.nostra13.universalimageloader.core.ImageLoader mLoader;

    /**
     * 初始化ImageLoader
     */
    public static void init(Context context){
        mLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Thread priority is NORM_PRIORITY - 2, that is 3. LIFO ordering starts the most recently
        // requested image first. The disk cache holds up to 104,857,600 bytes under MD5-hashed
        // file names. Bitmaps kept in memory are capped to getMaxWidth in both width and height,
        // and only one size per image is kept.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY -2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024) // 100 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheExtraOptions(getMaxWidth(context), getMaxWidth(context))
                .build();
        mLoader.init(config);
    }

    public static int getMaxWidth(Context context){
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Half the screen width after subtracting 18 pixels, using integer division. A 1080-pixel
        // screen gives (1080 - 18) / 2 = 531.
        return (screenWidth-18)/2;
    }

    /**
     * 加载并且显示网络图片
     * @param url
     * @param imageView
     */
    public static void displayImage(String url,ImageView imageView){
        // Options are rebuilt on every call. default_product is the placeholder while loading, for
        // an empty URI and on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_product)
                .showImageForEmptyUri(R.mipmap.default_product)
                .showImageOnFail(R.mipmap.default_product)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(800))
                .build();
        mLoader.displayImage(url,imageView,options);
    }

    /**
     * Uses the same options as the two-argument version and also passes a listener that the
     * library notifies about the load.
     */
    public static void displayImage(String url,ImageView imageView,ImageLoadingListener listener){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_product)
                .showImageForEmptyUri(R.mipmap.default_product)
                .showImageOnFail(R.mipmap.default_product)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(800))
                .build();
        mLoader.displayImage(url,imageView,options,listener);
    }

    /**
     * 清理本地磁盘的缓存数据
     */
    public static void cleanCache(){
        // Clears only the disk cache; bitmaps already held in memory stay.
        mLoader.clearDiskCache();
    }

    /**
     * 暂停ImageLoader加载图片
     */
    public static void pause(){
        mLoader.pause();
    }

    /**
     * 继续ImageLoader加载图片
     */
    public static void resume(){
        mLoader.resume();
    }

    /**
     * 加载并显示广告大图
     * @param url
     * @param imageView
     */
    public static void displayBannerImage(String url,ImageView imageView){
        // Identical to displayImage except that default_banner is the placeholder.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_banner)
                .showImageForEmptyUri(R.mipmap.default_banner)
                .showImageOnFail(R.mipmap.default_banner)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(800))
                .build();
        mLoader.displayImage(url,imageView,options);
    }

    /**
     * 加载图标图片
     * @param url
     * @param imageView
     */
    public static void displayIconImage(String url,ImageView imageView){
        // Identical to displayImage except that default_icon is the placeholder.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_icon)
                .showImageForEmptyUri(R.mipmap.default_icon)
                .showImageOnFail(R.mipmap.default_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(800))
                .build();
        mLoader.displayImage(url,imageView,options);
    }
}
