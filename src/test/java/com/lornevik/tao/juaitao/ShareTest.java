/*
 * Opens a product's detail screen and, through the more popup and its share item, a dialog listing
 * four platforms, then picks one and reads the last message logged under the ShareAction tag. QQ
 * is expected to carry the title, the share text and a link whose content parameter is the UTF-8
 * URL-encoded text. WeChat gets the same text with url=null. Each pick is expected to add one
 * success toast.
 */
package com.lornevik.tao.juaitao;

import android.app.AlertDialog;
import android.widget.ListView;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: detail "more" -> 分享: a board of four platforms, a link card for QQ, text for others. */
public class ShareTest extends AppTestBase {

    /**
     * Must match exactly the text the app builds for this product's title and id, so changing
     * either one changes this expected string.
     */
    private static final String TEXT = "复制整段信息，打开「聚爱淘」应用，即可查看此商品【简约百搭女装长袖连衣裙 学生款[7556]】";

    /** Taps more, then 分享, and picks the board's item at the position. */
    private String share(ProductDetailActivity detail, int position) {
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.more).performClick();
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = board.getListView();
        // The board's order is fixed: position 0 is WeChat and position 2 is QQ, which the test
        // relies on when it picks by index.
        assertEquals(Arrays.asList("微信", "微信朋友圈", "QQ", "QQ空间"), Arrays.asList(
                items.getItemAtPosition(0), items.getItemAtPosition(1), items.getItemAtPosition(2),
                items.getItemAtPosition(3)));
        shadowOf(board).clickOnItem(position);
        // Only the newest ShareAction entry is returned, so each call reads the message of its own
        // pick even though earlier entries stay in the log.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void qqGetsALinkCardAndWeChatGetsText() throws Exception {
        Product product = new Product(1002);
        product.productTitle = "简约百搭女装长袖连衣裙 学生款";
        ProductDetailActivity detail = launch(ProductDetailActivity.class, DetailTest.detail(product));

        String qq = share(detail, 2);
        assertTrue(qq, qq.contains("platform=QQ title=聚爱淘 text=" + TEXT));
        assertTrue(qq, qq.contains("url=http://www.share.example/app/api/tao/v1/share?content="
                + URLEncoder.encode(TEXT, "UTF-8")));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        String weixin = share(detail, 0);
        assertTrue(weixin, weixin.contains("platform=WEIXIN title=聚爱淘 text=" + TEXT + " url=null"));
        // Two toasts in all, one per share, so the WeChat share also reported success.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
