package com.google.firebase.firebase_common;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 2130968819;
    public static final int fontProviderAuthority = 2130968821;
    public static final int fontProviderCerts = 2130968822;
    public static final int fontProviderFetchStrategy = 2130968823;
    public static final int fontProviderFetchTimeout = 2130968824;
    public static final int fontProviderPackage = 2130968825;
    public static final int fontProviderQuery = 2130968826;
    public static final int fontStyle = 2130968827;
    public static final int fontWeight = 2130968829;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 2131034112;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 2131100085;
    public static final int notification_icon_bg_color = 2131100086;
    public static final int notification_material_background_media_default_color = 2131100087;
    public static final int primary_text_default_material_dark = 2131100093;
    public static final int ripple_material_light = 2131100101;
    public static final int secondary_text_default_material_dark = 2131100102;
    public static final int secondary_text_default_material_light = 2131100103;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131165266;
    public static final int compat_button_inset_vertical_material = 2131165267;
    public static final int compat_button_padding_horizontal_material = 2131165268;
    public static final int compat_button_padding_vertical_material = 2131165269;
    public static final int compat_control_corner_material = 2131165270;
    public static final int notification_action_icon_size = 2131165441;
    public static final int notification_action_text_size = 2131165442;
    public static final int notification_big_circle_margin = 2131165443;
    public static final int notification_content_margin_start = 2131165444;
    public static final int notification_large_icon_height = 2131165445;
    public static final int notification_large_icon_width = 2131165446;
    public static final int notification_main_column_padding_top = 2131165447;
    public static final int notification_media_narrow_margin = 2131165448;
    public static final int notification_right_icon_size = 2131165449;
    public static final int notification_right_side_padding_top = 2131165450;
    public static final int notification_small_icon_background_padding = 2131165451;
    public static final int notification_small_icon_size_as_large = 2131165452;
    public static final int notification_subtext_size = 2131165453;
    public static final int notification_top_pad = 2131165454;
    public static final int notification_top_pad_large_text = 2131165455;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131231084;
    public static final int notification_bg = 2131231085;
    public static final int notification_bg_low = 2131231086;
    public static final int notification_bg_low_normal = 2131231087;
    public static final int notification_bg_low_pressed = 2131231088;
    public static final int notification_bg_normal = 2131231089;
    public static final int notification_bg_normal_pressed = 2131231090;
    public static final int notification_icon_background = 2131231091;
    public static final int notification_template_icon_bg = 2131231092;
    public static final int notification_template_icon_low_bg = 2131231093;
    public static final int notification_tile_bg = 2131231094;
    public static final int notify_panel_notification_icon_bg = 2131231095;
  }

  public static final class id {
    private id() {}

    public static final int action0 = 2131296684;
    public static final int action_container = 2131296693;
    public static final int action_divider = 2131296695;
    public static final int action_image = 2131296699;
    public static final int action_text = 2131296706;
    public static final int actions = 2131296707;
    public static final int async = 2131296723;
    public static final int blocking = 2131296742;
    public static final int cancel_action = 2131296762;
    public static final int chronometer = 2131296778;
    public static final int end_padder = 2131296826;
    public static final int forever = 2131296849;
    public static final int icon = 2131296872;
    public static final int icon_group = 2131296873;
    public static final int info = 2131296890;
    public static final int italic = 2131296902;
    public static final int line1 = 2131296937;
    public static final int line3 = 2131296938;
    public static final int media_actions = 2131297022;
    public static final int normal = 2131297045;
    public static final int notification_background = 2131297047;
    public static final int notification_main_column = 2131297048;
    public static final int notification_main_column_container = 2131297049;
    public static final int right_icon = 2131297111;
    public static final int right_side = 2131297112;
    public static final int status_bar_latest_event_content = 2131297172;
    public static final int text = 2131297189;
    public static final int text2 = 2131297191;
    public static final int time = 2131297199;
    public static final int title = 2131297200;
  }

  public static final class integer {
    private integer() {}

    public static final int cancel_button_image_alpha = 2131361796;
    public static final int google_play_services_version = 2131361800;
    public static final int status_bar_notification_info_maxnum = 2131361807;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 2131493036;
    public static final int notification_action_tombstone = 2131493037;
    public static final int notification_media_action = 2131493040;
    public static final int notification_media_cancel_action = 2131493041;
    public static final int notification_template_big_media = 2131493042;
    public static final int notification_template_big_media_custom = 2131493043;
    public static final int notification_template_big_media_narrow = 2131493044;
    public static final int notification_template_big_media_narrow_custom = 2131493045;
    public static final int notification_template_custom_big = 2131493046;
    public static final int notification_template_icon_group = 2131493047;
    public static final int notification_template_lines_media = 2131493048;
    public static final int notification_template_media = 2131493049;
    public static final int notification_template_media_custom = 2131493050;
    public static final int notification_template_part_chronometer = 2131493051;
    public static final int notification_template_part_time = 2131493052;
  }

  public static final class string {
    private string() {}

    public static final int common_google_play_services_unknown_issue = 2131755508;
    public static final int status_bar_notification_info_overflow = 2131756931;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 2131820832;
    public static final int TextAppearance_Compat_Notification_Info = 2131820833;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820834;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820835;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820836;
    public static final int TextAppearance_Compat_Notification_Media = 2131820837;
    public static final int TextAppearance_Compat_Notification_Time = 2131820838;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820839;
    public static final int TextAppearance_Compat_Notification_Title = 2131820840;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820841;
    public static final int Widget_Compat_NotificationActionContainer = 2131821010;
    public static final int Widget_Compat_NotificationActionText = 2131821011;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = { 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826 };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968819,
        2130968827, 2130968828, 2130968829, 2130969163 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
  }
}
