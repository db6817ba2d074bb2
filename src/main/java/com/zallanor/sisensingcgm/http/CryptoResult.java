package com.zallanor.sisensingcgm.http;

/**
 * 加解密结果
 */
public class CryptoResult {
    private final String content;

    private CryptoResult(String content) {
        this.content = content;
    }

    public static CryptoResult success(String content) {
        return new CryptoResult(content);
    }

    /**
     * A failed result has no content, so getContent() returns null.
     */
    public static CryptoResult fail() {
        return new CryptoResult(null);
    }

    public String getContent() {
        return content;
    }
}
