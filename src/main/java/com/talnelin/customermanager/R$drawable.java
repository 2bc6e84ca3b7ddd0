/*
 * Maps drawable resource names to fixed int identifiers that Android code passes to platform
 * lookups such as Resources.getDrawable, ContextCompat.getDrawable or ImageView.setImageResource.
 * Each value has the form 0x7fTTEEEE: the top byte 0x7f marks the application's own package, the
 * next byte 0x08 is the type byte that every constant here shares, and the low 16 bits are the
 * entry index. The 895 constants run from entry 0x0007 to 0x0385 ordered by name, each one more
 * than the one before. The class holds no state and needs no call order; code only reads its
 * static fields.
 */
package com.talnelin.customermanager;

/**
 * Final, and its only constructor is private, so nothing can subclass or instantiate it; callers
 * read the fields as R$drawable.name. Every field is a static final int with a constant
 * initializer, so javac copies the literal value into each class that reads it. If a value here
 * changes, any class compiled against the old value keeps the old number until it is recompiled.
 * Reading such a constant also does not trigger initialization of this class, because the language
 * treats it as a compile-time constant rather than a field access.
 */
public final class R$drawable {
  /**
   * First and smallest ID in the class, taken apart as a worked example: 0x7f080007 >>> 24 is 0x7f
   * (127), (0x7f080007 >>> 16) & 0xff is 0x08, and 0x7f080007 & 0xffff is 7. In decimal the whole
   * value is 2130706432 + 524288 + 7 = 2131230727, which is the number a log line printing this
   * int would show.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  /**
   * Entry 10, and the next two names show the sort order: "abc_btn_check_material" is a prefix of
   * "abc_btn_check_material_anim", so the shorter name comes first and gets 10 while the longer
   * gets 11. Then "material" sorts before "to_on" because 'm' comes before 't', which gives
   * abc_btn_check_to_on_mtrl_000 entry 12.
   */
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  /**
   * Entry 0x14, which is 20 decimal. The zero-padded suffixes 00001 and 00012 sort as text, and
   * because the padding keeps every digit string the same width, the text order here matches the
   * numeric order, so entry 20 precedes entry 21.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  
  public static final int abc_cab_background_top_material = 0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  
  public static final int abc_control_background_material = 0x7f080019;
  
  public static final int abc_dialog_material_background = 0x7f08001a;
  
  public static final int abc_edit_text_material = 0x7f08001b;
  
  /**
   * Entry 0x1c (28), placed before abc_ic_arrow_drop_right_black_24dp at 0x1d (29) because after
   * the shared "abc_ic_a" the next letters are 'b' and 'r'. Adjacent IDs carry no link beyond this
   * name order, so code must look up each drawable by its own field, not by its neighbour.
   */
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  
  public static final int abc_ic_clear_material = 0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  
  public static final int abc_ic_search_api_material = 0x7f080027;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  
  public static final int abc_item_background_holo_dark = 0x7f080029;
  
  public static final int abc_item_background_holo_light = 0x7f08002a;
  
  /**
   * Entry 0x2b (43). The next name, abc_list_divider_mtrl_alpha at 0x2c (44), differs only after
   * "abc_list_divider_m", where 'a' of "material" beats 't' of "mtrl". Two names that look alike
   * still get distinct IDs, and swapping them in a layout call would show the other drawable with
   * no error.
   */
  public static final int abc_list_divider_material = 0x7f08002b;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  
  public static final int abc_list_focused_holo = 0x7f08002d;
  
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  
  /**
   * A long name still yields one 32-bit int, here 0x7f080031 (49). Name length affects only where
   * the entry falls in the sorted order, never the size or the layout of the identifier.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_holo_light = 0x7f080036;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  
  public static final int abc_ratingbar_material = 0x7f08003a;
  
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  
  /**
   * The two scrubber names with suffixes 000 and 005 take entries 0x3d (61) and 0x3e (62).
   * Equal-width digit suffixes sort numerically as text, so the 000 name gets the lower ID of the
   * pair.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  
  public static final int abc_seekbar_track_material = 0x7f080043;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  
  public static final int abc_star_black_48dp = 0x7f080046;
  
  public static final int abc_star_half_black_48dp = 0x7f080047;
  
  public static final int abc_switch_thumb_material = 0x7f080048;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  
  public static final int abc_tab_indicator_material = 0x7f08004a;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_text_cursor_material = 0x7f08004c;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  
  public static final int abc_textfield_search_material = 0x7f080054;
  
  /**
   * Entry 0x55 (85), the last name starting "abc_". The entries from 7 through 85 make up 79
   * consecutive IDs for that prefix, and the next constant, with entry 86, starts a new prefix.
   */
  public static final int abc_vector_test = 0x7f080055;
  
  /**
   * Entry 0x56 (86) follows "abc_vector_test" because "acc" sorts after "abc" at the second
   * letter, 'c' after 'b'. The misspelled-looking word in the name is part of the resource name,
   * so a lookup by name through Resources.getIdentifier must use this exact spelling.
   */
  public static final int account_manage_shearch_bg = 0x7f080056;
  
  public static final int actionbar_dark_back_icon = 0x7f080057;
  
  public static final int alert_dialog_ding_btn_bg = 0x7f080058;
  
  public static final int aniversary_suspension_ad = 0x7f080059;
  
  public static final int avchat_audio_call_text_color_selector = 0x7f08005a;
  
  public static final int avchat_audio_call_wifi_unavailable = 0x7f08005b;
  
  /**
   * This group of five names, ending in checked, disable, normal, pressed and selector, fills
   * entries 0x5c through 0x60 (92 to 96). The state suffixes fall in plain alphabetical order,
   * which is why the selector name always ends such a run: 's' sorts after 'c', 'd', 'n' and 'p'.
   */
  public static final int avchat_audio_record_icon_checked = 0x7f08005c;
  
  public static final int avchat_audio_record_icon_disable = 0x7f08005d;
  
  public static final int avchat_audio_record_icon_normal = 0x7f08005e;
  
  public static final int avchat_audio_record_icon_pressed = 0x7f08005f;
  
  public static final int avchat_audio_record_icon_selector = 0x7f080060;
  
  public static final int avchat_bottom_logout_selector = 0x7f080061;
  
  public static final int avchat_call_bg = 0x7f080062;
  
  public static final int avchat_close_camera_bg = 0x7f080063;
  
  public static final int avchat_close_video_send = 0x7f080064;
  
  public static final int avchat_hangup_icon_selector2 = 0x7f080065;
  
  public static final int avchat_imcoming_call = 0x7f080066;
  
  public static final int avchat_left_type_audio = 0x7f080067;
  
  public static final int avchat_left_type_video = 0x7f080068;
  
  public static final int avchat_logut_bg_selector = 0x7f080069;
  
  public static final int avchat_mute_bg = 0x7f08006a;
  
  public static final int avchat_mute_icon_checked = 0x7f08006b;
  
  public static final int avchat_mute_icon_disable = 0x7f08006c;
  
  public static final int avchat_mute_icon_normal = 0x7f08006d;
  
  public static final int avchat_mute_icon_pressed = 0x7f08006e;
  
  /**
   * Entry 0x6f (111). The same name with a trailing "2" gets 0x70 (112), because a name that is a
   * prefix of another sorts first. The two are separate resources with separate IDs, so passing
   * one in place of the other would show a different drawable.
   */
  public static final int avchat_mute_icon_selector = 0x7f08006f;
  
  public static final int avchat_mute_icon_selector2 = 0x7f080070;
  
  public static final int avchat_mute_speaker_bg = 0x7f080071;
  
  public static final int avchat_mute_speaker_bg_checked = 0x7f080072;
  
  public static final int avchat_mute_speaker_bg_disable = 0x7f080073;
  
  public static final int avchat_mute_speaker_bg_normal = 0x7f080074;
  
  public static final int avchat_mute_speaker_bg_pressed = 0x7f080075;
  
  public static final int avchat_no_pickup = 0x7f080076;
  
  /**
   * A normal, pressed and selector trio at entries 0x77, 0x78 and 0x79 (119, 120, 121). The three
   * IDs are adjacent only because of the alphabetical order of the suffixes; the ints themselves
   * encode no relation between the states.
   */
  public static final int avchat_receive_bg_normal = 0x7f080077;
  
  public static final int avchat_receive_bg_pressed = 0x7f080078;
  
  public static final int avchat_receive_bg_selector = 0x7f080079;
  
  public static final int avchat_receive_icon_selector2 = 0x7f08007a;
  
  public static final int avchat_record_bg = 0x7f08007b;
  
  public static final int avchat_refuse_bg_normal = 0x7f08007c;
  
  public static final int avchat_refuse_bg_pressed = 0x7f08007d;
  
  public static final int avchat_refuse_bg_selector = 0x7f08007e;
  
  public static final int avchat_right_type_audio = 0x7f08007f;
  
  public static final int avchat_right_type_video = 0x7f080080;
  
  public static final int avchat_speaker_icon_checked = 0x7f080081;
  
  public static final int avchat_speaker_icon_disable = 0x7f080082;
  
  public static final int avchat_speaker_icon_normal = 0x7f080083;
  
