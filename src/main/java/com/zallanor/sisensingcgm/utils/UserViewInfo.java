/*
 * Wraps one image address as the thumbnail info the preview library reads to show an enlarged
 * picture.
 */
package com.zallanor.sisensingcgm.utils;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 放大预览的一张图片：图片地址
 */
public class UserViewInfo implements IThumbViewInfo {

    private final String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
