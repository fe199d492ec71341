/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.telretra.itv7;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telretra.itv7";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 327;
  public static final String VERSION_NAME = "6.1.0";
  // Field from default config.
  public static final String[] APP_LOCATIONS = {"gb", "gg", "je", "im"};
}
