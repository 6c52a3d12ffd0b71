/*
 * Bottom sheet for choosing a product's color and size before buying. The caller supplies the data
 * through bindData and the launching Activity through bindActivity, both before the dialog is
 * shown, because onCreate builds the tag rows, image, title and price from them. Tag clicks record
 * the chosen color and size; confirm checks login and the choices and then starts BuyActivity with
 * the product, choices, group flag and gid. The dialog implements IUserView so it can pass itself
 * to UserPresenter when a login is needed.
 */
package com.lornevik.tao.juaitao.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

public class BuyDialog extends BottomSheetDialog implements View.OnClickListener, IUserView {
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.text_color)
    View mColorView;
    @BindView(R.id.color_container)
    TagFlowLayout mColorFlowLayout;
    @BindView(R.id.size)
    View mSizeView;
    @BindView(R.id.size_container)
    TagFlowLayout mSizeFlowLayout;
    @BindView(R.id.price)
    TextView mPriceTextView;
    private Product mProduct;
    private List<String> mColors;
    private List<String> mSizes;
    /**
     * Group flag: 1 selects the promotion price and is forwarded to BuyActivity under the group
     * extra.
     */
    private int mGroup;
    /**
     * The selected color and size stay null until a tag is clicked; confirm treats empty as not
     * chosen whenever the matching list is non-empty.
     */
    private String mSelectedColor;
    private String mSelectedSize;
    /**
     * Context for the purchase Intent and for login; set by bindActivity and needed before confirm
     * runs.
     */
    private Activity activity;
    private String mGid;
    /**
     * Created from the constructor's context and used to inflate every tag view.
     */
    private LayoutInflater mInflater;

    public BuyDialog(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prof);
        ButterKnife.bind(this);
        initParams();
    }

    private void initParams() {
        // An empty or missing color list hides both the label and the tag row, and confirm then
        // skips the color check.
        if (CommonUtils.isEmptyList(mColors)) {
            mColorView.setVisibility(View.GONE);
            mColorFlowLayout.setVisibility(View.GONE);
        } else {
            mColorFlowLayout.setAdapter(new TagAdapter<String>(mColors) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return createTag(mColorFlowLayout, s);
                }
            });
        }
        // The click listener is attached even when the row is hidden; position indexes straight
        // into mColors, the same list the adapter was built from.
        mColorFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true marks the click handled; each click overwrites the previous
                // choice, so the last tapped tag wins.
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
                public View getView(FlowLayout parent, int position, String s) {
                    return createTag(mSizeFlowLayout, s);
                }
            });
        }
        mSizeFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mSelectedSize = mSizes.get(position);
                return true;
            }
        });
        // mProduct must already be set by bindData, since it is read here without a check.
        ImageLoader.displayImage(mProduct.url, mImageView);
        mTitleTextView.setText(mProduct.productTitle);
        // group 1 means a group purchase, which uses the promotion price
        if (mGroup == 1) {
            mPriceTextView.setText("￥" + mProduct.promotionPrice);
        } else {
            mPriceTextView.setText("￥" + mProduct.price);
        }
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    private TextView createTag(TagFlowLayout viewGroup, String info) {
        // Inflated against the flow layout with attachToRoot false, so it gets matching layout
        // params while the adapter, not this call, adds the view.
        TextView textView = (TextView) mInflater.inflate(R.layout.dialog_textview, viewGroup, false);
        textView.setText(info);
        return textView;
    }

    /**
     * Stores the lists as given; the order of colors and sizes is the order of the tags and of the
     * indexes the click listeners read.
     */
    public void bindData(Product product, int group, List<String> colors, List<String> sizes, String gid) {
        this.mProduct = product;
        this.mGroup = group;
        this.mColors = colors;
        this.mSizes = sizes;
        this.mGid = gid;
    }

    @OnClick({R.id.close, R.id.confirm})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.confirm) {
            confirm();
        }
    }

    /**
     * Order of checks: start a login if none is held, then require a user, then a color, then a
     * size; the first failure shows a toast and stops, otherwise BuyActivity starts and the dialog
     * closes.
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
            // Example: colors [red, blue], no sizes, group 1; tapping blue then confirming sends
            // color blue, a null size and group 1.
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

    /**
     * Starts a login through UserPresenter only when no user is held, with this dialog as its view
     * and the bound activity as host.
     */
    private void checkLogin() {
        User user = App.getInstance().user;
        if (user == null) {
            UserPresenter userPresenter = new UserPresenter(this);
            userPresenter.login(activity);
        }

    }

    /**
     * Both IUserView callbacks do nothing; confirm reads the user from App instead.
     */
    @Override
    public void loginResult(String name, String profileUrl) {

    }

    @Override
    public void logout() {

    }
}
