/*
 * Drives the presenters directly against fake screens that log each view call as a short string,
 * then compares the log with the expected sequence. expect clears the log, runs one fetch and
 * waits for as many calls as expected before comparing. pages runs the shared sequence: a failed
 * first fetch, then pages 1 and 2 on the same presenter. The tests cover the paged presenters, a
 * sub-channel that stops after an empty page, and an order fetch the server refuses.
 */
package com.lornevik.tao.juaitao;

import com.lornevik.tao.juaitao.bean.Category;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Order;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.presenter.BannerPresenter;
import com.lornevik.tao.juaitao.presenter.ChannelPresenter;
import com.lornevik.tao.juaitao.presenter.FeaturePresenter;
import com.lornevik.tao.juaitao.presenter.OrderPresenter;
import com.lornevik.tao.juaitao.presenter.SearchPresenter;
import com.lornevik.tao.juaitao.presenter.TabPresenter;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.view.IBaseView;
import com.lornevik.tao.juaitao.view.IChannelView;
import com.lornevik.tao.juaitao.view.IFeatureView;
import com.lornevik.tao.juaitao.view.IOrderView;
import com.lornevik.tao.juaitao.view.ISearchView;
import com.lornevik.tao.juaitao.view.ITabView;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The presenters' paging and their empty and failure branches, seen through small fake screens;
 * the logistics and notice branches run in LogisticsTest and NoticeTest.
 */
public class PresentersTest extends AppTestBase {

    /** Writes down what a presenter asks of its screen, in order. */
    static class Calls implements IBaseView {
        /**
         * Cleared by expect before each fetch, so it holds only that fetch's calls.
         */
        final List<String> calls = new ArrayList<>();

        public void showLoadingView() { calls.add("loading"); }

        public void stopLoadingView() { calls.add("stop"); }

        public void showRetry() { calls.add("retry"); }

        public void hide() { calls.add("hide"); }

        /**
         * Logs only the first product id of a page, which is enough to tell pages apart.
         */
        void products(List<Product> products) {
            calls.add(products.isEmpty() ? "none" : "from " + products.get(0).productId);
        }
    }

    static class Screen extends Calls implements IFeatureView, ITabView, ISearchView, IChannelView {
        /**
         * Set once a non-empty page arrives and never reset.
         */
        boolean hasData;

        public boolean hasData() { return hasData; }

        public void onComplete(List<Product> products) {
            hasData |= !products.isEmpty();
            products(products);
        }

        public void onError() { calls.add("error"); }

        /**
         * Search results go through onComplete, so they set hasData as well.
         */
        public void onResult(List<Product> products) { onComplete(products); }

        public List<Category> getCategoryDataSource() { return null; }

        public void onResult(List<Product> products, List<Channel> channels) {
            products(products);
            calls.add(channels.size() + " channels");
        }
    }

    static class OrderScreen extends Calls implements IOrderView {
        public void onResult(List<Order> data) { calls.add(data.size() + " orders"); }

        public void showEmpty() { calls.add("empty"); }
    }

    /** Runs fetch and checks the calls the screen then gets. */
    private static void expect(Calls screen, Runnable fetch, String... calls) {
        screen.calls.clear();
        fetch.run();
        try {
            // Calls beyond the expected count that arrive before the comparison make it fail.
            waitFor(() -> screen.calls.size() >= calls.length);
        } catch (AssertionError e) {
            // the comparison below says what came instead
        }
        assertEquals(Arrays.asList(calls), screen.calls);
    }

    /** A failed first page, then pages 1 and 2: loading shows while nothing is shown. */
    private static void pages(Screen screen, Runnable fetch, long first, long second) throws IOException {
        serverDown();
        expect(screen, fetch, "loading", "retry");
        serverUp();
        expect(screen, fetch, "loading", "hide", "from " + first);
        // A second fetch on the same presenter gets page 2, with no loading, since the screen now
        // has data.
        expect(screen, fetch, "hide", "from " + second);
    }

    @Test
    public void pagedListsMoveOnOnlyPastADeliveredPage() throws IOException {
        Screen banner = new Screen();
        // Each pair is the first product id of page 1 and of page 2 for that presenter.
        pages(banner, new BannerPresenter(banner, 3)::fetchBannerProducts, 1003, 1033);
        Screen feature = new Screen();
        pages(feature, new FeaturePresenter(feature, "f2")::fetchProductByFeature, 1002, 1032);
        Screen tab = new Screen();
        pages(tab, new TabPresenter(tab, new Channel("男装", "2"))::fetchDataFromServer, 1035, 1045);

        Screen search = new Screen();
        SearchPresenter presenter = new SearchPresenter(search);
        pages(search, () -> presenter.search("连衣裙"), 1001, 1011);
        // A new keyword starts again from its first page, and loading shows even though the screen
        // has data.
        expect(search, () -> presenter.search("鞋"), "loading", "hide", "from 1064");
    }

    @Test
    public void subChannelStopsAfterAnEmptyPageAndRetriesOnError() throws IOException {
        Screen screen = new Screen();
        ChannelPresenter presenter = new ChannelPresenter(screen, "1", "101", "10101");
        expect(screen, presenter::fetchDataFromServer, "loading", "from 1001", "3 channels", "hide");
        // The second page is empty: no products reach the screen, only loading and hide.
        expect(screen, presenter::fetchDataFromServer, "loading", "hide");
        // After that empty page, a further fetch calls nothing.
        expect(screen, presenter::fetchDataFromServer);

        serverDown();
        // A fresh presenter is needed here, as the first one no longer fetches.
        expect(screen, new ChannelPresenter(screen, "1", "101", "10101")::fetchDataFromServer, "loading", "retry");
    }

    @Test
    public void ordersRefusedByTheServerToastAndKeepTheList() {
        // The server refuses a request without a uid (code 400); OrdersTest drives the empty list.
        App.getInstance().user = new User("", "", "");
        OrderScreen orders = new OrderScreen();
        // Neither onResult nor showEmpty is called, so the screen keeps what it shows; the failure
        // comes only as a toast.
        expect(orders, new OrderPresenter(orders, false)::fetchOrders, "loading", "hide");
        waitForToast("获取订单信息失败");
    }
}
