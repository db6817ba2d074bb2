/*
 * Declares the Retrofit endpoints that page through drugs and add, page, update and delete
 * drug-use records. Each call sends the aun, mid and ts headers and a caller-built RequestBody.
 * The paths are the same drug and drugAction endpoints that CgmEventMedicineApi declares, but the
 * replies here are parsed into the insulin bean types, so the two interfaces read the same server
 * routes through different classes.
 */
package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinPageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * search and detail both post to a findPage path but read different things: search pages through
 * drug, while detail pages through drugAction. update posts to drugAction/update rather than
 * updateById, unlike the diet, finger and sleep interfaces, so copying a path from those would hit
 * a different route.
 */
public interface CgmEventInsulinApi {

    /**
     * 查询药物分页
     */
    @POST("/cgmdc-profile-service/v1/drug/findPage")
    Observable<CgmInsulinListBean> search(@Header("aun")String aun,
                                          @Header("mid")String mid,
                                          @Header("ts") String ts,
                                          @Body RequestBody requestBody);

    /**
     * 新增胰岛素使用事件（胰岛素记录）
     */
    @POST("/cgmdc-profile-service/v1/drugAction/add")
    Observable<CgmCommonBean> add(@Header("aun")String aun,
                                  @Header("mid")String mid,
                                  @Header("ts")String ts,
                                  @Body RequestBody requestBody);

    /**
     * 查询胰岛素记录分页
     */
    @POST("/cgmdc-profile-service/v1/drugAction/findPage")
    Observable<CgmInsulinPageBean> detail(@Header("aun")String aun,
                                          @Header("mid")String mid,
                                          @Header("ts")String ts,
                                          @Body RequestBody requestBody);

    /**
     * 删除胰岛素
     */
    @POST("/cgmdc-profile-service/v1/drugAction/deleteById")
    Observable<CgmCommonBean> delete(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);

    /**
     * 更新胰岛素
     */
    @POST("/cgmdc-profile-service/v1/drugAction/update")
    Observable<CgmCommonBean> update(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);
}
