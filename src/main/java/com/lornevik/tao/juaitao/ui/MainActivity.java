/*
 * Hosts the three-tab home screen. A RadioGroup switches the fragment in content_container and
 * swaps each tab's top icon between its normal and pressed drawable. mResource maps each button id
 * to its two icon ids, and mRadioButtons maps the id to the button. mLastSelectedButton and
 * mLastSelectedButtonResId track the current tab, so only two buttons change on a switch. onCreate
 * sizes the icons, fills both maps, shows MainFragment and applies the starting icons, then
 * installs the listener that calls changeTab.
 */
package com.lornevik.tao.juaitao.ui;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.ui.fragment.CategoryFragment;
import com.lornevik.tao.juaitao.ui.fragment.MainFragment;
import com.lornevik.tao.juaitao.ui.fragment.UserCenterFragment;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainActivity extends BaseFragmentActivity{
    @BindView(R.id.tabbar) RadioGroup mRadioGroup;
    /**
     * The 56 default is replaced in initParams by a value scaled to screen width; every icon
     * bounds rectangle is mIconWidth square.
     */
    private int mIconWidth=56;

    private RadioButton mLastSelectedButton;
    private int mLastSelectedButtonResId;
    /**
     * Each array holds the normal icon at index 0 and the pressed icon at index 1.
     */
    private HashMap<Integer, int[]> mResource = new HashMap<>(3);
    private HashMap<Integer, RadioButton> mRadioButtons = new HashMap<>(3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Runs before initResource so mIconWidth is final before any icon gets its bounds.
        initParams();

        // Binding must follow setContentView so that tabbar is found in the inflated layout.
        ButterKnife.bind(this);
        initResource();

        // The listener is installed after initResource, so changeTab always finds both maps filled
        // and a current tab recorded.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeTab(checkedId);
            }
        });
    }

    private void initResource(){
        int[] res = new int[]{ R.mipmap.icon_main_normal, R.mipmap.icon_main_pressed};
        mResource.put(R.id.main, res);                                                 //首页
        mRadioButtons.put(R.id.main, (RadioButton) findViewById(R.id.main));      //首页

        res = new int[]{ R.mipmap.tab_category_normal, R.mipmap.tab_category_pressed};
        mResource.put(R.id.category, res);                                                  //分类
        mRadioButtons.put(R.id.category, (RadioButton) findViewById(R.id.category));        //分类

        res = new int[]{ R.mipmap.tab_user_normal, R.mipmap.tab_user_pressed};
        mResource.put(R.id.user_center, res);                                                     //用户
        mRadioButtons.put(R.id.user_center, (RadioButton) findViewById(R.id.user_center));        //用户

        setFragmentContainerId(R.id.content_container);
        showFragmentInContainer(R.id.content_container, MainFragment.getInstance());

        // The main tab starts as the current one. These two fields must describe the same button,
        // because changeIconStatus uses the id to look up the old button's normal icon.
        mLastSelectedButton = mRadioButtons.get(R.id.main);
        mLastSelectedButton.setTextColor(getResources().getColor(R.color.main_color));
        mLastSelectedButtonResId = R.id.main;
        setDefaultSelect();
    }

    /**
     * HashMap order does not matter here, since each button gets its own drawable: pressed for
     * main and normal for the other two.
     */
    private void setDefaultSelect(){
        Set<Map.Entry<Integer, RadioButton>> entries = mRadioButtons.entrySet();
        for(Map.Entry<Integer, RadioButton> entry: entries){
            // setCompoundDrawables draws nothing for a drawable without bounds, so each one gets a
            // 0..mIconWidth square first.
            Rect rect = new Rect(0, 0, mIconWidth, mIconWidth);
            int resId = 0;
            if(entry.getKey() == R.id.main){
                resId = mResource.get(entry.getKey())[1];
            }
            else{
                resId = mResource.get(entry.getKey())[0];
            }
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(rect);
            entry.getValue().setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * The shared title layout is hidden only on the user center tab and shown again for any other
     * tab.
     */
    private void changeTab(int resId){
        Fragment f = getFragment(resId);
        showFragmentInContainer(R.id.content_container, f);
        changeIconStatus(resId);
        if(resId == R.id.user_center){
            findViewById(R.id.layout_title).setVisibility(View.GONE);
        }
        else{
            findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the current tab does nothing. Going from main to category sets main's normal icon
     * and default text color, gives category its pressed icon and main_color, and makes category
     * the current tab.
     */
    private void changeIconStatus(int resId){
        RadioButton thisButton = mRadioButtons.get(resId);
        if(thisButton != mLastSelectedButton){
            Rect rect = new Rect(0, 0, mIconWidth, mIconWidth);
            int tmp = mResource.get(mLastSelectedButtonResId)[0]; //得到上一次选择
            Drawable d = getResources().getDrawable(tmp);
            d.setBounds(rect);
            mLastSelectedButton.setCompoundDrawables(null, d, null, null);

            tmp = mResource.get(resId)[1];  //得到选中

            Rect re = new Rect(0, 0, mIconWidth, mIconWidth);
            d = getResources().getDrawable(tmp);
            d.setBounds(re);
            thisButton.setCompoundDrawables(null, d, null, null);
            thisButton.setTextColor(getResources().getColor(R.color.main_color));
            mLastSelectedButton.setTextColor(getResources().getColor(R.color.default_text_color));
            mLastSelectedButton = thisButton;
            mLastSelectedButtonResId = resId;
        }
    }

    private void initParams(){
        Point size = CommonUtils.getScreenSize(getApplicationContext());
        // A 1080-pixel-wide screen gives 1080 × 0.052 = 56.16, which the cast truncates to 56.
        mIconWidth = (int) (size.x * 0.052f);
        App.getInstance().isStartMainActivity = true;
    }

    /**
     * Each tab maps to its fragment's getInstance; an id outside the three tabs returns null.
     */
    private Fragment getFragment(int resId){
        if(resId == R.id.main){
            return MainFragment.getInstance();
        }
        else if(resId == R.id.category){
            return CategoryFragment.getInstance();
        }
        else if(resId == R.id.user_center){
            return UserCenterFragment.getInstance();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so Umeng share or login flows started from this
        // screen get their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
