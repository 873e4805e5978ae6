package com.dorralio.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";
  public static final String LIBRARY_PACKAGE_NAME = "com.dorralio.common";
  public static final String BUILD_TYPE = "release";
}
