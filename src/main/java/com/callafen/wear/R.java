package com.callafen.wear;

/** R. */
public final class R {
  private R() {}

  /** drawable. */
  public static final class drawable {
    public static int bg_card = 0x7f060065;

    public static int bg_input = 0x7f060066;

    public static int bg_primary_button = 0x7f060067;

    public static int bg_screen = 0x7f060068;

    public static int ic_launcher_background = 0x7f06006e;

    public static int ic_launcher_foreground = 0x7f06006f;

    private drawable() {}
  }

  /** id. */
  public static final class id {
    public static int btn_search = 0x7f08002c;

    public static int btn_settings = 0x7f08002d;

    public static int btn_sources = 0x7f08002e;

    public static int btn_tasks = 0x7f08002f;

    public static int item_cover = 0x7f080046;

    public static int item_desc = 0x7f080047;

    public static int item_download = 0x7f080048;

    public static int item_meta = 0x7f080049;

    public static int item_title = 0x7f08004a;

    public static int progress_area = 0x7f080059;

    public static int progress_bar = 0x7f08005a;

    public static int progress_text = 0x7f08005b;

    public static int results = 0x7f08005d;

    public static int search_input = 0x7f080062;

    public static int status = 0x7f080066;

    public static int title = 0x7f080077;

    private id() {}
  }

  /** layout. */
  public static final class layout {
    public static int activity_main = 0x7f0a0000;

    public static int activity_result_item = 0x7f0a0001;

    private layout() {}
  }

  /** mipmap. */
  public static final class mipmap {
    public static int ic_launcher = 0x7f0b0000;

    public static int ic_launcher_round = 0x7f0b0001;

    private mipmap() {}
  }

  /** string. */
  public static final class string {
    public static int app_name = 0x7f0d0001;

    public static int boot_status = 0x7f0d0003;

    public static int connected = 0x7f0d0010;

    public static int cover = 0x7f0d0011;

    public static int dl_failed = 0x7f0d0014;

    public static int dl_started = 0x7f0d0015;

    public static int download = 0x7f0d0016;

    public static int empty_label = 0x7f0d0018;

    public static int no_results = 0x7f0d001c;

    public static int no_task = 0x7f0d001d;

    public static int path_setting = 0x7f0d001f;

    public static int search = 0x7f0d0022;

    public static int search_hint = 0x7f0d0023;

    public static int show_task = 0x7f0d0025;

    public static int source = 0x7f0d0027;

    public static int source_title = 0x7f0d0028;

    public static int tasks = 0x7f0d002f;

    private string() {}
  }
}
