package com.zallanor.sisensingcgm.http.bean.search_dev;

/**
 * Response envelope {"code", "message", "data"} shared by the response beans; each bean names the
 * type of its data. Success is code 200.
 */
public class CgmBaseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
