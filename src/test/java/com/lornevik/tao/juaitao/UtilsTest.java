/*
 * Checks CommonUtils.checkMobile against valid and invalid mobile numbers, and checks which entry
 * Cache removes from its address list when asked to delete an address.
 */
package com.lornevik.tao.juaitao;

import com.lornevik.tao.juaitao.bean.Address;
import com.lornevik.tao.juaitao.utils.Cache;
import com.lornevik.tao.juaitao.utils.CommonUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The phone number rule of the address form and the cached address list. */
public class UtilsTest extends AppTestBase {

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To18WithAnOptionalCountry() {
        // Accepted: eleven digits with a second digit of 3, 4, 5 or 8, plus the "+86" prefix form.
        for (String good : new String[] {"13800000001", "14712345678", "15912345678", "18612345678",
                "+8613800000001"}) {
            assertTrue(good, CommonUtils.checkMobile(good));
        }
        // Rejected: a second digit of 2 or 6, ten or twelve digits, 86 without the plus, dashes,
        // and the empty string.
        for (String bad : new String[] {"12800000001", "16612345678", "1380000000", "138000000012",
                "8613800000001", "138-0000-0001", ""}) {
            assertFalse(bad, CommonUtils.checkMobile(bad));
        }
    }

    private static Address address(String id, String tell, String detail) {
        Address address = new Address();
        address.id = id;
        address.name = "收件人" + id;
        address.tell = tell;
        address.detailAddress = detail;
        address.uid = "qq_10001";
        return address;
    }

    @Test
    public void deletingAnEqualCopyRemovesTheFirstSameDetailAndPhoneOnly() {
        // Starts from an empty list so addresses saved by earlier tests do not shift the ids
        // checked below.
        Cache.delete("addresses");
        Cache.saveAddress(address("a2", "13800000001", "文三路200号"));
        Cache.saveAddress(address("a3", "13900000009", "文三路100号"));
        Cache.saveAddress(address("a1", "13800000001", "文三路100号"));
        Cache.saveAddress(address("a4", "13800000001", "文三路100号"));

        // The probe differs from a1 and a4 only by id and name, so the match is on phone and
        // detail: a1, saved first, is removed and a4 stays, while a2 and a3 each differ in detail
        // or phone.
        Cache.deleteAddress(address("", "13800000001", "文三路100号"));
        List<String> ids = new ArrayList<>();
        for (Address left : Cache.getAddresses()) {
            ids.add(left.id);
        }
        assertEquals(Arrays.asList("a2", "a3", "a4"), ids);
        // Equal hash codes despite different ids and names show that the hash ignores both fields.
        assertEquals(address("a1", "13800000001", "文三路100号").hashCode(),
                address("", "13800000001", "文三路100号").hashCode());

        // An address without a phone number is deleted as well.
        Cache.saveAddress(address("a5", null, "文三路300号"));
        // A null phone still matches a null phone, so a5 is removed and the three addresses left
        // from above remain.
        Cache.deleteAddress(address("", null, "文三路300号"));
        assertEquals(3, Cache.getAddresses().size());
    }
}
