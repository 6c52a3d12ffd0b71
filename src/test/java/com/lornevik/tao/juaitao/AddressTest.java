/*
 * Drives the address screen end to end under Robolectric. A logged-in user opens the screen from
 * the user centre tab and sees the cached addresses listed. One address is selected, rows are
 * added, deleted and edited through the dialog, and back returns the selected address. Each test
 * checks the screen, the Cache and the server's address list against each other.
 */
package com.lornevik.tao.juaitao;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lornevik.tao.juaitao.bean.Address;
import com.lornevik.tao.juaitao.ui.AddressActivity;
import com.lornevik.tao.juaitao.utils.Cache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the cached addresses, selection, delete, add and edit through AddressDialog, back. */
public class AddressTest extends AppTestBase {

    /**
     * Builds an Address with only name, phone and detail set. id stays unset until a test assigns
     * one or a save stores the server's id.
     */
    private static Address address(String name, String tell, String detail) {
        Address address = new Address();
        address.name = name;
        address.tell = tell;
        address.detailAddress = detail;
        return address;
    }

    /**
     * Opens the list through the user centre's address entry. It waits until every adapter item
     * has a child view, so row lookups by child index are valid.
     */
    private RecyclerView openAddresses() {
        openUserTab().findViewById(R.id.address).performClick();
        RecyclerView list = (RecyclerView) launchNext(AddressActivity.class).findViewById(R.id.recycleview);
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** Fills the dialog shown last and taps 保存; returns the dialog. */
    private static Dialog fill(String name, String tell, String detail) {
        // Takes the dialog shown most recently, which must be the address dialog opened just
        // before the call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.tell)).setText(tell);
        ((EditText) dialog.findViewById(R.id.detail_address)).setText(detail);
        // Runs pending main-thread work so the text changes settle before save is tapped.
        shadowOf(getMainLooper()).idle();
        dialog.findViewById(R.id.save).performClick();
        return dialog;
    }

    /**
     * Finds the server's address entry by its detail text, or returns null when none matches.
     */
    private static JsonObject onServer(String detail) {
        for (JsonObject a : server.addresses()) {
            if (a.get("detailAddress").getAsString().equals(detail)) return a;
        }
        return null;
    }

    /**
     * Reads a text view in the row at child index row. That index equals the adapter position only
     * while no row is scrolled off the top.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The row at the position, scrolled into view (the list shows about two). */
    private static View row(RecyclerView list, int position) {
        // The list shows about two rows, so a later position must be scrolled to before its view
        // holder exists.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addressesAreListedSelectedAddedDeletedAndReturned() {
        login();
        // Two cached addresses are enough to exercise selection and deletion. The first one is
        // shown as child 0.
        Cache.saveAddress(address("本机用户", "13800000001", "浙江省杭州市西湖区文三路100号"));
        Cache.saveAddress(address("小周", "13900000002", "上海市浦东新区世纪大道1号"));
        RecyclerView list = openAddresses();
        // The user line joins name and phone with a full-width comma.
        assertEquals("本机用户，13800000001", text(list, 0, R.id.address_user));
        assertEquals("上海市浦东新区世纪大道1号", text(list, 1, R.id.address_detail));

        list.getChildAt(1).performClick();
        waitFor(() -> list.getChildAt(1).findViewById(R.id.selected_icon).isShown());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.selected_icon).getVisibility());
        // The selection is persisted under selected_pos, and tapping the second row stores 1.
        assertEquals(1, (int) Cache.get("selected_pos", 0));

        AddressActivity screen = (AddressActivity) list.getContext();
        screen.findViewById(R.id.add_address).performClick();
        Dialog dialog = fill("阿新", "15000000003", "北京市海淀区中关村大街3号");
        waitForToast("保存地址成功");
        assertTrue(!dialog.isShowing());
        // Saving adds the new address as a third row and posts it to the server. The server stores
        // it under the logged-in uid and returns an id, which the cached copy then carries.
        assertEquals(3, list.getAdapter().getItemCount());
        JsonObject saved = onServer("北京市海淀区中关村大街3号");
        assertEquals("qq_10001", saved.get("uid").getAsString());
        assertEquals(saved.get("id").getAsString(), Cache.getAddresses().get(2).id);

