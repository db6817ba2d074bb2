/*
 * Declares the Retrofit endpoints for a user's devices: activation, deletion, lookup by id, list
 * and page queries, updates, a CGM report post and a plain device list. Each call sends the aun,
 * mid and ts headers, and every call except deviceList also sends a caller-built RequestBody that
 * Retrofit passes through unconverted. Nothing goes out until the Observable is subscribed.
 * activateDevice, searchDevices and searchDevice share CgmDeviceBean as their reply type,
 * searchDevicePage parses CgmDeviceResultBean, and updateDevice, deleteDevice and cgm_report reply
 * with CgmCommonBean.
 */
package com.zallanor.sisensingcgm.http.serviceApi.search_dev;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.device.CgmDeviceBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.device.CgmDeviceResultBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.export.ReportResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CgmDeviceApi {
    /**
     * 设备激活
     */
    @POST("/cgmdc-profile-service/v1/device/activate")
    Observable<CgmDeviceBean> activateDevice(@Header("aun")String aun,
                                             @Header("mid")String mid,
                                             @Header("ts")String ts,
                                             @Body RequestBody requestBody);

    /**
     * 删除设备
     */
    @POST("/cgmdc-profile-service/v1/device/deleteById")
    Observable<CgmCommonBean> deleteDevice(@Header("aun")String aun,
                                           @Header("mid")String mid,
                                           @Header("ts")String ts,
                                           @Body RequestBody requestBody);

    /**
     * 获取设备列表
     */
    @POST("/cgmdc-profile-service/device/findDeviceList")
    Observable<CgmDeviceBean> searchDevices(@Header("aun")String aun,
                                            @Header("mid")String mid,
                                            @Header("ts")String ts,
                                            @Body RequestBody requestBody);

    /**
     * 更新设备
     */
    @POST("/cgmdc-profile-service/v1/device/update")
    Observable<CgmCommonBean> updateDevice(@Header("aun")String aun,
                                           @Header("mid")String mid,
                                           @Header("ts")String ts,
                                           @Body RequestBody requestBody);

    /**
     * 查询设备id详情
     */
    @POST("/cgmdc-profile-service/v1/device/findById")
    Observable<CgmDeviceBean> searchDevice(@Header("aun")String aun,
                                           @Header("mid")String mid,
                                           @Header("ts")String ts,
                                           @Body RequestBody requestBody);

    /**
     * 查询设备分页
     */
    @POST("/cgmdc-profile-service/v1/device/findPage")
    Observable<CgmDeviceResultBean> searchDevicePage(@Header("aun")String aun,
                                           @Header("mid")String mid,
                                           @Header("ts")String ts,
                                           @Body RequestBody requestBody);

    /**
     * CGM报告
     */
    @POST("/cgm_report")
    Observable<CgmCommonBean> cgm_report(@Header("aun")String aun,
                                             @Header("mid")String mid,
                                             @Header("ts")String ts,
                                             @Body RequestBody requestBody);
    /**
     * 设备列表
     */
    @POST("/cgmdc-profile-service/v1/device/list")
    Observable<ReportResultBean> deviceList(@Header("aun")String aun,
                                             @Header("mid")String mid,
                                             @Header("ts")String ts);
}
