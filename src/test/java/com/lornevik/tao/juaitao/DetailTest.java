/*
 * Tests ProductDetailActivity against the test shop server. Buy options come from a SKU page that
 * the screen reads in a hidden web view. The tests hand that HTML straight to its local_obj
 * JavaScript interface through showSku, then tap the single or group price to get a BuyDialog, or
 * a MoreBuyDialog when there are many options. The buy buttons refuse with a toast when the price
 * marks the product sold out, when no SKU page has arrived, or when the page gives a price range.
 * The group list with its countdown, joining another user's group, and the back key's two paths
 * are covered too.
 */
package com.lornevik.tao.juaitao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.BuyActivity;
import com.lornevik.tao.juaitao.ui.MainActivity;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.widget.BuyDialog;
import com.lornevik.tao.juaitao.widget.MoreBuyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the detail screen, its SKU page read through local_obj, buy, group and back. */
public class DetailTest extends AppTestBase {

    /** A SKU page as the bridge hands it over: price, then sizes and colours. */
    static final String SKU = "<head><span><em>59.00</em></span><div class=\"J_skuProp\"><h3>尺码</h3>"
            + "<i>S</i><i>M</i></p><h3>颜色分类</h3><i>红色</i><i>蓝色</i><div class=\"sku-number \"></div></head>";

    /** Product 1001 of the server's data. */
    static Product product(float price) {
        Product product = new Product(1001);
        product.productTitle = "春季新款女装长袖连衣裙 显瘦";
        product.price = price;
        // promotionPrice and openCount fill the group button (￥41.9, 3 人 团), and price fills the
        // single button; a price of 0.1 is refused as sold out.
        product.promotionPrice = 41.9f;
        product.openCount = 3;
        return product;
    }

    static Intent detail(Product product) {
        return new Intent(App.getInstance(), ProductDetailActivity.class).putExtra("product", product);
    }

    /** Hands the HTML to the SKU web view's local_obj bridge, as the page's script does. */
    static void showSku(Activity detail, String html) throws Exception {
        // ShadowWebView keeps each object added with addJavascriptInterface under its name, so the
        // screen's bridge can be fetched without running any script.
        Object bridge = shadowOf((WebView) detail.findViewById(R.id.tmpwebview)).getJavascriptInterface("local_obj");
        Method showSource = bridge.getClass().getMethod("showSource", String.class);
        // Method.invoke refuses a public method of a non-public class called from another package
        // unless access is opened first.
        showSource.setAccessible(true);
        // Called directly, as the page's script would call it, it fills the screen's option lists
        // from the HTML.
        showSource.invoke(bridge, html);
    }

