/*
 * Declares the Retrofit endpoints for finger-blood readings: add, page query, update and delete
 * under fingerBloodAction, plus a page query of meter brands. Each call sends the aun, mid and ts
 * headers and a caller-built RequestBody, which Retrofit passes through as is. Replies are parsed
 * into CgmCommonBean for the writes, CgmFingerPageBean for reading pages and MeterBrandPageBean
 * for brands.
 */
package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.finger.CgmFingerPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.meterBrand.MeterBrandPageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * meterBrandFindPage is the one call outside fingerBloodAction; it pages through meterBrand, and
 * no other method in this interface depends on it. Every method is a POST with no query or path
 * parameters, so filters, paging values and record ids must all be carried in the body.
 */
public interface CgmEventFingerApi {

    /**
     * 新增指血
     */
    @POST("/cgmdc-profile-service/v1/fingerBloodAction/add")
    Observable<CgmCommonBean> add(@Header("aun")String aun,
                                  @Header("mid")String mid,
                                  @Header("ts")String ts,
                                  @Body RequestBody requestBody);

    /**
     * 查询指血分页
     */
    @POST("/cgmdc-profile-service/v1/fingerBloodAction/findPage")
    Observable<CgmFingerPageBean> search(@Header("aun")String aun,
                                         @Header("mid")String mid,
                                         @Header("ts")String ts,
                                         @Body RequestBody requestBody);

    /**
     * 更新指血
     */
    @POST("/cgmdc-profile-service/v1/fingerBloodAction/updateById")
    Observable<CgmCommonBean> update(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);

    /**
     * 删除指血
     */
    @POST("/cgmdc-profile-service/v1/fingerBloodAction/deleteById")
    Observable<CgmCommonBean> delete(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);

    /**
     * 获取血糖仪品牌分页
     */
    @POST("/cgmdc-profile-service/v1/meterBrand/findPage")
    Observable<MeterBrandPageBean> meterBrandFindPage(
            @Header("aun")String aun,
            @Header("mid")String mid,
            @Header("ts")String ts,
            @Body RequestBody requestBody);
}
