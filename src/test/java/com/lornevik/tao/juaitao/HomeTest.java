/*
 * Checks the home channel page inside MainActivity: recommended products in a first and a later
 * batch, back-to-top scrolling, taps on banners, features and products, and the retry path.
 * openHome waits for the app's channel list, launches the main screen and returns the shown
 * TabMainFragment page once it has product rows. next reads the intent of the last started
 * activity through a Parcel round trip, so each tap test also proves the extras survive being
 * written and read back.
 */
package com.lornevik.tao.juaitao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lornevik.tao.juaitao.bean.Banner;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.BannerActivity;
import com.lornevik.tao.juaitao.ui.FeatureActivity;
import com.lornevik.tao.juaitao.ui.MainActivity;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.ui.fragment.TabMainFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the home channel's banners, feature row and recommended products, back to top. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest extends AppTestBase {

    /** Opens the main screen on the home channel and waits for its products. */
    private View openHome() {
        // The main screen is launched only once App holds its channels.
        waitFor(() -> !App.getInstance().channels.isEmpty());
        View home = shownPage(launch(MainActivity.class, null), TabMainFragment.class);
        RecyclerView products = (RecyclerView) home.findViewById(R.id.recycleview);
        waitFor(() -> products.getChildCount() > 0);
        return home;
    }

    /** The started activity's intent as another process receives it, extras written to a parcel. */
    private static Intent next(Class<?> cls) {
        Intent intent = nextStarted(cls);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Reading must start from position 0; after writing, the position sits at the end and
        // createFromParcel would find no data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the app's class loader, getParcelableExtra could not find classes such as Banner
        // when it unpacks the extras.
        received.setExtrasClassLoader(App.class.getClassLoader());
        return received;
    }

    @Test
    public void homeShowsProductsInBatchesAndGoesBackToTop() {
        View home = openHome();
        RecyclerView products = (RecyclerView) home.findViewById(R.id.recycleview);
        assertEquals(100, products.getAdapter().getItemCount());
        // The list lays out every product inside the ScrollView, not only the first screen's.
        assertEquals(100, products.getChildCount());
        // The other 5 recommended products come after 10 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // 100 from the first batch plus the 5 delayed ones.
        assertEquals(105, products.getAdapter().getItemCount());

        ScrollView scroll = (ScrollView) home.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 3000);
        // The list is tall enough to scroll 3000 px, so back-to-top has a real distance to cover.
        assertEquals(3000, scroll.getScrollY());
        home.findViewById(R.id.back_top).performClick();
        // The smooth scroll moves as frames are drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            home.draw(canvas);
            return scroll.getScrollY() == 0;
        });
    }

    @Test
    public void bannerFeatureAndProductTapsOpenTheirScreens() {
        View home = openHome();
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        // Page views may not exist yet when the adapter count is read, so the first one is awaited
        // before it is tapped.
        waitFor(() -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        Banner banner = next(BannerActivity.class).getParcelableExtra("banner");
        assertEquals(1, banner.type);

        GridView features = (GridView) home.findViewById(R.id.feature);
        waitFor(() -> features.getChildCount() == 3);
        assertEquals("爆款拼团", ((TextView) features.getChildAt(1).findViewById(R.id.text)).getText().toString());
        // performItemClick runs the grid's item listener for position 1, as a tap would.
        features.performItemClick(features.getChildAt(1), 1, 1);
        Feature feature = next(FeatureActivity.class).getParcelableExtra("feature");
        assertEquals("f2", feature.id);

        View row = ((RecyclerView) home.findViewById(R.id.recycleview)).getChildAt(0);
        assertEquals("春季新款女装长袖连衣裙 显瘦", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Product product = next(ProductDetailActivity.class).getParcelableExtra("product");
        assertEquals(1001, product.productId);
    }

    @Test
    public void homeOffersRetryWhileTheServerIsDown() throws IOException {
        waitFor(() -> !App.getInstance().channels.isEmpty());
        // Channels are loaded before the server goes down, so only the home page's own fetch
        // fails.
        serverDown();
        View home = shownPage(launch(MainActivity.class, null), TabMainFragment.class);
        retryWithTheServerBack(home);
        RecyclerView products = (RecyclerView) home.findViewById(R.id.recycleview);
        waitFor(() -> products.getChildCount() > 0);
        assertFalse(home.findViewById(R.id.loadingLayout).isShown());
    }
}
