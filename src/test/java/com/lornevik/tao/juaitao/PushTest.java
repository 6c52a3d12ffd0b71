/*
 * Drives the push SDK's notification click handler the way a delivered push would, with the
 * message's "data" extra holding a JSON envelope of a type and a product. It then reads the
 * activity the app starts from the Robolectric shadow of the application. A "detail" envelope must
 * start ProductDetailActivity with the parsed product and the fromPush flag set. A "notice"
 * envelope starts nothing, and a message without the extra falls back to SplashActivity.
 */
package com.lornevik.tao.juaitao;

import android.content.Intent;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.ui.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: a tapped push, delivered as the push service would, opens its product or the app. */
public class PushTest extends AppTestBase {

    /**
     * Product JSON used as the envelope's data; its id 1013 and its title are what the detail
     * assertions read back from the intent.
     */
    private static final String PRODUCT = "{\"productId\":1013,\"productTitle\":\"限时拼团女装针织连衣裙 送运费险\","
            + "\"price\":63.9,\"promotionPrice\":44.7,\"url\":\"/img/p1013.png\",\"remain\":161}";

    /** Plays the push service: a click on a notification with these extras. */
    private static Intent click(String data) {
        UMessage msg = new UMessage();
        // A null argument leaves extra without a "data" key, which is how the second test reaches
        // the launch-screen branch.
        if (data != null) {
            msg.extra.put("data", data);
        }
        App app = App.getInstance();
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, msg);
        // getNextStartedActivity takes the queued intent off the shadow, so each click is followed
        // by exactly one read; null means the handler started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void detailPushOpensTheProduct() {
        Intent intent = click("{\"type\":\"detail\",\"data\":" + PRODUCT + "}");
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromPush", false));
        Product product = intent.getParcelableExtra("product");
        assertEquals(1013, product.productId);
        assertEquals("限时拼团女装针织连衣裙 送运费险", product.productTitle);
    }

    @Test
    public void otherPushesOpenNothingOrTheLaunchScreen() {
        assertNull(click("{\"type\":\"notice\",\"data\":" + PRODUCT + "}"));
        assertEquals(SplashActivity.class.getName(), click(null).getComponent().getClassName());
    }
}
