/*
 * Drives SearchActivity end to end: an empty keyword is refused with a toast while the tag area
 * stays visible, and tapping the third tag copies its text into the field. Searching then fills
 * the RecyclerView ten products at a time. Scrolling to the last row loads the second page for the
 * same keyword, while a new keyword replaces the grid with its own first page. A second test
 * searches with the server down and expects the retry control to bring the first page once the
 * server is back.
 */
package com.lornevik.tao.juaitao;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevik.tao.juaitao.adapter.CommProductAdapter;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.ui.SearchActivity;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: tags fill the field, a keyword gives a paged product grid, an empty keyword is refused. */
public class SearchTest extends AppTestBase {

    @Test
    public void tagAndKeywordGiveAPagedGrid() {
        SearchActivity search = launch(SearchActivity.class, null);
        EditText field = (EditText) search.findViewById(R.id.content);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycleview);

        search.findViewById(R.id.search).performClick();
        waitForToast("请输入商品名称");
        // The tags stay shown after a refused search; they are hidden only once a search has
        // returned results.
        assertTrue(search.findViewById(R.id.tag).isShown());

        ViewGroup tags = (ViewGroup) search.findViewById(R.id.flowlayout);
        assertEquals("连衣裙", ((TextView) tags.getChildAt(2)).getText());
        tags.getChildAt(2).performClick();
        assertEquals("连衣裙", field.getText().toString());
        search.findViewById(R.id.search).performClick();
        waitFor(() -> list.getChildCount() > 0);
        assertFalse(search.findViewById(R.id.tag).isShown());
        // One page holds ten items, so for a keyword with fifteen matches this first page is full
        // and a second one exists.
        assertEquals(10, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().contains("连衣裙"));
        }

        // The same keyword at the end of the grid: its second page (15 match in all).
        list.smoothScrollToPosition(9);
        // Position 9 is the last of the ten rows; reaching it requests the next page, which adds
        // the remaining five for 10 + 5 = 15.
        waitFor(() -> list.getAdapter().getItemCount() == 15);

        // A new keyword starts at its first page, in an empty grid.
        field.setText("外套");
        // Runs the main-looper work queued by the text change before the search button is tapped.
        shadowOf(getMainLooper()).idle();
        search.findViewById(R.id.search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The count dropping from 15 back to 10 shows the new search replaced the list rather than
        // appending to it; getDataSource exposes that list for the title checks.
        List<Product> shown = ((CommProductAdapter) list.getAdapter()).getDataSource();
        assertEquals("春季新款女装风衣外套 显瘦", shown.get(0).productTitle);
        for (Product product : shown) {
            assertTrue(product.productTitle, product.productTitle.contains("外套"));
        }
    }

    @Test
    public void searchOffersRetryWhileTheServerIsDown() throws IOException {
        serverDown();
        SearchActivity search = launch(SearchActivity.class, null);
        ((EditText) search.findViewById(R.id.content)).setText("连衣裙");
        search.findViewById(R.id.search).performClick();
        // The failed search is retried through the helper with the window's root view; a full
        // first page afterwards shows the retry sent the same keyword again.
        retryWithTheServerBack(search.getWindow().getDecorView());
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }
}
