package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.image.CgmImageBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * 图片上传api
 */
public interface CgmImgApi {

    /**
     * 获取OSS写授权
     */
    @GET("/cgmdc-profile-service/v1/oss/writeAuthorize")
    Observable<CgmImageBean> writeAuthorize(@Header("aun")String aun,
                                            @Header("mid")String mid,
                                            @Header("ts")String ts);
}
