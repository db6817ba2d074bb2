/*
 * Register request holding the phone, SMS code, password, its confirmation and user type; the
 * constructor sets every field and the class has no getters or setters.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.user;

/**
 * 注册请求; both passwords are encrypted with the session key.
 */
public class CgmRegisterBean {
    private String phone;
    private String smsCode;
    private String password;
    private String confirmPassword;
    private int userType;

    public CgmRegisterBean(String phone, String smsCode, String password, String confirmPassword, int userType) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.userType = userType;
    }
}
