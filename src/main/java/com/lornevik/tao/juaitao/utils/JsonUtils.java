/*
 * Turns Gson JSON arrays and objects into the app's beans. Each element is read as an object and
 * wrapped in CustomJson, whose opt getters supply the fields; the result has one bean per element,
 * in array order unless stated otherwise. Nested data goes through the same helpers: a group's or
 * order's product through parseProduct, a group's creator through parseUser, and a channel's
 * categories through parseCategory. The methods differ on null input: parseChannel returns null,
 * and parseOrders, parseLogistics and parseList return an empty list.
 */
package com.lornevik.tao.juaitao.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornevik.tao.juaitao.bean.Banner;
import com.lornevik.tao.juaitao.bean.Category;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.CustomJson;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.bean.Group;
import com.lornevik.tao.juaitao.bean.Logistics;
import com.lornevik.tao.juaitao.bean.Order;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsonUtils {
    /**
     * 解析产品
     */
    public static List<Product> parseProduct(final JsonArray array) {
        // Every element must be a JSON object, because getAsJsonObject throws
        // IllegalStateException otherwise. An empty array yields an empty list.
        int length = array.size();
        List<Product> products = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            JsonObject jsonObject = array.get(i).getAsJsonObject();
            Product product = parseProduct(jsonObject);
            products.add(product);
        }

        return products;
    }

    public static Product parseProduct(JsonObject jsonObject) {
        // Fields are read by key name, so each key must match the JSON spelling exactly, such as
        // "productTitle" or "promotionPrice".
        CustomJson customJson = new CustomJson(jsonObject);
        long productId = customJson.optLong("productId");
        Product product = new Product(productId);
        product.endTime = customJson.optLong("endTime");
        product.fetchTime = customJson.optInt("fetchTime");
        product.openCount = customJson.optInt("openCount");
        product.price = customJson.optFloat("price");
        product.productTitle = customJson.optString("productTitle");
        product.promotionPrice = customJson.optFloat("promotionPrice");
        product.remain = customJson.optInt("remain");
        product.remainTime = customJson.optInt("remainTime");
        product.type = customJson.optInt("type");
        product.url = customJson.optString("url");
        product.volume = customJson.optInt("volume");

        return product;
    }

    /**
     * 解析广告
     */
    public static List<Banner> parseBanner(final JsonArray jsonArray) {
        final int length = jsonArray.size();
        List<Banner> banners = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // Each banner takes only its image URL from "imgUrl" and a numeric type.
            CustomJson customJson = new CustomJson(jsonArray.get(i).getAsJsonObject());
            String url = customJson.optString("imgUrl");
            int type = customJson.optInt("type");
            banners.add(new Banner(url, type));
        }

        return banners;
    }

    public static List<Feature> parseFeature(final JsonArray jsonArray) {
        final int length = jsonArray.size();
        List<Feature> features = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            CustomJson customJson = new CustomJson(jsonArray.get(i).getAsJsonObject());
            String url = customJson.optString("url");
            String name = customJson.optString("name");
            String id = customJson.optString("id");
            String showType = customJson.optString("showType");
            features.add(new Feature(url, name, id, showType));
        }

        return features;
    }

    /**
     * 解析分类
     */
    public static List<Channel> parseChannel(final JsonArray jsonArray) {
        // A null array gives null back, unlike parseOrders, parseLogistics and parseList, which
        // return an empty list.
        if (jsonArray == null) {
            return null;
        }

        final int length = jsonArray.size();
        List<Channel> channels = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            CustomJson customJson = new CustomJson(jsonArray.get(i).getAsJsonObject());
            String name = customJson.optString("name");
            String id = customJson.optString("id");
            Channel channel = new Channel(name, id);

            // A channel without an "mCategories" key keeps whatever mCategories the Channel
            // constructor sets. Otherwise the nested array is parsed with this channel's id as the
            // parent.
            boolean hasCategory = customJson.has("mCategories");
            if (!hasCategory) {
                channels.add(channel);
            } else {
                JsonArray categoryArray = customJson.optJsonArray("mCategories");

                List<Category> categories = parseCategory(categoryArray, id);
                channel.mCategories = categories;
                channels.add(channel);
            }
        }

        return channels;
    }

    /**
     * 解析某一个频道下的所有分类
     *
     * @param cid 所属频道的id
     */
    private static List<Category> parseCategory(final JsonArray jsonArray, String cid) {
        // Expects a non-null array. Each category's own id comes from its "cid" key, while the cid
        // parameter records the owning channel.
        final int length = jsonArray.size();
        List<Category> categories = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            CustomJson customJson = new CustomJson(jsonArray.get(i).getAsJsonObject());
            String text = customJson.optString("text");
            String icon = customJson.optString("icon");
            String id = customJson.optString("cid");
            Category category = new Category(text, icon, id, cid);
            categories.add(category);
        }

        return categories;
    }

    public static List<Group> parseGroups(final JsonArray jsonArray) {
        final int length = jsonArray.size();
        List<Group> groups = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            CustomJson customJson = new CustomJson(jsonArray.get(i).getAsJsonObject());
            Group group = new Group();
            group.gid = customJson.optString("gid");
            group.createTime = customJson.optLong("createTime");
            group.openCount = customJson.optInt("openCount");
            // members counts the creator plus one per '-'-separated entry in "gids", and cha is
            // openCount minus members. Example: openCount 3 with gids "a-b" gives members 3 and
            // cha 0; empty gids gives members 1 and cha 2.
            int members = 1;
            String gids = customJson.optString("gids");
            if (!TextUtils.isEmpty(gids)) {
                members += gids.split("-").length;
            }
            group.cha = group.openCount - members;
            group.creatorId = customJson.optString("creatorId");
            group.pid = customJson.optLong("pid");
            // The creator and product are parsed by the same helpers used elsewhere, so a group's
            // product has the same fields as a product from a list.
            group.creator = parseUser(customJson.optJsonObject("creator"));
            group.product = parseProduct(customJson.optJsonObject("product"));
            groups.add(group);
        }

        return groups;
    }

    private static User parseUser(JsonObject jsonObject) {
        CustomJson customJson = new CustomJson(jsonObject);
        User user = new User();
        user.name = customJson.optString("name");
        user.uid = customJson.optString("uid");
        user.profileUrl = customJson.optString("profileUrl");
        return user;
    }

    public static List<Order> parseOrders(final JsonArray jsonArray) {
        List<Order> orders;
        // Null and empty arrays both give a new empty list, so callers can iterate over the result
        // without a null check.
        if (jsonArray == null || jsonArray.size() == 0) {
            orders = new ArrayList<>();
        } else {
            int length = jsonArray.size();
            orders = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                CustomJson customJson = new CustomJson(jsonArray.get(i).getAsJsonObject());
                Order order = new Order();
                order.aid = customJson.optString("aid");
                order.count = customJson.optInt("count");
                // createTime and total are kept as strings here, whereas a group's createTime is
                // read as a long.
                order.createTime = customJson.optString("createTime");
                order.creatorId = customJson.optString("creatorId");
                order.group = customJson.optInt("group");
                order.id = customJson.optString("id");
                order.pid = customJson.optString("pid");
                order.status = customJson.optInt("status");
                order.total = customJson.optString("total");
                order.product = parseProduct(customJson.optJsonObject("product"));
                order.expcode = customJson.optString("expcode");
                order.expno = customJson.optString("expno");
                orders.add(order);
            }
        }

        return orders;
    }

    public static List<Logistics> parseLogistics(final JsonArray jsonArray) {
        List<Logistics> beans;
        if (jsonArray == null || jsonArray.size() == 0) {
            beans = new ArrayList<>();
        } else {
            int length = jsonArray.size();
            beans = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                CustomJson customJson = new CustomJson(jsonArray.get(i).getAsJsonObject());
                Logistics bean = new Logistics();
                // The logistics keys are capitalized, "AcceptStation" and "AcceptTime", unlike the
                // camelCase keys used elsewhere.
                bean.route = customJson.optString("AcceptStation");
                bean.time = customJson.optString("AcceptTime");
                beans.add(bean);
            }

            // The list is reversed after parsing, so the last element of the JSON array comes
            // first.
            Collections.reverse(beans);
        }

        return beans;
    }

    /**
     * 解析返回的JsonArray，返回String列表
     */
    public static List<String> parseList(final JsonArray jsonArray) {
        List<String> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.size() == 0) {
            return list;
        }

        int length = jsonArray.size();
        for (int i = 0; i < length; i++) {
            // Each element is expected to be a string or another primitive that getAsString can
            // read; a JSON object element throws instead.
            list.add(jsonArray.get(i).getAsString());
        }

        return list;
    }
}
