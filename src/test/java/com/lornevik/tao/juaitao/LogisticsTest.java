/*
 * Opens LogisticsActivity for a waybill given as expcode and expno extras and checks the trace
 * list, whose first child is a header with status, carrier and number. open waits for more than
 * one child (the header plus a trace row) or for the empty tip, so it serves the found, unknown
 * and failed cases alike.
 */
package com.lornevik.tao.juaitao;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.LogisticsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 15: a waybill's trace with status, carrier and number; a tip when there is none. */
public class LogisticsTest extends AppTestBase {

    private LogisticsActivity open(String expcode, String expno) {
        Intent intent = new Intent(App.getInstance(), LogisticsActivity.class)
                .putExtra("expcode", expcode).putExtra("expno", expno);
        LogisticsActivity screen = launch(LogisticsActivity.class, intent);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycleview);
        View tip = screen.findViewById(R.id.empty);
        waitFor(() -> list.getChildCount() > 1 || tip.isShown());
        return screen;
    }

    @Test
    public void signedForTraceShowsNewestFirst() {
        LogisticsActivity screen = open("SF", "SF1000000001");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycleview);
        View header = list.getChildAt(0);
        assertEquals("已签收", text(header, R.id.logistics_status));
        assertEquals("承运来源：SF", text(header, R.id.source));
        assertEquals("运单编号：SF1000000001", text(header, R.id.expno));
        // The count includes the header, so this trace has four entries.
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 1, just under the header, holds the newest event.
        assertEquals("已签收，签收人：本人", text(list.getChildAt(1), R.id.route));
        assertEquals("2017-05-03 11:30:00", text(list.getChildAt(1), R.id.time));
        assertEquals("快件到达【上海浦东营业点】，正在派送", text(list.getChildAt(2), R.id.route));
    }

    @Test
    public void inTransitAndFailedTraces() throws Exception {
        RecyclerView list = (RecyclerView) open("ZTO", "ZTO2000000002").findViewById(R.id.recycleview);
        assertEquals("运输中", text(list.getChildAt(0), R.id.logistics_status));
        assertEquals("快件到达【杭州中心】", text(list.getChildAt(1), R.id.route));

        LogisticsActivity unknown = open("SF", "SF9999999999");
        assertEquals("获取物流信息失败，请稍后再试", text(unknown.getWindow().getDecorView(), R.id.empty));
        // An unknown waybill shows neither a header nor rows.
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.recycleview)).getChildCount());

        serverDown();
        // With the server down, the tip reads the same as for an unknown waybill.
        assertEquals("获取物流信息失败，请稍后再试", text(open("SF", "SF1000000001").getWindow().getDecorView(), R.id.empty));
    }
}