    static List<String> texts(View container) {
        List<String> texts = new ArrayList<>();
        // Each child must be a TextView; any other view fails the cast.
        for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) container).getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void buyButtonsShowPricesAndSingleBuyOffersTheScrapedOptions() throws Exception {
        ProductDetailActivity detail = launch(ProductDetailActivity.class, detail(product(59.9f)));
        assertEquals("￥59.9\n单 独 购 买", ((TextView) detail.findViewById(R.id.price_single)).getText().toString());
        assertEquals("￥41.9\n3 人 团", ((TextView) detail.findViewById(R.id.price_tuan)).getText().toString());

        showSku(detail, SKU);
        detail.findViewById(R.id.price_single).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BuyDialog);
        // Colours and sizes are taken from the headed sections of the SKU HTML.
        assertEquals(Arrays.asList("红色", "蓝色"), texts(dialog.findViewById(R.id.color_container)));
        assertEquals(Arrays.asList("S", "M"), texts(dialog.findViewById(R.id.size_container)));

        // The page scraped again, its colours now before its sizes, gives the same options.
        dialog.dismiss();
        // Runs what the dismiss queued before the page is handed over again.
        shadowOf(getMainLooper()).idle();
        showSku(detail, "<head><span><em>59.00</em></span><div class=\"J_skuProp\"><h3>颜色分类</h3><i>红色</i>"
                + "<i>蓝色</i></p><h3>尺码</h3><i>S</i><i>M</i></p><div class=\"sku-number \"></div></head>");
        detail.findViewById(R.id.price_single).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("红色", "蓝色"), texts(dialog.findViewById(R.id.color_container)));
        assertEquals(Arrays.asList("S", "M"), texts(dialog.findViewById(R.id.size_container)));
    }

    @Test
    public void buyIsRefusedUntilTheSkuPageSaysTheProductCanBeBought() throws Exception {
        // A price of 0.1 is refused as sold out before any SKU page is needed.
        launch(ProductDetailActivity.class, detail(product(0.1f))).findViewById(R.id.price_single).performClick();
        assertEquals("该商品已经被抢光啦~~", ShadowToast.getTextOfLatestToast());

        ProductDetailActivity detail = launch(ProductDetailActivity.class, detail(product(59.9f)));
        detail.findViewById(R.id.price_single).performClick();
        // Without a SKU page, the same tap asks the user to try again.
        assertEquals("获取商品颜色、尺码信息失败，请重试", ShadowToast.getTextOfLatestToast());

        shadowOf(getMainLooper()).idle();
        // A price range in place of a single price on the SKU page gets the refusal for a product
        // taken off sale.
        showSku(detail, SKU.replace("59.00", "12.00-15.00"));
        detail.findViewById(R.id.price_single).performClick();
        assertEquals("该商品已经下架，需要购买请通过用户反馈联系管理员", ShadowToast.getTextOfLatestToast());

        // The server's dividers name the sections; eight options take the larger dialog.
        waitFor(() -> !App.getInstance().mSizeDivider.isEmpty());
        ProductDetailActivity many = launch(ProductDetailActivity.class, detail(product(59.9f)));
        // 规格 and 颜色名称 replace the headings, so the sections are found through the server's divider
        // names; 红色 plus the five colours put in place of 蓝色 make six colours, and with two sizes
        // that is eight options.
        showSku(many, SKU.replace("尺码", "规格").replace("颜色分类", "颜色名称")
                .replace("<i>蓝色</i>", "<i>蓝色</i><i>黑色</i><i>白色</i><i>灰色</i><i>粉色</i>"));
        many.findViewById(R.id.price_tuan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MoreBuyDialog);
        assertEquals(6, texts(dialog.findViewById(R.id.color_container)).size());
    }

    @Test
    public void groupListCountsDownAndSharesOwnOrJoinsAnother() throws Exception {
        // login caches a signed-in user, so that user's own group comes first in the list, under
        // the user's name.
        login();
        ProductDetailActivity detail = launch(ProductDetailActivity.class, detail(product(59.9f)));
        showSku(detail, SKU);
        detail.findViewById(R.id.group).performClick();
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleview);
        // Two groups come back from the server: the user's own and another user's.
        waitFor(() -> list.getChildCount() == 2);
        View own = list.getChildAt(0);
        assertEquals("本机用户", ((TextView) own.findViewById(R.id.name)).getText().toString());
        assertEquals("小桃", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        TextView time = (TextView) own.findViewById(R.id.remain_time);
        String before = time.getText().toString();
        assertTrue(before.startsWith("剩余"));
        // Moving the main looper's clock by one second changes the countdown text, so the
        // countdown runs on that looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(before, time.getText().toString());

        own.performClick();
        // Tapping one's own group opens a list dialog with four entries instead of a buy dialog.
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());

        // Lets the previous dialog's queued work finish before the group list opens again.
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.group).performClick();
        RecyclerView again = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleview);
        waitFor(() -> again.getChildCount() == 2);
        // Tapping another user's group opens a BuyDialog to join it.
        again.getChildAt(1).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof BuyDialog);
        // ButterKnife's clicks stay off for good if one lands before the dialog's window attaches.
        shadowOf(getMainLooper()).idle();
        ((ViewGroup) buy.findViewById(R.id.color_container)).getChildAt(0).performClick();
        ((ViewGroup) buy.findViewById(R.id.size_container)).getChildAt(1).performClick();
        // Confirm passes the joined group's id ("g3") and the group extra on to BuyActivity.
        buy.findViewById(R.id.confirm).performClick();
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g3", intent.getStringExtra("gid"));
        assertEquals(2, intent.getIntExtra("group", 0));
    }

    @Test
    public void backWalksThePageHistoryAndAPushLaunchReturnsToTheMainScreen() {
        ProductDetailActivity detail = launch(ProductDetailActivity.class, detail(product(59.9f)));
        WebView page = (WebView) detail.findViewById(R.id.webview);
        // setCanGoBack makes ShadowWebView report page history, so the back key goes to the page.
        shadowOf(page).setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        detail.dispatchKeyEvent(back);
        // Back with page history goes back one page and keeps the screen open.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(detail.isFinishing());
        shadowOf(page).setCanGoBack(false);
        detail.dispatchKeyEvent(back);
        assertTrue(detail.isFinishing());
        // Without history, back only finishes the screen and starts no other activity.
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());

        ProductDetailActivity pushed = launch(ProductDetailActivity.class,
                detail(product(59.9f)).putExtra("fromPush", true));
        // With fromPush set, back also starts MainActivity, so the user lands on the main screen.
        pushed.dispatchKeyEvent(back);
        assertTrue(pushed.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
