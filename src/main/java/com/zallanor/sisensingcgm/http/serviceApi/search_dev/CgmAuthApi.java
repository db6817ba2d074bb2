/*
 * Declares the Retrofit endpoints for key retrieval, SMS codes, registration, password and SMS
 * login, password updates, token refresh, account and permission lookups, profile updates, logout,
 * dictionary and type lists, registration checks and an online-user count. Retrofit builds the
 * implementation, and each method turns its header arguments and optional RequestBody into one
 * HTTP request whose reply is parsed into the declared bean. The Observable methods send nothing
 * until subscribed, and each subscription sends the request again. The Call methods return a
 * one-shot request that the caller runs with execute or enqueue. secretKey and secretKey1 send
 * only the sd header, the two login calls leave out aun, and every other call carries aun, mid and
 * ts.
 */
package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPermissionBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmDictBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmDisaseTypeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTokenResultBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTreatmentTypeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CgmAuthApi {

    /**
     * 获取SecretKey
     */
    @GET("/cgmdc-auth/secretKey")
    Observable<CgmCommonBean> secretKey(@Header("sd") String sd);

    /**
     * Same GET path and sd header as secretKey, but it returns a Retrofit Call instead of an
     * Observable. The caller chooses between execute, which blocks the current thread and so must
     * stay off the Android main thread, and enqueue, which reports through a callback. A Call can
     * run only once, so a repeat attempt needs clone.
     */
    @GET("/cgmdc-auth/secretKey")
    Call<CgmCommonBean> secretKey1(@Header("sd") String sd);

    /**
     * 获取短信验证码
     */
    @POST("/cgmdc-profile-service/sms/code")
    Observable<CgmCommonBean> sms(@Header("aun")String aun,
                                  @Header("mid")String mid,
                                  @Header("ts")String ts,
                                  @Body RequestBody requestBody);

    /**
     * 注册
     */
    @POST("/cgmdc-profile-service/v1/patient-account/register")
    Observable<CgmCommonBean> register(@Header("aun")String aun,
                                       @Header("mid")String mid,
                                       @Header("ts")String ts,
                                       @Body RequestBody requestBody);

    /**
     * 登录    密码方式
     */
    @POST("/cgmdc-auth/auth/patient/login")
    Observable<CgmTokenResultBean> loginPwd(@Header("mid")String mid,
                                            @Header("ts")String ts,
                                            @Body RequestBody requestBody);

    /**
     * 登录    短信方式
     */
    @POST("/cgmdc-auth/mobile/patient/login")
    Observable<CgmTokenResultBean> loginSms(@Header("mid")String mid,
                                            @Header("ts")String ts,
                                            @Body RequestBody requestBody);


    /**
     * 更新密码
     */
    @POST("/cgmdc-profile-service/v1/patient-account/updatePassword")
    Observable<CgmCommonBean> updatePwd(@Header("aun")String aun,
                                        @Header("mid")String mid,
                                        @Header("ts")String ts,
                                        @Body RequestBody requestBody);

    /**
     * 刷新Token
     */
    @GET("/cgmdc-auth/refreshToken")
    Observable<CgmTokenResultBean> refreshToken(@Header("aun")String aun,
                                                @Header("mid")String mid,
                                                @Header("ts")String ts);

    /**
     * Call form of refreshToken: same path, same aun, mid and ts headers, and the reply is parsed
     * into CgmTokenResultBean in both cases. This lets a caller fetch a new token synchronously in
     * the middle of other work rather than through a subscription. A non-2xx reply still comes
     * back as a Response whose body is null, while a network failure throws from execute or
     * reaches onFailure under enqueue.
     */
    @GET("/cgmdc-auth/refreshToken")
    Call<CgmTokenResultBean> refreshToken1(@Header("aun")String aun,
                                           @Header("mid")String mid,
                                           @Header("ts")String ts);
    /**
     * 获取当前账户信息
     */
    @GET("/cgmdc-profile-service/v1/patient-account/currentUser")
    Observable<CgmUserInfoBean> currentUser(@Header("aun")String aun,
                                            @Header("mid")String mid,
                                            @Header("ts")String ts);

    /**
     * 获取当前账户-权限信息
     */
    @GET("/cgmdc-profile-service/v1/appPermission/getPermission")
    Observable<CgmPermissionBean> getPermission(@Header("aun")String aun,
                                            @Header("mid")String mid,
                                            @Header("ts")String ts);

    /**
     * 更新用户信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8;")
    @POST("/cgmdc-profile-service/v1/patient-account/updateUser")
    Observable<CgmCommonBean> updateUser(@Header("aun")String aun,
                                      @Header("mid")String mid,
                                      @Header("ts")String ts,
                                      @Body RequestBody requestBody);

    /**
     * 退出登录
     */
    @GET("/cgmdc-auth/logout")
    Observable<CgmCommonBean> logout(@Header("aun")String aun,
                                            @Header("mid")String mid,
                                            @Header("ts")String ts);

    /**
     * 字典数据
     */
    @POST("/cgmdc-profile-service/dictData/findList")
    Observable<CgmDictBean> dictData(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);

    /**
     * 糖尿病类型列表
     */
    @POST("/cgmdc-profile-service/v1/diseaseType/findList")
    Observable<CgmDisaseTypeBean> diseaseType(@Header("aun")String aun,
                                              @Header("mid")String mid,
                                              @Header("ts")String ts);

    /**
     * 治疗类型列表
     */
    @POST("/cgmdc-profile-service/v1/treatmentType/findList")
    Observable<CgmTreatmentTypeBean> treatmentType(@Header("aun")String aun,
                                                   @Header("mid")String mid,
                                                   @Header("ts")String ts);

    /**
     * 注册账号查询
     */
    @POST("/cgmdc-profile-service/v1/patient-account/isRegistered")
    Observable<CgmCommonBean> registered(@Header("aun")String aun,
                                         @Header("mid")String mid,
                                         @Header("ts")String ts,
                                         @Body RequestBody requestBody);

    /**
     * 在线人数统计
     */
    @POST("/cgmdc-qa-websocket/user/count")
    Observable<CgmCommonBean> onlineUser(@Header("aun")String aun,
                                         @Header("mid")String mid,
                                         @Header("ts")String ts,
                                         @Body RequestBody requestBody);
}
