/*
 * Gives the app one shared entry point to the shop server's HTTP API. One eagerly created instance
 * holds a single OkHttpClient. Each method builds a fresh Retrofit INetService proxy against
 * baseUrl(), and the proxies differ only in the converter that turns response bodies into objects.
 * initApp and fetchMain enqueue raw-body calls, parse the JSON by hand with CustomJson and
 * JsonUtils, then fill App's shared lists or report to a listener. The get…Service methods hand
 * proxies to callers, who subscribe with RxJava as uploadToken does.
 */
package com.lornevik.tao.juaitao.net;

import android.text.TextUtils;

import com.lornevik.tao.juaitao.Interceptor.NetInterceptor;
import com.lornevik.tao.juaitao.bean.Banner;
import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.CustomJson;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.common.Constants;
import com.lornevik.tao.juaitao.converter.GroupConverter;
import com.lornevik.tao.juaitao.converter.LogisticsConverter;
import com.lornevik.tao.juaitao.converter.OrderConverter;
import com.lornevik.tao.juaitao.converter.PayInfoConverter;
import com.lornevik.tao.juaitao.converter.ProductChannelConverter;
import com.lornevik.tao.juaitao.gson.deserializer.InitGsonDeserializer;
import com.lornevik.tao.juaitao.gson.deserializer.MainGsonDeserializer;
import com.lornevik.tao.juaitao.gson.deserializer.ProductDeserializer;
import com.lornevik.tao.juaitao.listener.OnCompleteListener;
import com.lornevik.tao.juaitao.listener.OnMainListener;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.utils.Cache;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.utils.JsonUtils;
import com.lornevik.tao.juaitao.utils.ToastUtils;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetService {

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final NetService INSTANCE = new NetService();
    /**
     * This one client, with NetInterceptor added, goes to every Retrofit built here. Every request
     * therefore passes through that interceptor and shares the client's connection pool.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new NetInterceptor())
            .build();

    public static NetService getInstance(){
        return INSTANCE;
    }

    /**
     * The shop server: Constants.BASE_URL unless the system property juaitao.base_url names another.
     */
    private static String baseUrl(){
        // The property is read on every call, so changing it affects only Retrofit instances built
        // afterwards.
        return System.getProperty("juaitao.base_url", Constants.BASE_URL);
    }

    /**
     * 初始化APP
     * @param listener
     */
    public void initApp(final OnCompleteListener listener){
        // The custom Gson is not consulted here. The endpoint returns Call<ResponseBody>, which
        // Retrofit's built-in converters handle ahead of any added factory, so the body is parsed
        // by hand below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create(InitGsonDeserializer.getCustomGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        INetService service = retrofit.create(INetService.class);
        Call<ResponseBody> call = service.initApp();
        // enqueue returns at once. The callback runs later, after the server answers or the
        // request fails.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // response.body() is null for a non-2xx status, so string() throws here. The
                    // catch below absorbs that like any parse error.
                    CustomJson json = new CustomJson(response.body().string());
                    String launcher = json.optString("launcher");
                    // An empty or missing launcher leaves both App.mLauncher and the cached value
                    // untouched.
                    if(!TextUtils.isEmpty(launcher)){
                        App.getInstance().mLauncher = launcher;
                        Cache.put("launcher",launcher);
                    }

                    List<Channel> channels = JsonUtils.parseChannel(json.optJsonArray("channel"));
                    if(!CommonUtils.isEmptyList(channels)) {
                        // Appends rather than replaces, so channels from an earlier successful
                        // call remain and a repeated init adds them again.
                        App.getInstance().channels.addAll(channels);
                    }

                    List<String> colorLists = JsonUtils.parseList(json.optJsonArray("cd"));
                    List<String> sizeLists = JsonUtils.parseList(json.optJsonArray("sd"));

                    // The color and size divider lists in App are likewise appended to, and only
                    // when the parsed list has entries.
                    if(colorLists.size() > 0){
                        App.getInstance().mColorDivider.addAll(colorLists);
                    }

                    if(sizeLists.size() > 0){
                        App.getInstance().mSizeDivider.addAll(sizeLists);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                // This runs after the try/catch, so the listener gets onComplete whether parsing
                // succeeded or failed, as long as the server answered. A null listener is allowed.
                if(listener != null){
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure only a toast is shown. The listener is never called, so a
                // caller waiting for onComplete gets no signal.
                ToastUtils.toast("初始化失败，请退出应用重试");
            }
        });
    }

    /**
     * 获取首页数据
     * @param listener
     */
    public void fetchMain(final OnMainListener listener){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create(MainGsonDeserializer.getCustomGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();

        INetService service = retrofit.create(INetService.class);
        Call<ResponseBody> call = service.fetchMain();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                CustomJson json = null;
                try {
                    json = new CustomJson(response.body().string());
                    List<Banner> banners = JsonUtils.parseBanner(json.optJsonArray("banner"));
                    List<Feature> features = JsonUtils.parseFeature(json.optJsonArray("feature"));
                    List<Product> products = JsonUtils.parseProduct(json.optJsonArray("recommend"));
                    // This call is inside the try, so an exception thrown by the listener's
                    // onComplete is caught below and followed by onError on the same listener. The
                    // listener must be non-null, since it is used without a check.
                    listener.onComplete(banners,features,products);
                }catch(Exception e){
                    e.printStackTrace();
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // Network failures reach the listener as onError, the same path that parse errors
                // take.
                listener.onError();
            }
        });
    }

    /**
     * Responses declared as List<Product> (search, channel, banner and item lookups) pass through
     * ProductDeserializer, so they must arrive as an object with an items array. Other return
     * types use Gson's default mapping.
     */
    public INetService getNetService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create(ProductDeserializer.getCustomGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        INetService service = retrofit.create(INetService.class);
        return service;
    }

    /**
     * Plain Gson with no registered adapters; uploadToken below uses it.
     */
    public INetService getCodeNetService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        INetService service = retrofit.create(INetService.class);
        return service;
    }

    /**
     * Retrofit tries converter factories in the order they were added. PayInfoConverter therefore
     * gets the first chance at each type, and Gson handles whatever it declines.
     */
    public INetService getPayNetService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(new PayInfoConverter())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        INetService service = retrofit.create(INetService.class);
        return service;
    }

    /**
     * Only ProductChannelConverter is registered, with no Gson behind it. If a method's return
     * type is one this converter declines, Retrofit has no converter for it and calling that
     * method throws.
     */
    public INetService getChannelService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(new ProductChannelConverter())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        INetService service = retrofit.create(INetService.class);
        return service;
    }

    /**
     * Uses the same single-converter arrangement as getChannelService, here with GroupConverter.
     */
    public INetService getGroupService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(new GroupConverter())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        INetService service = retrofit.create(INetService.class);
        return service;
    }

    /**
     * Uses the same single-converter arrangement as getChannelService, here with OrderConverter.
     */
    public INetService getOrderService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(new OrderConverter())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        INetService service = retrofit.create(INetService.class);
        return service;
    }

    /**
     * Uses the same single-converter arrangement as getChannelService, here with
     * LogisticsConverter.
     */
    public INetService getLogisticsService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(new LogisticsConverter())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        INetService service = retrofit.create(INetService.class);
        return service;
    }

    /**
     * 上传token
     * @param token
     */
    public void uploadToken(String token){
        // Fire-and-forget: the request runs on a new thread and results are delivered on the main
        // thread. There the empty subscriber discards the reply, completion and any error.
        getCodeNetService().uploadToken(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.lornevik.tao.juaitao.response.Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // The project's own Response type is fully qualified because
                    // retrofit2.Response is already imported under that simple name.
                    @Override
                    public void onNext(com.lornevik.tao.juaitao.response.Response response) {

                    }
                });
    }
}
