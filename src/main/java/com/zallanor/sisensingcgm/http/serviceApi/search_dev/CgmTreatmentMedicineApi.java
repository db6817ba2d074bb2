package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentMedicinePlanBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 治疗方案-口服药api
 */
public interface CgmTreatmentMedicineApi {

    /**
     * 查询口服药方案列表
     */
    @POST("/cgmdc-profile-service/v1/treatmentMedicinePlan/findList")
    Observable<TreatmentMedicinePlanBean> treatmentMedicinePlanList(@Header("aun")String aun,
                                                                    @Header("mid")String mid,
                                                                    @Header("ts")String ts,
                                                                    @Body RequestBody requestBody);

    /**
     * 新增口服药方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentMedicinePlan/add")
    Observable<CgmCommonBean> treatmentMedicinePlanAdd(@Header("aun")String aun,
                                                       @Header("mid")String mid,
                                                       @Header("ts")String ts,
                                                       @Body RequestBody requestBody);

    /**
     * 删除口服药方案
     */
    @POST("/cgmdc-profile-service/v1/treatmentMedicinePlan/deleteById")
    Observable<CgmCommonBean> treatmentMedicinePlanDelete(@Header("aun")String aun,
                                                          @Header("mid")String mid,
                                                          @Header("ts")String ts,
                                                          @Body RequestBody requestBody);
}
