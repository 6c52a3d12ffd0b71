/*
 * Tests the main screen's category tab and ChannelActivity against the test shop server. The tab
 * puts the categories of every channel into one list, and tapping a row starts ChannelActivity
 * with that row's channel, category and title as extras. ChannelActivity loads the category's
 * sub-channels into tabs. Each tab is a pager page holding a ChannelFragment whose grid loads its
 * own products. Both the screen and each page show a retry when their load fails. shownGrid waits,
 * through shownPage, for the visible page and then for its first products.
 */
package com.lornevik.tao.juaitao;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.ChannelActivity;
import com.lornevik.tao.juaitao.ui.MainActivity;
import com.lornevik.tao.juaitao.ui.SearchActivity;
import com.lornevik.tao.juaitao.ui.fragment.CategoryFragment;
import com.lornevik.tao.juaitao.ui.fragment.ChannelFragment;

import org.junit.Test;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the 分类 tab and its search field; 5b: ChannelActivity's sub-channel tabs and retry. */
public class CategoryTest extends AppTestBase {

    /** ChannelActivity as the category 连衣裙 of 女装 opens it. */
    private ChannelActivity openDresses() {
        Intent intent = new Intent(App.getInstance(), ChannelActivity.class)
                .putExtra("channel", "1").putExtra("category", "101").putExtra("title", "连衣裙");
        // The extras are strings, the same form the category tab sends, as the asserts on "2" and
        // "201" show.
        return launch(ChannelActivity.class, intent);
    }

    /** The product grid of the sub-channel tab shown, once it has products. */
    private static RecyclerView shownGrid(ChannelActivity screen) {
        // shownPage picks the ChannelFragment the pager marks visible, so after a tab switch this
        // is the new tab's grid.
        RecyclerView grid = (RecyclerView) shownPage(screen, ChannelFragment.class).findViewById(R.id.recycleview);
        waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void categoryTabListsEveryChannelsCategoriesAndOpensSearch() {
        // Waits until App holds the channel list, since the rows counted below are those channels'
        // categories.
        waitFor(() -> !App.getInstance().channels.isEmpty());
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.tabbar).findViewById(R.id.category).performClick();
        // Runs what the tab click queued before the fragment is looked up by its class-name tag.
        shadowOf(getMainLooper()).idle();
        View page = tab(main, CategoryFragment.class).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycleview);
        waitFor(() -> list.getChildCount() > 0);
        // 女装, 男装 and 数码配件 have three categories, 鞋包 two, the home channel none.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("连衣裙", text(list.getChildAt(0), R.id.text));
        assertEquals("男士外套", text(list.getChildAt(3), R.id.text));

        // Row 3 comes after the first channel's three rows, so it is the first category of channel
        // 2.
        list.getChildAt(3).performClick();
        Intent intent = nextStarted(ChannelActivity.class);
        assertEquals("2", intent.getStringExtra("channel"));
        assertEquals("201", intent.getStringExtra("category"));
        assertEquals("男士外套", intent.getStringExtra("title"));

        page.findViewById(R.id.etSearch).performClick();
        nextStarted(SearchActivity.class);
    }

    @Test
    public void channelScreenShowsSubChannelTabsEachWithItsProducts() {
        ChannelActivity screen = openDresses();
        assertEquals("连衣裙", ((TextView) screen.findViewById(R.id.app_title)).getText().toString());
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab);
        // The sub-channel tabs come from a request, so they are checked only once all three have
        // arrived.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("长袖连衣裙", tabs.getTabAt(0).getText().toString());
        assertEquals("针织连衣裙", tabs.getTabAt(2).getText().toString());

        RecyclerView first = shownGrid(screen);
        assertEquals(5, first.getAdapter().getItemCount());
        assertEquals("春季新款女装长袖连衣裙 显瘦", text(first.getChildAt(0), R.id.title));
        // Selecting tab 1 makes the pager show the second page, whose grid loads apart from the
        // first.
        tabs.getTabAt(1).select();
        RecyclerView second = shownGrid(screen);
        assertEquals(5, second.getAdapter().getItemCount());
        assertEquals("春季新款女装碎花连衣裙 显瘦", text(second.getChildAt(0), R.id.title));

        // The pager destroys the page's view and builds it again, which then shows its products.
        FragmentManager fragments = screen.getSupportFragmentManager();
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager's id and the
        // item id, so item 1 is the second tab's page.
        Fragment page = fragments.findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        // commitNow runs the detach and attach at once, so the view is rebuilt before the next
        // line reads it.
        fragments.beginTransaction().detach(page).attach(page).commitNow();
        assertEquals("春季新款女装碎花连衣裙 显瘦", text(shownGrid(screen).getChildAt(0), R.id.title));
    }

    @Test
    public void channelScreenOffersRetryWhileTheServerIsDown() throws IOException {
        serverDown();
        ChannelActivity screen = openDresses();
        View loading = screen.findViewById(R.id.loadingLayout);
        // The no_network view inside loadingLayout shows once the screen's first request fails.
        waitFor(() -> loading.findViewById(R.id.no_network).isShown());
        assertEquals("网络异常，点击重试", text(loading, R.id.retry));

        retryWithTheServerBack(loading);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab);
        waitFor(() -> tabs.getTabCount() == 3);
        // A successful retry hides the loading layout.
        assertTrue(!loading.isShown());

        // A sub-channel tab whose first page fails offers its own retry.
        shownGrid(screen);
        serverDown();
        tabs.getTabAt(1).select();
        retryWithTheServerBack(shownPage(screen, ChannelFragment.class));
        assertEquals("春季新款女装碎花连衣裙 显瘦", text(shownGrid(screen).getChildAt(0), R.id.title));
    }
}
