package cards.magic.st;

/** Application-specific resources. */
public final class R {

  private R() {}

  public static final class color {

    private color() {}

    public static int black = 2131034145;

    public static int ic_launcher_background = 2131034219;

    public static int off = 2131034876;

    public static int white = 2131034899;
  }

  public static final class drawable {

    private drawable() {}

    public static int ccct = 2131165314;

    public static int fff = 2131165339;

    public static int ic_launcher_background = 2131165352;

    public static int ic_launcher_foreground = 2131165353;

    public static int image = 2131165362;

    public static int image2 = 2131165363;

    public static int offbutton = 2131165437;

    public static int rrrtt = 2131165438;

    public static int splash = 2131165439;

    public static int splash2 = 2131165440;

    public static int www = 2131165444;
  }

  public static final class id {

    private id() {}

    public static int button = 2131230823;

    public static int imageView = 2131230950;

    public static int main = 2131230973;

    public static int splash_bg = 2131231139;

    public static int splash_logo = 2131231140;

    public static int textView2 = 2131231183;

    public static int webView = 2131231228;
  }

  public static final class layout {

    private layout() {}

    public static int activity_main = 2131427356;

    public static int activity_off = 2131427357;

    public static int activity_second = 2131427358;

    public static int activity_splash_screen = 2131427359;
  }

  public static final class mipmap {

    private mipmap() {}

    public static int ic_launcher = 2131558400;

    public static int ic_launcher_foreground = 2131558401;

    public static int ic_launcher_round = 2131558402;
  }

  public static final class string {

    private string() {}

    public static int app_name = 2131755036;

    public static int gcm_defaultSenderId = 2131755079;

    public static int google_api_key = 2131755080;

    public static int google_app_id = 2131755081;

    public static int google_crash_reporting_api_key = 2131755082;

    public static int google_storage_bucket = 2131755083;

    public static int internet_connection_is_lost_refresh_the_page = 2131755086;

    public static int project_id = 2131755193;

    public static int refresh = 2131755194;
  }

  public static final class style {

    private style() {}

    public static int Base_Theme_ХранителиКартRPGБитва = 2131820664;

    public static int NoInternetText = 2131820855;

    public static int Theme_Main = 2131821097;

    public static int Theme_Off = 2131821175;

    public static int Theme_ХранителиКартRPGБитва = 2131821176;

    public static int refreshButton = 2131821675;
  }

  public static final class xml {

    private xml() {}

    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    public static int network_security_config = 2131951618;
  }
}