  public static final int avchat_speaker_icon_pressed = 0x7f080084;
  
  public static final int avchat_speaker_icon_selector = 0x7f080085;
  
  public static final int avchat_speaker_icon_selector2 = 0x7f080086;
  
  public static final int avchat_switch_camera_bg = 0x7f080087;
  
  public static final int avchat_switch_mode_audio_icon = 0x7f080088;
  
  public static final int avchat_switch_mode_video_icon = 0x7f080089;
  
  public static final int avchat_video_bottom_logout_normal = 0x7f08008a;
  
  public static final int avchat_video_bottom_logout_pressed = 0x7f08008b;
  
  public static final int avchat_video_close_camera_disable = 0x7f08008c;
  
  public static final int avchat_video_close_camera_normal = 0x7f08008d;
  
  public static final int avchat_video_close_camera_pressed = 0x7f08008e;
  
  public static final int avchat_video_mute_disable = 0x7f08008f;
  
  public static final int avchat_video_mute_normal = 0x7f080090;
  
  public static final int avchat_video_mute_pressed = 0x7f080091;
  
  public static final int avchat_video_record_disable = 0x7f080092;
  
  public static final int avchat_video_record_normal = 0x7f080093;
  
  public static final int avchat_video_record_pressed = 0x7f080094;
  
  public static final int avchat_video_record_selector = 0x7f080095;
  
  public static final int avchat_video_switch_camera_disable = 0x7f080096;
  
  public static final int avchat_video_switch_camera_normal = 0x7f080097;
  
  public static final int avchat_video_switch_camera_pressed = 0x7f080098;
  
  /**
   * Entry 0x99 (153), with the "show" variant next at 0x9a (154), since 'h' of "hide" sorts before
   * 's' of "show". Callers that toggle between them must name each field; deriving one from the
   * other by adding or subtracting 1 would depend on this ordering.
   */
  public static final int avd_hide_password = 0x7f080099;
  
  public static final int avd_show_password = 0x7f08009a;
  
  /**
   * A single-word name at entry 0x9b (155). The top byte is 0x7f, below 0x80, so the sign bit is
   * clear and this and every other value here is a positive int; code that treats a negative or
   * zero ID as absent cannot mistake any of these for that case.
   */
  public static final int back = 0x7f08009b;
  
  public static final int background_pic_num_nim = 0x7f08009c;
  
  public static final int background_tab = 0x7f08009d;
  
  public static final int bg_3dian = 0x7f08009e;
  
  public static final int bg_blue_point = 0x7f08009f;
  
  /**
   * Entries 0xa0, 0xa1 and 0xa2 (160, 161, 162) hold the names ending "radius20", "radius4_shape"
   * and "radius6". The ordering follows the first differing character, '2' then '4' then '6', not
   * the numeric values 20, 4 and 6, so "radius20" comes first.
   */
  public static final int bg_blue_radius20 = 0x7f0800a0;
  
  public static final int bg_blue_radius4_shape = 0x7f0800a1;
  
  public static final int bg_blue_radius6 = 0x7f0800a2;
  
  public static final int bg_btn_round_valid_common = 0x7f0800a3;
  
  public static final int bg_btn_round_valid_hui_common = 0x7f0800a4;
  
  public static final int bg_bule_gray_radius4 = 0x7f0800a5;
  
  public static final int bg_button_orange = 0x7f0800a6;
  
  public static final int bg_ding_btn_round_invalid = 0x7f0800a7;
  
  public static final int bg_ding_btn_round_valid = 0x7f0800a8;
  
  public static final int bg_gray_border_point = 0x7f0800a9;
  
  public static final int bg_gray_border_radius11 = 0x7f0800aa;
  
  public static final int bg_gray_border_radius3 = 0x7f0800ab;
  
  public static final int bg_gray_border_radius4 = 0x7f0800ac;
  
  public static final int bg_gray_radius4 = 0x7f0800ad;
  
  public static final int bg_gray_radius5_shape = 0x7f0800ae;
  
  public static final int bg_login_btn_round_invalid = 0x7f0800af;
  
  /**
   * Entry 0xb0 (176). The same name with a trailing "22" is at 0xb1 (177), because a name that is
   * a prefix of another sorts before it. Both exist as separate resources.
   */
  public static final int bg_login_btn_round_valid = 0x7f0800b0;
  
  public static final int bg_login_btn_round_valid22 = 0x7f0800b1;
  
  public static final int bg_oval = 0x7f0800b2;
  
  public static final int bg_red_border_radius11 = 0x7f0800b3;
  
  public static final int bg_red_border_radius4 = 0x7f0800b4;
  
  public static final int bg_red_circle_10 = 0x7f0800b5;
  
  public static final int bg_red_radius20 = 0x7f0800b6;
  
  public static final int bg_tip = 0x7f0800b7;
  
  public static final int bg_webview_progress_bar = 0x7f0800b8;
  
  public static final int bg_white_border_gray = 0x7f0800b9;
  
  public static final int bg_white_border_gray_shadow = 0x7f0800ba;
  
  public static final int bg_white_bottom_radius4 = 0x7f0800bb;
  
  /**
   * Entry 0xbc (188). The next name differs at its thirteenth character: "radio5" against
   * "radis8", where 'o' sorts before 's', which puts bg_white_radis8_shape at 0xbd (189). Both
   * spellings are resource names as they stand and must be used exactly.
   */
  public static final int bg_white_radio5 = 0x7f0800bc;
  
  public static final int bg_white_radis8_shape = 0x7f0800bd;
  
  public static final int bg_white_radius10 = 0x7f0800be;
  
  public static final int bg_white_radius20 = 0x7f0800bf;
  
  public static final int bg_white_radius4 = 0x7f0800c0;
  
  public static final int bg_white_top_radius4 = 0x7f0800c1;
  
  public static final int bg_yellow_border_radius11 = 0x7f0800c2;
  
  public static final int blue_background_round = 0x7f0800c3;
  
  public static final int blue_round_box_4 = 0x7f0800c4;
  
  public static final int blue_stroke_box_4 = 0x7f0800c5;
  
  public static final int bottom_menu_bottom_btn_selector = 0x7f0800c6;
  
  public static final int bottom_menu_btn_selector = 0x7f0800c7;
  
  public static final int bottom_menu_mid_btn_selector = 0x7f0800c8;
  
  public static final int bottom_menu_top_btn_selector = 0x7f0800c9;
  
  public static final int brvah_sample_footer_loading = 0x7f0800ca;
  
  public static final int brvah_sample_footer_loading_progress = 0x7f0800cb;
  
  public static final int bt_blue_stroke1 = 0x7f0800cc;
  
  public static final int bt_bluetooth_scanner = 0x7f0800cd;
  
  public static final int bt_scan_baidusr = 0x7f0800ce;
  
  public static final int bt_scan_manual = 0x7f0800cf;
  
  public static final int bt_scan_orientation = 0x7f0800d0;
  
  /**
   * Entry 0xd1 (209). The three-letter name is a prefix of every "btn_..." name after it, so it
   * sorts ahead of btn_checkbox_checked_mtrl at 0xd2 (210).
   */
  public static final int btn = 0x7f0800d1;
  
  public static final int btn_checkbox_checked_mtrl = 0x7f0800d2;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800d3;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800d4;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800d5;
  
  public static final int btn_radio_off_mtrl = 0x7f0800d6;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800d7;
  
  public static final int btn_radio_on_mtrl = 0x7f0800d8;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800d9;
  
  public static final int button_stroke_bg = 0x7f0800da;
  
  public static final int camera_light_selector = 0x7f0800db;
  
  public static final int camera_scan_border = 0x7f0800dc;
  
  public static final int camera_scan_line = 0x7f0800dd;
  
  public static final int capture_preview_back = 0x7f0800de;
  
  public static final int capture_preview_finish = 0x7f0800df;
  
  public static final int checkbox_customer = 0x7f0800e0;
  
  public static final int checkbox_customer_multiple_msg = 0x7f0800e1;
  
  public static final int circle_btn_bg = 0x7f0800e2;
  
  /**
   * Entry 0xe3 (227). Being a public static final int, this constant can serve as a case label in
   * a switch over a drawable ID, because the compiler sees its value at compile time.
   */
  public static final int clear = 0x7f0800e3;
  
  public static final int close_x = 0x7f0800e4;
  
  public static final int color_cursor = 0x7f0800e5;
  
  public static final int color_cursor_uilit_nim = 0x7f0800e6;
  
  public static final int common_search_layout_style = 0x7f0800e7;
  
  public static final int commonbordershape = 0x7f0800e8;
  
  public static final int commonbordershape_bg_selector = 0x7f0800e9;
  
  public static final int commonbordershape_pressed = 0x7f0800ea;
  
  public static final int contacts_btn_bg = 0x7f0800eb;
  
  public static final int contacts_shearch_bg = 0x7f0800ec;
  
  public static final int corners_bg = 0x7f0800ed;
  
  public static final int corners_bg_bottom_btn = 0x7f0800ee;
  
  public static final int corners_bg_bottom_btn_press = 0x7f0800ef;
  
