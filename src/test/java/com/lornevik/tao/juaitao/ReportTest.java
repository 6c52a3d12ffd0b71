/*
 * Opens a product's detail screen, taps more and then the feedback item in the popup, and checks
 * the outcome by toast text and by the server's recorded feedback ids. Only a product the server
 * knows is expected to be recorded.
 */
package com.lornevik.tao.juaitao;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: detail "more" -> 举报 reports the product to the server. */
public class ReportTest extends AppTestBase {

    private void report(long productId) {
        ProductDetailActivity detail = launch(ProductDetailActivity.class, DetailTest.detail(new Product(productId)));
        // Idles the main looper so the detail screen's pending work runs before more is tapped;
        // the popup is then read from the application shadow as the latest one shown.
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.more).performClick();
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.feedback).performClick();
    }

    @Test
    public void reportIsRecordedForAKnownProductOnly() {
        report(1007);
        waitForToast("反馈成功");
        assertTrue(server.feedbackPids().contains(1007L));

        // 999999 is an id the server does not know, so the failure toast is expected and the id
        // must not appear among the recorded ones.
        report(999999);
        waitForToast("反馈失败，请重试");
        assertFalse(server.feedbackPids().contains(999999L));
    }
}
