/*
 * Opens 我的团 from the user tab and checks its rows, the share board and the tap through to product
 * detail, plus the empty tip for a user with no groups. openGroups taps the entry, takes the next
 * started activity as UserGroupingActivity and waits for either rows or the empty tip, so both
 * tests can share it. The first test sets no user itself. The second sets one on App directly, so
 * no login step comes before the list.
 */
package com.lornevik.tao.juaitao;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.ui.UserGroupingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: 待成团 from 我的, login when needed, the user's groups, share and detail. */
public class GroupsTest extends AppTestBase {

    private UserGroupingActivity openGroups() {
        openUserTab().findViewById(R.id.wait_tuan).performClick();
        UserGroupingActivity groups = launchNext(UserGroupingActivity.class);
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.recycleview);
        waitFor(() -> list.getChildCount() > 0 || groups.findViewById(R.id.empty).isShown());
        return groups;
    }

    @Test
    public void groupsOpenAfterLoginAndShareOrShowTheProduct() {
        UserGroupingActivity groups = openGroups();
        // The test sets no user, so this uid must come from the login that the entry asks for.
        assertEquals("qq_10001", App.getInstance().user.uid);
        assertEquals("我的团", ((TextView) groups.findViewById(R.id.app_title)).getText().toString());
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.recycleview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("春季新款女装长袖连衣裙 显瘦",
                ((TextView) list.getChildAt(0).findViewById(R.id.product_title)).getText().toString());
        assertEquals("￥41.9", ((TextView) list.getChildAt(0).findViewById(R.id.price)).getText().toString());

        list.getChildAt(1).findViewById(R.id.share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // The share board is a list dialog with four targets.
        assertEquals(4, board.getListView().getAdapter().getCount());

        list.getChildAt(1).findViewById(R.id.product_base).performClick();
        Intent detail = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's Product travels to the detail screen as a parcelable extra.
        assertEquals(1013, ((Product) detail.getParcelableExtra("product")).productId);
    }

    @Test
    public void aUserWithoutGroupsSeesTheEmptyTip() {
        App.getInstance().user = new User("u_30001", "新人", "");
        UserGroupingActivity groups = openGroups();
        TextView tip = (TextView) groups.findViewById(R.id.empty);
        assertTrue(tip.isShown());
        assertEquals("暂无数据", tip.getText().toString());
        // Nothing is listed behind the tip: the adapter holds no rows.
        assertEquals(0, ((RecyclerView) groups.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }
}
