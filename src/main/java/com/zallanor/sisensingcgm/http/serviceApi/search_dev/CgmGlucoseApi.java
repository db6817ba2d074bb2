/*
 * Declares the Retrofit endpoints that upload glucose readings one at a time or in batches, post
 * to a simulate endpoint, check whether readings exist, fetch readings for a time range and read
 * the current data index. Each call sends the aun, mid and ts headers and a caller-built
 * RequestBody. searchGlucose parses a CgmSearchList, and every other call parses a CgmCommonBean.
 * Nothing is sent until the Observable is subscribed, and each subscription sends the request
 * again, so subscribing twice to an upload posts the same readings twice.
 */
package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmSearchList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * exist and searchGlucose sit under glucoseData without the v1 segment that addBatchGlucose,
 * simulate, addGlucose and currentDataIndex use, so a path change must match each route exactly.
 * Every path starts with a slash, so Retrofit keeps only the host from the base URL.
 */
public interface CgmGlucoseApi {

    /**
     * 批量上传血糖数据
     */
    @POST("/cgmdc-glucose-data-service/v1/glucoseData/addBatch")
    Observable<CgmCommonBean> addBatchGlucose(@Header("aun") String aun,
                                              @Header("mid") String mid,
                                              @Header("ts") String ts,
                                              @Body RequestBody requestBody);
    /**
     * 模拟版本
     */
    @POST("/cgmdc-glucose-data-service/v1/glucoseData/simulate")
    Observable<CgmCommonBean> simulate(@Header("aun") String aun,
                                         @Header("mid") String mid,
                                         @Header("ts") String ts,
                                         @Body RequestBody requestBody);

    /**
     * 上传血糖数据
     */
    @POST("/cgmdc-glucose-data-service/v1/glucoseData/add")
    Observable<CgmCommonBean> addGlucose(@Header("aun") String aun,
                                         @Header("mid") String mid,
                                         @Header("ts") String ts,
                                         @Body RequestBody requestBody);
    /**
     * 判断血糖数据是否存在
     */
    @POST("/cgmdc-glucose-data-service/glucoseData/existPatientGlucoseData")
    Observable<CgmCommonBean> exist(@Header("aun") String aun,
                                    @Header("mid") String mid,
                                    @Header("ts") String ts,
                                    @Body RequestBody requestBody);

    /**
     * 根据时间段进行查询血糖数据
     */
    @POST("/cgmdc-glucose-data-service/glucoseData/getPatientGlucoseData")
    Observable<CgmSearchList> searchGlucose(@Header("aun") String aun,
                                            @Header("mid") String mid,
                                            @Header("ts") String ts,
                                            @Body RequestBody requestBody);

    /**
     * 获取当前数据索引
     */
    @POST("/cgmdc-glucose-data-service/v1/glucoseData/currentDataIndex")
    Observable<CgmCommonBean> currentDataIndex(@Header("aun") String aun,
                                               @Header("mid") String mid,
                                               @Header("ts") String ts,
                                               @Body RequestBody requestBody);
}
