/*
 * Tests a channel tab on the main screen, 女装 at tab position 1, against the test shop server. Its
 * page is a TabFragment whose list holds a full-width header with the channel's categories,
 * followed by products two to a row. Products come ten per page, with more loaded on scrolling.
 * Tapping a category starts ChannelActivity, and a failed first load offers a retry.
 */
package com.lornevik.tao.juaitao;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.ChannelActivity;
import com.lornevik.tao.juaitao.ui.MainActivity;
import com.lornevik.tao.juaitao.ui.fragment.MainFragment;
import com.lornevik.tao.juaitao.ui.fragment.TabFragment;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: another channel's tab, its category header and its paged two-column product grid. */
public class ChannelTabTest extends AppTestBase {

    /** A new main screen switched to the 女装 tab; that tab's view. */
    private View openWomenTab() {
        waitFor(() -> !App.getInstance().channels.isEmpty());
        MainActivity main = launch(MainActivity.class, null);
        TabLayout tabs = (TabLayout) tab(main, MainFragment.class).getView().findViewById(R.id.tab);
        assertEquals("女装", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // After the selection, the visible TabFragment is the 女装 page.
        return shownPage(main, TabFragment.class);
    }

    @Test
    public void womenTabShowsCategoriesAndPagedGridAndOpensACategory() {
        View page = openWomenTab();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycleview);
        // More than one item means products have arrived beyond the header; more than two children
        // means the header and a first row are laid out.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 2);
        // The header and a first page of ten products, two to a row.
        assertEquals(11, list.getAdapter().getItemCount());
        View header = list.getChildAt(0);
        // The header spans the full list width, while the products share rows.
        assertEquals(list.getWidth(), header.getWidth());
        assertEquals("春季新款女装长袖连衣裙 显瘦", text(list.getChildAt(1), R.id.title));
        // Items 1 and 2 share a top edge but not a left edge, which shows two columns.
        assertEquals(list.getChildAt(1).getTop(), list.getChildAt(2).getTop());
        assertNotEquals(list.getChildAt(1).getLeft(), list.getChildAt(2).getLeft());

        list.smoothScrollToPosition(10);
        // Position 10 is the last product of the first page; the next page brings the list to 1 +
        // 20 = 21 items.
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        GridView categories = (GridView) header.findViewById(R.id.category);
        waitFor(() -> categories.getChildCount() == 3);
        assertEquals("女士外套", text(categories.getChildAt(1), R.id.text));
        // Item 0 of the header's grid is channel 1's first category.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("channel"));
        assertEquals("101", intent.getStringExtra("category"));
        assertEquals("连衣裙", intent.getStringExtra("title"));
    }

    @Test
    public void womenTabOffersRetryWhileTheServerIsDown() throws IOException {
        // Channels are fetched while the server is up, since openWomenTab needs them to find the
        // tab; only the tab's products then fail.
        waitFor(() -> !App.getInstance().channels.isEmpty());
        serverDown();
        View page = openWomenTab();
        retryWithTheServerBack(page);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }
}