  public static final int corners_bg_mid_btn = 0x7f0800f0;
  
  public static final int corners_bg_mid_btn_press = 0x7f0800f1;
  
  public static final int corners_bg_press = 0x7f0800f2;
  
  public static final int corners_bg_top_btn = 0x7f0800f3;
  
  public static final int corners_bg_top_btn_press = 0x7f0800f4;
  
  public static final int crash_error = 0x7f0800f5;
  
  public static final int custom_bg_press_gray = 0x7f0800f6;
  
  public static final int customactivityoncrash_error_image = 0x7f0800f7;
  
  /**
   * Entry 0xf8 (248), with the "_un" variant at 0xf9 (249). The shorter name is a prefix of the
   * longer and so takes the lower ID.
   */
  public static final int dagou = 0x7f0800f8;
  
  public static final int dagou_un = 0x7f0800f9;
  
  public static final int default_header_bg = 0x7f0800fa;
  
  public static final int delete = 0x7f0800fb;
  
  public static final int delete_nim = 0x7f0800fc;
  
  public static final int design_bottom_navigation_item_background = 0x7f0800fd;
  
  public static final int design_fab_background = 0x7f0800fe;
  
  public static final int design_ic_visibility = 0x7f0800ff;
  
  public static final int design_ic_visibility_off = 0x7f080100;
  
  public static final int design_password_eye = 0x7f080101;
  
  public static final int design_snackbar_background = 0x7f080102;
  
  public static final int dialog_ding_btn_ok_bg = 0x7f080103;
  
  public static final int dialog_loading_img = 0x7f080104;
  
  public static final int ding = 0x7f080105;
  
  public static final int ding_btn_bg = 0x7f080106;
  
  public static final int directory = 0x7f080107;
  
  public static final int divider_bule_bg = 0x7f080108;
  
  public static final int divider_gray_height_1_px = 0x7f080109;
  
  /**
   * A worked example of character order: "divider_height_16_dp" (0x10a, 266) sorts before
   * "divider_height_1_px" (0x10b, 267) because after "divider_height_1" the next characters are
   * '6' (0x36) and '_' (0x5f), and 0x36 is smaller. A digit therefore sorts ahead of an
   * underscore.
   */
  public static final int divider_height_16_dp = 0x7f08010a;
  
  public static final int divider_height_1_px = 0x7f08010b;
  
  public static final int divider_white_ffeaeaea = 0x7f08010c;
  
  public static final int divider_white_header = 0x7f08010d;
  
  public static final int down_icon = 0x7f08010e;
  
  public static final int edittext_bg = 0x7f08010f;
  
  public static final int fashengyiwai = 0x7f080110;
  
  public static final int fenge = 0x7f080111;
  
  public static final int fenge_lan = 0x7f080112;
  
  /**
   * Entry 0x113 (275). The bare name precedes every "file_ic_..." entry because it is their
   * prefix. The detail set below then covers entries 276 through 289.
   */
  public static final int file = 0x7f080113;
  
  /**
   * Fourteen "file_ic_detail_" entries run from 0x114 (276) to 0x121 (289), and fourteen
   * "file_ic_session_" entries with the same suffixes run from 0x122 (290) to 0x12f (303). For
   * each suffix the session ID is exactly 14 above the detail ID; for example pdf is 0x11a and
   * 0x128. That offset holds only in these values, so mapping a file type to an icon by name is
   * the form that does not depend on it.
   */
  public static final int file_ic_detail_excel = 0x7f080114;
  
  public static final int file_ic_detail_gif = 0x7f080115;
  
  public static final int file_ic_detail_html = 0x7f080116;
  
  public static final int file_ic_detail_jpg = 0x7f080117;
  
  public static final int file_ic_detail_mp3 = 0x7f080118;
  
  public static final int file_ic_detail_mp4 = 0x7f080119;
  
  public static final int file_ic_detail_pdf = 0x7f08011a;
  
  public static final int file_ic_detail_png = 0x7f08011b;
  
  public static final int file_ic_detail_ppt = 0x7f08011c;
  
  public static final int file_ic_detail_rar = 0x7f08011d;
  
  public static final int file_ic_detail_txt = 0x7f08011e;
  
  /**
   * Entry 0x11f (287). The suffix "unknow" is spelled as shown and sorts between "txt" and "word",
   * so when code falls back to this icon for an unmatched file type it must name this field
   * exactly.
   */
  public static final int file_ic_detail_unknow = 0x7f08011f;
  
  public static final int file_ic_detail_word = 0x7f080120;
  
  public static final int file_ic_detail_zip = 0x7f080121;
  
  /**
   * First of the fourteen session-set entries at 0x122 (290). The suffix order matches the detail
   * set exactly (excel, gif, html, jpg, mp3, mp4, pdf, png, ppt, rar, txt, unknow, word, zip),
   * which is what keeps the constant offset of 14 between matching pairs.
   */
  public static final int file_ic_session_excel = 0x7f080122;
  
  public static final int file_ic_session_gif = 0x7f080123;
  
  public static final int file_ic_session_html = 0x7f080124;
  
  public static final int file_ic_session_jpg = 0x7f080125;
  
  public static final int file_ic_session_mp3 = 0x7f080126;
  
  public static final int file_ic_session_mp4 = 0x7f080127;
  
  public static final int file_ic_session_pdf = 0x7f080128;
  
  public static final int file_ic_session_png = 0x7f080129;
  
  public static final int file_ic_session_ppt = 0x7f08012a;
  
  public static final int file_ic_session_rar = 0x7f08012b;
  
  public static final int file_ic_session_txt = 0x7f08012c;
  
  public static final int file_ic_session_unknow = 0x7f08012d;
  
  public static final int file_ic_session_word = 0x7f08012e;
  
  public static final int file_ic_session_zip = 0x7f08012f;
  
  public static final int g_white_btn_pressed = 0x7f080130;
  
  public static final int global_blue_round_box_4 = 0x7f080131;
  
  public static final int gou = 0x7f080132;
  
  public static final int gps_point = 0x7f080133;
  
  public static final int guide_skip = 0x7f080134;
  
  public static final int ic_calendar_black_24dp = 0x7f080135;
  
  public static final int ic_capture_bg = 0x7f080136;
  
  public static final int ic_capture_btn_1 = 0x7f080137;
  
  public static final int ic_capture_delete = 0x7f080138;
  
  public static final int ic_capture_light_off = 0x7f080139;
  
  public static final int ic_capture_light_on = 0x7f08013a;
  
  public static final int ic_capture_switch = 0x7f08013b;
  
  public static final int ic_clear_black_24dp = 0x7f08013c;
  
  public static final int ic_edit_black_24dp = 0x7f08013d;
  
  public static final int ic_input_delete = 0x7f08013e;
  
  public static final int ic_input_hide = 0x7f08013f;
  
  public static final int ic_input_show = 0x7f080140;
  
  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080141;
  
  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080142;
  
  /**
   * Entry 0x143 (323), with the foreground counterpart at 0x144 (324) because 'b' sorts before
   * 'f'. They are distinct resources, so a call that expects one and receives the other raises no
   * error and simply shows the other image.
   */
  public static final int ic_launcher_background = 0x7f080143;
  
  public static final int ic_launcher_foreground = 0x7f080144;
  
  public static final int ic_menu_arrow_down_black_24dp = 0x7f080145;
  
  public static final int ic_menu_arrow_up_black_24dp = 0x7f080146;
  
  public static final int ic_mtrl_checked_circle = 0x7f080147;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f080148;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f080149;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f08014a;
  
  public static final int ic_multiport = 0x7f08014b;
  
  public static final int ic_multiport_detail = 0x7f08014c;
  
  public static final int ic_my_computer = 0x7f08014d;
  
  public static final int ic_robot = 0x7f08014e;
  
  /**
   * Entry 0x14f (335), and the next name, icon_add at 0x150 (336), shows that underscore sorts
   * before a lowercase letter: comparing "ic_" with "ico", '_' is 0x5f and 'o' is 0x6f. For that
   * reason every "ic_..." name here precedes every "icon_..." name.
   */
  public static final int ic_secretary = 0x7f08014f;
  
  public static final int icon_add = 0x7f080150;
  
  public static final int icon_add_gray = 0x7f080151;
  
  public static final int icon_all_read_empty = 0x7f080152;
  
  public static final int icon_all_unread_empty = 0x7f080153;
  
  public static final int icon_bao = 0x7f080154;
  
  public static final int icon_barcode = 0x7f080155;
  
  public static final int icon_barcode_selected = 0x7f080156;
  
  public static final int icon_bluooth = 0x7f080157;
  
  public static final int icon_camera_ = 0x7f080158;
  
  public static final int icon_clear_text = 0x7f080159;
  
  public static final int icon_clear_text2 = 0x7f08015a;
  
  public static final int icon_collapse = 0x7f08015b;
  
  public static final int icon_collect = 0x7f08015c;
  
  public static final int icon_complain = 0x7f08015d;
  
  public static final int icon_contact = 0x7f08015e;
  
  public static final int icon_copy = 0x7f08015f;
  
