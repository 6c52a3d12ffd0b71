/*
 * Order confirmation screen for a single product. initParams fills the page from the launching
 * intent (product, size, color, group values) and from the cached address list, and the count
 * buttons keep the quantity and the ￥ total text in step. Tapping pay builds an order-plus-product
 * JSON string in generatePayInfo and posts it through NetService on a background thread. On a 200
 * reply the returned order string goes to executePay, which runs the Alipay PayTask on its own
 * thread and posts the result map to mHandler for the main thread. The chosen address can be
 * replaced from AddressDialog or from AddressActivity's result.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Address;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.listener.OnSelectedComplete;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.response.CustomResponse;
import com.lornevik.tao.juaitao.utils.Cache;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.utils.PayResult;
import com.lornevik.tao.juaitao.utils.ToastUtils;
import com.lornevik.tao.juaitao.widget.AddressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.productTitle)
    TextView mTitleTextView;
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.back)
    View mBackView;
    @BindView(R.id.layout_address)
    View mAddAddressView;
    @BindView(R.id.count)
    TextView mCountTextView;
    @BindView(R.id.real_address)
    TextView mRealAddressTextView;
    @BindView(R.id.receive_name)
    TextView mReceiveNameTextView;
    @BindView(R.id.receive_tell)
    TextView mReceiveTellTextView;
    @BindView(R.id.valid_address)
    View mValidAddressView;
    @BindView(R.id.color)
    TextView mColorTextView;
    @BindView(R.id.size)
    TextView mSizeTextView;
    /**
     * Product read from the "product" extra. initParams dereferences it directly, so the launching
     * intent must supply it.
     */
    private Product mProduct;
    @BindView(R.id.price)
    TextView mPriceTextView;
    @BindView(R.id.total_price)
    TextView mTotalPriceTextView;

    private String mSize;
    private String mColor;
    /**
     * Address sent with the order. It stays null until one is loaded from Cache, picked in
     * AddressDialog or returned by AddressActivity, and generatePayInfo refuses to build an order
     * while it is null.
     */
    private Address mRealAddress;
    /**
     * The group and gid values are copied unchanged into the order JSON. mGroup is 0 when the
     * "group" extra is absent.
     */
    private String mGroupId;
    private int mGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_buy);
        ButterKnife.bind(this);
        setStatusBase();
        initParams();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBase() {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void initParams() {
        Intent intent = getIntent();
        mSize = intent.getStringExtra("size");
        mColor = intent.getStringExtra("color");
        mProduct = intent.getParcelableExtra("product");
        mGroup = intent.getIntExtra("group",0);
        mGroupId = intent.getStringExtra("gid");

        // The size and color rows are hidden when their extra is missing or empty, and the raw
        // values are still passed into the order as productSize and productColor.
        if (TextUtils.isEmpty(mSize)) {
            mSizeTextView.setVisibility(View.GONE);
        } else {
            mSizeTextView.setText("尺码：" + mSize);
        }

        if (TextUtils.isEmpty(mColor)) {
            mColorTextView.setVisibility(View.GONE);
        } else {
            mColorTextView.setText("颜色：" + mColor);
        }


        mTitleTextView.setText(mProduct.productTitle);
        // Both price texts start with the ￥ sign. generatePayInfo strips exactly one leading
        // character from the total text before parsing it, so this prefix format must be kept.
        mPriceTextView.setText(("￥" + mProduct.promotionPrice) + "/件");
        mTotalPriceTextView.setText("￥" + mProduct.promotionPrice);
        ImageLoader.displayImage(mProduct.url, mImageView);
        mBackView.setVisibility(View.VISIBLE);

        // The cached selected index falls back to 0 when the list has shrunk; for example, pos 3
        // with two cached addresses selects the first one. With no cached addresses mRealAddress
        // stays null and the add-address layout stays shown.
        int pos = Cache.get("selected_pos", 0);
        List<Address> addresses = Cache.getAddresses();
        if (!CommonUtils.isEmptyList(addresses)) {
            if (pos >= addresses.size()) pos = 0;
            mRealAddress = addresses.get(pos);
        }

        if (mRealAddress != null) {
            mRealAddressTextView.setText(mRealAddress.detailAddress);
            mReceiveNameTextView.setText(mRealAddress.name);
            mReceiveTellTextView.setText(mRealAddress.tell);
            mValidAddressView.setVisibility(View.VISIBLE);
            mAddAddressView.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife routes the six listed views here. pay_now logs a "pay" analytics event before
     * starting the order.
     */
    @OnClick({R.id.back, R.id.layout_address, R.id.valid_address, R.id.count_add, R.id.count_decrease, R.id.pay_now})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_address:
                addAddress();
                break;
            case R.id.valid_address:
                openAddressActivity();
                break;
            case R.id.count_add:
                addCount();
                break;
            case R.id.count_decrease:
                decreaseCount();
                break;
            case R.id.pay_now:
                MobclickAgent.onEvent(this,"pay");
                pay();
                break;
        }
    }

    /**
     * onActivityResult does not check request code 0, so any returned intent carrying an "address"
     * extra updates the selection.
     */
    private void openAddressActivity() {
        Intent intent = new Intent(this, AddressActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread even though executePay sends the result from a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // Only the status string "9000" is treated as success. Every other status, including
            // null, logs pay_failed and shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                MobclickAgent.onEvent(BuyActivity.this,"pay_success");
                Toast.makeText(BuyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                MobclickAgent.onEvent(BuyActivity.this,"pay_failed");
                Toast.makeText(BuyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * An empty string from generatePayInfo means validation has already shown a toast, so no
     * request is sent.
     */
    private void pay() {
        String json = generatePayInfo();
        if (!TextUtils.isEmpty(json)) {
            // The request runs on a new thread and its callbacks arrive on the main thread, so the
            // toasts and the start of executePay happen on the UI thread.
            NetService.getInstance().getPayNetService().fetchPayInfo(json)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CustomResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.toast("购买失败，请重试");
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(CustomResponse customResponse) {
                            // A non-200 code shows the same retry toast as a transport error. On
                            // 200, the second element of mOthers is converted to a string and used
                            // as the payment order string.
                            if (customResponse.code != 200) {
                                ToastUtils.toast("购买失败，请重试");
                            } else {
                                executePay(customResponse.mOthers.get(1).toString());
                            }
                        }
                    });
        }
    }

    /**
     * Returns the request body {"order":{...},"product":{...}}. It returns "" after showing a
     * toast when no address is chosen or the address id is empty.
     */
    private String generatePayInfo() {
        if (mRealAddress == null) {
            ToastUtils.toast("请填写收货地址");
            return "";
        }

        if (TextUtils.isEmpty(mRealAddress.id)) {
            ToastUtils.toast("用户地址有误，请重试");
            return "";
        }

        int fee = 0;

        // The 12 surcharge applies when either region name appears anywhere in the detail address
        // text.
        if (mRealAddress.detailAddress.contains("新疆") || mRealAddress.detailAddress.contains("西藏")) {
            ToastUtils.toast("该商品对于新疆/西藏地区不包邮，需要加12元邮费");
            fee = 12;
        }

        // The total is taken from the displayed text, not recomputed. For count 2 at
        // promotionPrice 10.0 the text is "￥20.0", substring(1) gives "20.0", and with the 12
        // surcharge "total" becomes "32.0".
        String totalPrice = mTotalPriceTextView.getText().toString();
        String total = totalPrice.substring(1, totalPrice.length());
        JSONObject productJson = new JSONObject();
        try {
            productJson.put("productTitle", mProduct.productTitle);
            productJson.put("commission", mProduct.commission);
            productJson.put("endTime", mProduct.endTime);
            productJson.put("fetchTime", mProduct.fetchTime);
            productJson.put("openCount", mProduct.openCount);
            productJson.put("price", mProduct.price);
            productJson.put("productId", mProduct.productId);
            productJson.put("promotionPrice", mProduct.promotionPrice);
            productJson.put("remain", mProduct.remain);
            productJson.put("remainTime", mProduct.remainTime);
            productJson.put("url", mProduct.url);
            productJson.put("volume", mProduct.volume);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String product = productJson.toString();

        JSONObject json = new JSONObject();
        String countStr = mCountTextView.getText().toString();
        // The quantity is parsed from the count text that addCount and decreaseCount keep up to
        // date.
        int count = Integer.parseInt(countStr);
        try {
            json.put("pid", mProduct.productId);
            // creatorId is the uid of the user held by App.getInstance(), sent alongside the
            // chosen address id.
            json.put("creatorId", App.getInstance().user.uid);
            json.put("aid", mRealAddress.id);
            // 邮费按数值加到总价上
            json.put("total", String.valueOf(Float.parseFloat(total) + fee));
            json.put("productColor", mColor);
            json.put("productSize", mSize);
            json.put("count", count);
            json.put("group",mGroup);
            json.put("gid",mGroupId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The two objects are joined by hand into one outer JSON object. product is embedded as
        // already-serialized JSON, not as a quoted string.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"order\":")
                .append(json.toString())
                .append(",");

        builder.append("\"product\":")
                .append(product);
        builder.append("}");

        return builder.toString();

    }

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result map goes
     * to mHandler, whose handleMessage casts msg.obj back to Map<String, String>.
     */
    private void executePay(final String payInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * The count is re-read from its TextView and the total recomputed as count × promotionPrice;
     * for example, count 3 at 9.5 shows "￥28.5". The ￥ prefix keeps the format generatePayInfo
     * expects.
     */
    private void addCount() {
        String countStr = mCountTextView.getText().toString();
        int count = Integer.parseInt(countStr);
        count++;
        mCountTextView.setText(String.valueOf(count));
        float totalPrice = count * mProduct.promotionPrice;
        mTotalPriceTextView.setText("￥" + totalPrice);
    }

    /**
     * The quantity never drops below 1: at 1, a tap changes nothing.
     */
    private void decreaseCount() {
        String countStr = mCountTextView.getText().toString();
        int count = Integer.parseInt(countStr);
        if (count > 1) {
            count--;
            mCountTextView.setText(String.valueOf(count));
            float totalPrice = count * mProduct.promotionPrice;
            mTotalPriceTextView.setText("￥" + totalPrice);
        }
    }

    /**
     * The dialog callback switches the page to the filled-address layout and replaces
     * mRealAddress. The isSave flag is not consulted.
     */
    private void addAddress() {
        AddressDialog dialog = new AddressDialog(this);
        dialog.bindOnSelectedListener(new OnSelectedComplete<Address>() {
            @Override
            public void onComplete(boolean isSave, Address address) {
                mValidAddressView.setVisibility(View.VISIBLE);
                mAddAddressView.setVisibility(View.GONE);
                mRealAddressTextView.setText(address.detailAddress);
                mReceiveNameTextView.setText(address.name);
                mReceiveTellTextView.setText(address.tell);
                mRealAddress = address;
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an intent leaves the current address unchanged. requestCode and
        // resultCode are not checked.
        if (data == null) {
            return;
        }

        Address address = data.getParcelableExtra("address");
        if (address != null) {
            mRealAddress = address;
            mRealAddressTextView.setText(mRealAddress.detailAddress);
            mReceiveNameTextView.setText(mRealAddress.name);
            mReceiveTellTextView.setText(mRealAddress.tell);
            mValidAddressView.setVisibility(View.VISIBLE);
            mAddAddressView.setVisibility(View.GONE);
        }
    }
}
