package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportDetailBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportPageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 运动api
 */
public interface CgmEventSportApi {

    /**
     * 新增运动
     */
    @POST("/cgmdc-profile-service/v1/sportAction/add")
    Observable<CgmCommonBean> add(@Header("aun")String aun,
                                  @Header("mid")String mid,
                                  @Header("ts")String ts,
                                  @Body RequestBody requestBody);

    /**
     * 查询运动种类列表
     */
    @POST("/cgmdc-profile-service/v1/sport/findList")
    Observable<CgmSportListBean> search(@Header("aun")String aun,
                                        @Header("mid")String mid,
                                        @Header("ts") String ts);

    /**
     * 查询运动列表分页
     */
    @POST("/cgmdc-profile-service/v1/sportAction/findPage")
    Observable<CgmSportPageBean> search(@Header("aun")String aun,
                                        @Header("mid")String mid,
                                        @Header("ts")String ts,
                                        @Body RequestBody requestBody);

    /**
     * 查询运动记录详情
     */
    @POST("/cgmdc-profile-service/v1/sportAction/findPage")
    Observable<CgmSportDetailBean> detail(@Header("aun")String aun,
                                          @Header("mid")String mid,
                                          @Header("ts")String ts,
                                          @Body RequestBody requestBody);

    /**
     * 更新运动
     */
    @POST("/cgmdc-profile-service/v1/sportAction/updateById")
    Observable<CgmCommonBean> update(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);

    /**
     * 删除运动
     */
    @POST("/cgmdc-profile-service/v1/sportAction/deleteById")
    Observable<CgmCommonBean> delete(@Header("aun")String aun,
                                      @Header("mid")String mid,
                                      @Header("ts")String ts,
                                      @Body RequestBody requestBody);

}
