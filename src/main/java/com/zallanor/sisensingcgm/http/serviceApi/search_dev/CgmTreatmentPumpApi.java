package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpDrug;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpPlanBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 治疗方案-胰岛素泵api
 */
public interface CgmTreatmentPumpApi {

    /**
     * 查询胰岛素泵方案分页
     */
    @POST("/cgmdc-profile-service/v1/treatmentPumpPlan/findList")
    Observable<TreatmentPumpPlanBean> treatmentPumpPlanList(@Header("aun")String aun,
                                                            @Header("mid")String mid,
                                                            @Header("ts")String ts,
                                                            @Body RequestBody requestBody);

    /**
     * 新增胰岛素泵方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentPumpPlan/add")
    Observable<CgmCommonBean> treatmentPumpPlanAdd(@Header("aun")String aun,
                                                   @Header("mid")String mid,
                                                   @Header("ts")String ts,
                                                   @Body RequestBody requestBody);

    /**
     * 删除胰岛素泵方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentPumpPlan/deleteById")
    Observable<CgmCommonBean> treatmentPumpPlanDelete(@Header("aun")String aun,
                                                      @Header("mid")String mid,
                                                      @Header("ts")String ts,
                                                      @Body RequestBody requestBody);

    /**
     * 更新胰岛素泵方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentPumpPlan/updateById")
    Observable<CgmCommonBean> treatmentPumpPlanUpdate(@Header("aun")String aun,
                                                      @Header("mid")String mid,
                                                      @Header("ts")String ts,
                                                      @Body RequestBody requestBody);

    /**
     * 查询胰岛素泵药物
     */
    @POST("/cgmdc-profile-service/v1/treatmentPumpPlan/findDrug")
    Observable<TreatmentPumpDrug> treatmentPumpPlanFindDrug(@Header("aun")String aun,
                                                            @Header("mid")String mid,
                                                            @Header("ts")String ts);

    /**
     * 设置胰岛素泵药物
     */
    @POST("/cgmdc-profile-service/v1/treatmentPumpPlan/setDrug")
    Observable<CgmCommonBean> treatmentPumpPlanSetDrug(@Header("aun")String aun,
                                                       @Header("mid")String mid,
                                                       @Header("ts")String ts,
                                                       @Body RequestBody requestBody);

    /**
     * 查询基础方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentPumpPlan/findBasicScheme")
    Observable<TreatmentBasicSchemeBean> treatmentPumpPlanFindBasicScheme(@Header("aun")String aun,
                                                                          @Header("mid")String mid,
                                                                          @Header("ts")String ts);

    /**
     * 设置基础方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentPumpPlan/setBasicScheme")
    Observable<CgmCommonBean> treatmentPumpPlanSetBasicScheme(@Header("aun")String aun,
                                                              @Header("mid")String mid,
                                                              @Header("ts")String ts,
                                                              @Body RequestBody requestBody);

    /**
     * 删除基础方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentPumpPlan/removeBasicScheme")
    Observable<CgmCommonBean> treatmentPumpPlanRemoveBasicScheme(@Header("aun")String aun,
                                                                 @Header("mid")String mid,
                                                                 @Header("ts")String ts);
}
