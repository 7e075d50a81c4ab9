package id.co.melmeria.user.ppob;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;

  public static final String LIBRARY_PACKAGE_NAME = "id.co.melmeria.user.ppob";

  public static final String BUILD_TYPE = "release";

  @Deprecated
  public static final String APPLICATION_ID = "id.co.melmeria.user.ppob";

  public static final int VERSION_CODE = 17;

  public static final String VERSION_NAME = "1.8.1-9add79f";

  public static final String FLAVOR = "";
}
