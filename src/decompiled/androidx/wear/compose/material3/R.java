package androidx.wear.compose.material3;

/** R. */
public final class R {
  private R() {}

  /** drawable. */
  public static final class drawable {
    public static int wear_m3c_check_animation = 0x7f060081;

    public static int wear_m3c_error = 0x7f060082;

    public static int wear_m3c_failure_animation = 0x7f060083;

    public static int wear_m3c_open_on_phone_animation = 0x7f060084;

    private drawable() {}
  }

  /** plurals. */
  public static final class plurals {
    public static int wear_m3c_time_picker_hours_content_description = 0x7f0c0000;

    public static int wear_m3c_time_picker_minutes_content_description = 0x7f0c0001;

    public static int wear_m3c_time_picker_seconds_content_description = 0x7f0c0002;

    private plurals() {}
  }

  /** string. */
  public static final class string {
    public static int wear_m3c_alert_dialog_content_description_confirm_button = 0x7f0d0033;

    public static int wear_m3c_alert_dialog_content_description_dismiss_button = 0x7f0d0034;

    public static int wear_m3c_date_picker_day = 0x7f0d0035;

    public static int wear_m3c_date_picker_heading = 0x7f0d0036;

    public static int wear_m3c_date_picker_month = 0x7f0d0037;

    public static int wear_m3c_date_picker_year = 0x7f0d0038;

    public static int wear_m3c_open_on_phone = 0x7f0d0039;

    public static int wear_m3c_open_on_phone_icon_content_description = 0x7f0d003a;

    public static int wear_m3c_picker_click_to_adjust_hint = 0x7f0d003b;

    public static int wear_m3c_picker_click_to_select_hint = 0x7f0d003c;

    public static int wear_m3c_picker_confirm_button_content_description = 0x7f0d003d;

    public static int wear_m3c_picker_next_button_content_description = 0x7f0d003e;

    public static int wear_m3c_slider_decrease_content_description = 0x7f0d003f;

    public static int wear_m3c_slider_increase_content_description = 0x7f0d0040;

    public static int wear_m3c_time_picker_heading = 0x7f0d0041;

    public static int wear_m3c_time_picker_hour = 0x7f0d0042;

    public static int wear_m3c_time_picker_minute = 0x7f0d0043;

    public static int wear_m3c_time_picker_period = 0x7f0d0044;

    public static int wear_m3c_time_picker_second = 0x7f0d0045;

    private string() {}
  }
}