  /**
   * Three related entries: the plain name at 0x160 (352), the "2" variant at 0x161 (353) and the
   * "_khgj" variant at 0x162 (354). The digit '2' (0x32) sorts before '_' (0x5f), so the numbered
   * variant sits between the plain name and the underscore variant.
   */
  public static final int icon_customer = 0x7f080160;
  
  public static final int icon_customer2 = 0x7f080161;
  
  public static final int icon_customer_khgj = 0x7f080162;
  
  public static final int icon_dai = 0x7f080163;
  
  public static final int icon_daidayin = 0x7f080164;
  
  public static final int icon_dao = 0x7f080165;
  
  public static final int icon_daying_sel = 0x7f080166;
  
  public static final int icon_daying_un = 0x7f080167;
  
  public static final int icon_delete_normal = 0x7f080168;
  
  public static final int icon_delete_pressed = 0x7f080169;
  
  public static final int icon_exception = 0x7f08016a;
  
  public static final int icon_find = 0x7f08016b;
  
  public static final int icon_full = 0x7f08016c;
  
  public static final int icon_glim_off = 0x7f08016d;
  
  public static final int icon_glim_on = 0x7f08016e;
  
  public static final int icon_gou_sel = 0x7f08016f;
  
  public static final int icon_jiantou = 0x7f080170;
  
  public static final int icon_jijian = 0x7f080171;
  
  /**
   * Entry 0x172 (370), followed by eight numbered frames at 0x173 through 0x17a (371 to 378). In
   * the shown values icon_loading1 + 3 equals 0x7f080176, which is icon_loading4, so code that
   * indexes the frames by adding to icon_loading1 works only as long as the eight frame IDs stay
   * adjacent and in digit order.
   */
  public static final int icon_loading = 0x7f080172;
  
  public static final int icon_loading1 = 0x7f080173;
  
  public static final int icon_loading2 = 0x7f080174;
  
  public static final int icon_loading3 = 0x7f080175;
  
  public static final int icon_loading4 = 0x7f080176;
  
  public static final int icon_loading5 = 0x7f080177;
  
  public static final int icon_loading6 = 0x7f080178;
  
  public static final int icon_loading7 = 0x7f080179;
  
  public static final int icon_loading8 = 0x7f08017a;
  
  public static final int icon_location_marke = 0x7f08017b;
  
  public static final int icon_logo = 0x7f08017c;
  
  public static final int icon_main_returnnomal = 0x7f08017d;
  
  public static final int icon_main_returnpress = 0x7f08017e;
  
  public static final int icon_minus = 0x7f08017f;
  
  public static final int icon_minus_blue = 0x7f080180;
  
  public static final int icon_more_server_bg = 0x7f080181;
  
  public static final int icon_no_select = 0x7f080182;
  
  public static final int icon_order_balance = 0x7f080183;
  
  public static final int icon_organization = 0x7f080184;
  
  public static final int icon_organize_contact_default = 0x7f080185;
  
  /**
   * Entry 0x186 (390). The next name, icon_photo_normal at 0x187 (391), comes after it because '2'
   * (0x32) is smaller than '_' (0x5f) at the first differing position.
   */
  public static final int icon_photo2 = 0x7f080186;
  
  public static final int icon_photo_normal = 0x7f080187;
  
  public static final int icon_print = 0x7f080188;
  
  public static final int icon_print_bao = 0x7f080189;
  
  public static final int icon_print_camera_scan = 0x7f08018a;
  
  public static final int icon_print_change_btn = 0x7f08018b;
  
  public static final int icon_print_create_order = 0x7f08018c;
  
  public static final int icon_print_dai = 0x7f08018d;
  
  public static final int icon_print_dao = 0x7f08018e;
  
  public static final int icon_print_fan = 0x7f08018f;
  
  public static final int icon_print_he = 0x7f080190;
  
  public static final int icon_print_invate_order = 0x7f080191;
  
  public static final int icon_print_mechine = 0x7f080192;
  
  public static final int icon_print_new_version = 0x7f080193;
  
  public static final int icon_print_setting = 0x7f080194;
  
  public static final int icon_print_wait = 0x7f080195;
  
  public static final int icon_print_weixin = 0x7f080196;
  
  public static final int icon_print_yuan = 0x7f080197;
  
  public static final int icon_qrcode = 0x7f080198;
  
  public static final int icon_qrcode_selected = 0x7f080199;
  
  public static final int icon_quanlianlu = 0x7f08019a;
  
  public static final int icon_quit = 0x7f08019b;
  
  /**
   * Entry 0x19c (412). The next name is spelled with an extra 'n' ("radionbutton") and sits at
   * 0x19d (413) because 'b' sorts before 'n'. The checked and unchecked icons therefore have
   * differently spelled stems, so building one name from the other by swapping a suffix string
   * would not find a resource.
   */
  public static final int icon_radiobutton_checked = 0x7f08019c;
  
  public static final int icon_radionbutton_unchecked = 0x7f08019d;
  
  public static final int icon_receive = 0x7f08019e;
  
  public static final int icon_saoyisao = 0x7f08019f;
  
  public static final int icon_scan = 0x7f0801a0;
  
  public static final int icon_scantitle_bar = 0x7f0801a1;
  
  public static final int icon_selected = 0x7f0801a2;
  
  public static final int icon_shaixuan = 0x7f0801a3;
  
  public static final int icon_shanchu = 0x7f0801a4;
  
  public static final int icon_shibai = 0x7f0801a5;
  
  public static final int icon_shoujian = 0x7f0801a6;
  
  public static final int icon_sign_failed = 0x7f0801a7;
  
  public static final int icon_sign_for = 0x7f0801a8;
  
  public static final int icon_sign_success = 0x7f0801a9;
  
  public static final int icon_team_message_more = 0x7f0801aa;
  
  public static final int icon_three_circle = 0x7f0801ab;
  
  public static final int icon_tip = 0x7f0801ac;
  
  public static final int icon_top_guanbi = 0x7f0801ad;
  
  public static final int icon_triangle = 0x7f0801ae;
  
  public static final int icon_verify_remind = 0x7f0801af;
  
  public static final int icon_video = 0x7f0801b0;
  
  public static final int icon_weixuanze = 0x7f0801b1;
  
  public static final int icon_wode_saoyisao = 0x7f0801b2;
  
  public static final int icon_write = 0x7f0801b3;
  
  public static final int icon_xinjiandingdan = 0x7f0801b4;
  
  public static final int icon_xuanzetaocan = 0x7f0801b5;
  
  public static final int icon_yaoqingxiadan = 0x7f0801b6;
  
  public static final int icon_yidayin = 0x7f0801b7;
  
  public static final int icon_zhifucg = 0x7f0801b8;
  
  public static final int im_layer_progress = 0x7f0801b9;
  
  public static final int image_choose_normal = 0x7f0801ba;
  
  public static final int image_choose_selected = 0x7f0801bb;
  
  public static final int image_choose_selector = 0x7f0801bc;
  
  public static final int image_load_err = 0x7f0801bd;
  
  public static final int image_loading = 0x7f0801be;
  
  public static final int image_original_selected = 0x7f0801bf;
  
  public static final int image_original_selector = 0x7f0801c0;
  
  public static final int image_preview_choose_selected = 0x7f0801c1;
  
  public static final int image_preview_choose_selector = 0x7f0801c2;
  
  public static final int img_huihua = 0x7f0801c3;
  
  public static final int img_user_yto = 0x7f0801c4;
  
  public static final int img_weidu = 0x7f0801c5;
  
  public static final int img_yidu = 0x7f0801c6;
  
  public static final int indicator_shape = 0x7f0801c7;
  
  public static final int jump = 0x7f0801c8;
  
  public static final int lanjianliang_bg = 0x7f0801c9;
  
  public static final int line_rect_gray = 0x7f0801ca;
  
  /**
   * Entry 0x1cb (459). This short name is distinct from icon_loading (370) and loading_bg (460);
   * each is its own resource with its own ID.
   */
  public static final int loading = 0x7f0801cb;
  
  public static final int loading_bg = 0x7f0801cc;
  
  /**
   * Entry 0x1cd (461), and the "222" variant is at 0x1ce (462). As with other suffix variants, the
   * shorter name is the prefix and takes the lower ID.
   */
  public static final int login_get_code_btn = 0x7f0801cd;
  
  public static final int login_get_code_btn222 = 0x7f0801ce;
  
  public static final int message_plus_ack_normal = 0x7f0801cf;
  
  public static final int message_plus_ack_pressed = 0x7f0801d0;
  
  public static final int message_plus_ack_selector = 0x7f0801d1;
  
  public static final int message_plus_audio_chat = 0x7f0801d2;
  
  public static final int message_plus_audio_chat_selector = 0x7f0801d3;
  
  public static final int message_plus_file = 0x7f0801d4;
  
  public static final int message_plus_file_normal = 0x7f0801d5;
  
  public static final int message_plus_file_pressed = 0x7f0801d6;
  
  public static final int message_plus_file_selector = 0x7f0801d7;
  
  public static final int message_plus_guess_normal = 0x7f0801d8;
  
  public static final int message_plus_guess_pressed = 0x7f0801d9;
  
