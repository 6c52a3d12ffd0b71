package com.lornevik.tao.juaitao.net;

import com.lornevik.tao.juaitao.bean.Address;
import com.lornevik.tao.juaitao.bean.Group;
import com.lornevik.tao.juaitao.bean.Logistics;
import com.lornevik.tao.juaitao.bean.Order;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.response.CustomResponse;
import com.lornevik.tao.juaitao.response.Response;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoint set. Paths begin with "/", so they resolve against the host root of the base
 * URL. Each return type needs a converter that can read it. initApp and fetchMain return raw
 * bodies that are parsed by hand. List<Product> results need the Gson from getNetService, which
 * reads the "items" array. Other result types go through the NetService getter whose converter
 * handles them. The channel path and the group path are each shared by two methods; the extra
 * parameters (cid, sid) or the action value select the variant. int and long query values are sent
 * as decimal text.
 */
public interface INetService {

    /**
     * 初始化爱桃APP
     * @return
     */
    @GET("/app/api/tao/v1/init")
    public Call<ResponseBody> initApp();

    /**
     * 获取首页数据
     * @return
     */
    @GET("/app/api/tao/v1/main")
    public Call<ResponseBody> fetchMain();

    /**
     * 搜索商品
     * @param kw
     * @param page
     * @return
     */
    @GET("/app/api/tao/v1/search")
    public Observable<List<Product>> search(@Query("kw") String kw, @Query("page") int page);


    /**
     * 获取渠道下的商品
     * @param id
     * @param page
     * @return
     */
    @GET("/app/api/tao/v1/channel")
    public Observable<List<Product>> fetchChannelProduct(@Query("id") String id, @Query("page") int page);

    /**
     * 获取渠道下的二级渠道商品
     * @param id
     * @param cid
     * @param sid
     * @param page
     * @return
     */
    @GET("/app/api/tao/v1/channel")
    public Observable<CustomResponse> fetchSubChannelProduct(@Query("id") String id, @Query("cid") String cid, @Query("sid") String sid, @Query("page") int page);

    /**
     * 获取BANNER下的商品
     * @param type
     * @param page
     * @return
     */
    @GET("/app/api/tao/v1/banner")
    public Observable<List<Product>> fetchBannerProducts(@Query("type") String type, @Query("page") int page);

    /**
     * 根据特征获取商品
     * @param fid
     * @param page
     * @return
     */
    @GET("/app/api/tao/v1/feature")
    public Observable<CustomResponse> fetchProductByFeature(@Query("fid") String fid,@Query("page") int page);

    /**
     * 获取商品详情
     * @param pid
     * @return
     */
    @GET("/app/api/tao/v1/item")
    public Observable<List<Product>> fetchProductInfo(@Query("pid") long pid);

    /**
     * 获取APP通知
     * @return
     */
    @GET("/app/api/tao/v1/notice")
    public Observable<Response> fetchNotice();

    /**
     * 获取支付信息
     * @param body
     * @return
     */
    @POST("/app/api/tao/v1/pay")
    public Observable<CustomResponse> fetchPayInfo(@Body Object body);

    /**
     * 用户反馈
     * @param pid
     * @return
     */
    @GET("/app/api/tao/v1/feedback")
    public Observable<CustomResponse> feedback(@Query("pid") long pid);

    /**
     * 获取用户关注商品的分组
     * @param action
     * @param uid
     * @return
     */
    @GET("/app/api/tao/v1/group")
    public Observable<List<Group>> fetchUserGroups(@Query("action") String action, @Query("uid") String uid);

    /**
     * 获取商品的组
     * @param action
     * @param pid
     * @return
     */
    @GET("/app/api/tao/v1/group")
    public Observable<List<Group>> fetchProductGroups(@Query("action") String action, @Query("pid") long pid);

    /**
     * 上传用户信息
     * @param body
     * @return
     */
    @POST("/app/api/tao/v1/user")
    public Observable<CustomResponse> updateUserInfo(@Body Object body);

    /**
     * 上传用户收货地址
     * @param address
     * @return
     */
    @POST("/app/api/tao/v1/address")
    public Observable<CustomResponse> uploadAddress(@Body Address address);

    /**
     * 获取用户订单
     * @param action
     * @param uid
     * @return
     */
    @GET("/app/api/tao/v1/order")
    public Observable<Response<List<Order>>> fetchOrders(@Query("action") String action, @Query("uid") String uid);

    /**
     * 获取物流信息
     * @param expcode
     * @param expno
     * @return
     */
    @GET("/app/api/tao/v1/exp")
    public Observable<Response<List<Logistics>>> fetchLogistics(@Query("expcode") String expcode, @Query("expno") String expno);

    /**
     * 上传token
     * @param token
     * @return
     */
    @GET("/app/api/tao/v1/token")
    public Observable<Response> uploadToken(@Query("token") String token);
}
