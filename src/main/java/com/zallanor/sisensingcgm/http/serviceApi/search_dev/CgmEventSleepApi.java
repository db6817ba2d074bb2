/*
 * Declares the Retrofit endpoints that add, page through, update and delete sleep records under
 * the sleepAction path. Each call sends the aun, mid and ts headers with a caller-built
 * RequestBody. add, update and delete reply with CgmCommonBean, and search parses a
 * CgmSleepPageBean. Nothing is sent until the Observable is subscribed.
 */
package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sleep.CgmSleepPageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * No method takes an id or query parameter, so the record id for updateById and deleteById, and
 * the paging values for search, all have to be carried in the RequestBody. Subscribing twice to
 * add posts the record twice.
 */
public interface CgmEventSleepApi {

    /**
     * 新增睡眠
     */
    @POST("/cgmdc-profile-service/v1/sleepAction/add")
    Observable<CgmCommonBean> add(@Header("aun")String aun,
                                  @Header("mid")String mid,
                                  @Header("ts")String ts,
                                  @Body RequestBody requestBody);

    /**
     * 查询睡眠分页
     */
    @POST("/cgmdc-profile-service/v1/sleepAction/findPage")
    Observable<CgmSleepPageBean> search(@Header("aun")String aun,
                                        @Header("mid")String mid,
                                        @Header("ts")String ts,
                                        @Body RequestBody requestBody);

    /**
     * 更新睡眠
     */
    @POST("/cgmdc-profile-service/v1/sleepAction/updateById")
    Observable<CgmCommonBean> update(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);

    /**
     * 删除睡眠
     */
    @POST("/cgmdc-profile-service/v1/sleepAction/deleteById")
    Observable<CgmCommonBean> delete(@Header("aun")String aun,
                                      @Header("mid")String mid,
                                      @Header("ts")String ts,
                                      @Body RequestBody requestBody);
}