  public static final int message_plus_guess_selector = 0x7f0801da;
  
  public static final int message_plus_snapchat_normal = 0x7f0801db;
  
  public static final int message_plus_snapchat_pressed = 0x7f0801dc;
  
  public static final int message_plus_snapchat_selector = 0x7f0801dd;
  
  public static final int message_plus_tip_normal = 0x7f0801de;
  
  public static final int message_plus_tip_pressed = 0x7f0801df;
  
  public static final int message_plus_tip_selector = 0x7f0801e0;
  
  public static final int message_plus_video_chat_normal = 0x7f0801e1;
  
  public static final int message_plus_video_chat_pressed = 0x7f0801e2;
  
  public static final int message_plus_video_chat_selector = 0x7f0801e3;
  
  public static final int message_view_holder_left_snapchat = 0x7f0801e4;
  
  public static final int message_view_holder_right_snapchat = 0x7f0801e5;
  
  public static final int module_yiapp_progress_custom_bg = 0x7f0801e6;
  
  public static final int module_yiapp_spinner = 0x7f0801e7;
  
  public static final int mtrl_dialog_background = 0x7f0801e8;
  
  public static final int mtrl_dropdown_arrow = 0x7f0801e9;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f0801ea;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f0801eb;
  
  public static final int mtrl_ic_cancel = 0x7f0801ec;
  
  public static final int mtrl_ic_error = 0x7f0801ed;
  
  public static final int mtrl_popupmenu_background = 0x7f0801ee;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f0801ef;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0801f0;
  
  public static final int multi_select_bg = 0x7f0801f1;
  
  public static final int multi_select_cancel_bg = 0x7f0801f2;
  
  public static final int multi_select_ok_bg = 0x7f0801f3;
  
  public static final int multi_select_switch_bg_selector = 0x7f0801f4;
  
  public static final int multi_select_switch_normal = 0x7f0801f5;
  
  public static final int multi_select_switch_pressed = 0x7f0801f6;
  
  public static final int multi_select_text_color_selector = 0x7f0801f7;
  
  public static final int nav_back_w = 0x7f0801f8;
  
  public static final int navigation_empty_icon = 0x7f0801f9;
  
  /**
   * Four entries from 0x1fa (506) to 0x1fd (509), one for each grade suffix 0 to 3. In these
   * values network_grade_0 + n gives the entry for grade n, so 0x7f0801fa + 2 = 0x7f0801fc is
   * network_grade_2. A grade outside 0 to 3 added the same way would land on an unrelated name,
   * such as nim_account_alert_dialog_bg at 0x1fe.
   */
  public static final int network_grade_0 = 0x7f0801fa;
  
  public static final int network_grade_1 = 0x7f0801fb;
  
  public static final int network_grade_2 = 0x7f0801fc;
  
  public static final int network_grade_3 = 0x7f0801fd;
  
  /**
   * Start of the "nim_" names at 0x1fe (510). They run through nim_zidonghuifu at 0x2ea (746), a
   * block of 746 - 510 + 1 = 237 consecutive IDs, the largest single-prefix run in the class.
   */
  public static final int nim_account_alert_dialog_bg = 0x7f0801fe;
  
  public static final int nim_actionbar_black_bg = 0x7f0801ff;
  
  public static final int nim_actionbar_dark_back_icon = 0x7f080200;
  
  public static final int nim_actionbar_dark_logo_icon = 0x7f080201;
  
  public static final int nim_actionbar_nest_dark_logo = 0x7f080202;
  
  public static final int nim_actionbar_search_dark_icon = 0x7f080203;
  
  public static final int nim_actionbar_white_back_icon = 0x7f080204;
  
  public static final int nim_admin_icon = 0x7f080205;
  
  public static final int nim_align_bottom_green_btn_selector = 0x7f080206;
  
  public static final int nim_arrow_right = 0x7f080207;
  
  /**
   * Base entry 0x208 (520), followed by frames _1 to _3 at 521 to 523, then the right-hand base at
   * 0x20c (524) and its frames at 525 to 527. Here each right-hand ID is its left-hand counterpart
   * plus 4, since "left" sorts before "right" and both sets hold four names.
   */
  public static final int nim_audio_animation_list_left = 0x7f080208;
  
  public static final int nim_audio_animation_list_left_1 = 0x7f080209;
  
  public static final int nim_audio_animation_list_left_2 = 0x7f08020a;
  
  public static final int nim_audio_animation_list_left_3 = 0x7f08020b;
  
  public static final int nim_audio_animation_list_right = 0x7f08020c;
  
  public static final int nim_audio_animation_list_right_1 = 0x7f08020d;
  
  public static final int nim_audio_animation_list_right_2 = 0x7f08020e;
  
  public static final int nim_audio_animation_list_right_3 = 0x7f08020f;
  
  public static final int nim_avatar_default = 0x7f080210;
  
  public static final int nim_avatar_group = 0x7f080211;
  
  public static final int nim_avatar_group_khgj = 0x7f080212;
  
  public static final int nim_back = 0x7f080213;
  
  public static final int nim_bg_btn_invalid = 0x7f080214;
  
  public static final int nim_bg_btn_normal = 0x7f080215;
  
  public static final int nim_bg_btn_valid = 0x7f080216;
  
  public static final int nim_bg_edittext_rectangle = 0x7f080217;
  
  public static final int nim_bg_edittext_rectangle_focused = 0x7f080218;
  
  public static final int nim_bg_edittext_rectangle_normal = 0x7f080219;
  
  public static final int nim_bg_message_tip = 0x7f08021a;
  
  public static final int nim_blue_edit_text_bg = 0x7f08021b;
  
  public static final int nim_bottom_divider_match_parent_selector = 0x7f08021c;
  
  public static final int nim_button_stroke_bg = 0x7f08021d;
  
  public static final int nim_cameras = 0x7f08021e;
  
  public static final int nim_cameras_hover = 0x7f08021f;
  
  public static final int nim_cameras_selector = 0x7f080220;
  
  public static final int nim_cancel_record_red_bg = 0x7f080221;
  
  public static final int nim_chajian = 0x7f080222;
  
  public static final int nim_chat_group_icon = 0x7f080223;
  
  public static final int nim_chatroom_robot_link_view_press_round = 0x7f080224;
  
  public static final int nim_chatroom_robot_link_view_round = 0x7f080225;
  
  public static final int nim_chatroom_robot_link_view_selector = 0x7f080226;
  
  public static final int nim_checkbox_not_checked = 0x7f080227;
  
  public static final int nim_close_x = 0x7f080228;
  
  public static final int nim_color_cursor = 0x7f080229;
  
  public static final int nim_common_bg = 0x7f08022a;
  
  public static final int nim_contact_checkbox_checked_green = 0x7f08022b;
  
  public static final int nim_contact_checkbox_checked_grey = 0x7f08022c;
  
  public static final int nim_contact_checkbox_unchecked = 0x7f08022d;
  
  public static final int nim_contact_hit_letter_bg = 0x7f08022e;
  
  public static final int nim_contact_letter_view_hit_point = 0x7f08022f;
  
  public static final int nim_contact_list_item_selecter = 0x7f080230;
  
  public static final int nim_contact_select_dot_avatar = 0x7f080231;
  
  public static final int nim_default_img = 0x7f080232;
  
  public static final int nim_default_img_failed = 0x7f080233;
  
  public static final int nim_dialog_toast_bg = 0x7f080234;
  
  public static final int nim_ding = 0x7f080235;
  
  public static final int nim_easy_edit_text_dialog_bg = 0x7f080236;
  
  public static final int nim_emoji_ck_bg = 0x7f080237;
  
  public static final int nim_emoji_del = 0x7f080238;
  
  public static final int nim_emoji_icon = 0x7f080239;
  
  public static final int nim_emoji_icon_inactive = 0x7f08023a;
  
  public static final int nim_emoji_item_selector = 0x7f08023b;
  
  /**
   * Entry 0x23c (572), followed by frames named five, four, one, three and two at 573 to 577. Word
   * suffixes sort alphabetically, not by number: one is 0x23f (575), two is 0x241 (577) and three
   * is 0x240 (576). Adding 1 to nim_explosion_one therefore gives nim_explosion_three, not two, so
   * these frames must be listed by name in the order wanted.
   */
  public static final int nim_explosion = 0x7f08023c;
  
  public static final int nim_explosion_five = 0x7f08023d;
  
  public static final int nim_explosion_four = 0x7f08023e;
  
  public static final int nim_explosion_one = 0x7f08023f;
  
  public static final int nim_explosion_three = 0x7f080240;
  
  public static final int nim_explosion_two = 0x7f080241;
  
  public static final int nim_female = 0x7f080242;
  
  public static final int nim_g_download_progress_bar = 0x7f080243;
  
  public static final int nim_g_download_progress_bar_bg = 0x7f080244;
  
  public static final int nim_g_ic_failed_small = 0x7f080245;
  
  public static final int nim_g_image_preview_white_btn_selecter = 0x7f080246;
  
  public static final int nim_g_unread_badge = 0x7f080247;
  
  public static final int nim_gray_edit_text_bg = 0x7f080248;
  
