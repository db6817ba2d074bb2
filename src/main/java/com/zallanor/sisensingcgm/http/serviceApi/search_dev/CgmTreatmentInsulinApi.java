package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentInsulinPlanBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 治疗方案-胰岛素api
 */
public interface CgmTreatmentInsulinApi {

    /**
     * 查询胰岛素方案分页
     */
    @POST("/cgmdc-profile-service/v1/treatmentInsulinPlan/findList")
    Observable<TreatmentInsulinPlanBean> treatmentInsulinPlanList(@Header("aun")String aun,
                                                                  @Header("mid")String mid,
                                                                  @Header("ts")String ts,
                                                                  @Body RequestBody requestBody);

    /**
     * 新增胰岛素方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentInsulinPlan/add")
    Observable<CgmCommonBean> treatmentInsulinPlanAdd(@Header("aun")String aun,
                                                      @Header("mid")String mid,
                                                      @Header("ts")String ts,
                                                      @Body RequestBody requestBody);

    /**
     * 删除胰岛素方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentInsulinPlan/deleteById")
    Observable<CgmCommonBean> treatmentInsulinPlanDelete(@Header("aun")String aun,
                                                         @Header("mid")String mid,
                                                         @Header("ts")String ts,
                                                         @Body RequestBody requestBody);

    /**
     * 更新胰岛素方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentInsulinPlan/updateById")
    Observable<CgmCommonBean> treatmentInsulinPlanUpdate(@Header("aun")String aun,
                                                         @Header("mid")String mid,
                                                         @Header("ts")String ts,
                                                         @Body RequestBody requestBody);
}
