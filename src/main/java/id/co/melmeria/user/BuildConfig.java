package id.co.melmeria.user;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "id.co.melmeria.user";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final int VERSION_CODE = 2023112800;

  public static final String VERSION_NAME = "7.6.1";

  // Fields from the variant
  public static final String CLIENT_ID = "001";

  public static final String BASE_URL = "https://engine.payapp.example/";

  public static final String BASE_URL_H2H = "https://api-h2h.payapp.example/";

  public static final String API_MELMERIA_URL = "https://api.payapp.example/";

  public static final String CMS_URL = "https://cms.payapp.example/";

  public static final String MELMERIA_URL = "https://www.payapp.example/";

  public static final String TICKET_URL = "https://ticket-api.payapp.example/";

  public static final String PLAY_STORE_ID = "id.co.melmeria.user";

  public static final int DOT_COUNT = 3;

  public static final String MLM_SUFFIX = ".php";

  public static final Boolean ALLOW_PUT = false;

  public static final Boolean IS_B2B = ALLOW_PUT;
}
