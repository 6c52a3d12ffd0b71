package com.lornevik.tao.juaitao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Address;
import com.lornevik.tao.juaitao.listener.OnSelectedComplete;
import com.lornevik.tao.juaitao.utils.Cache;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.widget.AddressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the delivery address list. It keeps its own copy of the addresses and tracks one
 * selected row, whose index is stored in Cache under "selected_pos".
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder>{

    //list to store addresses
    private List<Address> mAddresses = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is an index into mAddresses for the selected row. It is 0 by default, which is the
     * first address.
     */
    private int mSelectedPos = 0;

    public AddressAdapter(Context context,List<Address> addresses){

        //get reference of context of the activity it is binded to, along with the list of addresses
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // A null or empty list leaves the adapter empty. The elements are copied into mAddresses,
        // so later changes to the caller's list are not seen here.
        if (!CommonUtils.isEmptyList(addresses)){
            mAddresses.addAll(addresses);
        }
        // Restores the selection saved by an earlier click, or uses 0 when nothing was stored.
        mSelectedPos = Cache.get("selected_pos",0);
    }

    //in this method we tell what layout is used here

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View addressItem = mInflater.inflate(R.layout.address_item,null);
        //here we taking the inflated view and wrapping it with a viewholder. and then the holder is returned
        return new AddressViewHolder(addressItem);
    }
    public void addItem(Address address){
        // The new address goes at the end, so the stored selection index still points at the same
        // address.
        mAddresses.add(address);
        notifyDataSetChanged();
    }

    //this method is responsible for setting values in widgets added in the layout of each view
    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {

        final Address address = mAddresses.get(position);

        //select the clicked item and remember the selection
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is saved in Cache before the refresh, so the choice is still there
                // when the adapter is built again.
                mSelectedPos = position;
                Cache.put("selected_pos",mSelectedPos);
                // A full refresh is used because both the old and the new selected row must redraw
                // their icon.
                notifyDataSetChanged();
            }
        });

        //name of buyer and contact number
        holder.mAddressBaseTextView.setText(address.name +"，" + address.tell);
        //address for delivery of product
        holder.mDetailAddressTextView.setText(address.detailAddress);

        //the selected item shows its icon, the others hide it
        if (position == mSelectedPos) {
            holder.mSelectedImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the text lines up the same in
            // every row.
            holder.mSelectedImageView.setVisibility(View.INVISIBLE);
        }

        //if the delete text or image of an item is tapped, that address is deleted
        holder.mDeleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete text and the delete icon share one action, so any change to deleting
                // belongs in deleteAddress.
                deleteAddress(position);
            }
        });

        holder.mDeleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddress(position);
            }
        });

        //if the edit text or image of an item is tapped, the address is opened for editing
        holder.mEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddress(address);
            }
        });

        holder.mEditImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddress(address);
            }
        });

    }

    /**
     * The dialog is bound to this same Address object from the list. The saved address takes its
     * row.
     */
    private void editAddress(final Address address) {

        AddressDialog dialog = new AddressDialog(mContext);
        dialog.bindAddress(address);
        dialog.bindOnSelectedListener(new OnSelectedComplete<Address>() {
            @Override
            public void onComplete(boolean success, Address saved) {
                mAddresses.set(mAddresses.indexOf(address), saved);
                notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    private void deleteAddress(int pos) {

        // The address is removed both from this list and from the addresses stored in Cache.
        Address address = mAddresses.remove(pos);
        Cache.deleteAddress(address);
        // The selection stays on the same address when a row before it goes, and moves to the
        // last row when the selected last row goes.
        if (pos < mSelectedPos || mSelectedPos == mAddresses.size()) {
            mSelectedPos = Math.max(0, mSelectedPos - 1);
            Cache.put("selected_pos", mSelectedPos);
        }
        notifyDataSetChanged();
    }

    //returns the address the user has selected in the list, or null if there are none
    public Address getSelectedAddress(){

        // Returns null on an empty list. Otherwise it relies on mSelectedPos being a valid index.
        return CommonUtils.isEmptyList(mAddresses) ? null : mAddresses.get(mSelectedPos);
    }

    //returning total no. of item in the adapter
    @Override
    public int getItemCount() {
        return mAddresses.size();
    }

    //viewholder class- responsible to provide a refrence to each views of the data item

    static class AddressViewHolder extends RecyclerView.ViewHolder{

    //applied butterknife annotation for view
        @BindView(R.id.selected_icon)
        ImageView mSelectedImageView;
        @BindView(R.id.address_user)
        TextView mAddressBaseTextView;
        @BindView(R.id.address_detail)
        TextView mDetailAddressTextView;
        @BindView(R.id.delete_text)
        View mDeleteTextView;
        @BindView(R.id.address_delete)
        View mDeleteImageView;
        @BindView(R.id.edit_text)
        View mEditTextView;
        @BindView(R.id.address_edit)
        View mEditImageView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            //binds the annotated fields to the views of the item
            ButterKnife.bind(this,itemView);
        }
    }
}
