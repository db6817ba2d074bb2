package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicinePageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 药物api
 */
public interface CgmEventMedicineApi {

    /**
     * 新增药物
     */
    @POST("/cgmdc-profile-service/v1/drugAction/add")
    Observable<CgmCommonBean> add(@Header("aun")String aun,
                                  @Header("mid")String mid,
                                  @Header("ts")String ts,
                                  @Body RequestBody requestBody);

    /**
     * 查询药物种类分页
     */
    @POST("/cgmdc-profile-service/v1/drug/findPage")
    Observable<CgmMedicineListBean> searchList(@Header("aun")String aun,
                                               @Header("mid")String mid,
                                               @Header("ts") String ts,
                                               @Body RequestBody requestBody);

    /**
     * 查询药物分页
     */
    @POST("/cgmdc-profile-service/v1/drugAction/findPage")
    Observable<CgmMedicinePageBean> searchPage(@Header("aun")String aun,
                                               @Header("mid")String mid,
                                               @Header("ts")String ts,
                                               @Body RequestBody requestBody);

    /**
     * 更新药物
     */
    @POST("/cgmdc-profile-service/v1/drugAction/update")
    Observable<CgmCommonBean> update(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);

    /**
     * 删除药物
     */
    @POST("/cgmdc-profile-service/v1/drugAction/deleteById")
    Observable<CgmCommonBean> delete(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);
}