  public static final int nim_grey_delete_icon = 0x7f080249;
  
  public static final int nim_ic_actionbar_robot_info = 0x7f08024a;
  
  public static final int nim_ic_failed = 0x7f08024b;
  
  public static final int nim_ic_menu_normal = 0x7f08024c;
  
  public static final int nim_ic_menu_pressed = 0x7f08024d;
  
  public static final int nim_ic_menu_selector = 0x7f08024e;
  
  public static final int nim_ic_message_actionbar_p2p_add = 0x7f08024f;
  
  public static final int nim_ic_message_actionbar_team = 0x7f080250;
  
  public static final int nim_ic_messge_history = 0x7f080251;
  
  /**
   * Entry 0x252 (594). The next name, nim_icon_delete at 0x253 (595), comes after every "nim_ic_"
   * name because '_' (0x5f) sorts before 'o' (0x6f), the same rule that orders "ic_" before
   * "icon_" earlier in the class.
   */
  public static final int nim_ic_trans_fail = 0x7f080252;
  
  public static final int nim_icon_delete = 0x7f080253;
  
  public static final int nim_icon_download_pause = 0x7f080254;
  
  public static final int nim_icon_download_resume = 0x7f080255;
  
  public static final int nim_icon_edit_delete = 0x7f080256;
  
  public static final int nim_icon_lainxiren = 0x7f080257;
  
  public static final int nim_icon_liaotianjilu = 0x7f080258;
  
  public static final int nim_icon_qunzu = 0x7f080259;
  
  public static final int nim_icon_reddot = 0x7f08025a;
  
  public static final int nim_icon_shibai = 0x7f08025b;
  
  public static final int nim_icon_wangdian = 0x7f08025c;
  
  public static final int nim_icon_yizhan = 0x7f08025d;
  
  public static final int nim_image_default = 0x7f08025e;
  
  public static final int nim_image_download_failed = 0x7f08025f;
  
  public static final int nim_jump = 0x7f080260;
  
  public static final int nim_ka = 0x7f080261;
  
  public static final int nim_lading = 0x7f080262;
  
  public static final int nim_list_item_bg_selecter = 0x7f080263;
  
  public static final int nim_list_item_selector = 0x7f080264;
  
  public static final int nim_loading_small_white = 0x7f080265;
  
  public static final int nim_location_bk = 0x7f080266;
  
  public static final int nim_main_tab_new_message_notify = 0x7f080267;
  
  public static final int nim_male = 0x7f080268;
  
  public static final int nim_master_icon = 0x7f080269;
  
  /**
   * Entry 0x26a (618). Although layouts usually name drawables through XML, code can fetch this
   * one with ContextCompat.getDrawable(context, R$drawable.nim_message_activity_top_tip); the int
   * is the only thing passed, so a wrong field yields a different image rather than a failure, as
   * long as the ID exists.
   */
  public static final int nim_message_activity_top_tip = 0x7f08026a;
  
  public static final int nim_message_audio_playing_left_blue_bg = 0x7f08026b;
  
  public static final int nim_message_audio_playing_right_blue_bg = 0x7f08026c;
  
  public static final int nim_message_button_bottom_add_selector = 0x7f08026d;
  
  public static final int nim_message_button_bottom_audio_selector = 0x7f08026e;
  
  public static final int nim_message_button_bottom_emoji_selector = 0x7f08026f;
  
  public static final int nim_message_button_bottom_send_selector = 0x7f080270;
  
  public static final int nim_message_button_bottom_text_selector = 0x7f080271;
  
  public static final int nim_message_et_bottom = 0x7f080272;
  
  public static final int nim_message_input_edittext_box = 0x7f080273;
  
  public static final int nim_message_input_edittext_box_pressed = 0x7f080274;
  
  public static final int nim_message_input_emotion = 0x7f080275;
  
  public static final int nim_message_input_emotion_pressed = 0x7f080276;
  
  public static final int nim_message_input_keyboard = 0x7f080277;
  
  public static final int nim_message_input_keyboard_pressed = 0x7f080278;
  
  public static final int nim_message_input_plus = 0x7f080279;
  
  public static final int nim_message_input_plus_pressed = 0x7f08027a;
  
  public static final int nim_message_input_send_normal = 0x7f08027b;
  
  public static final int nim_message_input_send_pressed = 0x7f08027c;
  
  public static final int nim_message_input_voice_normal = 0x7f08027d;
  
  public static final int nim_message_input_voice_pressed = 0x7f08027e;
  
  /**
   * Entry 0x27f (639). The "_zi_" variant at 0x280 (640) follows because after
   * "nim_message_item_left_" the next letters are 's' and 'z'. The right-side selector at 0x281
   * (641) then follows because "left" sorts before "right".
   */
  public static final int nim_message_item_left_selector = 0x7f08027f;
  
  public static final int nim_message_item_left_zi_selector = 0x7f080280;
  
  public static final int nim_message_item_right_selector = 0x7f080281;
  
  public static final int nim_message_item_round_bg = 0x7f080282;
  
  public static final int nim_message_left_white_bg = 0x7f080283;
  
  public static final int nim_message_left_white_bg_pressed = 0x7f080284;
  
  public static final int nim_message_left_zi_bg = 0x7f080285;
  
  public static final int nim_message_left_zi_bg_pressed = 0x7f080286;
  
  public static final int nim_message_plus_location_normal = 0x7f080287;
  
  public static final int nim_message_plus_location_pressed = 0x7f080288;
  
  public static final int nim_message_plus_location_selector = 0x7f080289;
  
  public static final int nim_message_plus_photo_normal = 0x7f08028a;
  
  public static final int nim_message_plus_photo_pressed = 0x7f08028b;
  
  public static final int nim_message_plus_photo_selector = 0x7f08028c;
  
  public static final int nim_message_plus_video_normal = 0x7f08028d;
  
  public static final int nim_message_plus_video_pressed = 0x7f08028e;
  
  public static final int nim_message_plus_video_selector = 0x7f08028f;
  
  public static final int nim_message_right_blue_bg = 0x7f080290;
  
  public static final int nim_message_right_blue_bg_pressed = 0x7f080291;
  
  public static final int nim_message_unread_news_icon_normal = 0x7f080292;
  
  public static final int nim_message_unread_news_icon_pressed = 0x7f080293;
  
  public static final int nim_message_unread_news_icon_selector = 0x7f080294;
  
  public static final int nim_message_view_bottom = 0x7f080295;
  
  public static final int nim_messages_list_empty_bg = 0x7f080296;
  
  /**
   * Selected at 0x297 (663) and unselected at 0x298 (664), because "selected" is compared against
   * "unselected" at the first letter, 's' before 'u'. A pager indicator that switches between them
   * must name both fields; the pair is adjacent only through this ordering.
   */
  public static final int nim_moon_page_selected = 0x7f080297;
  
  public static final int nim_moon_page_unselected = 0x7f080298;
  
  public static final int nim_music_icon_play = 0x7f080299;
  
  public static final int nim_new_message_notify = 0x7f08029a;
  
  public static final int nim_nim_action_bar_button_selector = 0x7f08029b;
  
  public static final int nim_open = 0x7f08029c;
  
  public static final int nim_picker_image_normal = 0x7f08029d;
  
  public static final int nim_picker_image_selected = 0x7f08029e;
  
  public static final int nim_picker_orignal_checked = 0x7f08029f;
  
  public static final int nim_picker_orignal_normal = 0x7f0802a0;
  
  public static final int nim_picker_preview_btn_selector = 0x7f0802a1;
  
  public static final int nim_picker_preview_disable = 0x7f0802a2;
  
  public static final int nim_picker_preview_normal = 0x7f0802a3;
  
  public static final int nim_picker_preview_pressed = 0x7f0802a4;
  
  public static final int nim_picker_preview_unselected = 0x7f0802a5;
  
  public static final int nim_placeholder_normal_impl = 0x7f0802a6;
  
  public static final int nim_placeholder_video_impl = 0x7f0802a7;
  
  public static final int nim_play_btn_select = 0x7f0802a8;
  
  public static final int nim_pop_jump_bg = 0x7f0802a9;
  
  public static final int nim_popup_menu_bg = 0x7f0802aa;
  
  public static final int nim_popup_menu_item_black_selector = 0x7f0802ab;
  
  public static final int nim_popup_menu_item_selector = 0x7f0802ac;
  
  public static final int nim_portrait_mask_round = 0x7f0802ad;
  
  public static final int nim_portrait_mask_square = 0x7f0802ae;
  
  public static final int nim_progress_bar_background = 0x7f0802af;
  
  public static final int nim_progress_bar_foreground = 0x7f0802b0;
  
  public static final int nim_progress_small_white = 0x7f0802b1;
  
  public static final int nim_recent_contact_ic_sending = 0x7f0802b2;
  
  public static final int nim_recent_contact_sticky_selecter = 0x7f0802b3;
  
  public static final int nim_record_start = 0x7f0802b4;
  
  public static final int nim_record_video = 0x7f0802b5;
  
  public static final int nim_red_round_button = 0x7f0802b6;
  
  public static final int nim_red_round_button_pressed = 0x7f0802b7;
  
