/*
 * Computes a file's MD5 digest as a lowercase hex string through hutool's SecureUtil.
 */
package com.zallanor.sisensingcgm.utils.utils;

import cn.hutool.crypto.SecureUtil;

import java.io.File;

/**
 * MD5工具类
 */
public class MD5Util {

    /**
     * 文件的MD5，32位小写十六进制
     */
    public static String getMD5String(File file) {
        return SecureUtil.md5(file);
    }
}
