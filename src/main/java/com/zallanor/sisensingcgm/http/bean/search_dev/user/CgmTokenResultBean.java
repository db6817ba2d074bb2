/*
 * Login or token-refresh response whose DataBean payload carries the access and refresh tokens and
 * their expiry times, exposed only through getters.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.user;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

/**
 * 登录/刷新token结果. The expiration times are epoch milliseconds.
 */
public class CgmTokenResultBean extends CgmBaseBean<CgmTokenResultBean.DataBean> {

    public static class DataBean {
        private String accessToken;
        private String refreshToken;
        /**
         * Held as a String, so callers must parse it before comparing it with a clock value.
         */
        private String expirationTime;
        private String refreshExpirationTime;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public String getRefreshExpirationTime() {
            return refreshExpirationTime;
        }
    }
}
