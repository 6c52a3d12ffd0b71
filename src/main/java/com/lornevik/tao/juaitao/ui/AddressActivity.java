/*
 * Lists the cached addresses vertically and lets the user pick one or add a new one. initParams
 * fills the adapter from Cache. The add button opens an AddressDialog whose completion callback
 * appends the entered address to the adapter. The back button hands the adapter's selected address
 * back to the caller as the "address" result extra before finishing.
 */
package com.lornevik.tao.juaitao.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.adapter.AddressAdapter;
import com.lornevik.tao.juaitao.bean.Address;
import com.lornevik.tao.juaitao.listener.OnSelectedComplete;
import com.lornevik.tao.juaitao.utils.Cache;
import com.lornevik.tao.juaitao.widget.AddressDialog;
import com.lornevik.tao.juaitao.widget.ListDecoration;
import com.umeng.message.PushAgent;

import java.util.List;

public class AddressActivity extends Activity implements View.OnClickListener {

  @BindView(R.id.recycleview)
  RecyclerView mRecyclerView;

  private AddressAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PushAgent.getInstance(this).onAppStart();
    setContentView(R.layout.activity_address);
    ButterKnife.bind(this);
    setStatusBase();
    initParams();
  }

  @TargetApi(19)
  private void setStatusBase() {
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  }

  private void initParams() {
    // The adapter works on this cached list as given; new addresses from the dialog are added
    // through the adapter.
    List<Address> addresses = Cache.getAddresses();

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(new ListDecoration(12, false, false));

    mAdapter = new AddressAdapter(this, addresses);
    mRecyclerView.setAdapter(mAdapter);
  }

  /**
   * ButterKnife routes clicks on both views to this one handler, which switches on the view id.
   */
  @OnClick({
    R.id.back,
    R.id.add_address
  })
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        Intent intent = new Intent();
        // Whatever the adapter reports as selected at this moment is what the calling screen
        // receives.
        intent.putExtra("address", mAdapter.getSelectedAddress());
        // The result is set before finish so the caller gets it; code 0 is used in every case, so
        // the caller reads the extra rather than the code.
        setResult(0, intent);
        finish();
        break;

      case R.id.add_address:
        AddressDialog dialog = new AddressDialog(this);
        dialog.bindOnSelectedListener(new OnSelectedComplete<Address>() {
          @Override
          public void onComplete(boolean isSave, Address address) {
            mAdapter.addItem(address);
          }
        });
        dialog.show();

        break;
    }
  }
}
