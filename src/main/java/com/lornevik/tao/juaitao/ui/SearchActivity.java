/*
 * Lets the user type or pick a product keyword and shows matching products in a two-column grid
 * that grows as the user scrolls. Tapping a coloured tag only fills the text field. The search
 * button, the retry button and stopping a scroll near the end all call search. search checks the
 * text, installs a fresh adapter when the keyword changes, and asks SearchPresenter for results.
 * The presenter answers through the ISearchView methods: onResult appends products to whichever
 * adapter the grid holds, and the loading methods switch LoadingLayout.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.CommProductAdapter;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.presenter.SearchPresenter;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.utils.ToastUtils;
import com.lornevik.tao.juaitao.view.ISearchView;
import com.lornevik.tao.juaitao.widget.GridDecoration;
import com.lornevik.tao.juaitao.widget.LoadingLayout;
import com.umeng.message.PushAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchActivity extends Activity implements View.OnClickListener, ISearchView {
    @BindView(R.id.flowlayout)
    TagFlowLayout         mFlowLayout;
    @BindView(R.id.back)
    View                  mBackView;
    @BindView(R.id.recycleview)
    RecyclerView          mRecycleView;
    @BindView(R.id.loadingLayout)
    LoadingLayout         mLoadingLayout;
    @BindView(R.id.content)
    EditText              mEditText;
    @BindView(R.id.tag)
    View                  mTagView;

    /**
     * Set once in init and used by createTag to inflate each tag view.
     */
    LayoutInflater mInflater;
    /**
     * Text colours for the tags; getPos picks an index into this list at random.
     */
    List<Integer> mColors = new ArrayList<>();
    List<String>  mTags   = new ArrayList<>();
    private CommProductAdapter mCommAdapter;
    /**
     * Last grid position seen on screen, updated on every scroll and compared with the item count
     * when scrolling stops.
     */
    private int mLastVisibleItem;
    private SearchPresenter mPresenter;
    /**
     * Keyword of the results now shown; search compares the field's text with it to choose between
     * a new grid and another page for the same one.
     */
    private String mKeyword;
    private Random mRandom = new Random();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView so the annotated fields find their views, and precede
        // init and initRecycleView, which dereference them.
        ButterKnife.bind(this);
        setStatusBase();
        // The presenter exists before any listener set up below can call search.
        mPresenter = new SearchPresenter(this);
        init();
        initRecycleView();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBase() {
        Window window = getWindow();
        // Lets the layout draw behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void init() {
        mInflater = LayoutInflater.from(this);

        mColors.add(Color.parseColor("#00ffff"));
        mColors.add(Color.parseColor("#ff2200"));
        mColors.add(Color.parseColor("#f4a711"));
        mColors.add(Color.parseColor("#6af608"));
        mColors.add(Color.parseColor("#03fbda"));
        mColors.add(Color.parseColor("#03fb2b"));
        mColors.add(Color.parseColor("#0383fb"));
        mColors.add(Color.parseColor("#030afb"));
        mColors.add(Color.parseColor("#a11af0"));
        mColors.add(Color.parseColor("#f01aea"));
        mColors.add(Color.parseColor("#FF34B3"));

        mTags.add("女装");
        mTags.add("男装");
        mTags.add("连衣裙");
        mTags.add("包包");
        mTags.add("休闲鞋");
        mTags.add("外套");
        mTags.add("韩版");
        mTags.add("外套");
        mTags.add("卫衣");
        mTags.add("手机壳");
        mTags.add("女鞋");
        mTags.add("男鞋");

        // Each tag view comes from createTag, so a tag's colour is drawn at random when the flow
        // layout asks for that view.
        mFlowLayout.setAdapter(new TagAdapter<String>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                return createTag(tag);
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Picking a tag fills the field and moves the cursor to its end but starts no
                // search; returning true marks the click as handled.
                String tag = mTags.get(position);
                mEditText.setText(tag);
                mEditText.setSelection(tag.length());
                return true;
            }
        });

        // Retry repeats the search with whatever text is in the field at that moment.
        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void initRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.addItemDecoration(new GridDecoration(10, false));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no data; search replaces it whenever the keyword changes.
        mCommAdapter = new CommProductAdapter(this, null);
        mRecycleView.setAdapter(mCommAdapter);

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With 20 items the bound is 16, so stopping with position 17, 18 or 19 visible
                // requests another page for the same keyword. The check reads mCommAdapter at that
                // moment, so it follows the adapter search last installed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItem > mCommAdapter.getItemCount() - 4) {
                    search();
                }
                // Image loading pauses while the user drags and resumes when the list is idle; the
                // settling state leaves it unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resume();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImageLoader.pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 创建tag
     */
    private TextView createTag(String tag) {
        // Inflated against mFlowLayout without attaching, so the flow layout's parameters apply
        // while the tag adapter adds the view itself.
        TextView textView = (TextView) mInflater.inflate(R.layout.dialog_textview, mFlowLayout, false);
        textView.setText(tag);

        textView.setTextColor(mColors.get(getPos()));
        return textView;
    }

    /**
     * 随机取一个颜色下标
     */
    private int getPos() {
        // Returns 0 to size minus 1; with the 11 colours added in init, an index from 0 to 10.
        return mRandom.nextInt(mColors.size());
    }

    @Override
    @OnClick({R.id.search, R.id.back})
    public void onClick(View v) {
        // Reached through the bindings for the back and search views; any id other than back is
        // handled as the search button.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else {
            search();
        }
    }

    private void search() {
        String key = mEditText.getText().toString();
        // An empty field stops here with a toast, so nothing reaches the presenter.
        if (checkContent(key)) {
            // A new keyword's results start in an empty grid; its further pages are appended.
            if (!key.equals(mKeyword)) {
                mKeyword = key;
                mCommAdapter = new CommProductAdapter(this, null);
                mRecycleView.setAdapter(mCommAdapter);
            }
            CommonUtils.hideSoftKeyboard(mEditText);
            mPresenter.search(key);
        }
    }

    private boolean checkContent(String keys) {
        boolean state = true;
        // Only null or zero-length text fails; a string of spaces passes and is searched.
        if (TextUtils.isEmpty(keys)) {
            state = false;
            ToastUtils.toast("请输入商品名称");
        }
        return state;
    }

    @Override
    public void onResult(List<Product> products) {
        // Taken from the view rather than mCommAdapter; after search both refer to the same
        // adapter.
        CommProductAdapter adapter = (CommProductAdapter) mRecycleView.getAdapter();
        // An empty result leaves the grid and tag panel as they are. The first non-empty page
        // hides the tags and shows the grid, and nothing here shows the tags again.
        if (!CommonUtils.isEmptyList(products)) {
            adapter.add(products);
            mTagView.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingView() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void stopLoadingView() {
        // Same call as hide.
        mLoadingLayout.hide();
    }

    @Override
    public void showRetry() {
        mLoadingLayout.showNoNetwork();
    }

    @Override
    public void hide() {
        mLoadingLayout.hide();
    }
}
