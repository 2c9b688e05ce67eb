package com.midelin.app;

public final class BuildConfig {

  public static final String APPLICATION_ID = "com.midelin.app";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "base";

  public static final int VERSION_CODE = 11933;

  public static final String VERSION_NAME = "2.23.0";

  public static final boolean DEBUG = false;

  public static final boolean MOCK = false;

  public static final boolean PREVIEW = false;

  public static final boolean RELEASE = true;

  public static final boolean DEV_OPTIONS = false;
}
