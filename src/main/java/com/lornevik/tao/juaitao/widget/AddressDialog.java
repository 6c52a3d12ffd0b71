/*
 * Dialog for entering or editing a recipient's name, phone and detail address and saving it to the
 * server. A caller may call bindAddress before show, so onCreate fills the fields from it and the
 * save keeps its id; bindOnSelectedListener registers who hears the saved result. save validates
 * the fields in order, uploads a fresh Address on a background thread, and on a 200 response
 * updates the local Cache and hands the address to the listener.
 */
package com.lornevik.tao.juaitao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Address;
import com.lornevik.tao.juaitao.listener.OnSelectedComplete;
import com.lornevik.tao.juaitao.net.NetService;
import com.lornevik.tao.juaitao.response.CustomResponse;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.utils.Cache;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.name)
    EditText mNameEditText;
    @BindView(R.id.tell)
    EditText mTellEditText;
    @BindView(R.id.detail_address)
    EditText mDetailEditText;
    private Address mAddress;
    private OnSelectedComplete mListener;

    public AddressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, which is why it precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        // Binding needs the content view in place; it fills the three EditText fields and wires
        // the save button's click.
        ButterKnife.bind(this);
        initParams();
    }

    private void initParams() {
        // With no bound address the fields stay empty and the save creates a new record.
        if (mAddress != null) {
            mNameEditText.setText(mAddress.name);
            mTellEditText.setText(mAddress.tell);
            mDetailEditText.setText(mAddress.detailAddress);
        }
    }

    /**
     * Must be called before the dialog is first shown, because the fields are filled only in
     * onCreate; the same object is later located in Cache with indexOf.
     */
    public void bindAddress(Address address) {
        this.mAddress = address;
    }

    @OnClick({R.id.save})
    @Override
    public void onClick(View v) {
        // Only the save button is routed here by @OnClick.
        if (v.getId() == R.id.save) {
            save();
        }
    }

    private void save() {
        String name = mNameEditText.getText().toString();
        String tell = mTellEditText.getText().toString();
        String detailAddress = mDetailEditText.getText().toString();

        // Checks run in order and stop at the first failure: blank name, blank phone, blank
        // address, then the phone format through CommonUtils.checkMobile; each failure shows its
        // own toast and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toast("请填写收件人姓名");
        } else if (TextUtils.isEmpty(tell)) {
            ToastUtils.toast("请填写收件人电话");
        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.toast("请填写收件人详细地址");
        } else if (!CommonUtils.checkMobile(tell)) {
            ToastUtils.toast("电话号码不合法，请重新输入");
        } else {
            // A fresh Address is built rather than editing the bound one, so the cached copy stays
            // as it was until the server accepts the save.
            final Address address = new Address();
            address.detailAddress = detailAddress;
            address.name = name;
            address.tell = tell;
            // A logged-in user is required here, since user is dereferenced without a check.
            address.uid = App.getInstance().user.uid;
            // Carrying over the bound id marks this as an edit; the cache branch after a
            // successful upload follows from whether id is set.
            if (mAddress != null) {
                address.id = mAddress.id;
            }

            // The upload runs on a new thread and results come back on the main thread, where the
            // toasts, dismiss and Cache updates happen.
            NetService.getInstance().getCodeNetService().uploadAddress(address)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CustomResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Network or parse failures leave the dialog open so the user can save
                        // again.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.toast("保存失败，请重试");
                        }

                        @Override
                        public void onNext(CustomResponse customResponse) {
                            // Only code 200 counts as success; any other code keeps the dialog
                            // open with a failure toast.
                            if (customResponse.code == 200) {
                                ToastUtils.toast("保存地址成功");
                                AddressDialog.this.dismiss();
                                // A new address takes its id from the response msg and is added
                                // to Cache. An existing one replaces the old copy in its place, so
                                // the index kept as the selection still points at it.
                                if (TextUtils.isEmpty(address.id)) {
                                    address.id = customResponse.msg;
                                    Cache.saveAddress(address);
                                } else {
                                    List<Address> addresses = Cache.getAddresses();
                                    addresses.set(addresses.indexOf(mAddress), address);
                                    Cache.put("addresses", addresses);
                                }
                                // The listener receives the saved address, including a newly
                                // assigned id taken from the response.
                                if (mListener != null) {
                                    mListener.onComplete(false, address);
                                }
                            } else {
                                ToastUtils.toast("保存失败，请重试");
                            }
                        }
                    });
        }
    }

    public void bindOnSelectedListener(OnSelectedComplete listener){
        this.mListener=listener;
    }
}
