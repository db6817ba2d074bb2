/*
 * Declares the Retrofit endpoints that add, page through, update and delete meal records under the
 * diningAction path. Each call sends the aun, mid and ts headers with a caller-built RequestBody.
 * add, update and delete reply with CgmCommonBean, and search parses a CgmDietPageBean. Nothing is
 * sent until the Observable is subscribed.
 */
package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.diet.CgmDietPageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * update and delete post to updateById and deleteById, but neither method takes an id parameter,
 * so any record id has to travel inside the RequestBody the caller builds. Paging criteria for
 * search likewise go in the body, since no query parameters are declared.
 */
public interface CgmEventDietApi {

    /**
     * 新增饮食
     */
    @POST("/cgmdc-profile-service/v1/diningAction/add")
    Observable<CgmCommonBean> add(@Header("aun")String aun,
                                  @Header("mid")String mid,
                                  @Header("ts")String ts,
                                  @Body RequestBody requestBody);

    /**
     * 查询饮食分页
     */
    @POST("/cgmdc-profile-service/v1/diningAction/findPage")
    Observable<CgmDietPageBean> search(@Header("aun")String aun,
                                       @Header("mid")String mid,
                                       @Header("ts")String ts,
                                       @Body RequestBody requestBody);

    /**
     * 更新饮食
     */
    @POST("/cgmdc-profile-service/v1/diningAction/updateById")
    Observable<CgmCommonBean> update(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);

    /**
     * 删除饮食（事件）
     */
    @POST("/cgmdc-profile-service/v1/diningAction/deleteById")
    Observable<CgmCommonBean> delete(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);
}
