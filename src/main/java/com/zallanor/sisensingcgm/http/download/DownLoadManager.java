/*
 * Sends a report request built from a ReportBean to the search service and hands the response body
 * to a ProgressCallBack. A lazily created singleton builds one shared Retrofit on OkHttp, with
 * progress, error and logging interceptors and a 20 second connect timeout. load turns the bean
 * into JSON, adds an access token and two headers derived from the stored secret key, and runs the
 * request on the io scheduler. The callback saves the file on that same io thread, and a
 * DownLoadSubscriber then reports the events on the Android main thread.
 */
package com.zallanor.sisensingcgm.http.download;

import com.zallanor.sisensingcgm.constant.CommonConstant;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Interceptor.ErrorInterceptor;
import com.zallanor.sisensingcgm.http.Interceptor.Level;
import com.zallanor.sisensingcgm.http.Interceptor.LoggingInterceptor;
import com.zallanor.sisensingcgm.http.Interceptor.ProgressInterceptor;
import com.zallanor.sisensingcgm.http.RetrofitManager;
import com.zallanor.sisensingcgm.http.bean.search_dev.export.ReportBean;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class DownLoadManager {
    /**
     * Static and assigned only by buildNetWork, which the private constructor calls, so load
     * depends on getInstance having been called first.
     */
    private static Retrofit retrofit;
    private static DownLoadManager instance;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private DownLoadManager() {
        buildNetWork();
    }

    /**
     * The instance and its Retrofit are created on the first call; later calls return the same
     * object.
     */
    public static DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    /**
     * load 下载
     *
     * @param bean
     * @param callBack 回调
     */
    public void load(final ReportBean bean, final ProgressCallBack callBack) {

        SettingManager manager = SettingManager.getInstance();
        String secretKey = manager.getSecretKey();
        // The JSON comes from the Gson returned by RetrofitManager.getIncludeExposeAnnotationGson,
        // not from a default Gson.
        String requestJson = RetrofitManager.getIncludeExposeAnnotationGson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson);
        // A new service proxy is created on every load, all from the one shared Retrofit.
        ApiService apiService = retrofit.create(DownLoadManager.ApiService.class);
        // The aun header carries the access token, and the mid and ts headers are both computed by
        // CryptoUtils from the same secret key, read once above.
        apiService.cgm_report(manager.getAccessToken(), CryptoUtils.mid(secretKey),
                CryptoUtils.ts(secretKey), requestBody)
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(Schedulers.io()) //指定线程保存文件
                .doOnNext(new Consumer<ResponseBody>() {
                    // Because of the observeOn just before it, saveFile runs on an io thread, away
                    // from the main thread. An exception it throws ends the stream and reaches the
                    // subscriber's onError instead of onNext.
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        callBack.saveFile(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//在主线程回调
                .subscribe(new DownLoadSubscriber(callBack));//添加回调
    }

    /**
     * The leading slash makes Retrofit resolve the path from the host root of the base URL,
     * dropping any path part of that base.
     */
    private interface ApiService {
        @POST("/cgm_report")
        Observable<ResponseBody> cgm_report(
                @Header("aun") String accessToken,
                @Header("mid") String clientId,
                @Header("ts") String verificationCode,
                @Body RequestBody body);
    }

    /**
     * 初始化
     */
    private void buildNetWork() {
        //okhttp
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor())
                .addInterceptor(new ErrorInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor
                        .Builder()
                        .loggable(true)
                        .islogin(false)
                        .setLevel(Level.BASIC)
                        .log(4)
                        .request("Request")
                        .response("Response")
                        .build())
                .build();
        //retrofit
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(CommonConstant.BASE_URL_SEARCH)
                .build();
    }
}
