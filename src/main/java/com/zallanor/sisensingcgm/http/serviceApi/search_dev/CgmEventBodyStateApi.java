package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStateListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStatePageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 身体状况api
 */
public interface CgmEventBodyStateApi {

    /**
     * 新增身体状况
     */
    @POST("/cgmdc-profile-service/v1/physicalConditionAction/add")
    Observable<CgmCommonBean> add(@Header("aun")String aun,
                                  @Header("mid")String mid,
                                  @Header("ts")String ts,
                                  @Body RequestBody requestBody);

    /**
     * 查询身体状况分页
     */
    @POST("/cgmdc-profile-service/v1/physicalConditionAction/findPage")
    Observable<CgmBodyStatePageBean> searchPage(@Header("aun")String aun,
                                                @Header("mid")String mid,
                                                @Header("ts")String ts,
                                                @Body RequestBody requestBody);

    /**
     * 获取身体状况类型列表
     */
    @POST("/cgmdc-profile-service/v1/physicalCondition/findPage")
    Observable<CgmBodyStateListBean> searchList(@Header("aun")String aun,
                                                @Header("mid")String mid,
                                                @Header("ts") String ts,
                                                @Body RequestBody requestBody);

    /**
     * 更新身体状况
     */
    @POST("/cgmdc-profile-service/v1/physicalConditionAction/updateById")
    Observable<CgmCommonBean> update(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts") String ts,
                                     @Body RequestBody requestBody);

    /**
     * 删除身体状况
     */
    @POST("/cgmdc-profile-service/v1/physicalConditionAction/deleteById")
    Observable<CgmCommonBean> delete(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts") String ts,
                                     @Body RequestBody requestBody);
}
