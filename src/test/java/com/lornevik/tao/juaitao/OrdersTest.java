/*
 * Opens the order lists from the user tab and checks pending and shipped orders, the hand-off to
 * logistics and the empty tip. openOrders taps an entry and waits until some activity start is
 * queued, since a login may run first. It then takes that start as OrderActivity and waits for
 * rows or the tip. The tests differ in how a user is present: none, login() beforehand, or a User
 * set on App directly.
 */
package com.lornevik.tao.juaitao;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.LogisticsActivity;
import com.lornevik.tao.juaitao.ui.OrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: 待发货 / 已发货 from 我的, login first when needed, each order to its logistics. */
public class OrdersTest extends AppTestBase {

    private OrderActivity openOrders(View userTab, int button) {
        userTab.findViewById(button).performClick();
        // peek leaves the intent queued for launchNext to take.
        waitFor(() -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
        OrderActivity orders = launchNext(OrderActivity.class);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recycleview);
        waitFor(() -> list.getChildCount() > 0 || orders.findViewById(R.id.empty).isShown());
        return orders;
    }

    @Test
    public void pendingOrdersOpenAfterTheLoginThatTheyAskFor() {
        OrderActivity orders = openOrders(openUserTab(), R.id.wait_send);
        // The test set no user, so this uid comes from the login the entry asked for.
        assertEquals("qq_10001", App.getInstance().user.uid);
        assertEquals("待发货", ((TextView) orders.findViewById(R.id.app_title)).getText().toString());
        assertEquals(2, ((RecyclerView) orders.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void shippedOrdersOpenTheirLogistics() {
        login();
        OrderActivity orders = openOrders(openUserTab(), R.id.wait_receive);
        assertEquals("已发货", ((TextView) orders.findViewById(R.id.app_title)).getText().toString());
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recycleview);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.logistics).performClick();
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), intent.getComponent().getClassName());
        // The first shipped order's waybill number goes to the logistics screen as expno.
        assertEquals("SF1000000001", intent.getStringExtra("expno"));
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyTip() {
        App.getInstance().user = new User("u_20003", "木木", "");
        OrderActivity orders = openOrders(openUserTab(), R.id.wait_send);
        TextView tip = (TextView) orders.findViewById(R.id.empty);
        assertTrue(tip.isShown());
        assertEquals("你还没有购买任何宝贝哦", tip.getText().toString());
        // The empty tip starts no other screen.
        assertFalse(shadowOf(App.getInstance()).getNextStartedActivity() != null);
    }
}
