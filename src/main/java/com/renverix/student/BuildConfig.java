package com.renverix.student;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renverix.student";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10504;
  public static final String VERSION_NAME = "1.5.4";
}
