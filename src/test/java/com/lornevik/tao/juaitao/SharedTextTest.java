/*
 * Puts text on the system clipboard, launches MainActivity and checks what the main screen does
 * with it. Text built by CommonUtils.encodeBaseInfo is expected to be cleared from the clipboard
 * and to bring up a MessageDialog card with the product's title and price. Tapping the card's root
 * opens ProductDetailActivity with the same product id. Other text, even with a bracketed number,
 * must stay on the clipboard with no dialog shown. A third test checks that parsePid recovers ids
 * of several lengths from encodeBaseInfo's output.
 */
package com.lornevik.tao.juaitao;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.MainActivity;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.widget.MessageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: share text on the clipboard shows its product's card when the main screen resumes. */
public class SharedTextTest extends AppTestBase {

    private static ClipboardManager clipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        return clipboard;
    }

    private static Product product(long id, String title) {
        Product product = new Product(id);
        product.productTitle = title;
        return product;
    }

    @Test
    public void sharedTextShowsTheProductsCardWhichOpensItsDetail() {
        // The clip is set before MainActivity launches, so it is already there when the screen
        // first resumes.
        ClipboardManager clipboard = clipboard(CommonUtils.encodeBaseInfo(product(1013, "限时拼团女装针织连衣裙 送运费险")));
        launch(MainActivity.class, null);
        // The shared text is already cleared right after launch, before the card has appeared.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("限时拼团女装针织连衣裙 送运费险", ((TextView) card.findViewById(R.id.product_title)).getText());
        // The clipboard's product carries only an id and a title, so the 44.7 price must come from
        // a lookup by id 1013.
        assertEquals("￥44.7", ((TextView) card.findViewById(R.id.price)).getText());

        card.findViewById(R.id.root).performClick();
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1013, ((Product) intent.getParcelableExtra("product")).productId);
    }

    @Test
    public void otherClipboardTextIsLeftAlone() {
        // 876 is the bracket that encodeBaseInfo gives id 123, so this text is left alone on its
        // overall shape, not because of the bracket.
        ClipboardManager clipboard = clipboard("看看这个 [876]");
        launch(MainActivity.class, null);
        // One second of main-looper time gives the screen its chance to act before the test
        // asserts it did nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("看看这个 [876]", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void parsePidReadsBackTheIdThatEncodeBaseInfoHides() {
        String text = CommonUtils.encodeBaseInfo(product(123, "裙"));
        // Each digit plus 5 as a hex digit, reversed.
        assertTrue(text, text.endsWith("【裙[876]】"));
        // Ids of three, four and ten digits check the round trip at several lengths.
        for (long id : new long[] {123, 1001, 1234567890L}) {
            assertEquals(id, CommonUtils.parsePid(CommonUtils.encodeBaseInfo(product(id, "连衣裙"))));
        }
    }
}
