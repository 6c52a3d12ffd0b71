/*
 * Checks BannerActivity against the test shop server. A banner passed as the "banner" extra fills
 * a grid ten products at a time, and tapping an item starts ProductDetailActivity with that
 * product. Scrolling to the end fetches the next ten, and a failed first load offers a retry that
 * loads the first page once the server is back.
 */
package com.lornevik.tao.juaitao;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lornevik.tao.juaitao.bean.Banner;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.BannerActivity;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a banner's products in a grid, paged. */
public class BannerTest extends AppTestBase {

    @Test
    public void bannerShowsItsProductsPageByPage() {
        Intent intent = new Intent(App.getInstance(), BannerActivity.class)
                .putExtra("banner", new Banner("/img/banner2.png", 2));
        BannerActivity activity = launch(BannerActivity.class, intent);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleview);
        // Counts are read only after the first page has arrived and been laid out.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // Banner 2 holds every third product from 1002 on.
        assertEquals("简约百搭女装长袖连衣裙 学生款", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText());
        assertEquals("爆款特惠女装长袖连衣裙 加厚", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first grid item is product 1002, the first of banner 2's products.
        assertEquals(1002, ((Product) detail.getParcelableExtra("product")).productId);

        // Reaching position 9, the last of the first ten, loads the next page: 10 + 10 = 20 items.
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void bannerOffersRetryWhileTheServerIsDown() throws IOException {
        // With base_url on a closed port before launch, the first load fails and the retry tip
        // shows.
        serverDown();
        BannerActivity activity = launch(BannerActivity.class,
                new Intent(App.getInstance(), BannerActivity.class).putExtra("banner", new Banner("/img/banner2.png", 2)));
        retryWithTheServerBack(activity.getWindow().getDecorView());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }
}