        // Deleting a row before the selected one keeps the selection on its address.
        row(list, 0).findViewById(R.id.delete_text).performClick();
        // With three rows and selection 1, deleting row 0 leaves two rows and selected_pos 0,
        // which is still the same address.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, Cache.getAddresses().size());
        assertEquals(0, (int) Cache.get("selected_pos", 0));
        waitFor(() -> row(list, 0).findViewById(R.id.selected_icon).isShown());
        assertEquals("上海市浦东新区世纪大道1号", text(list, 0, R.id.address_detail));

        // Deleting the selected last row selects the row before it.
        row(list, 1).performClick();
        // After row 1 of two is selected and deleted, one row remains and selected_pos falls back
        // to 0.
        row(list, 1).findViewById(R.id.delete_text).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, (int) Cache.get("selected_pos", 0));

        // Pending work runs first so the deletion's updates finish before back is tapped.
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        // The screen finishes with the selected Address as a parcelable extra named address, which
        // is the one address left.
        Address result = shadowOf(screen).getResultIntent().getParcelableExtra("address");
        assertEquals("小周", result.name);
    }

    @Test
    public void dialogRefusesBadInputAndAnEditKeepsTheAddressInItsPlace() {
        login();
        Address own = address("本机用户", "13800000001", "浙江省杭州市西湖区文三路100号");
        own.id = "a1";
        Cache.saveAddress(own);
        RecyclerView list = openAddresses();
        AddressActivity screen = (AddressActivity) list.getContext();
        screen.findViewById(R.id.add_address).performClick();
        // The server's address count before the refused attempts. It must be unchanged after them.
        int held = server.addresses().size();
        // Each row holds a name, a phone, a detail and the expected toast. Any empty field, or the
        // phone 12000000004, is refused and the dialog stays open.
        String[][] refused = {
                {"", "15000000004", "杭州", "请填写收件人姓名"},
                {"阿木", "", "杭州", "请填写收件人电话"},
                {"阿木", "15000000004", "", "请填写收件人详细地址"},
                {"阿木", "12000000004", "杭州", "电话号码不合法，请重新输入"}};
        for (String[] c : refused) {
            // The toast record is reset so each case checks only its own message.
            ShadowToast.reset();
            assertTrue(fill(c[0], c[1], c[2]).isShowing());
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(held, server.addresses().size());

        // A phone with a +86 prefix passes the check and is saved, which brings the server count
        // to held + 1.
        fill("阿木", "+8615000000004", "杭州市滨江区江南大道4号");
        waitForToast("保存地址成功");
        waitFor(() -> list.getChildCount() == 2);

        // The edit changes the phone: the cached copy it replaces is found (Address.equals: detail
        // address and phone) by the old values, and the saved one takes its place and its row.
        ShadowToast.reset();
        // Opening edit on row 0 prefills the dialog with the stored phone, checked on the next
        // line.
        list.getChildAt(0).findViewById(R.id.edit_text).performClick();
        assertEquals("13800000001",
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tell)).getText().toString());
        fill("本机用户", "18000000001", "浙江省杭州市西湖区文三路100号");
        waitForToast("保存地址成功");
        List<Address> cached = Cache.getAddresses();
        assertEquals(2, cached.size());
        // The edited address keeps id a1 and position 0. The server count stays at held + 1, so
        // the edit updated the existing entry rather than adding one.
        assertEquals("a1", cached.get(0).id);
        assertEquals("18000000001", cached.get(0).tell);
        assertEquals("18000000001", onServer("浙江省杭州市西湖区文三路100号").get("tell").getAsString());
        assertEquals(held + 1, server.addresses().size());
        waitFor(() -> text(list, 0, R.id.address_user).equals("本机用户，18000000001"));

        // 返回 hands back the selected address as it was saved.
        shadowOf(getMainLooper()).idle();
        // Back returns the selected address, which now carries the edited phone.
        screen.findViewById(R.id.back).performClick();
        Address result = shadowOf(screen).getResultIntent().getParcelableExtra("address");
        assertEquals("18000000001", result.tell);
    }
}
