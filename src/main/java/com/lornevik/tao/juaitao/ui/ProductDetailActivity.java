/*
 * Shows one product in a WebView and scrapes the product's SKU page in a second WebView to learn
 * its colour and size options before any buy dialog opens. initParams puts the product id into the
 * URL template, and initWebView loads that URL in mWebView and the same URL plus "#sku" in
 * mTmpWebView. When a page finishes, MyWebViewClient injects a script that hides page controls.
 * For the "#sku" page it also sends the page HTML through the "local_obj" bridge to showSource,
 * which calls parseBaseInfo on the main thread. parseBaseInfo sets the checked, invalidProduct and
 * isLoadCategory flags and refills mColors and mSizes. showBuyDialog reads these to choose between
 * a retry, a notice, or one of two buy dialogs.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Group;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.listener.OnFeedbackListener;
import com.lornevik.tao.juaitao.listener.OnSelectedComplete;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.utils.ShareUtils;
import com.lornevik.tao.juaitao.utils.ToastUtils;
import com.lornevik.tao.juaitao.widget.BuyDialog;
import com.lornevik.tao.juaitao.widget.GroupDialog;
import com.lornevik.tao.juaitao.widget.MoreBuyDialog;
import com.lornevik.tao.juaitao.widget.MorePopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Set by checkPrice: true when the price block could be cut out of the scraped page, false
     * when that threw. showBuyDialog opens a buy dialog only while it is true.
     */
    private boolean isLoadCategory;
    @BindView(R.id.more)
    View mMoreView;
    /**
     * Read from the launching intent's "product" parcelable in initParams; the price labels,
     * dialogs, feedback and share all use it.
     */
    Product mProduct;
    @BindView(R.id.price_single)
    TextView mSinglePriceTextView;
    @BindView(R.id.app_title)
    TextView mTitleTextView;
    /**
     * Loads mCategoryUrl so its HTML can be scraped; showBuyDialog reloads it whenever the scrape
     * has not yet given usable data.
     */
    @BindView(R.id.tmpwebview)
    WebView mTmpWebView;
    @BindView(R.id.price_tuan)
    TextView mTuanPriceTextView;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.back)
    View mBackView;
    /**
     * Colours and sizes of the last scraped category page; parseBaseInfo replaces them each time.
     */
    List<String> mColors = new ArrayList<>();
    List<String> mSizes = new ArrayList<>();
    /**
     * The product URL with "#sku" appended; onPageFinished recognises this page because its URL
     * ends with "sku".
     */
    private String mCategoryUrl = "";
    /**
     * checked becomes true once checkPrice has run on any scraped page, and invalidProduct is the
     * negation of its result.
     */
    private boolean invalidProduct = false;
    private boolean checked = false;
    /**
     * Taken from the intent; decides whether leaving this screen also starts MainActivity.
     */
    private boolean fromPush = false;
    /**
     * Template whose "^" is replaced by the product id in initParams. For id 123 the query begins
     * "id=123&", and the result is what mWebView loads.
     */
    private String url = "https://h5.m.taobao.com/cm/snap/index.html?id=^&umpChannel=1-APP_KEY&u_channel=1-APP_KEY&ttid=2014_uumeng_APP_KEY%40baichuan_android_1.9.0&exParams=%7B%22referer%22%3A%22showTaokeItemDetailByItemId.baichuanH5%22%2C%22umpChannel%22%3A%221-APP_KEY%22%2C%22u_channel%22%3A%221-APP_KEY%22%7D";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must come before initParams, which writes to the bound views, and initParams must
        // come before initWebView because it builds url and mCategoryUrl, which the two WebViews
        // load.
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        setStatusBase();
        initParams();
        initWebView(mWebView);
        initWebView(mTmpWebView);
        MobclickAgent.onEvent(this, "product_detail_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @TargetApi(19)
    private void setStatusBase() {
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void initParams() {
        mProduct = getIntent().getExtras().getParcelable("product");
        fromPush = getIntent().getExtras().getBoolean("fromPush", false);
        if (fromPush) {
            MobclickAgent.onEvent(this, "from_push");
        }
        // String.replace swaps every "^", and the template holds one, so only the id slot changes;
        // mCategoryUrl is derived afterwards so it carries the same id.
        url = url.replace("^", String.valueOf(mProduct.productId));
        mCategoryUrl = url + "#sku";
        mBackView.setVisibility(View.VISIBLE);
        // For example, promotionPrice 39.0 and openCount 2 give a group button reading "￥39.0", a
        // line break, then "2 人 团".
        mSinglePriceTextView.setText("￥" + mProduct.price + "\n单 独 购 买");
        mTuanPriceTextView.setText("￥" + mProduct.promotionPrice + "\n" + mProduct.openCount + " 人 团");
        mMoreView.setVisibility(View.VISIBLE);
        mTitleTextView.setText("宝贝详情");
    }

    /**
     * Steps back through the detail page's history first, and leaves only when there is none. When
     * opened from a push and the App flag shows MainActivity has not been started, it starts
     * MainActivity before finishing.
     */
    private void executeBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (fromPush && !App.getInstance().isStartMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on key down and sent to executeBack; returning true stops the
        // default handling that would finish the activity outright.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            executeBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both WebViews get the same settings and client. The bridge object is registered as
     * "local_obj" before the page loads, so the script injected in onPageFinished can call it.
     * mWebView loads the detail URL, and any other view loads mCategoryUrl.
     */
    private void initWebView(WebView webView) {
        webView.setWebViewClient(new MyWebViewClient());
        webView.requestFocusFromTouch();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Each load fetches the page again instead of reusing a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(false);
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            settings.setLoadWithOverviewMode(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
            settings.setAppCacheEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setDisplayZoomControls(false) is called through reflection to hide the on-screen
            // zoom buttons while pinch zoom stays on; any exception is ignored and the default
            // stays.
            try {
                Method m = WebSettings.class.getDeclaredMethod("setDisplayZoomControls", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(settings, false);
            } catch (Exception e) {
            }
        }
        if (webView == mWebView) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(mCategoryUrl);
        }
    }

    @OnClick({R.id.back, R.id.group, R.id.price_single, R.id.price_tuan, R.id.more})
    @Override
    public void onClick(View v) {
        // The on-screen back button, unlike the back key, skips the WebView history and the App
        // flag, and starts MainActivity whenever fromPush is set. Buy types: 0 is single, 1 is
        // group price, 2 joins the group whose gid was chosen.
        switch (v.getId()) {
            case R.id.back:
                if (fromPush) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                return;
            case R.id.group:
                showGroupingDialog();
                MobclickAgent.onEvent(this, "product_grouping");
                return;
            case R.id.price_single:
                showBuyDialog(0, null);
                MobclickAgent.onEvent(this, "buy_single");
                return;
            case R.id.price_tuan:
                showBuyDialog(1, null);
                MobclickAgent.onEvent(this, "buy_tuan");
                return;
            case R.id.more:
                showMore();
                MobclickAgent.onEvent(this, "more");
                return;
            default:
                return;
        }
    }

    private void showMore() {
        // Drop-down under the more view; its feedback action reports this product's id and logs an
        // event.
        MorePopupWindow morePopupWindow = new MorePopupWindow(this, mProduct);
        morePopupWindow.bindFeedbackListener(new OnFeedbackListener() {
            @Override
            public void onFeedback() {
                CommonUtils.feedback(mProduct.productId);
                MobclickAgent.onEvent(ProductDetailActivity.this, "report_dont_buy");
            }
        });
        morePopupWindow.showAsDropDown(mMoreView);
    }

    private void showGroupingDialog() {
        GroupDialog dialog = new GroupDialog(this);
        dialog.bindProductId(mProduct.productId, new OnSelectedComplete<Group>() {
            @Override
            public void onComplete(boolean isShare, Group group) {
                if (isShare) {
                    share();
                } else {
                    showBuyDialog(2, group.gid);
                }
            }
        });
        dialog.show();
    }

    private void share() {
        // Each share outcome (success, error or cancel) only shows a toast.
        ShareUtils.share(this, mProduct, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.toast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.toast("分享出错");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.toast("取消分享");
            }
        });
    }

    private void showBuyDialog(int type, String gid) {
        // Checks run in order, and the first that fails stops. Here a price under 0.2 in absolute
        // value (0.1 or -0.1, for example) on either price counts as sold out.
        if (Math.abs(mProduct.promotionPrice) < 0.2f || Math.abs(mProduct.price) < 0.2f) {
            ToastUtils.toast("该商品已经被抢光啦~~");
            return;
        }
        // Nothing has been scraped yet, so the SKU page is reloaded and the user is asked to try
        // again.
        if (!checked) {
            mTmpWebView.loadUrl(mCategoryUrl);
            ToastUtils.toast("获取商品颜色、尺码信息失败，请重试");
            return;
        }
        // Set when checkPrice found a price range on the SKU page.
        if (invalidProduct) {
            Toast.makeText(this, "该商品已经下架，需要购买请通过用户反馈联系管理员", Toast.LENGTH_LONG).show();
            return;
        }
        if (!isLoadCategory) {
            mTmpWebView.loadUrl(mCategoryUrl);
            ToastUtils.toast("获取商品颜色、尺码信息失败，请重试");
        } else if (mColors.size() + mSizes.size() >= 8) {
            MoreBuyDialog buyDialog = new MoreBuyDialog(this);
            buyDialog.bindData(mProduct, type, mColors, mSizes, gid);
            buyDialog.bindActivity(this);
            buyDialog.show();
        } else {
            BuyDialog buyDialog = new BuyDialog(this);
            buyDialog.bindData(mProduct, type, mColors, mSizes, gid);
            buyDialog.bindActivity(this);
            buyDialog.show();
        }
    }

    // Injects a script that keeps hiding the page's own buy controls, or the SKU properties on the category page.
    private void dismissJsComponent(WebView webView, boolean hideColor) {
        String js;
        // setInterval re-runs the hiding every 10 ms for as long as the page stays loaded, so
        // matching elements the page adds later are hidden too.
        if (hideColor) {
            js = "var interval;function hideColor (){var footerArray = document.getElementsByClassName('J_skuPro');for( var i = 0 ; i < footerArray.length ; i++){footerArray[i].style.display='none';}}interval = setInterval(hideColor,10);";
        } else {
            js = "var interval;function hideActionBar (){var footerArray = document.getElementsByClassName('J_footer');var footer = document.getElementById('J_footer');var skuArray = document.getElementsByClassName('sku-actions');if(footer != null){footer.style.display = 'none';}for( var i = 0 ; i < footerArray.length ; i++){footerArray[i].style.display='none';}if(skuArray.length != 0){skuArray[0].style.display='none';}}interval = setInterval(hideActionBar,10);";
        }
        webView.loadUrl("javascript:" + js);
    }

    @Override
    protected void onDestroy() {
        // Both WebViews are emptied and destroyed before the superclass teardown.
        mWebView.removeAllViews();
        mTmpWebView.removeAllViews();
        mWebView.destroy();
        mTmpWebView.destroy();
        super.onDestroy();
    }

    /**
     * Price validity is checked on the whole page. Colours and sizes are parsed only between the
     * "J_skuProp" div and the "sku-number" div. If either marker is missing, substring throws, the
     * exception is printed and nothing is added. A page scraped again replaces the options of the
     * last one.
     */
    private void parseBaseInfo(String content) {
        int index = content.indexOf("<div class=\"J_skuProp\"");
        // checkPrice runs before the SKU block is cut out, so checked and isLoadCategory are
        // updated even when the block is missing.
        invalidProduct = !checkPrice(content);
        mColors.clear();
        mSizes.clear();
        try {
            String skuStart = content.substring(index);
            String skuProps = skuStart.substring(0, skuStart.indexOf("<div class=\"sku-number \">")).trim();
            // If parseSizes throws, the colours already added stay in mColors.
            parseColors(skuProps);
            parseSizes(skuProps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both WebViews; only onPageFinished adds behaviour, and the other overrides just
     * call the superclass.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // True for mCategoryUrl, which ends in "#sku"; the detail page gets the footer-hiding
            // script instead.
            boolean hideColor = url.endsWith("sku");
            dismissJsComponent(view, hideColor);
            super.onPageFinished(view, url);
            if (hideColor) {
                // Sends the whole html element's inner HTML, wrapped in "<head>" tags, to
                // showSource. This runs after every finished load of the SKU page, including
                // reloads started by showBuyDialog.
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        }
    }

    final class InJavaScriptLocalObj {
        /**
         * Page script calls this through the bridge. WebView runs such calls on its own background
         * thread, so the page is parsed on the main thread, where the buy buttons read the results.
         */
        @JavascriptInterface
        public void showSource(final String html) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parseBaseInfo(html);
                }
            });
        }
    }

    /**
     * Sets checked before parsing, so a failed parse still counts as checked. It keeps the text
     * before the first "</em></span>", then the part from the last "<em>" before it. For example
     * "<em>39.00</em></span>" gives "<em>39.00", which is valid. "<em>39-59" holds a "-" and
     * returns false. If either marker is missing, substring throws: isLoadCategory becomes false
     * and the result is true.
     */
    private boolean checkPrice(String html) {
        checked = true;
        try {
            int index = html.indexOf("</em></span>");
            String content = html.substring(0, index);
            String originPrice = content.substring(content.lastIndexOf("<em>"));
            isLoadCategory = true;
            if (originPrice.contains("-")) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            isLoadCategory = false;
            return true;
        }
    }

    private void parseColors(String html) {
        // Three fixed headings are tried in turn, then the App's colour dividers. The divider loop
        // stops at the first divider found past the very start of the text; otherwise startIndex
        // keeps the last divider's result.
        int startIndex = html.indexOf("<h3>主要颜色</h3>");
        if (startIndex < 0) {
            startIndex = html.indexOf("<h3>颜色分类</h3>");
        }
        if (startIndex < 0) {
            startIndex = html.indexOf("<h3>颜色</h3>");
        }
        if (startIndex < 0 && App.getInstance().mColorDivider.size() > 0) {
            for (String divider : App.getInstance().mColorDivider) {
                startIndex = html.indexOf(divider);
                if (startIndex > 0) {
                    break;
                }
            }
        }
        if (startIndex >= 0) {
            // The text after the heading, up to the first "</p>" after it if any, is split at
            // "</i>". The final piece is dropped, and each name is the text after its last ">".
            // For example, "<i>A</i><i>B</i>" gives A and B.
            int endIndex = html.indexOf("</p>", startIndex);
            String[] colors = html.substring(startIndex, endIndex < 0 ? html.length() : endIndex)
                    .split("</i>", -1);
            for (int i = 0; i < colors.length - 1; i++) {
                String color = colors[i];
                mColors.add(color.substring(color.lastIndexOf(">") + 1));
            }
        }
    }

    private void parseSizes(String html) {
        // Same search as parseColors, with two fixed headings followed by the App's size dividers.
        int startIndex = html.indexOf("<h3>尺码</h3>");
        if (startIndex < 0) {
            startIndex = html.indexOf("<h3>尺寸</h3>");
        }
        if (startIndex < 0 && App.getInstance().mSizeDivider.size() > 0) {
            for (String divider : App.getInstance().mSizeDivider) {
                startIndex = html.indexOf(divider);
                if (startIndex > 0) {
                    break;
                }
            }
        }
        if (startIndex >= 0) {
            // Sizes stop at the first "</p>" after the heading. If that is missing, substring
            // throws and parseBaseInfo catches it.
            String sizeTitle = html.substring(startIndex, html.indexOf("</p>", startIndex));
            String[] sizes = sizeTitle.split("</i>", -1);
            for (int i = 0; i < sizes.length - 1; i++) {
                String size = sizes[i];
                mSizes.add(size.substring(size.lastIndexOf(">") + 1));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share API used by share().
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the analytics onResume call in onResume.
        MobclickAgent.onPause(this);
    }
}
