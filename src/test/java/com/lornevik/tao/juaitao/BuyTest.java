/*
 * Tests the path from the detail screen's buy dialog to BuyActivity and on to payment, against the
 * test shop server. The dialog's confirm first needs a signed-in user, then a colour, then a size,
 * with each refusal shown as a toast, before BuyActivity starts with the chosen options. openBuy
 * sets a user and can cache an address, so that BuyActivity shows it on start. The tests then
 * check the count limits, totals taken from the promotion price, the extra fee for a Xizang
 * address and the order the server records. A Robolectric shadow of PayTask lets one test reach
 * the paid branch.
 */
package com.lornevik.tao.juaitao;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lornevik.tao.juaitao.bean.Address;
import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.BuyActivity;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.utils.Cache;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: BuyDialog's required options and login, then BuyActivity's count, total, fee and pay. */
public class BuyTest extends AppTestBase {

    /** Test-only Alipay that answers paid; the app's stand-in always answers unpaid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /** Opens BuyActivity for product 1001 as 阿杰, with the address cached when one is given. */
    private BuyActivity openBuy(String detailAddress) {
        App.getInstance().user = new User("u_20002", "阿杰", "");
        if (detailAddress != null) {
            Address address = new Address();
            address.id = "a9";
            address.name = "阿杰";
            address.tell = "13800000002";
            address.detailAddress = detailAddress;
            address.uid = "u_20002";
            // Cached before launch, so the receive name and address fields are already filled once
            // BuyActivity is set up.
            Cache.saveAddress(address);
        }
        Intent intent = new Intent(App.getInstance(), BuyActivity.class).putExtra("product", DetailTest.product(59.9f));
        return launch(BuyActivity.class, intent);
    }

    private static String text(BuyActivity buy, int id) {
        return ((TextView) buy.findViewById(id)).getText().toString();
    }

    /** Idles first too: a dialog's views take clicks once its window is attached. */
    private static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
        // Idling after the click runs what the click posted, so toasts and started activities are
        // in place when the caller checks them.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void confirmAsksForLoginAndOptionsThenOpensTheOrder() throws Exception {
        ProductDetailActivity detail = launch(ProductDetailActivity.class, DetailTest.detail(DetailTest.product(59.9f)));
        DetailTest.showSku(detail, DetailTest.SKU);
        detail.findViewById(R.id.price_single).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(R.id.confirm);

        tap(confirm);
        assertEquals("登陆失败，请重试", ShadowToast.getTextOfLatestToast());
        // The first confirm, made without a user, leads to a sign-in whose account (qq_10001)
        // arrives on the main looper; confirm moves on to the options only after that.
        waitFor(() -> App.getInstance().user != null);
        assertEquals("qq_10001", App.getInstance().user.uid);
        tap(confirm);
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) dialog.findViewById(R.id.color_container)).getChildAt(1).performClick();
        tap(confirm);
        assertEquals("请选择尺码", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) dialog.findViewById(R.id.size_container)).getChildAt(1).performClick();
        tap(confirm);

        // Only the last confirm, with user, colour and size all set, starts BuyActivity.
        BuyActivity buy = launchNext(BuyActivity.class);
        assertEquals("春季新款女装长袖连衣裙 显瘦", text(buy, R.id.productTitle));
        assertEquals("颜色：蓝色", text(buy, R.id.color));
        assertEquals("尺码：M", text(buy, R.id.size));
    }

    @Test
    public void countSetsTheTotalAndPayToXizangAddsTheFeeButStaysUnpaid() {
        tap(openBuy(null).findViewById(R.id.pay_now));
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        BuyActivity buy = openBuy("西藏拉萨市城关区北京中路1号");
        assertEquals("阿杰", text(buy, R.id.receive_name));
        assertEquals("西藏拉萨市城关区北京中路1号", text(buy, R.id.real_address));
        tap(buy.findViewById(R.id.count_add));
        assertEquals("2", text(buy, R.id.count));
        // 2 × 41.9 = 83.8: the total is built from the promotion price, not from the 59.9 price.
        assertEquals("￥83.8", text(buy, R.id.total_price));
        tap(buy.findViewById(R.id.count_decrease));
        // Two decreases from 2 leave 1, so the count stops at one.
        tap(buy.findViewById(R.id.count_decrease));
        assertEquals("1", text(buy, R.id.count));
        assertEquals("￥41.9", text(buy, R.id.total_price));

        // Number of orders recorded so far; the new order is read at this index after paying.
        int orders = server.orders().size();
        buy.findViewById(R.id.pay_now).performClick();
        assertEquals("该商品对于新疆/西藏地区不包邮，需要加12元邮费", ShadowToast.getTextOfLatestToast());
        waitForToast("支付失败");
        JsonObject order = server.orders().get(orders);
        assertEquals("u_20002", order.get("creatorId").getAsString());
        // 41.9 plus the 12 fee for the Xizang address gives 53.9.
        assertEquals("53.9", order.get("total").getAsString());
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void aPaidPaymentSaysSo() {
        // With PaidPayTask in place the payment result reads as paid.
        openBuy("浙江省杭州市西湖区文三路200号").findViewById(R.id.pay_now).performClick();
        waitForToast("支付成功");
    }
}
