/*
 * From the user tab, taps the refund item and then the about-us item, and checks that each opens
 * its activity with the expected fixed text: the customer-service title and QQ number, then the
 * about-us slogan.
 */
package com.lornevik.tao.juaitao;

import android.view.View;
import android.widget.TextView;

import com.lornevik.tao.juaitao.ui.AboutUsActivity;
import com.lornevik.tao.juaitao.ui.RefundActivity;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the refund contact and about-us screens from 我的, each with its fixed text. */
public class TextScreensTest extends AppTestBase {

    @Test
    public void refundAndAboutUsShowTheirTexts() {
        View userTab = openUserTab();

        userTab.findViewById(R.id.refund).performClick();
        RefundActivity refund = launchNext(RefundActivity.class);
        assertEquals("联系客服", ((TextView) refund.findViewById(R.id.app_title)).getText());
        assertTrue(((TextView) refund.findViewById(R.id.con)).getText().toString().contains("QQ：10000001"));

        // Idles the looper after the first screen has opened so the user tab is ready for the
        // second tap; launchNext picks up each started activity in turn.
        shadowOf(getMainLooper()).idle();
        userTab.findViewById(R.id.about_us).performClick();
        AboutUsActivity about = launchNext(AboutUsActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.text)).getText().toString().contains("买的好，花的少"));
    }
}
