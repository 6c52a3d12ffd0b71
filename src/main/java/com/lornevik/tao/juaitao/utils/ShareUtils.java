/*
 * Opens a share board with four platforms and, when the user picks one, builds a second
 * ShareAction for that platform from the product. QQ takes its own path: the encoded product text
 * goes out as text and also, URL-encoded, as the content query parameter of a target link, with
 * the launcher icon as image. Every other platform gets only the title and the encoded text. The
 * caller's listener is passed to whichever share runs, so it hears the outcome of the platform
 * share, not of the board click.
 */
package com.lornevik.tao.juaitao.utils;

import android.app.Activity;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Product;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.net.URLEncoder;

public class ShareUtils {
    /**
     * The first ShareAction only shows the board and carries no content; the actual share is built
     * inside the click callback.
     */
    public static void share(final Activity activity, final Product product, final UMShareListener listener) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                        // QQ is split out because it is the only branch that attaches a target URL
                        // and an image.
                        if (shareMedia == SHARE_MEDIA.QQ) {
                            executeShareQQ(activity, product,listener);
                        } else {
                            executeShareOther(activity, product, shareMedia,listener);
                        }
                    }
                })
                .open();
    }

    private static void executeShareQQ(Activity activity, Product product, UMShareListener listener) {
        String content = CommonUtils.encodeBaseInfo(product);

        // The single-argument URLEncoder.encode uses the platform's default charset for the query
        // value.
        new ShareAction(activity).withText(content)
                .withTargetUrl("http://www.share.example/app/api/tao/v1/share?content=" + URLEncoder.encode(content))
                .withTitle("聚爱淘")
                .withMedia(new UMImage(activity, R.mipmap.ic_launcher))
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(listener)
                .share();
    }

    private static void executeShareOther(Activity activity, Product product, SHARE_MEDIA shareMedia, UMShareListener listener) {
        new ShareAction(activity).withTitle("聚爱淘")
                .withText(CommonUtils.encodeBaseInfo(product))
                .setPlatform(shareMedia)
                .setCallback(listener)
                .share();
    }
}
