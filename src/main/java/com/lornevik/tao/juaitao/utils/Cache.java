/*
 * Stores values through the Hawk key-value store and catches and prints every exception, so
 * callers never see a storage failure. Reads return null, or the given default, when they fail. On
 * top of this, addresses are kept as one list under the key "addresses", and each change reads,
 * edits and writes back the whole list.
 */
package com.lornevik.tao.juaitao.utils;

import com.orhanobut.hawk.Hawk;
import com.lornevik.tao.juaitao.bean.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存：（默认使用Hawk数据库）
 */
public class Cache {
    public static <T> void put(String key, T value) {
        try {
            Hawk.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when reading throws. T is unchecked, so a stored value of another type fails
     * only at the caller's assignment.
     */
    public static <T> T get(String key) {
        T t = null;
        try {
            t = Hawk.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T get(String key, T defaultValue) {
        T value = defaultValue;
        try {
            // When reading throws, the defaultValue set before the try is returned.
            value = Hawk.get(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void delete(String key) {
        try {
            Hawk.delete(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存地址信息：采用list缓存
     */
    public static void saveAddress(Address address) {
        // A null or empty stored list is replaced by a new one; the address is then appended and
        // the whole list is rewritten. Duplicates are not checked.
        List<Address> addresses = get("addresses");
        if (CommonUtils.isEmptyList(addresses)) {
            addresses = new ArrayList<>();
        }
        addresses.add(address);
        put("addresses", addresses);
    }

    public static List<Address> getAddresses() {
        List<Address> addresses = get("addresses");
        return addresses;
    }

    /**
     * Removes the first stored address that equals the argument and writes the list back. Nothing
     * is written when the list is empty or no address matches.
     */
    public static void deleteAddress(Address address) {
        List<Address> addresses = getAddresses();
        if (!CommonUtils.isEmptyList(addresses)) {
            Address tmp = null;

            try {
                for (Address saved : addresses) {
                    if (address.equals(saved)) {
                        tmp = saved;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (tmp != null) {
                addresses.remove(tmp);
                put("addresses", addresses);
            }
        }
    }
}
