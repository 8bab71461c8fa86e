package com.zs.test;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zs.test";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "j360";
  public static final int VERSION_CODE = 65808;
  public static final String VERSION_NAME = "1.2.6";
}
