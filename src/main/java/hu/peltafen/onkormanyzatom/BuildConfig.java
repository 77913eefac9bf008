package hu.peltafen.onkormanyzatom;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.onkormanyzat.ujbudaapp.dev";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "ujbuda";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "2.0.7";
  public static final String osm_base_url = "http://polygons.openstreetmap.fr/";
  public static final String openai_base_url = "https://api.openai.com/";
  public static final String google_apis_base_url = "https://www.googleapis.com/";
  public static final String platform_id = "2";
  public static final String api = "api";
  public static final String api_url = "api/v2.4";
  public static final String api_version = "v2.4";
  public static final String base_url = "https://ujbuda.app-backend.example";
  public static final boolean is_rounded = false;
  public static final String legacy_api = "mobile-ws";
  public static final String legacy_api_url = "mobile-ws/v2.4";
  public static final int sgid = 32;
  public static final String url_prefix = "ujbuda";
  public static final String url_scheme = "https";
  public static final String url_suffix = "app-backend.example";
}
