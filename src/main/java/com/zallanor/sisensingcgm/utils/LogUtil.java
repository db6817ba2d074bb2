package com.zallanor.sisensingcgm.utils;

/**
 * Second name of {@link LogUtils}; its static methods are inherited.
 */
public class LogUtil extends LogUtils {
}
