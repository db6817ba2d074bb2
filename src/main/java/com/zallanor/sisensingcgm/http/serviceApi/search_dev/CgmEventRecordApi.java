package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.event.CgmEventPageBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 事件记录api
 */

public interface CgmEventRecordApi {

    /**
     * 新增手动记录
     */
    @POST("/cgmdc-profile-service/v1/eventAction/add")
    Observable<CgmCommonBean> add(@Header("aun")String aun,
                                  @Header("mid")String mid,
                                  @Header("ts")String ts,
                                  @Body RequestBody requestBody);

    /**
     * 查询手动记录分页
     */
    @POST("/cgmdc-profile-service/v1/eventAction/findPage")
    Observable<CgmEventPageBean> searchPage(@Header("aun")String aun,
                                            @Header("mid")String mid,
                                            @Header("ts")String ts,
                                            @Body RequestBody requestBody);

    /**
     * 更新手动记录
     */
    @POST("/cgmdc-profile-service/v1/eventAction/update")
    Observable<CgmCommonBean> update(@Header("aun")String aun,
                                     @Header("mid")String mid,
                                     @Header("ts")String ts,
                                     @Body RequestBody requestBody);

    /**
     * 删除手动记录
     */
    @POST("/cgmdc-profile-service/v1/eventAction/delete")
    Observable<CgmCommonBean> delete(@Header("aun")String aun,
                                      @Header("mid")String mid,
                                      @Header("ts")String ts,
                                      @Body RequestBody requestBody);

}
