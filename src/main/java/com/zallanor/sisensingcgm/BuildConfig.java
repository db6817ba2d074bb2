package com.zallanor.sisensingcgm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zallanor.sisensingcgm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sisensingcgm_prod";
  public static final int VERSION_CODE = 232;
  public static final String VERSION_NAME = "01.02.05.12";
  public static final long BUILD_TIMESTAMP = 1655451782934L;
  public static final int environment = 2;
  public static final boolean isDebug = false;
}
