/*
 * Password-login request with user name, password, user type and client id, all fixed by the
 * constructor and without getters or setters.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.user;

/**
 * 密码登录请求; the password is encrypted with the session key.
 */
public class CgmUserPwdBean {
    private String userName;
    private String password;
    private int userType;
    private int clientId;

    public CgmUserPwdBean(String userName, String password, int userType, int clientId) {
        this.userName = userName;
        this.password = password;
        this.userType = userType;
        this.clientId = clientId;
    }
}
