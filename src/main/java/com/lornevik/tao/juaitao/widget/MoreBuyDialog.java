/*
 * A dialog where the user picks a color and a size for a product before moving on to BuyActivity.
 * Callers must call bindData and bindActivity before showing it. onCreate runs initParams, which
 * reads the bound product, group and lists, and confirm starts the next screen through the bound
 * Activity. Tag clicks store the chosen strings, and confirm checks the login and the required
 * choices before passing everything on as intent extras.
 */
package com.lornevik.tao.juaitao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.presenter.UserPresenter;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.BuyActivity;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.utils.ToastUtils;
import com.lornevik.tao.juaitao.view.IUserView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MoreBuyDialog extends Dialog implements View.OnClickListener, IUserView {
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.price)
    TextView mPriceTextView;
    @BindView(R.id.size)
    View mSizeView;
    @BindView(R.id.size_container)
    TagFlowLayout mSizeFlowLayout;
    @BindView(R.id.color_container)
    TagFlowLayout mColorFlowLayout;
    @BindView(R.id.text_color)
    View mColorView;

    private LayoutInflater mInflater;
    private List<String> mSizes;
    private List<String> mColors;
    private Product mProduct;
    private int mGroup;
    private Context context;
    private String mSelectedSize;
    private String mSelectedColor;
    private Activity activity;
    private String mGid;

    public MoreBuyDialog(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Point point = CommonUtils.getScreenSize(getContext());
        // The window fills the screen width and is 80 pixels shorter than the screen height, and
        // the transparent background replaces the default dialog background.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, point.y - 80);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_more_prof);
        ButterKnife.bind(this);

        initParams();
    }

    private void initParams() {
        // When the color list is reported empty, both the color label and its tag row are hidden,
        // and later no color is required in confirm.
        if (CommonUtils.isEmptyList(mColors)) {
            mColorView.setVisibility(View.GONE);
            mColorFlowLayout.setVisibility(View.GONE);
        } else {
            mColorFlowLayout.setAdapter(new TagAdapter<String>(mColors) {
                @Override
                public View getView(final FlowLayout parent, final int position, final String color) {
                    return createTag(mColorFlowLayout, color);
                }
            });
        }
        mColorFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(final View view, final int position, final FlowLayout parent) {
                // The tapped position indexes mColors, the same list the adapter was built from,
                // and returning true marks the click as handled.
                mSelectedColor = mColors.get(position);
                return true;
            }
        });
        if (CommonUtils.isEmptyList(mSizes)) {
            mSizeFlowLayout.setVisibility(View.GONE);
            mSizeView.setVisibility(View.GONE);
        } else {
            mSizeFlowLayout.setAdapter(new TagAdapter<String>(mSizes) {
                @Override
                public View getView(final FlowLayout parent, final int position, final String size) {
                    return createTag(mSizeFlowLayout, size);
                }
            });
        }
        mSizeFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(final View view, final int position, final FlowLayout parent) {
                mSelectedSize = mSizes.get(position);
                return true;
            }
        });
        // mProduct must already be set by bindData, since it is dereferenced here without a check.
        ImageLoader.displayImage(mProduct.url, mImageView);
        mTitleTextView.setText(mProduct.productTitle);
        // Group 1 shows the promotion price, otherwise the regular price
        if (mGroup == 1) {
            mPriceTextView.setText("￥" + mProduct.promotionPrice);
        } else {
            mPriceTextView.setText("￥" + mProduct.price);
        }
    }

    private TextView createTag(TagFlowLayout layout, String tag) {
        // Inflating with the flow layout as parent but not attaching gives the tag that layout's
        // params, while TagFlowLayout adds the returned view itself.
        TextView textView = (TextView) mInflater.inflate(R.layout.dialog_textview, layout, false);
        textView.setText(tag);
        return textView;
    }

    /**
     * Stores everything that initParams and confirm read. It has to run before the first show. A
     * group of 1 picks the promotion price, and the group value is forwarded unchanged as the
     * "group" extra.
     */
    public void bindData(Product product, int group, List<String> colors, List<String> sizes, String gid) {
        mProduct = product;
        mGroup = group;
        mColors = colors;
        mSizes = sizes;
        mGid = gid;
    }

    @Override
    @OnClick({R.id.close, R.id.confirm})
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.confirm) {
            confirm();
        }
    }

    /**
     * The user is read again after checkLogin, so a null user at that point shows the failure
     * toast and nothing else happens. A color or size is demanded only when its list is non-empty,
     * and color is checked first.
     */
    private void confirm() {
        checkLogin();
        if (App.getInstance().user == null) {
            ToastUtils.toast("登陆失败，请重试");
        } else if (!CommonUtils.isEmptyList(mColors) && TextUtils.isEmpty(mSelectedColor)) {
            ToastUtils.toast("请选择颜色");
        } else if (!CommonUtils.isEmptyList(mSizes) && TextUtils.isEmpty(mSelectedSize)) {
            ToastUtils.toast("请选择尺码");
        } else {
            // When a list was empty, its size or color extra is passed as null.
            Intent intent = new Intent(activity, BuyActivity.class);
            intent.putExtra("product", mProduct);
            intent.putExtra("size", mSelectedSize);
            intent.putExtra("color", mSelectedColor);
            intent.putExtra("group", mGroup);
            intent.putExtra("gid", mGid);
            activity.startActivity(intent);
            dismiss();
        }
    }

    private void checkLogin() {
        User user = App.getInstance().user;
        if (user == null) {
            // The presenter gets this dialog as its IUserView, but loginResult and logout here are
            // empty, so confirm reads App.getInstance().user instead of relying on a callback.
            UserPresenter presenter = new UserPresenter(this);
            presenter.login(activity);
        }
    }

    public void bindActivity(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loginResult(final String name, final String profileUrl) {

    }

    @Override
    public void logout() {

    }
}
