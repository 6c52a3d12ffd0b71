package com.lornevik.tao.juaitao.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.presenter.MessagePresenter;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.view.IMessageView;
import com.lornevik.tao.juaitao.widget.MessageDialog;

import java.util.regex.Pattern;

/**
 * A FragmentActivity that switches fragments in one container by hiding and showing them, so each
 * fragment keeps its views and state while another one is shown. On resume it opens a product
 * shared as text (CommonUtils.encodeBaseInfo) that the clipboard holds.
 */
public class BaseFragmentActivity extends FragmentActivity implements IMessageView {

    /**
     * The whole form encodeBaseInfo writes: its fixed opening, the title, then the id's hex digits
     * (each digit plus 5) between the first "[" and "]】", where parsePid reads them.
     */
    private static final Pattern SHARED_PRODUCT =
            Pattern.compile("复制整段信息，打开「聚爱淘」应用，即可查看此商品【[^\\[]*\\[[5-9a-e]+\\]】");

    private MessagePresenter mMessagePresenter = new MessagePresenter(this);

    /**
     * The fragment shown last in the container, hidden when another one is shown.
     */
    private Fragment mCurrentFragment;

    public void setFragmentContainerId(int containerId) {
        // Nothing to keep: showFragmentInContainer is handed the container each time.
    }

    /**
     * Adds the fragment (tagged with its class name) the first time and shows it again later,
     * hiding the fragment shown before.
     */
    public void showFragmentInContainer(int containerId, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = fragment.getClass().getName();
        Fragment shown = fm.findFragmentByTag(tag);

        FragmentTransaction transaction = fm.beginTransaction();
        if (mCurrentFragment != null && mCurrentFragment != shown) {
            transaction.hide(mCurrentFragment);
        }
        if (shown == null) {
            shown = fragment;
            transaction.add(containerId, shown, tag);
        } else {
            transaction.show(shown);
        }
        transaction.commit();
        // Runs the transaction now, so a quick second call finds the fragment by its tag.
        fm.executePendingTransactions();
        mCurrentFragment = shown;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString();
        // Other clipboard text is left alone. The shared text is cleared so it opens only once.
        if (SHARED_PRODUCT.matcher(text).matches()) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            mMessagePresenter.fetchProductInfo(CommonUtils.parsePid(text));
        }
    }

    @Override
    public void onComplete(Product product) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.bindProduct(product);
        dialog.show();
    }
}
