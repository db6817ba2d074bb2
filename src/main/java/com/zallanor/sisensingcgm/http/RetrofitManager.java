/*
 * Holds one process-wide Retrofit instance over a shared OkHttpClient and hands out typed API
 * proxies and Gson configurations. Class initialization builds the OkHttpClient first, so when
 * getInstance runs the private constructor, initRetrofit can pass that client straight to the
 * Retrofit builder. Each per-API getter creates its proxy from mRetrofit on first use and returns
 * the cached one afterwards, while create() builds a fresh proxy on every call. A Context given to
 * getInstance(Context) is kept statically for the cache-control interceptor's network check.
 */
package com.zallanor.sisensingcgm.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallanor.sisensingcgm.constant.CommonConstant;
import com.zallanor.sisensingcgm.http.Interceptor.ApiErrorInterceptor;
import com.zallanor.sisensingcgm.http.Interceptor.Level;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmAuthApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmDeviceApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmEventBodyStateApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmEventDietApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmEventFingerApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmEventInsulinApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmEventMedicineApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmEventRecordApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmEventSleepApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmEventSportApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmGlucoseApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmImgApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmReportApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmTreatmentInsulinApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmTreatmentMedicineApi;
import com.zallanor.sisensingcgm.http.serviceApi.search_dev.CgmTreatmentPumpApi;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * Connect, read and write timeouts, all in seconds, applied to the shared OkHttpClient.
     */
    private static final int DEFAULT_TIME_OUT = 10;
    private static final int DEFAULT_READ_TIME_OUT = 10;
    private static final int DEFAULT_WRITE_TIME_OUT = 10;
    /**
     * Singleton, created under the class lock by either getInstance overload.
     */
    private static RetrofitManager mRetrofitManager;
    private static OkHttpClient okHttpClient;
    /**
     * Stays null until a caller passes a non-null Context to getInstance(Context); after that,
     * later contexts are ignored. The static interceptor reads it for its connectivity check.
     */
    private static Context mContext;
    private Retrofit mRetrofit;
    /**
     * Response-rewriting interceptor built in the static block; see there for its max-age rule.
     */
    private static Interceptor interceptor;
    /**
     * Per-instance proxy caches, each null until its getter first runs.
     */
    private CgmDeviceApi cgmDeviceApi;
    private CgmAuthApi cgmdcAuthApi;
    private CgmGlucoseApi cgmGlucoseApi;
    private CgmEventSportApi cgmEventSportApi;
    private CgmEventRecordApi cgmEventRecordApi;
    private CgmEventBodyStateApi cgmEventBodyStateApi;
    private CgmReportApi cgmReportApi;
    private CgmEventSleepApi cgmEventSleepApi;
    private CgmEventFingerApi eventFingerApi;
    private CgmEventInsulinApi cgmEventInsulinApi;
    private CgmEventMedicineApi cgmEventMedicineApi;
    private CgmEventDietApi cgmEventDietApi;
    private CgmImgApi cgmImgApi;

    private CgmTreatmentMedicineApi medicineApi;
    private CgmTreatmentInsulinApi insulinApi;
    private CgmTreatmentPumpApi pumpApi;

    private static Gson mGson;
    private static Gson mNoAnonGson;

    /**
     * Double-checked on OkHttpClient.class and first reached from the static block during class
     * initialization, so later calls return the same client.
     */
    private static OkHttpClient initOkHttpClient() {//拦截器在这里面添加
        if (okHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (okHttpClient == null) {
                    // Application interceptors run in the order added, so ApiErrorInterceptor sees
                    // each request before the logging interceptor and sees the response after it.
                    // The pool keeps at most 8 idle connections and evicts each after 15 idle
                    // seconds.
                    okHttpClient = new OkHttpClient.Builder()
                            //添加的 拦截器
                            .addInterceptor(new ApiErrorInterceptor())
                            .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS)
                            .addInterceptor(new com.zallanor.sisensingcgm.http.Interceptor.LoggingInterceptor.Builder()//构建者模式
                                    .loggable(true)
                                    .islogin(false) //是否显示登录信息
                                    .setLevel(Level.BASIC)
//                            设置打印的请求头级别
                                    .log(4)
//                            设置 request 的 tag 生成规则
                                    .request("Request")
//                            设置 response 的 tag 生成规则
                                    .response("Response")
                                    .build()
                            )
                            .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Private so instances come only through getInstance; initRetrofit reads the static
     * okHttpClient, which class initialization has already built.
     */
    private RetrofitManager() {//要注意克隆，反序列化，反射可能会获得多个对象
        initRetrofit();
    }

    /**
     * 保证对象唯一
     */
    public static RetrofitManager getInstance(Context context) {
        // Storing the Context and creating the manager both happen under the class lock.
        synchronized (RetrofitManager.class) {
            if (mContext == null) mContext = context;
            if (mRetrofitManager == null) {
                synchronized (RetrofitManager.class) {
                    if (mRetrofitManager == null) {
                        mRetrofitManager = new RetrofitManager();
                    }

                }
            }

            return mRetrofitManager;
        }
    }

    /**
     * Same lazy creation without touching mContext, so if only this overload is used, the
     * interceptor's network check receives null.
     */
    public static RetrofitManager getInstance() {
        synchronized (RetrofitManager.class) {
            if (mRetrofitManager == null) {
                synchronized (RetrofitManager.class) {
                    if (mRetrofitManager == null) {
                        mRetrofitManager = new RetrofitManager();
                    }
                }
            }
            return mRetrofitManager;
        }
    }

    /**
     * 对外提供创建Api的方法
     */
    public <T> T create(Class<T> service) {
        // Throws a RuntimeException on null instead of passing it to Retrofit; unlike the getters
        // below, each call returns a new proxy.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return mRetrofit.create(service);
    }

    /**
     * 根据配置创建okhttpclient
     */
    static {
        // Static initializers run once, before getInstance can construct the manager, which is the
        // order initRetrofit depends on.
        initOkHttpClient();
        // 响应没有Cache-Control时补充：有网不缓存，无网缓存一年
        interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // A response with no Cache-Control directives gives an empty string here, so only
                // those responses are rewritten, and headers the server did send are left alone.
                if (TextUtils.isEmpty(response.cacheControl().toString())) {
                    // 0 forces revalidation while online; offline, 31536000 seconds is 365 ×
                    // 86400.
                    int maxAge = Tools.isNetworkAvailable(mContext) ? 0 : 31536000;
                    response = response.newBuilder().addHeader("Cache-Control", "max-age=" + maxAge).build();
                }
                return response;
            }
        };
    }


    /**
     * Locked both by the synchronized method and on Gson.class; builds the default-configured Gson
     * once and shares it.
     */
    public static synchronized Gson getGson() {
        if (mGson == null) {
            synchronized (Gson.class) {
                if (mGson == null) {
                    mGson = new Gson();
                }
            }
        }
        return mGson;
    }


    public static Gson getIncludeExposeAnnotationGson() {
        // Built once on first call; with this configuration, fields lacking @Expose are neither
        // written nor read.
        if (mNoAnonGson == null) {
            synchronized (Gson.class) {
                if (mNoAnonGson == null) {
                    mNoAnonGson = new GsonBuilder()
                            .excludeFieldsWithoutExposeAnnotation()//不导出实体中没有用@Expose注解的属性
                            .create();
                }
            }
        }
        return mNoAnonGson;
    }

    /**
     * Builds a new Gson on every call. Passing a modifier list replaces Gson's default exclusion
     * of static and transient fields, so with only PROTECTED given, static and transient fields
     * are serialized and protected ones are not.
     */
    public static Gson getExcludeFieldWithModifiersGson() {
        return new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.PROTECTED)//不导出实体中被protected修饰的属性
                .create();
    }

    public static Gson getExclusionStrategiesGson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {//过滤掉字段名为originalFileName和filePath的字段
                        return f.getName().equals("originalFileName") || f.getName().equals("filePath");
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
    }

    /**
     * 获取Retrofit
     */
    private void initRetrofit() {
        // The converter gets its own default Gson rather than any instance cached above, so
        // @Expose and the other exclusions do not apply to API bodies. Retrofit requires the base
        // URL to end with a slash. RxJava2CallAdapterFactory.create() runs each call synchronously
        // on whichever thread subscribes.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(CommonConstant.BASE_URL_SEARCH)
                .addConverterFactory(GsonConverterFactory.create())
                //使用RxJava作为回调适配器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Every getter follows this pattern: create the proxy from mRetrofit on first call, cache it
     * in its field, and return the cached proxy afterwards, so all proxies share the one client
     * and base URL.
     */
    public CgmAuthApi getCgmdcAuthApi() {
        if (cgmdcAuthApi == null) {
            cgmdcAuthApi = mRetrofit.create(CgmAuthApi.class);
        }
        return cgmdcAuthApi;
    }

    public CgmDeviceApi getCgmDeviceApi() {
        if (cgmDeviceApi == null) {
            cgmDeviceApi = mRetrofit.create(CgmDeviceApi.class);
        }
        return cgmDeviceApi;
    }


    public CgmGlucoseApi getCgmGlucoseApi() {
        if (cgmGlucoseApi == null) {
            cgmGlucoseApi = mRetrofit.create(CgmGlucoseApi.class);
        }
        return cgmGlucoseApi;
    }

    public CgmEventSportApi getCgmEventSportApi() {
        if (cgmEventSportApi == null) {
            cgmEventSportApi = mRetrofit.create(CgmEventSportApi.class);
        }
        return cgmEventSportApi;
    }

    public CgmEventRecordApi getCgmEventRecordApi() {
        if (cgmEventRecordApi == null) {
            cgmEventRecordApi = mRetrofit.create(CgmEventRecordApi.class);
        }
        return cgmEventRecordApi;
    }

    public CgmEventBodyStateApi getCgmEventBodyStateApi() {
        if (cgmEventBodyStateApi == null) {
            cgmEventBodyStateApi = mRetrofit.create(CgmEventBodyStateApi.class);
        }
        return cgmEventBodyStateApi;
    }

    public CgmReportApi getCgmReportApi() {
        if (cgmReportApi == null) {
            cgmReportApi = mRetrofit.create(CgmReportApi.class);
        }
        return cgmReportApi;
    }

    public CgmEventSleepApi getCgmEventSleepApi() {
        if (cgmEventSleepApi == null) {
            cgmEventSleepApi = mRetrofit.create(CgmEventSleepApi.class);
        }
        return cgmEventSleepApi;
    }

    public CgmEventFingerApi getEventFingerApi() {
        if (eventFingerApi == null) {
            eventFingerApi = mRetrofit.create(CgmEventFingerApi.class);
        }
        return eventFingerApi;
    }

    public CgmEventInsulinApi getCgmEventInsulinApi() {
        if (cgmEventInsulinApi == null) {
            cgmEventInsulinApi = mRetrofit.create(CgmEventInsulinApi.class);
        }
        return cgmEventInsulinApi;
    }

    public CgmEventMedicineApi getCgmEventMedicineApi() {
        if (cgmEventMedicineApi == null) {
            cgmEventMedicineApi = mRetrofit.create(CgmEventMedicineApi.class);
        }
        return cgmEventMedicineApi;
    }

    public CgmEventDietApi getCgmEventDietApi() {
        if (cgmEventDietApi == null) {
            cgmEventDietApi = mRetrofit.create(CgmEventDietApi.class);
        }
        return cgmEventDietApi;
    }

    public CgmImgApi getCgmImgApi() {
        if (cgmImgApi == null) {
            cgmImgApi = mRetrofit.create(CgmImgApi.class);
        }
        return cgmImgApi;
    }

    /**
     * Treatment getters use the same lazy pattern; the shorter field names map to the CgmTreatment
     * interfaces.
     */
    public CgmTreatmentMedicineApi getMedicineApi() {
        if (medicineApi == null){
            medicineApi = mRetrofit.create(CgmTreatmentMedicineApi.class);
        }
        return medicineApi;
    }
    public CgmTreatmentInsulinApi getInsulinApi() {
        if (insulinApi == null){
            insulinApi = mRetrofit.create(CgmTreatmentInsulinApi.class);
        }
        return insulinApi;
    }

    /**
     * Like the other cached proxies, this one belongs to the instance, but there is one manager
     * per process, so it is effectively shared app-wide.
     */
    public CgmTreatmentPumpApi getPumpApi() {
        if (pumpApi == null){
            pumpApi = mRetrofit.create(CgmTreatmentPumpApi.class);
        }
        return pumpApi;
    }

}
