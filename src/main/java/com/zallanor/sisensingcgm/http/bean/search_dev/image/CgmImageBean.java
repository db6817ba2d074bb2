/*
 * Parses one DataBean that gives an upload client all it needs in one object: key id, key secret,
 * security token, endpoint and bucket name.
 */
package com.zallanor.sisensingcgm.http.bean.search_dev.image;

import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;

/**
 * OSS写授权：STS临时凭证及上传的endpoint、bucket
 */
public class CgmImageBean extends CgmBaseBean<CgmImageBean.DataBean> {

    /**
     * The three credential strings belong together, and no expiry time is carried, so this object
     * cannot tell its caller when to ask for fresh ones.
     */
    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String endpoint;
        private String bucketName;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getBucketName() {
            return bucketName;
        }
    }
}
