package com.torsavel.hs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torsavel.hs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huasheng";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "2.0.2";
}
