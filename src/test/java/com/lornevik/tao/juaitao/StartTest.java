/*
 * Checks the app's start-up against the test server. Push registration uploads the device token,
 * and the init answer fills App's channels, its colour and size dividers and the launcher image
 * URL, which is also cached. A first splash launch shows a placeholder and the launcher image is
 * then saved in the image loader's disk cache; a second launch shows that saved image, compared by
 * its centre pixel. OfflineApp makes the server unreachable before App.onCreate runs, so the init
 * failure toast appears and no channels load.
 */
package com.lornevik.tao.juaitao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.MainActivity;
import com.lornevik.tao.juaitao.ui.SplashActivity;
import com.lornevik.tao.juaitao.utils.Cache;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the start sets up push and the init data; the launcher shows the cached image. */
public class StartTest extends AppTestBase {

    /** The app as it starts while the server cannot be reached. */
    public static class OfflineApp extends App {
        @Override
        public void onCreate() {
            try {
                // Runs before super.onCreate, so the start-up work begun there already finds the
                // server down.
                serverDown();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void startUploadsTheDeviceTokenAndKeepsTheInitData() {
        App app = App.getInstance();
        // The stand-in keeps one token per install: asking again gives the one the app uploaded.
        String[] token = new String[1];
        // The callback hands back the registered token, and the wait holds until the server lists
        // that token and the channels have loaded.
        PushAgent.getInstance(app).enable(registered -> token[0] = registered);
        waitFor(() -> token[0] != null && server.tokens().contains(token[0]) && !app.channels.isEmpty());

        List<String> names = new ArrayList<>();
        for (Channel channel : app.channels) {
            names.add(channel.name);
        }
        assertEquals(Arrays.asList("首页", "女装", "男装", "鞋包", "数码配件"), names);
        // Index 1 is 女装 in the order checked above; each of its three categories points back to it
        // through parentId "1".
        Channel women = app.channels.get(1);
        assertEquals(3, women.mCategories.size());
        assertEquals("连衣裙", women.mCategories.get(0).text);
        assertEquals("1", women.mCategories.get(0).parentId);
        assertEquals(Arrays.asList("<h3>主色</h3>", "<h3>颜色名称</h3>"), app.mColorDivider);
        assertEquals(Arrays.asList("<h3>鞋码</h3>", "<h3>规格</h3>"), app.mSizeDivider);
        // The image URL is the server base plus its path, and the same string is what Cache keeps
        // under "launcher" for the next start.
        assertEquals(server.url() + "/img/launcher.png", app.mLauncher);
        assertEquals(app.mLauncher, Cache.get("launcher"));
    }

    @Test
    public void firstStartHandsOverAndSavesTheImageThatTheSecondShows() {
        // A first start: the launcher opens before App's init answer gives the image's URL.
        assertNull(App.getInstance().mLauncher);
        SplashActivity first = launch(SplashActivity.class, null);
        // The centre pixel taken before the URL is known belongs to the placeholder; it is kept to
        // show that the second launch draws something else.
        int placeholder = centre(first);
        waitFor(() -> App.getInstance().mLauncher != null);
        // Two seconds of looper time cover the splash's wait before it finishes and hands over to
        // MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(first.isFinishing());
        launchNext(MainActivity.class);

        String url = App.getInstance().mLauncher;
        DiskCache cache = ImageLoader.getInstance().getDiskCache();
        // The saved file appears later than the URL does, so the test waits for the disk cache
        // entry to exist before the second launch.
        waitFor(() -> cache.get(url) != null && cache.get(url).exists());
        SplashActivity second = launch(SplashActivity.class, null);
        File saved = cache.get(url);
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        int shown = centre(second);
        // A centre pixel equal to the decoded saved file and different from the placeholder shows
        // the cached image is displayed, not the default.
        assertEquals(image.getPixel(image.getWidth() / 2, image.getHeight() / 2), shown);
        assertNotEquals(placeholder, shown);
    }

    @Test
    @Config(application = OfflineApp.class)
    public void startWithoutTheServerToastsTheInitFailure() {
        waitForToast("初始化失败，请退出应用重试");
        assertTrue(App.getInstance().channels.isEmpty());
    }

    /**
     * Samples one pixel at the bitmap's centre; the ImageView's drawable must be a BitmapDrawable,
     * or the cast fails.
     */
    private static int centre(SplashActivity splash) {
        ImageView view = (ImageView) splash.findViewById(R.id.launcher);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