  public static final int nim_red_round_button_selector = 0x7f0802b8;
  
  public static final int nim_reload_btn_bg = 0x7f0802b9;
  
  public static final int nim_robot_link_view_bg = 0x7f0802ba;
  
  public static final int nim_robot_link_view_press_bg = 0x7f0802bb;
  
  public static final int nim_robot_link_view_press_round = 0x7f0802bc;
  
  public static final int nim_robot_link_view_round = 0x7f0802bd;
  
  public static final int nim_robot_link_view_selector = 0x7f0802be;
  
  public static final int nim_sample_footer_loading = 0x7f0802bf;
  
  public static final int nim_sample_footer_loading_progress = 0x7f0802c0;
  
  public static final int nim_scrollbar_handle_holo_dark = 0x7f0802c1;
  
  public static final int nim_search_layout_style = 0x7f0802c2;
  
  public static final int nim_section_choose_all_selector = 0x7f0802c3;
  
  public static final int nim_selector_capture_light = 0x7f0802c4;
  
  public static final int nim_selector_grid_camera_bg = 0x7f0802c5;
  
  public static final int nim_selector_widget_video_view_full_bg = 0x7f0802c6;
  
  public static final int nim_semitransparency_selector = 0x7f0802c7;
  
  public static final int nim_shape_gradient_black = 0x7f0802c8;
  
  /**
   * Four entries from 0x2c9 (713) to 0x2cc (716): the plain name, then the off, on and on2
   * variants. "off" sorts before "on" because 'f' comes before 'n', and "on" precedes "on2" as its
   * prefix.
   */
  public static final int nim_slide_toggle = 0x7f0802c9;
  
  public static final int nim_slide_toggle_off = 0x7f0802ca;
  
  public static final int nim_slide_toggle_on = 0x7f0802cb;
  
  public static final int nim_slide_toggle_on2 = 0x7f0802cc;
  
  public static final int nim_sticker_button_background_normal_layer_list = 0x7f0802cd;
  
  public static final int nim_sticker_button_background_pressed_layer_list = 0x7f0802ce;
  
  public static final int nim_team_admin_icon = 0x7f0802cf;
  
  public static final int nim_team_create_btn = 0x7f0802d0;
  
  public static final int nim_team_create_btn_pressed = 0x7f0802d1;
  
  public static final int nim_team_create_btn_selector = 0x7f0802d2;
  
  public static final int nim_team_member_add_normal = 0x7f0802d3;
  
  public static final int nim_team_member_add_pressed = 0x7f0802d4;
  
  public static final int nim_team_member_add_selector = 0x7f0802d5;
  
  public static final int nim_team_member_delete_normal = 0x7f0802d6;
  
  public static final int nim_team_member_delete_pressed = 0x7f0802d7;
  
  public static final int nim_team_member_delete_selector = 0x7f0802d8;
  
  public static final int nim_team_member_item_delete_icon = 0x7f0802d9;
  
  public static final int nim_team_owner_icon = 0x7f0802da;
  
  public static final int nim_tixing = 0x7f0802db;
  
  public static final int nim_touch_bg = 0x7f0802dc;
  
  /**
   * Entry 0x2dd (733). A three-part name this short is still unique in the class; any lookup by
   * name must use it exactly, since Resources.getIdentifier returns 0 for a name it cannot find.
   */
  public static final int nim_u = 0x7f0802dd;
  
  public static final int nim_unsupport_mime_type = 0x7f0802de;
  
  public static final int nim_video_capture_start_btn = 0x7f0802df;
  
  public static final int nim_video_capture_stop_btn = 0x7f0802e0;
  
  public static final int nim_video_play_icon = 0x7f0802e1;
  
  public static final int nim_video_play_icon_pressed = 0x7f0802e2;
  
  public static final int nim_video_play_icon_selector = 0x7f0802e3;
  
  public static final int nim_view_pager_indicator_selector = 0x7f0802e4;
  
  public static final int nim_watch_video_download_progress_background = 0x7f0802e5;
  
  public static final int nim_watch_video_download_progress_foreground = 0x7f0802e6;
  
  public static final int nim_white_round_button = 0x7f0802e7;
  
  public static final int nim_white_round_button_pressed = 0x7f0802e8;
  
  public static final int nim_white_round_button_selector = 0x7f0802e9;
  
  /**
   * Entry 0x2ea (746), the last "nim_" name. The next constant, nor_circle at 0x2eb (747), follows
   * because "nim" and "nor" differ at the second letter and 'i' sorts before 'o'.
   */
  public static final int nim_zidonghuifu = 0x7f0802ea;
  
  public static final int nor_circle = 0x7f0802eb;
  
  /**
   * Thirteen "notification" names fill entries 0x2ec to 0x2f8 (748 to 760), the last being
   * notify_panel_notification_icon_bg, which follows the others because "notific" sorts before
   * "notify_" ('c' before 'y').
   */
  public static final int notification_action_background = 0x7f0802ec;
  
  public static final int notification_bg = 0x7f0802ed;
  
  public static final int notification_bg_low = 0x7f0802ee;
  
  public static final int notification_bg_low_normal = 0x7f0802ef;
  
  public static final int notification_bg_low_pressed = 0x7f0802f0;
  
  public static final int notification_bg_normal = 0x7f0802f1;
  
  public static final int notification_bg_normal_pressed = 0x7f0802f2;
  
  public static final int notification_delete_selector = 0x7f0802f3;
  
  public static final int notification_icon_background = 0x7f0802f4;
  
  public static final int notification_template_icon_bg = 0x7f0802f5;
  
  public static final int notification_template_icon_low_bg = 0x7f0802f6;
  
  public static final int notification_tile_bg = 0x7f0802f7;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0802f8;
  
  public static final int open = 0x7f0802f9;
  
  public static final int permission_shape_wait_background = 0x7f0802fa;
  
  public static final int phoenix_arrow_left = 0x7f0802fb;
  
  public static final int phoenix_delete_white = 0x7f0802fc;
  
  public static final int phoenix_download_white = 0x7f0802fd;
  
  public static final int pic = 0x7f0802fe;
  
  /**
   * Entry 0x2ff (767). The next constant, radio_btn_selector, crosses the 0x300 boundary at entry
   * 768; the low 16 bits simply carry into the next byte, and the upper half 0x7f08 stays the
   * same.
   */
  public static final int progress_anim2 = 0x7f0802ff;
  
  public static final int radio_btn_selector = 0x7f080300;
  
  public static final int radio_def = 0x7f080301;
  
  public static final int radio_pre = 0x7f080302;
  
  public static final int radiobutton_bg = 0x7f080303;
  
  public static final int richtext_min_bg = 0x7f080304;
  
  public static final int richtextnim_bg = 0x7f080305;
  
  public static final int right = 0x7f080306;
  
  public static final int right_hui_nim = 0x7f080307;
  
  public static final int saosao_line_red = 0x7f080308;
  
  public static final int scan_light = 0x7f080309;
  
  public static final int scan_list_search_style = 0x7f08030a;
  
  public static final int scrollbar_vertical_thumb = 0x7f08030b;
  
  public static final int scrollbar_vertical_track = 0x7f08030c;
  
  public static final int seach_main = 0x7f08030d;
  
  public static final int search_bg = 0x7f08030e;
  
  public static final int search_style = 0x7f08030f;
  
  /**
   * Seventeen "selector_" names run from 0x310 (784) to 0x320 (800). A value of 0x7f080320 decodes
   * as package 0x7f, type 0x08 and entry 800, in the same way as every other constant here.
   */
  public static final int selector_bg_orange_button_color = 0x7f080310;
  
  public static final int selector_button = 0x7f080311;
  
  public static final int selector_button_rect = 0x7f080312;
  
  public static final int selector_button_red = 0x7f080313;
  
  public static final int selector_countdown = 0x7f080314;
  
  public static final int selector_countdown_color = 0x7f080315;
  
  public static final int selector_home_index = 0x7f080316;
  
  public static final int selector_home_me = 0x7f080317;
  
  public static final int selector_home_message = 0x7f080318;
  
  public static final int selector_home_navigation_color = 0x7f080319;
  
  public static final int selector_home_server = 0x7f08031a;
  
  public static final int selector_imagecountdown = 0x7f08031b;
  
  public static final int selector_mainretrun_button = 0x7f08031c;
  
  public static final int selector_pickerview_btn = 0x7f08031d;
  
  public static final int selector_real_name_auth = 0x7f08031e;
  
  public static final int selector_saosao_button = 0x7f08031f;
  
  public static final int selector_transparent = 0x7f080320;
  
  public static final int shape_cancel_btn_dialog = 0x7f080321;
  
  public static final int shape_confirm_btn_dialog = 0x7f080322;
  
  public static final int shape_dialog = 0x7f080323;
  
  /**
   * Entry 0x324 (804), then the "2" variant at 0x325 (805) and shape_img_message_dialog at 0x326
   * (806). The digit sorts before '_', and the "_message" name comes last because after
   * "shape_img_" the letters 'd' and 'm' decide.
   */
  public static final int shape_img_dialog = 0x7f080324;
  
