/*
 * Runs the app under Robolectric against the test's server, from SplashActivity into MainActivity.
 * It prints the channel tabs, the banner count, the feature names and the recommended product
 * titles, then draws the main window to target/home.png. Product titles are read by creating and
 * binding a view holder for each adapter position, so rows outside the visible area are printed
 * too. The fixed 360x640dp xhdpi qualifiers and native graphics mode give the drawing a set size
 * and real pixels.
 */
package com.lornevik.tao.juaitao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.MainActivity;
import com.lornevik.tao.juaitao.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the app on its Robolectric host against the shop-server stand-in, from the
 * launcher into MainActivity; prints the home screen and draws it to target/home.png. Not a test:
 * surefire runs it only when asked with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Shop server stand-in at " + server.url());
        launch(SplashActivity.class, null);
        // Channels arrive with the init answer; the two seconds of looper time after that let the
        // splash finish and start the main screen that launchNext picks up.
        waitFor(() -> !App.getInstance().channels.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = launchNext(MainActivity.class);
        RecyclerView products = (RecyclerView) main.findViewById(R.id.recycleview);
        waitFor(() -> products.getAdapter() != null);
        // Twenty rounds of 100 ms looper time, with a 50 ms real sleep between them, give
        // background loads time to post their results, and each idle runs what they posted on the
        // main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(' ').append(tabs.getTabAt(i).getText());
        }
        System.out.println("Channel tabs:" + names);
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner);
        // The banner's first child is taken to be its ViewPager, and that pager's adapter count is
        // the number of banners.
        System.out.println("Banners: " + ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        GridView features = (GridView) main.findViewById(R.id.feature);
        names.setLength(0);
        for (int i = 0; i < features.getAdapter().getCount(); i++) {
            names.append(' ').append(((Feature) features.getAdapter().getItem(i)).name);
        }
        System.out.println("Features:" + names);
        RecyclerView.Adapter adapter = products.getAdapter();
        System.out.println("Recommended products (" + adapter.getItemCount() + "):");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each holder is created and bound directly, so every adapter position is printed even
            // if the list has not laid that row out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(products, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.title)).getText());
        }

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the window must already have been
        // measured; PNG is lossless, so the quality value of 100 has no effect on the output.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to target/home.png");
    }
}
