package cn.wandersnail.universaldebugging;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.wandersnail.universaldebugging";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "1.3.73.082407";
  public static final String APP_CHANNEL_CODE = "08";
  public static final String APP_CHANNEL = "tencent";
  public static final String BUILD_VERSION = "3";
  public static final String OPENSDK_VERSION = "6.8.40";
}
