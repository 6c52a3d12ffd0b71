/*
 * Runs PayInfoConverter, OrderConverter and GroupConverter as Retrofit would, and JsonUtils'
 * channel and list parsing on null and partial input. json turns the single-quoted bodies into
 * JSON. convert feeds the result to the factory's response body converter and returns whatever it
 * builds.
 */
package com.lornevik.tao.juaitao;

import com.google.gson.JsonParser;
import com.lornevik.tao.juaitao.bean.Category;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Group;
import com.lornevik.tao.juaitao.bean.Order;
import com.lornevik.tao.juaitao.converter.GroupConverter;
import com.lornevik.tao.juaitao.converter.OrderConverter;
import com.lornevik.tao.juaitao.converter.PayInfoConverter;
import com.lornevik.tao.juaitao.response.CustomResponse;
import com.lornevik.tao.juaitao.response.Response;
import com.lornevik.tao.juaitao.utils.JsonUtils;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The converters and JsonUtils where the screens' tests reach no fault: the other parsing paths run
 * in the job tests (logistics, orders, start, paged lists).
 */
public class ParsersTest extends AppTestBase {

    /** Single quotes stand for double ones, to keep the bodies readable. */
    private static String json(String text) {
        // Every single quote is replaced, so a body cannot hold a literal apostrophe.
        return text.replace('\'', '"');
    }

    /** Converts a body as Retrofit does with the factory's converter. */
    @SuppressWarnings("unchecked")
    private static <T> T convert(Converter.Factory factory, String body) throws IOException {
        // Retrofit needs a base URL to build; no request is sent, only the converter runs.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url()).build();
        ResponseBody value = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), json(body));
        // Object.class is the type asked for; the cast to T is unchecked, so a wrong type fails at
        // the caller's assignment.
        return (T) factory.responseBodyConverter(Object.class, new Annotation[0], retrofit).convert(value);
    }

    @Test
    public void payInfoKeepsItsOrderAndOrdersWithoutItemsComeEmpty() throws IOException {
        CustomResponse pay = convert(new PayInfoConverter(), "{'code':200,'payInfo':'out_trade_no=o9','oid':'o9'}");
        // mOthers holds the body's values in their order, with the code as the number 200.
        assertEquals(Arrays.<Object>asList(200, "out_trade_no=o9", "o9"), pay.mOthers);

        Response<List<Order>> refused = convert(new OrderConverter(), "{'code':400}");
        assertEquals(400, refused.code);
        // A body with no items gives an empty list, not null.
        assertTrue(refused.t.isEmpty());
    }

    @Test
    public void groupsCountTheMembersStillMissing() throws IOException {
        String rest = ",'creatorId':'u_20002','creator':{'uid':'u_20002','name':'阿杰'},'product':{'productId':1001}}";
        List<Group> groups = convert(new GroupConverter(), "{'code':200,'items':["
                + "{'gid':'g4','gids':'u_20003-u_20001','openCount':5" + rest + ","
                + "{'gid':'g5','gids':'','openCount':3" + rest + "]}");
        // Counting the creator as a member, g4 gives 5 − 3 and g5 gives 3 − 1; the second case
        // holds an empty gids string to no members.
        assertEquals(2, groups.get(0).cha);
        assertEquals(2, groups.get(1).cha);
        assertEquals("阿杰", groups.get(1).creator.name);
        assertEquals(1001, groups.get(1).product.productId);
    }

    @Test
    public void channelsAndListsOutsideTheServersUsualAnswer() {
        assertNull(JsonUtils.parseChannel(null));
        assertTrue(JsonUtils.parseList(null).isEmpty());
        List<Channel> channels = JsonUtils.parseChannel(new JsonParser().parse(json("[{'name':'首页','id':'0'},"
                + "{'name':'女装','id':'1','mCategories':[{'text':'连衣裙','icon':'/img/c101.png','cid':'101'}]}]"))
                .getAsJsonArray());
        // A channel without mCategories keeps null rather than an empty list.
        assertNull(channels.get(0).mCategories);
        Category category = channels.get(1).mCategories.get(0);
        assertEquals("101", category.cid);
        // parentId is not in the category's JSON; it comes from the enclosing channel's id.
        assertEquals("1", category.parentId);
    }
}
