/*
 * SMS-code login request with user name, code, user type and client id, all fixed by the
 * constructor and without accessors.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.user;

/**
 * 短信验证码登录请求; the code is sent as entered.
 */
public class CgmUserSmsBean {
    private String userName;
    private String smsCode;
    private int userType;
    private int clientId;

    public CgmUserSmsBean(String userName, String smsCode, int userType, int clientId) {
        this.userName = userName;
        this.smsCode = smsCode;
        this.userType = userType;
        this.clientId = clientId;
    }
}
