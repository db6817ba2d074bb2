/*
 * SMS-code request carrying the code type and phone number, set once in the constructor.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.user;

/**
 * 短信验证码请求: type 1 注册, 2 登录.
 */
public class CgmSmsBean {
    private int type;
    private String phone;

    public CgmSmsBean(int type, String phone) {
        this.type = type;
        this.phone = phone;
    }
}