  public static final int shape_img_dialog2 = 0x7f080325;
  
  public static final int shape_img_message_dialog = 0x7f080326;
  
  public static final int shape_recycler_view_decoration = 0x7f080327;
  
  public static final int shape_saosaobt_nomal = 0x7f080328;
  
  public static final int shape_saosaobt_press = 0x7f080329;
  
  public static final int shape_view_bg = 0x7f08032a;
  
  /**
   * Four entries from 0x32b to 0x32e (811 to 814): the plain name, the "2" variant, the "_nim"
   * variant, and then "simple_alert_dialog_ding_bg", which follows because "bg" sorts before
   * "ding" at the first letter.
   */
  public static final int simple_alert_dialog_bg = 0x7f08032b;
  
  public static final int simple_alert_dialog_bg2 = 0x7f08032c;
  
  public static final int simple_alert_dialog_bg_nim = 0x7f08032d;
  
  public static final int simple_alert_dialog_ding_bg = 0x7f08032e;
  
  public static final int skin_global_bg = 0x7f08032f;
  
  public static final int stat_sys_third_app_notify = 0x7f080330;
  
  /**
   * Start of the "t_avchat_" names at 0x331 (817), which run to t_avchat_volume_pressed at 0x352
   * (850). They come before team_annouce_bg at 0x353 (851) because '_' (0x5f) sorts before 'e'
   * (0x65) at the second character.
   */
  public static final int t_avchat_avatar_default = 0x7f080331;
  
  public static final int t_avchat_camera = 0x7f080332;
  
  public static final int t_avchat_camera_mute = 0x7f080333;
  
  public static final int t_avchat_camera_mute_pressed = 0x7f080334;
  
  public static final int t_avchat_camera_mute_selector = 0x7f080335;
  
  public static final int t_avchat_camera_pressed = 0x7f080336;
  
  public static final int t_avchat_camera_selector = 0x7f080337;
  
  public static final int t_avchat_disable_user_audio = 0x7f080338;
  
  public static final int t_avchat_disable_user_audio_disable = 0x7f080339;
  
  public static final int t_avchat_disable_user_audio_pressed = 0x7f08033a;
  
  public static final int t_avchat_disable_user_audio_selector = 0x7f08033b;
  
  public static final int t_avchat_hangup = 0x7f08033c;
  
  public static final int t_avchat_hangup_pressed = 0x7f08033d;
  
  public static final int t_avchat_hangup_selector = 0x7f08033e;
  
  public static final int t_avchat_loading = 0x7f08033f;
  
  public static final int t_avchat_microphone = 0x7f080340;
  
  public static final int t_avchat_microphone_mute = 0x7f080341;
  
  public static final int t_avchat_microphone_mute_pressed = 0x7f080342;
  
  public static final int t_avchat_microphone_mute_selector = 0x7f080343;
  
  public static final int t_avchat_microphone_pressed = 0x7f080344;
  
  public static final int t_avchat_microphone_selector = 0x7f080345;
  
  public static final int t_avchat_speaker_mute_selector = 0x7f080346;
  
  public static final int t_avchat_speaker_selector = 0x7f080347;
  
  public static final int t_avchat_switch_camera = 0x7f080348;
  
  public static final int t_avchat_switch_camera_pressed = 0x7f080349;
  
  public static final int t_avchat_switch_camera_selector = 0x7f08034a;
  
  public static final int t_avchat_voice_mute = 0x7f08034b;
  
  public static final int t_avchat_voice_mute_pressed = 0x7f08034c;
  
  public static final int t_avchat_voice_normal = 0x7f08034d;
  
  public static final int t_avchat_voice_normal_pressed = 0x7f08034e;
  
  /**
   * Four volume entries from 0x34f to 0x352 (847 to 850): plain, mute, mute_pressed and pressed.
   * "mute" sorts before "pressed", so the mute pair sits between the plain and pressed IDs rather
   * than after both.
   */
  public static final int t_avchat_volume = 0x7f08034f;
  
  public static final int t_avchat_volume_mute = 0x7f080350;
  
  public static final int t_avchat_volume_mute_pressed = 0x7f080351;
  
  public static final int t_avchat_volume_pressed = 0x7f080352;
  
  public static final int team_annouce_bg = 0x7f080353;
  
  public static final int test_custom_background = 0x7f080354;
  
  public static final int textcolor_selector = 0x7f080355;
  
  public static final int toast_style = 0x7f080356;
  
  public static final int tooltip_frame_dark = 0x7f080357;
  
  public static final int tooltip_frame_light = 0x7f080358;
  
  public static final int transparent_clikbtn = 0x7f080359;
  
  /**
   * Entry 0x35a (858), followed by the "2" variant at 0x35b (859) and then
   * tv_bg_blue_border_radius20_shape at 0x35c (860), since "background" sorts before "bg_" at the
   * second letter ('a' before 'g').
   */
  public static final int tv_background_round = 0x7f08035a;
  
  public static final int tv_background_round2 = 0x7f08035b;
  
  public static final int tv_bg_blue_border_radius20_shape = 0x7f08035c;
  
  public static final int tv_bg_blue_border_radius4_shape = 0x7f08035d;
  
  public static final int tv_bg_selector = 0x7f08035e;
  
  public static final int tv_bg_white_border_radius20_shape = 0x7f08035f;
  
  public static final int tv_bg_white_border_radius4_shape = 0x7f080360;
  
  /**
   * First of the "ucrop_" names at 0x361 (865); they run to ucrop_wrapper_controls_shape at 0x373
   * (883), a block of 883 - 865 + 1 = 19 consecutive IDs.
   */
  public static final int ucrop_crop = 0x7f080361;
  
  public static final int ucrop_ic_angle = 0x7f080362;
  
  public static final int ucrop_ic_crop = 0x7f080363;
  
  public static final int ucrop_ic_crop_unselected = 0x7f080364;
  
  public static final int ucrop_ic_cross = 0x7f080365;
  
  public static final int ucrop_ic_done = 0x7f080366;
  
  public static final int ucrop_ic_next = 0x7f080367;
  
  public static final int ucrop_ic_reset = 0x7f080368;
  
  public static final int ucrop_ic_rotate = 0x7f080369;
  
  public static final int ucrop_ic_rotate_unselected = 0x7f08036a;
  
  public static final int ucrop_ic_scale = 0x7f08036b;
  
  public static final int ucrop_ic_scale_unselected = 0x7f08036c;
  
  public static final int ucrop_rotate = 0x7f08036d;
  
  public static final int ucrop_scale = 0x7f08036e;
  
  public static final int ucrop_shadow_upside = 0x7f08036f;
  
  public static final int ucrop_vector_ic_crop = 0x7f080370;
  
  public static final int ucrop_vector_loader = 0x7f080371;
  
  public static final int ucrop_vector_loader_animated = 0x7f080372;
  
  public static final int ucrop_wrapper_controls_shape = 0x7f080373;
  
  /**
   * Entry 0x374 (884). It precedes update_dialog_bg at 0x375 (885) and the "upsdk_" names from 886
   * to 890 because "up_" sorts before "upd" and "ups": '_' is 0x5f, smaller than 'd' and 's'.
   */
  public static final int up_icon = 0x7f080374;
  
  public static final int update_dialog_bg = 0x7f080375;
  
  public static final int upsdk_btn_emphasis_normal_layer = 0x7f080376;
  
  public static final int upsdk_cancel_normal = 0x7f080377;
  
  public static final int upsdk_cancel_pressed = 0x7f080378;
  
  public static final int upsdk_third_download_bg = 0x7f080379;
  
  public static final int upsdk_update_all_button = 0x7f08037a;
  
  /**
   * Entry 0x37b (891). A digit sorts before a lowercase letter, so "v1" precedes "vi" and this
   * name sits ahead of every "video_..." entry, which start at 0x37c (892).
   */
  public static final int v1_selection = 0x7f08037b;
  
  public static final int video_audio_mode_switch_bg = 0x7f08037c;
  
  public static final int video_audio_mode_switch_bg_normal = 0x7f08037d;
  
  public static final int video_audio_mode_switch_bg_pressed = 0x7f08037e;
  
  public static final int video_icon = 0x7f08037f;
  
  public static final int wait_print_list_shape = 0x7f080380;
  
  public static final int want_to_print_list_shape = 0x7f080381;
  
  public static final int webview_ic_title_back = 0x7f080382;
  
  public static final int white_back_icon = 0x7f080383;
  
  public static final int white_bg = 0x7f080384;
  
  /**
   * Last and largest ID at entry 0x385 (901). In decimal, 2130706432 + 524288 + 901 = 2131231621.
   * From entry 7 to entry 901 there are 901 - 7 + 1 = 895 values, matching the 895 constants
   * declared, so the run has no gaps and no repeats.
   */
  public static final int widget_bg_settting_bar_selector = 0x7f080385;
  
  /**
   * The private no-argument constructor is the only one declared, so the compiler adds no public
   * default constructor and code outside this class cannot create an instance. Reflection could
   * still reach it, but creating an object would give nothing, since the class has no instance
   * fields or methods.
   */
  private R$drawable() {}
}
