/*
 * Holds a fixed table of named int identifiers for drawables, one public static final field per
 * name, with no behavior beyond exposing them. Callers read the fields directly. Nothing is
 * computed at run time except three fields that the static initializer fills in, and no field
 * depends on another. Fields given a literal, or a sum of literals, are constant expressions, so
 * the compiler copies their values into any class that reads them. The three blank finals are read
 * from this class each time they are used.
 */
package com.talnelin.printer;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. The dollar sign is a legal identifier character, so code that refers to the class
 * must spell the name exactly as R$drawable.
 */
public final class R$drawable {
    /**
     * From here through abc_vector_test the values rise by exactly one per line, from 2131230727
     * to 2131230805. The compiler does not require values to be distinct, so two fields holding
     * the same number would still compile; uniqueness is kept only by the numbers written here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * The sequence jumps here from 2131230805 to 2131230873. The table is not contiguous, so no
     * field's value can be found by adding a fixed offset to a neighbour's value.
     */
    public static final int avd_hide_password = 2131230873;
    public static final int avd_show_password = 2131230874;
    public static final int bg_blue_radius20 = 2131230880;
    public static final int bg_tip = 2131230903;
    public static final int bg_white_radius10 = 2131230910;
    public static final int bg_white_radius4 = 2131230912;
    public static final int btn_checkbox_checked_mtrl = 2131230930;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230931;
    public static final int btn_checkbox_unchecked_mtrl = 2131230932;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230933;
    public static final int btn_radio_off_mtrl = 2131230934;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230935;
    public static final int btn_radio_on_mtrl = 2131230936;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230937;
    /**
     * These three related names hold consecutive values, 2131230952 to 2131230954, so each is one
     * above the previous line.
     */
    public static final int commonbordershape = 2131230952;
    public static final int commonbordershape_bg_selector = 2131230953;
    public static final int commonbordershape_pressed = 2131230954;
    public static final int design_bottom_navigation_item_background = 2131230973;
    public static final int design_fab_background = 2131230974;
    public static final int design_ic_visibility = 2131230975;
    public static final int design_ic_visibility_off = 2131230976;
    public static final int design_password_eye = 2131230977;
    public static final int design_snackbar_background = 2131230978;
    public static final int ic_calendar_black_24dp = 2131231029;
    public static final int ic_clear_black_24dp = 2131231036;
    public static final int ic_edit_black_24dp = 2131231037;
    public static final int ic_input_delete = 2131231038;
    public static final int ic_input_hide = 2131231039;
    public static final int ic_input_show = 2131231040;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231041;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231042;
    public static final int ic_menu_arrow_down_black_24dp = 2131231045;
    public static final int ic_menu_arrow_up_black_24dp = 2131231046;
    public static final int ic_mtrl_checked_circle = 2131231047;
    public static final int ic_mtrl_chip_checked_black = 2131231048;
    public static final int ic_mtrl_chip_checked_circle = 2131231049;
    public static final int ic_mtrl_chip_close_circle = 2131231050;
    /**
     * This is a blank final with no initializer, so the static block must assign it exactly once
     * or compilation fails. Because it is not a constant variable, its value is not copied into
     * callers, and it cannot be used as a case label in a switch. The literal-valued fields around
     * it can be used that way.
     */
    public static final int icon_bluooth;
    /**
     * The sum 2131231064 + 1 is evaluated at compile time to 2131231065, so it is still a constant
     * expression that is inlined and usable in a switch, like a plain literal. It sits two above
     * icon_bluooth's 2131231063.
     */
    public static final int icon_clear_text = 2131231064 + 1;
    /**
     * This is a blank final like icon_bluooth. It is set in the static block, and reading it
     * causes this class to be initialized.
     */
    public static final int icon_logo;
    /**
     * This is a blank final assigned in the static block, so it is read from this class at run
     * time rather than copied into callers.
     */
    public static final int icon_print;
    public static final int icon_sign_failed = 2131231143;
    /**
     * The value works out to 2131231145, two above icon_sign_failed's 2131231143 rather than one.
     */
    public static final int icon_sign_success = 2131231144 + 1;
    /**
     * 2131231147 + 1 gives 2131231148, which keeps ascending order after icon_sign_success.
     */
    public static final int icon_tip = 2131231147 + 1;
    public static final int module_yiapp_progress_custom_bg = 2131231206;
    public static final int module_yiapp_spinner = 2131231207;
    public static final int mtrl_dialog_background = 2131231208;
    public static final int mtrl_dropdown_arrow = 2131231209;
    public static final int mtrl_ic_arrow_drop_down = 2131231210;
    public static final int mtrl_ic_arrow_drop_up = 2131231211;
    public static final int mtrl_ic_cancel = 2131231212;
    public static final int mtrl_ic_error = 2131231213;
    public static final int mtrl_popupmenu_background = 2131231214;
    public static final int mtrl_popupmenu_background_dark = 2131231215;
    public static final int mtrl_tabs_default_indicator = 2131231216;
    public static final int navigation_empty_icon = 2131231225;
    /**
     * The values jump here from navigation_empty_icon's 2131231225 to 2131231468, another gap in
     * the numbering.
     */
    public static final int notification_action_background = 2131231468;
    public static final int notification_bg = 2131231469;
    public static final int notification_bg_low = 2131231470;
    public static final int notification_bg_low_normal = 2131231471;
    public static final int notification_bg_low_pressed = 2131231472;
    public static final int notification_bg_normal = 2131231473;
    public static final int notification_bg_normal_pressed = 2131231474;
    public static final int notification_icon_background = 2131231476;
    public static final int notification_template_icon_bg = 2131231477;
    public static final int notification_template_icon_low_bg = 2131231478;
    public static final int notification_tile_bg = 2131231479;
    public static final int notify_panel_notification_icon_bg = 2131231480;
    public static final int permission_shape_wait_background = 2131231482;
    public static final int test_custom_background = 2131231572;
    /**
     * 2131231573 + 1 gives 2131231574, which falls between test_custom_background at 2131231572
     * and tooltip_frame_dark at 2131231575, so declaration order still matches numeric order.
     */
    public static final int toast_style = 2131231573 + 1;
    public static final int tooltip_frame_dark = 2131231575;
    public static final int tooltip_frame_light = 2131231576;
    /**
     * 2131231620 + 1 gives 2131231621, the largest value in the table. It is still below
     * Integer.MAX_VALUE of 2147483647, so the sum does not overflow.
     */
    public static final int widget_bg_settting_bar_selector = 2131231620 + 1;

    // Assigned here rather than inline so they are not compile-time constants
    static {
        // The static block runs once, when the class is initialized. Reading one of these three
        // fields triggers that initialization, while reading an inlined constant does not. The
        // three assignments are independent of each other, so their order does not matter.
        icon_bluooth = 2131231063;
        // icon_logo receives 2131231100 here; this is its one and only assignment.
        icon_logo = 2131231100;
        // icon_print receives 2131231112 here; this is its one and only assignment.
        icon_print = 2131231112;
    }

    /**
     * The constructor body is empty; it exists only so that no instances of the class can be
     * created from outside it.
     */
    private R$drawable() {
    }
}
