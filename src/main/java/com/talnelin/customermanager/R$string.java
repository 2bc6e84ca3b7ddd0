/*
 * Maps string resource names to the int IDs that Android resource lookups take, such as
 * Context.getString(int) or TextView.setText(int). The text itself is not held here, and an ID
 * stays the same whichever locale's text the lookup then resolves. Every field is a public static
 * final int marked @StringRes, so lint can flag an int from another resource type passed where a
 * string ID is expected. The values start at 2131820544 and rise by one per declaration in name
 * order, ending at 2131821605, which gives 1062 entries. Nothing here changes at runtime and no
 * method runs.
 */
package com.talnelin.customermanager;

import androidx.annotation.StringRes;

/**
 * Declared final with a private constructor, so code can neither subclass nor instantiate it and
 * reaches the IDs only as static fields, such as R$string.app_name. Each field is a static final
 * int set from a constant, so Java treats it as a compile-time constant. A class that reads one
 * gets the number copied into itself, which means a change here reaches that class only when it is
 * rebuilt. The same rule lets these IDs serve as case labels in a switch.
 */
public final class R$string {
   @StringRes
   public static final int abc_action_bar_home_description = 2131820544;
   /**
    * Position 1 gives 2131820544 + 1 = 2131820545. Neighbouring names get neighbouring IDs only
    * because of the sort order, so the gap between two IDs tells nothing except how many names
    * sort between them.
    */
   @StringRes
   public static final int abc_action_bar_up_description = 2131820545;
   @StringRes
   public static final int abc_action_menu_overflow_description = 2131820546;
   @StringRes
   public static final int abc_action_mode_done = 2131820547;
   @StringRes
   public static final int abc_activity_chooser_view_see_all = 2131820548;
   @StringRes
   public static final int abc_activitychooserview_choose_application = 2131820549;
   /**
    * abc_capital_off and abc_capital_on sit next to each other, at 2131820550 and 2131820551,
    * because 'f' sorts before 'n'. Where an entry lands depends on how its name is spelled, not on
    * any pairing of meaning between names.
    */
   @StringRes
   public static final int abc_capital_off = 2131820550;
   @StringRes
   public static final int abc_capital_on = 2131820551;
   @StringRes
   public static final int abc_menu_alt_shortcut_label = 2131820552;
   @StringRes
   public static final int abc_menu_ctrl_shortcut_label = 2131820553;
   @StringRes
   public static final int abc_menu_delete_shortcut_label = 2131820554;
   @StringRes
   public static final int abc_menu_enter_shortcut_label = 2131820555;
   @StringRes
   public static final int abc_menu_function_shortcut_label = 2131820556;
   @StringRes
   public static final int abc_menu_meta_shortcut_label = 2131820557;
   @StringRes
   public static final int abc_menu_shift_shortcut_label = 2131820558;
   @StringRes
   public static final int abc_menu_space_shortcut_label = 2131820559;
   @StringRes
   public static final int abc_menu_sym_shortcut_label = 2131820560;
   /**
    * abc_prepend_shortcut_label comes after the nine abc_menu_ entries because 'p' sorts after
    * 'm'. It takes position 17, which gives 2131820544 + 17 = 2131820561.
    */
   @StringRes
   public static final int abc_prepend_shortcut_label = 2131820561;
   @StringRes
   public static final int abc_search_hint = 2131820562;
   @StringRes
   public static final int abc_searchview_description_clear = 2131820563;
   @StringRes
   public static final int abc_searchview_description_query = 2131820564;
   @StringRes
   public static final int abc_searchview_description_search = 2131820565;
   @StringRes
   public static final int abc_searchview_description_submit = 2131820566;
   @StringRes
   public static final int abc_searchview_description_voice = 2131820567;
   @StringRes
   public static final int abc_shareactionprovider_share_with = 2131820568;
   @StringRes
   public static final int abc_shareactionprovider_share_with_application = 2131820569;
   @StringRes
   public static final int abc_toolbar_collapse_description = 2131820570;
   /**
    * about is the first entry after the abc_ block. 'abc_' sorts before 'abo' because 'c' comes
    * before 'o', so about lands at position 27, which gives 2131820544 + 27 = 2131820571.
    */
   @StringRes
   public static final int about = 2131820571;
   /**
    * about_me follows about because a name sorts right after any shorter name it begins with. The
    * same rule places kindly_reminder1 right after kindly_reminder and team_join_success222 right
    * after team_join_success.
    */
   @StringRes
   public static final int about_me = 2131820572;
   @StringRes
   public static final int account_login_out = 2131820573;
   @StringRes
   public static final int ack_msg_info = 2131820574;
   @StringRes
   public static final int ack_msg_tip = 2131820575;
   @StringRes
   public static final int add = 2131820576;
   @StringRes
   public static final int add_buddy = 2131820577;
   @StringRes
   public static final int add_friend = 2131820578;
   @StringRes
   public static final int add_friend_self_tip = 2131820579;
   @StringRes
   public static final int add_friend_verify_tip = 2131820580;
   @StringRes
   public static final int add_platform_shop_tip = 2131820581;
   @StringRes
   public static final int add_success_tip_content = 2131820582;
   @StringRes
   public static final int address_hint = 2131820583;
   @StringRes
   public static final int address_title = 2131820584;
   /**
    * advanced_team, at position 41 and ID 2131820585, is the last name before the agc_ block.
    * 'adv' sorts below 'agc' because 'd' comes before 'g'.
    */
   @StringRes
   public static final int advanced_team = 2131820585;
   /**
    * The eleven agc_ entries take positions 42 to 52, with IDs 2131820586 through 2131820596, and
    * their names are used only as they stand. Among themselves they follow the same character
    * order, with digits before uppercase letters, so the name starting 109B comes first and the
    * one starting F56D comes last.
    */
   @StringRes
   public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820586;
   @StringRes
   public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131820587;
   @StringRes
   public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820588;
   @StringRes
   public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820589;
   @StringRes
   public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820590;
   @StringRes
   public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820591;
   @StringRes
   public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820592;
   @StringRes
   public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820593;
   @StringRes
   public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131820594;
   @StringRes
   public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131820595;
   @StringRes
   public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131820596;
   /**
    * agree_privacy comes before agreement because '_' (code 95) sorts below 'm' (code 109). The
    * table follows plain character codes, not a dictionary order that skips punctuation. The two
    * entries get 2131820597 and 2131820598.
    */
   @StringRes
   public static final int agree_privacy = 2131820597;
   @StringRes
   public static final int agreement = 2131820598;
   @StringRes
   public static final int alias = 2131820599;
   @StringRes
   public static final int alipay_authorized = 2131820600;
   @StringRes
   public static final int all_images = 2131820601;
   /**
    * app_name is at position 58, so its ID is 2131820544 + 58 = 2131820602. Like every field here,
    * it is an int key and not the text. Joining it onto a String gives the digits 2131820602
    * rather than the resource text.
    */
   @StringRes
   public static final int app_name = 2131820602;
   @StringRes
   public static final int app_update = 2131820603;
   @StringRes
   public static final int app_welcome = 2131820604;
   @StringRes
   public static final int appbar_scrolling_view_behavior = 2131820605;
   @StringRes
   public static final int appkey_cannot_empty = 2131820606;
   @StringRes
   public static final int apply_customer_code = 2131820607;
   @StringRes
   public static final int auth_failed = 2131820608;
   @StringRes
   public static final int auth_success = 2131820609;
   /**
    * The 43 avchat_ entries run from position 66 to 108, with IDs 2131820610 through 2131820652.
    * They form one unbroken run only because they share a prefix that no other name here starts
    * with.
    */
   @StringRes
   public static final int avchat_audio_call_request = 2131820610;
   /**
    * The numeric suffix does not set the value. avchat_audio_call_request2 is simply the entry
    * after avchat_audio_call_request, at 2131820611, and avchat_audio_call_wifi_unavailable_tip
    * follows at 2131820612 because '2' sorts before 'w'.
    */
   @StringRes
   public static final int avchat_audio_call_request2 = 2131820611;
   @StringRes
   public static final int avchat_audio_call_wifi_unavailable_tip = 2131820612;
   @StringRes
   public static final int avchat_audio_to_video_invitation = 2131820613;
   @StringRes
   public static final int avchat_audio_to_video_wait = 2131820614;
   @StringRes
   public static final int avchat_be_rejected = 2131820615;
   @StringRes
   public static final int avchat_call = 2131820616;
   @StringRes
   public static final int avchat_call_failed = 2131820617;
   @StringRes
   public static final int avchat_call_finish = 2131820618;
   @StringRes
   public static final int avchat_call_reject = 2131820619;
   @StringRes
   public static final int avchat_cancel = 2131820620;
   @StringRes
   public static final int avchat_connecting = 2131820621;
   @StringRes
   public static final int avchat_hangup = 2131820622;
   @StringRes
   public static final int avchat_has_hangup = 2131820623;
   @StringRes
   public static final int avchat_has_reject = 2131820624;
   @StringRes
   public static final int avchat_in_switch = 2131820625;
   @StringRes
   public static final int avchat_incoming_call = 2131820626;
   @StringRes
   public static final int avchat_invalid_channel_id = 2131820627;
   @StringRes
   public static final int avchat_list = 2131820628;
   @StringRes
   public static final int avchat_local_call_busy = 2131820629;
   @StringRes
   public static final int avchat_local_close_camera = 2131820630;
   @StringRes
   public static final int avchat_local_protocol_low_version = 2131820631;
   @StringRes
   public static final int avchat_net_error_then_quit = 2131820632;
   /**
    * The four avchat_network_grade_ names end in 0 to 3 and fill consecutive positions 89 to 92.
    * In this table, grade_n therefore has ID 2131820633 + n, so grade_2 is 2131820635. That
    * arithmetic holds only because no other name sorts between them.
    */
   @StringRes
   public static final int avchat_network_grade_0 = 2131820633;
   @StringRes
   public static final int avchat_network_grade_1 = 2131820634;
   @StringRes
   public static final int avchat_network_grade_2 = 2131820635;
   @StringRes
   public static final int avchat_network_grade_3 = 2131820636;
   /**
    * avchat_network_unstable_notificaton follows the grade_ entries because 'u' sorts after 'g'.
    * It takes position 93, which gives 2131820637.
    */
   @StringRes
   public static final int avchat_network_unstable_notificaton = 2131820637;
   @StringRes
   public static final int avchat_no_permission = 2131820638;
   @StringRes
   public static final int avchat_no_pick_up = 2131820639;
   @StringRes
   public static final int avchat_no_pickup_call = 2131820640;
   @StringRes
   public static final int avchat_notification = 2131820641;
   @StringRes
   public static final int avchat_peer_busy = 2131820642;
   @StringRes
   public static final int avchat_peer_close_camera = 2131820643;
   @StringRes
   public static final int avchat_peer_protocol_low_version = 2131820644;
   @StringRes
   public static final int avchat_pickup = 2131820645;
   @StringRes
   public static final int avchat_receive = 2131820646;
   @StringRes
   public static final int avchat_refuse = 2131820647;
   @StringRes
   public static final int avchat_switch_to_audio = 2131820648;
   @StringRes
   public static final int avchat_switch_to_video = 2131820649;
   @StringRes
   public static final int avchat_switch_video_reject = 2131820650;
   @StringRes
   public static final int avchat_video_call_request = 2131820651;
   @StringRes
   public static final int avchat_wait_recieve = 2131820652;
   /**
    * back is at position 109, with ID 2131820653, right after the last avchat_ entry. back_my_app
    * follows at 2131820654 because the shorter name sorts first.
    */
   @StringRes
   public static final int back = 2131820653;
   @StringRes
   public static final int back_my_app = 2131820654;
   @StringRes
   public static final int begin_chat = 2131820655;
   @StringRes
   public static final int bill_amount_name = 2131820656;
   @StringRes
   public static final int bind_customer_code = 2131820657;
   @StringRes
   public static final int bind_exist_customer_code = 2131820658;
   @StringRes
   public static final int birthday = 2131820659;
   @StringRes
   public static final int black_list = 2131820660;
   @StringRes
   public static final int black_list_send_tip = 2131820661;
   @StringRes
   public static final int black_list_tip = 2131820662;
   @StringRes
   public static final int bottom_sheet_behavior = 2131820663;
   /**
    * The four brvah_ entries fill positions 120 to 123, with IDs 2131820664 through 2131820667.
    * brvah_load_end, at 2131820665, is a separate key from load_end, at 2131820967, even though
    * both names end the same way.
    */
   @StringRes
   public static final int brvah_app_name = 2131820664;
   @StringRes
   public static final int brvah_load_end = 2131820665;
   @StringRes
   public static final int brvah_load_failed = 2131820666;
   @StringRes
   public static final int brvah_loading = 2131820667;
   @StringRes
   public static final int cancel = 2131820668;
   @StringRes
   public static final int cancel_admin = 2131820669;
   @StringRes
   public static final int cancel_muted = 2131820670;
   @StringRes
   public static final int cancel_normal_member = 2131820671;
   @StringRes
   public static final int cancel_team_admin = 2131820672;
   /**
    * capture_video_size_in_kb and capture_video_size_in_mb sit at 2131820673 and 2131820674
    * because 'k' sorts before 'm'.
    */
   @StringRes
   public static final int capture_video_size_in_kb = 2131820673;
   @StringRes
   public static final int capture_video_size_in_mb = 2131820674;
   @StringRes
   public static final int change_organize = 2131820675;
   @StringRes
   public static final int change_organize_tip = 2131820676;
   /**
    * The three character_counter_ entries run from 2131820677 to 2131820679.
    * character_counter_content_description sorts before
    * character_counter_overflowed_content_description because 'c' comes before 'o'.
    */
   @StringRes
   public static final int character_counter_content_description = 2131820677;
   @StringRes
   public static final int character_counter_overflowed_content_description = 2131820678;
   @StringRes
   public static final int character_counter_pattern = 2131820679;
   @StringRes
   public static final int chat_room = 2131820680;
   @StringRes
   public static final int chat_room_announcement = 2131820681;
   @StringRes
   public static final int chat_room_master = 2131820682;
   @StringRes
   public static final int chat_room_message = 2131820683;
   @StringRes
   public static final int chat_room_online_people = 2131820684;
   @StringRes
   public static final int chat_setting = 2131820685;
   @StringRes
   public static final int chatroom_blacklist = 2131820686;
   @StringRes
   public static final int chatroom_fetch_member_failed = 2131820687;
   @StringRes
   public static final int chatroom_kick_member = 2131820688;
   @StringRes
   public static final int chatroom_muted = 2131820689;
   @StringRes
   public static final int chatroom_set_admin = 2131820690;
   /**
    * chip_text, at position 147 with ID 2131820691, sits between the chatroom_ entries and choose
    * because 'chi' sorts after 'cha' and before 'cho'.
    */
   @StringRes
   public static final int chip_text = 2131820691;
   @StringRes
   public static final int choose = 2131820692;
   @StringRes
   public static final int choose_all = 2131820693;
   @StringRes
   public static final int choose_from_photo_album = 2131820694;
   /**
    * choose_max_num and choose_max_num_video take 2131820695 and 2131820696. choose_min_num
    * follows at 2131820697 because 'min' sorts after 'max'.
    */
   @StringRes
   public static final int choose_max_num = 2131820695;
   @StringRes
   public static final int choose_max_num_video = 2131820696;
   @StringRes
   public static final int choose_min_num = 2131820697;
   @StringRes
   public static final int choose_video_duration_max_tip = 2131820698;
   @StringRes
   public static final int choose_video_duration_min_tip = 2131820699;
   @StringRes
   public static final int choose_video_photo = 2131820700;
   @StringRes
   public static final int clear_all_success = 2131820701;
   @StringRes
   public static final int clear_cache = 2131820702;
   @StringRes
   public static final int clear_empty = 2131820703;
   @StringRes
   public static final int clear_index = 2131820704;
   @StringRes
   public static final int clear_sdk_cache = 2131820705;
   @StringRes
   public static final int clear_text_end_icon_content_description = 2131820706;
   @StringRes
   public static final int click_set = 2131820707;
   @StringRes
   public static final int client_aos = 2131820708;
   @StringRes
   public static final int client_ios = 2131820709;
   @StringRes
   public static final int close = 2131820710;
   @StringRes
   public static final int cod_order_text = 2131820711;
   @StringRes
   public static final int code_bind_success = 2131820712;
   @StringRes
   public static final int code_name = 2131820713;
   @StringRes
   public static final int code_recharge = 2131820714;
   @StringRes
   public static final int code_unbind = 2131820715;
   /**
    * The 23 common_ entries run from position 172 to 194, with IDs 2131820716 through 2131820738.
    * common_cancel comes first because 'c' is the lowest second word in the group.
    */
   @StringRes
   public static final int common_cancel = 2131820716;
   @StringRes
   public static final int common_code_input_hint = 2131820717;
   @StringRes
   public static final int common_code_send = 2131820718;
   @StringRes
   public static final int common_code_send_hint = 2131820719;
   /**
    * common_confirm, at 2131820720, is a different key from confirm at 2131820741, hms_confirm at
    * 2131820877, mtrl_picker_confirm at 2131821027 and print_confirm_btn at 2131821252. Each is
    * resolved separately.
    */
   @StringRes
   public static final int common_confirm = 2131820720;
   /**
    * The time-unit names do not appear in unit order. common_day, at 2131820721, comes before
    * common_hour at 2131820722, and common_year comes last in the group at 2131820738. Placement
    * follows spelling only.
    */
   @StringRes
   public static final int common_day = 2131820721;
   @StringRes
   public static final int common_hour = 2131820722;
   @StringRes
   public static final int common_loading = 2131820723;
   @StringRes
   public static final int common_minute = 2131820724;
   @StringRes
   public static final int common_month = 2131820725;
   @StringRes
   public static final int common_more_text = 2131820726;
   @StringRes
   public static final int common_new_phone_input_hint = 2131820727;
   @StringRes
   public static final int common_password_input_error = 2131820728;
   @StringRes
   public static final int common_permission_fail = 2131820729;
   @StringRes
   public static final int common_permission_hint = 2131820730;
   @StringRes
   public static final int common_phone_account_input_hint = 2131820731;
   @StringRes
   public static final int common_phone_input_error = 2131820732;
   @StringRes
   public static final int common_phone_input_hint = 2131820733;
   @StringRes
   public static final int common_second = 2131820734;
   @StringRes
   public static final int common_step_commit = 2131820735;
   @StringRes
   public static final int common_step_complete = 2131820736;
   @StringRes
   public static final int common_step_next = 2131820737;
   @StringRes
   public static final int common_year = 2131820738;
   /**
    * complete is at position 195, which gives 2131820544 + 195 = 2131820739. It lands after
    * common_year because 'comp' sorts after 'comm'.
    */
   @StringRes
   public static final int complete = 2131820739;
   @StringRes
   public static final int computer_version = 2131820740;
   @StringRes
   public static final int confirm = 2131820741;
   @StringRes
   public static final int confirm_delete_user_tip = 2131820742;
   @StringRes
   public static final int confirm_forwarded = 2131820743;
   @StringRes
   public static final int confirm_forwarded_to = 2131820744;
   @StringRes
   public static final int confirm_recharge_tip = 2131820745;
   @StringRes
   public static final int confirm_setting_change_organize = 2131820746;
   @StringRes
   public static final int confirm_setting_default_organize_tip = 2131820747;
   @StringRes
   public static final int connect_server_fail_prompt_toast = 2131820748;
   @StringRes
   public static final int connect_vedio_device_fail = 2131820749;
   @StringRes
   public static final int contact_selector = 2131820750;
   @StringRes
   public static final int contact_str = 2131820751;
   @StringRes
   public static final int contact_str_more = 2131820752;
   @StringRes
   public static final int contact_str_more_group = 2131820753;
   @StringRes
   public static final int copy_has_blank = 2131820754;
   @StringRes
   public static final int copyright = 2131820755;
   /**
    * The seven crash_ entries run from 2131820756 to 2131820762. They are separate from the
    * customactivityoncrash_ block further down, and 15 other names sort between the two groups.
    */
   @StringRes
   public static final int crash_close = 2131820756;
   @StringRes
   public static final int crash_copy_log = 2131820757;
   @StringRes
   public static final int crash_error_details = 2131820758;
   @StringRes
   public static final int crash_error_hint = 2131820759;
   @StringRes
   public static final int crash_error_info = 2131820760;
   @StringRes
   public static final int crash_error_log = 2131820761;
   @StringRes
   public static final int crash_error_restart = 2131820762;
   @StringRes
   public static final int create = 2131820763;
   @StringRes
   public static final int create_advanced_team = 2131820764;
   @StringRes
   public static final int create_normal_team = 2131820765;
   @StringRes
   public static final int create_order = 2131820766;
   @StringRes
   public static final int create_order_loading = 2131820767;
   @StringRes
   public static final int create_order_tip = 2131820768;
   @StringRes
   public static final int create_order_tip2 = 2131820769;
   @StringRes
   public static final int create_organize = 2131820770;
   @StringRes
   public static final int create_role = 2131820771;
   @StringRes
   public static final int create_role_tip = 2131820772;
   @StringRes
   public static final int create_team = 2131820773;
   @StringRes
   public static final int create_team_failed = 2131820774;
   @StringRes
   public static final int create_team_success = 2131820775;
   @StringRes
   public static final int crop = 2131820776;
   @StringRes
   public static final int current_organize = 2131820777;
   /**
    * The nine customactivityoncrash_ entries fill positions 234 to 242, with IDs 2131820778
    * through 2131820786. Their names begin 'customa', which sorts before 'custome', so
    * customer_code follows them at 2131820787.
    */
   @StringRes
   public static final int customactivityoncrash_error_activity_close_app = 2131820778;
   @StringRes
   public static final int customactivityoncrash_error_activity_error_details = 2131820779;
   @StringRes
   public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131820780;
   @StringRes
   public static final int customactivityoncrash_error_activity_error_details_close = 2131820781;
   @StringRes
   public static final int customactivityoncrash_error_activity_error_details_copied = 2131820782;
   @StringRes
   public static final int customactivityoncrash_error_activity_error_details_copy = 2131820783;
   @StringRes
   public static final int customactivityoncrash_error_activity_error_details_title = 2131820784;
   @StringRes
   public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131820785;
   @StringRes
   public static final int customactivityoncrash_error_activity_restart_app = 2131820786;
   @StringRes
   public static final int customer_code = 2131820787;
   @StringRes
   public static final int customer_role_tip = 2131820788;
   @StringRes
   public static final int date_title = 2131820789;
   @StringRes
   public static final int default_electronic_order_setting = 2131820790;
   @StringRes
   public static final int default_print_module_setting = 2131820791;
   /**
    * delete is at position 248, with ID 2131820792. The longer delete_ names that follow it take
    * 2131820793 onward, ending with delete_user_tip_title at 2131820800.
    */
   @StringRes
   public static final int delete = 2131820792;
   @StringRes
   public static final int delete_chat_only_server = 2131820793;
   @StringRes
   public static final int delete_friend_is_delete_alias = 2131820794;
   @StringRes
   public static final int delete_has_blank = 2131820795;
   @StringRes
   public static final int delete_role_tip = 2131820796;
   @StringRes
   public static final int delete_success = 2131820797;
   @StringRes
   public static final int delete_system_message = 2131820798;
   @StringRes
   public static final int delete_tip = 2131820799;
   @StringRes
   public static final int delete_user_tip_title = 2131820800;
   @StringRes
   public static final int ding = 2131820801;
   @StringRes
   public static final int dismiss_team = 2131820802;
   @StringRes
   public static final int dismiss_team_failed = 2131820803;
   @StringRes
   public static final int dismiss_team_success = 2131820804;
   @StringRes
   public static final int down_time_enable_notification = 2131820805;
   @StringRes
   public static final int download_picture_fail = 2131820806;
   @StringRes
   public static final int download_progress_description = 2131820807;
   @StringRes
   public static final int download_text = 2131820808;
   @StringRes
   public static final int download_video = 2131820809;
   @StringRes
   public static final int download_video_fail = 2131820810;
   @StringRes
   public static final int edit = 2131820811;
   @StringRes
   public static final int edit_group_nick_name_title = 2131820812;
   @StringRes
   public static final int edit_nick_name_title = 2131820813;
   @StringRes
   public static final int edit_organize = 2131820814;
   @StringRes
   public static final int edit_organize_default = 2131820815;
   @StringRes
   public static final int edit_phone = 2131820816;
   @StringRes
   public static final int email = 2131820817;
   @StringRes
   public static final int employee_manager = 2131820818;
   @StringRes
   public static final int employee_visible = 2131820819;
   /**
    * empty, at position 276 with ID 2131820820, is a key like any other. Its name says nothing
    * about the value it resolves to.
    */
   @StringRes
   public static final int empty = 2131820820;
   @StringRes
   public static final int enter_store_name_search = 2131820821;
   @StringRes
   public static final int error_icon_content_description = 2131820822;
   @StringRes
   public static final int error_image_code = 2131820823;
   @StringRes
   public static final int error_phone_num = 2131820824;
   @StringRes
   public static final int exposed_dropdown_menu_content_description = 2131820825;
   @StringRes
   public static final int fab_transformation_scrim_behavior = 2131820826;
   @StringRes
   public static final int fab_transformation_sheet_behavior = 2131820827;
   @StringRes
   public static final int female = 2131820828;
   /**
    * The seven fgh_ entries fill positions 285 to 291, with IDs 2131820829 through 2131820835. The
    * three fgh_mask_ names come first because 'm' sorts below 't'.
    */
   @StringRes
   public static final int fgh_mask_bottom = 2131820829;
   @StringRes
   public static final int fgh_mask_top_pull = 2131820830;
   @StringRes
   public static final int fgh_mask_top_release = 2131820831;
   @StringRes
   public static final int fgh_text_game_over = 2131820832;
   @StringRes
   public static final int fgh_text_loading = 2131820833;
   @StringRes
   public static final int fgh_text_loading_failed = 2131820834;
   @StringRes
   public static final int fgh_text_loading_finish = 2131820835;
   @StringRes
   public static final int file_browser = 2131820836;
   @StringRes
   public static final int file_transfer_state_downloaded = 2131820837;
   @StringRes
   public static final int file_transfer_state_undownload = 2131820838;
   @StringRes
   public static final int find_new_version = 2131820839;
   @StringRes
   public static final int find_password_title = 2131820840;
   /**
    * folder_image_count is at position 297, which gives 2131820544 + 297 = 2131820841.
    */
   @StringRes
   public static final int folder_image_count = 2131820841;
   @StringRes
   public static final int forward_to_person = 2131820842;
   @StringRes
   public static final int forward_to_team = 2131820843;
   @StringRes
   public static final int fts_enable = 2131820844;
   @StringRes
   public static final int fts_prefix_hit = 2131820845;
   /**
    * gallery_invalid and gender take 2131820846 and 2131820847. 'ga' sorts below 'ge' whatever the
    * rest of the name is.
    */
   @StringRes
   public static final int gallery_invalid = 2131820846;
   @StringRes
   public static final int gender = 2131820847;
   @StringRes
   public static final int getting_message_fail_prompt_toast = 2131820848;
   @StringRes
   public static final int go_bind = 2131820849;
   @StringRes
   public static final int go_bind_customer_code = 2131820850;
   @StringRes
   public static final int go_setting = 2131820851;
   @StringRes
   public static final int go_unbind = 2131820852;
   @StringRes
   public static final int goods = 2131820853;
   @StringRes
   public static final int goto_login = 2131820854;
   @StringRes
   public static final int group_str = 2131820855;
   @StringRes
   public static final int has_exist_in_team = 2131820856;
   @StringRes
   public static final int head = 2131820857;
   @StringRes
   public static final int head_update_failed = 2131820858;
   @StringRes
   public static final int head_update_success = 2131820859;
   @StringRes
   public static final int hello_blank_fragment = 2131820860;
   @StringRes
   public static final int help_center = 2131820861;
   @StringRes
   public static final int hide_bottom_view_on_scroll_behavior = 2131820862;
   @StringRes
   public static final int hint_input_role_name = 2131820863;
   @StringRes
   public static final int hint_layout_error_network = 2131820864;
   @StringRes
   public static final int hint_layout_error_request = 2131820865;
   @StringRes
   public static final int hint_layout_no_data = 2131820866;
   @StringRes
   public static final int hint_layout_no_open = 2131820867;
   @StringRes
   public static final int history_search = 2131820868;
   /**
    * The 24 hms_ entries run from position 325 to 348, with IDs 2131820869 through 2131820892.
    * hms_abort and hms_abort_message head the group because 'a' is the lowest second word.
    */
   @StringRes
   public static final int hms_abort = 2131820869;
   @StringRes
   public static final int hms_abort_message = 2131820870;
   @StringRes
   public static final int hms_bindfaildlg_message = 2131820871;
   @StringRes
   public static final int hms_bindfaildlg_title = 2131820872;
   @StringRes
   public static final int hms_cancel = 2131820873;
   @StringRes
   public static final int hms_check_failure = 2131820874;
   @StringRes
   public static final int hms_check_no_update = 2131820875;
   @StringRes
   public static final int hms_checking = 2131820876;
   @StringRes
   public static final int hms_confirm = 2131820877;
   @StringRes
   public static final int hms_download_failure = 2131820878;
   @StringRes
   public static final int hms_download_no_space = 2131820879;
   @StringRes
   public static final int hms_download_retry = 2131820880;
   @StringRes
   public static final int hms_downloading = 2131820881;
   /**
    * hms_downloading, hms_downloading_loading and hms_downloading_new take 2131820881 to
    * 2131820883. The bare name comes first, then its extensions in character order.
    */
   @StringRes
   public static final int hms_downloading_loading = 2131820882;
   @StringRes
   public static final int hms_downloading_new = 2131820883;
   @StringRes
   public static final int hms_gamebox_name = 2131820884;
   @StringRes
   public static final int hms_install = 2131820885;
   @StringRes
   public static final int hms_install_message = 2131820886;
   @StringRes
   public static final int hms_push_channel = 2131820887;
   @StringRes
   public static final int hms_retry = 2131820888;
   @StringRes
   public static final int hms_update = 2131820889;
   @StringRes
   public static final int hms_update_message = 2131820890;
   @StringRes
   public static final int hms_update_message_new = 2131820891;
   @StringRes
   public static final int hms_update_title = 2131820892;
   @StringRes
   public static final int home_exit_hint = 2131820893;
   /**
    * home_nav_index through home_nav_serve are 2131820894 to 2131820898. Their IDs follow spelling
    * (index, me, message, print, serve), so the numbers give no ordering for anything else.
    */
   @StringRes
   public static final int home_nav_index = 2131820894;
   @StringRes
   public static final int home_nav_me = 2131820895;
   @StringRes
   public static final int home_nav_message = 2131820896;
   @StringRes
   public static final int home_nav_print = 2131820897;
   @StringRes
   public static final int home_nav_serve = 2131820898;
   /**
    * icon_content_description, at 2131820899, is one of several names ending in
    * content_description. Others include clear_text_end_icon_content_description at 2131820706 and
    * error_icon_content_description at 2131820822. Each has its own ID.
    */
   @StringRes
   public static final int icon_content_description = 2131820899;
   @StringRes
   public static final int iknow = 2131820900;
   @StringRes
   public static final int im_choose_pic = 2131820901;
   @StringRes
   public static final int im_choose_video = 2131820902;
   @StringRes
   public static final int im_choose_video_file_size_too_large = 2131820903;
   @StringRes
   public static final int image_compressed_size = 2131820904;
   @StringRes
   public static final int image_input_id_code = 2131820905;
   @StringRes
   public static final int image_show_error = 2131820906;
   @StringRes
   public static final int image_view_describe = 2131820907;
   @StringRes
   public static final int independent_mode_error = 2131820908;
   @StringRes
   public static final int input_account = 2131820909;
   @StringRes
   public static final int input_charge_order_count = 2131820910;
   @StringRes
   public static final int input_charge_order_counts = 2131820911;
   /**
    * input_complement_ID comes before input_complement_name. Uppercase 'I' (code 73) sorts below
    * lowercase 'n' (code 110), so capitals do not move a name to where a case-insensitive sort
    * would put it. The IDs are 2131820912 and 2131820913.
    */
   @StringRes
   public static final int input_complement_ID = 2131820912;
   @StringRes
   public static final int input_complement_name = 2131820913;
   @StringRes
   public static final int input_customer_code = 2131820914;
   @StringRes
   public static final int input_filter_note = 2131820915;
   @StringRes
   public static final int input_group_nick_name = 2131820916;
   @StringRes
   public static final int input_hint_setting_organize_name = 2131820917;
   @StringRes
   public static final int input_image_code = 2131820918;
   @StringRes
   public static final int input_invited_user_phone_num = 2131820919;
   @StringRes
   public static final int input_invited_user_role = 2131820920;
   @StringRes
   public static final int input_nick_name = 2131820921;
   @StringRes
   public static final int input_nick_name_empty = 2131820922;
   @StringRes
   public static final int input_nick_name_no_match_rule = 2131820923;
   @StringRes
   public static final int input_nick_name_no_num = 2131820924;
   @StringRes
   public static final int input_org_name_empty_tip = 2131820925;
   /**
    * input_panel_RTS is the first of 14 input_panel_ entries, at 2131820926. It leads the group
    * because uppercase 'R' sorts below every lowercase letter. The group ends with
    * input_panel_video_call at 2131820939.
    */
   @StringRes
   public static final int input_panel_RTS = 2131820926;
   @StringRes
   public static final int input_panel_ack_msg = 2131820927;
   @StringRes
   public static final int input_panel_audio_call = 2131820928;
   @StringRes
   public static final int input_panel_camera = 2131820929;
   @StringRes
   public static final int input_panel_file = 2131820930;
   @StringRes
   public static final int input_panel_guess = 2131820931;
   @StringRes
   public static final int input_panel_location = 2131820932;
   /**
    * input_panel_photo and input_panel_photo2 are adjacent at 2131820933 and 2131820934. The 2 in
    * the name is not an offset, even though here it happens to sit one step on.
    */
   @StringRes
   public static final int input_panel_photo = 2131820933;
   @StringRes
   public static final int input_panel_photo2 = 2131820934;
   @StringRes
   public static final int input_panel_snapchat = 2131820935;
   @StringRes
   public static final int input_panel_take = 2131820936;
   @StringRes
   public static final int input_panel_tip = 2131820937;
   @StringRes
   public static final int input_panel_video = 2131820938;
   @StringRes
   public static final int input_panel_video_call = 2131820939;
   @StringRes
   public static final int input_print_key = 2131820940;
   @StringRes
   public static final int input_rule = 2131820941;
   @StringRes
   public static final int input_search_order_num = 2131820942;
   /**
    * internet_broken, at 2131820943, is a separate key from net_broken at 2131821061,
    * network_is_not_available at 2131821063 and network_unavailable at 2131821064.
    */
   @StringRes
   public static final int internet_broken = 2131820943;
   @StringRes
   public static final int invite_member = 2131820944;
   @StringRes
   public static final int invite_member_failed = 2131820945;
   @StringRes
   public static final int invite_member_success = 2131820946;
   @StringRes
   public static final int invite_members = 2131820947;
   @StringRes
   public static final int invite_user = 2131820948;
   @StringRes
   public static final int invite_user_tip = 2131820949;
   @StringRes
   public static final int invited_user = 2131820950;
   @StringRes
   public static final int is_send_image = 2131820951;
   @StringRes
   public static final int is_send_multi_image = 2131820952;
   @StringRes
   public static final int is_send_video = 2131820953;
   @StringRes
   public static final int item_default_customer_code = 2131820954;
   @StringRes
   public static final int item_default_module = 2131820955;
   @StringRes
   public static final int item_emp_name = 2131820956;
   @StringRes
   public static final int item_emp_phone = 2131820957;
   @StringRes
   public static final int item_emp_role = 2131820958;
   /**
    * kcode is at position 415, which gives 2131820959. kcode_power_empty_tip follows at 2131820960
    * because the shorter name sorts first.
    */
   @StringRes
   public static final int kcode = 2131820959;
   @StringRes
   public static final int kcode_power_empty_tip = 2131820960;
   @StringRes
   public static final int kickout_content = 2131820961;
   @StringRes
   public static final int kickout_notify = 2131820962;
   /**
    * kindly_reminder and kindly_reminder1 take 2131820963 and 2131820964. They differ by one only
    * because nothing else sorts between them.
    */
   @StringRes
   public static final int kindly_reminder = 2131820963;
   @StringRes
   public static final int kindly_reminder1 = 2131820964;
   @StringRes
   public static final int ladan_error_btn_name = 2131820965;
   @StringRes
   public static final int led = 2131820966;
   @StringRes
   public static final int load_end = 2131820967;
   @StringRes
   public static final int load_failed = 2131820968;
   /**
    * loading, at 2131820969, is one of several loading keys. Others are brvah_loading 2131820667,
    * common_loading 2131820723, fgh_text_loading 2131820833, srl_footer_loading 2131821420,
    * srl_header_loading 2131821427 and update_loading 2131821550.
    */
   @StringRes
   public static final int loading = 2131820969;
   @StringRes
   public static final int local_db_migration = 2131820970;
   @StringRes
   public static final int login_account = 2131820971;
   @StringRes
   public static final int login_exception = 2131820972;
   @StringRes
   public static final int login_failed = 2131820973;
   @StringRes
   public static final int login_forget = 2131820974;
   @StringRes
   public static final int login_id_code = 2131820975;
   @StringRes
   public static final int login_out = 2131820976;
   @StringRes
   public static final int login_out_tip = 2131820977;
   @StringRes
   public static final int login_privacy_agreement_text = 2131820978;
   @StringRes
   public static final int login_register = 2131820979;
   @StringRes
   public static final int login_text = 2131820980;
   @StringRes
   public static final int logout = 2131820981;
   @StringRes
   public static final int look_operation_manual = 2131820982;
   @StringRes
   public static final int look_order = 2131820983;
   @StringRes
   public static final int look_order_detail = 2131820984;
   @StringRes
   public static final int look_up_original_photo_format = 2131820985;
   @StringRes
   public static final int look_video_fail = 2131820986;
   @StringRes
   public static final int look_video_fail_try_again = 2131820987;
   /**
    * The four main_msg_list_ entries fill 2131820988 to 2131820991.
    * main_msg_list_clear_sticky_on_top sorts before main_msg_list_sticky_on_top because 'c' comes
    * before 's'.
    */
   @StringRes
   public static final int main_msg_list_apply_join = 2131820988;
   @StringRes
   public static final int main_msg_list_clear_sticky_on_top = 2131820989;
   @StringRes
   public static final int main_msg_list_delete_chatting = 2131820990;
   @StringRes
   public static final int main_msg_list_sticky_on_top = 2131820991;
   @StringRes
   public static final int main_tab_contact = 2131820992;
   @StringRes
   public static final int main_tab_session = 2131820993;
   @StringRes
   public static final int main_tips = 2131820994;
   @StringRes
   public static final int male = 2131820995;
   @StringRes
   public static final int materiel_recharge = 2131820996;
   @StringRes
   public static final int max_select_chat = 2131820997;
   @StringRes
   public static final int me_person_info = 2131820998;
   @StringRes
   public static final int member = 2131820999;
   @StringRes
   public static final int member_invitor = 2131821000;
   @StringRes
   public static final int memory_out = 2131821001;
   @StringRes
   public static final int menu = 2131821002;
   @StringRes
   public static final int menu_power_empty_tip = 2131821003;
   @StringRes
   public static final int message_clear = 2131821004;
   @StringRes
   public static final int message_history_query = 2131821005;
   @StringRes
   public static final int message_info = 2131821006;
   @StringRes
   public static final int message_p2p_clear = 2131821007;
   @StringRes
   public static final int message_p2p_clear_tips = 2131821008;
   @StringRes
   public static final int message_search_no_result = 2131821009;
   @StringRes
   public static final int message_search_title = 2131821010;
   @StringRes
   public static final int mobile_version = 2131821011;
   @StringRes
   public static final int move_out_blacklist = 2131821012;
   @StringRes
   public static final int msg_notice = 2131821013;
   @StringRes
   public static final int msg_search = 2131821014;
   @StringRes
   public static final int msg_search_limit = 2131821015;
   @StringRes
   public static final int msg_speaker = 2131821016;
   @StringRes
   public static final int msg_type_audio = 2131821017;
   @StringRes
   public static final int msg_type_image = 2131821018;
   @StringRes
   public static final int msg_type_multi_retweet = 2131821019;
   /**
    * The 32 mtrl_ entries run from position 476 to 507, with IDs 2131821020 through 2131821051.
    * The last 29 of them share the prefix mtrl_picker_, starting at 2131821023.
    */
   @StringRes
   public static final int mtrl_badge_numberless_content_description = 2131821020;
   @StringRes
   public static final int mtrl_chip_close_icon_content_description = 2131821021;
   @StringRes
   public static final int mtrl_exceed_max_badge_number_suffix = 2131821022;
   @StringRes
   public static final int mtrl_picker_a11y_next_month = 2131821023;
   @StringRes
   public static final int mtrl_picker_a11y_prev_month = 2131821024;
   @StringRes
   public static final int mtrl_picker_announce_current_selection = 2131821025;
   @StringRes
   public static final int mtrl_picker_cancel = 2131821026;
   @StringRes
   public static final int mtrl_picker_confirm = 2131821027;
   /**
    * mtrl_picker_date_format is at position 484, which gives 2131821028.
    * mtrl_picker_date_format_without_year follows at 2131821029.
    */
   @StringRes
   public static final int mtrl_picker_date_format = 2131821028;
   @StringRes
   public static final int mtrl_picker_date_format_without_year = 2131821029;
   @StringRes
   public static final int mtrl_picker_date_header_selected = 2131821030;
   @StringRes
   public static final int mtrl_picker_date_header_title = 2131821031;
   @StringRes
   public static final int mtrl_picker_date_header_unselected = 2131821032;
   @StringRes
   public static final int mtrl_picker_day_of_week_column_header = 2131821033;
   @StringRes
   public static final int mtrl_picker_invalid_format = 2131821034;
   @StringRes
   public static final int mtrl_picker_invalid_range = 2131821035;
   @StringRes
   public static final int mtrl_picker_navigate_to_year_description = 2131821036;
   @StringRes
   public static final int mtrl_picker_out_of_range = 2131821037;
   /**
    * The five mtrl_picker_range_header_ entries take 2131821038 to 2131821042. The two only_ names
    * sort ahead of selected, title and unselected because 'o' comes before 's', 't' and 'u'.
    */
   @StringRes
   public static final int mtrl_picker_range_header_only_end_selected = 2131821038;
   @StringRes
   public static final int mtrl_picker_range_header_only_start_selected = 2131821039;
   @StringRes
   public static final int mtrl_picker_range_header_selected = 2131821040;
   @StringRes
   public static final int mtrl_picker_range_header_title = 2131821041;
   @StringRes
   public static final int mtrl_picker_range_header_unselected = 2131821042;
   @StringRes
   public static final int mtrl_picker_save = 2131821043;
   @StringRes
   public static final int mtrl_picker_text_input_date_format = 2131821044;
   @StringRes
   public static final int mtrl_picker_text_input_date_hint = 2131821045;
   @StringRes
   public static final int mtrl_picker_text_input_date_range_end_hint = 2131821046;
   @StringRes
   public static final int mtrl_picker_text_input_date_range_start_hint = 2131821047;
   @StringRes
   public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821048;
   @StringRes
   public static final int mtrl_picker_toggle_to_day_selection = 2131821049;
   @StringRes
   public static final int mtrl_picker_toggle_to_text_input_mode = 2131821050;
   @StringRes
   public static final int mtrl_picker_toggle_to_year_selection = 2131821051;
   @StringRes
   public static final int multi_image_compressed_size = 2131821052;
   @StringRes
   public static final int multiple_selection = 2131821053;
   @StringRes
   public static final int multiport_logging = 2131821054;
   @StringRes
   public static final int multiport_logout = 2131821055;
   @StringRes
   public static final int multiport_manager = 2131821056;
   @StringRes
   public static final int multiport_push = 2131821057;
   /**
    * mute_duration and mute_msg take 2131821058 and 2131821059 because 'd' sorts before 'm'.
    */
   @StringRes
   public static final int mute_duration = 2131821058;
   @StringRes
   public static final int mute_msg = 2131821059;
   @StringRes
   public static final int my_team_card = 2131821060;
   @StringRes
   public static final int net_broken = 2131821061;
   @StringRes
   public static final int net_station = 2131821062;
   @StringRes
   public static final int network_is_not_available = 2131821063;
   @StringRes
   public static final int network_unavailable = 2131821064;
   @StringRes
   public static final int nick_name_match_rule = 2131821065;
   @StringRes
   public static final int nickname = 2131821066;
   @StringRes
   public static final int nickname_empty = 2131821067;
   /**
    * The 16 nim_ entries run from position 524 to 539, with IDs 2131821068 through 2131821083.
    * Eleven of them share nim_status_bar_ and fill 2131821070 to 2131821080.
    */
   @StringRes
   public static final int nim_login_fail = 2131821068;
   @StringRes
   public static final int nim_robot_title = 2131821069;
   @StringRes
   public static final int nim_status_bar_audio_message = 2131821070;
   @StringRes
   public static final int nim_status_bar_custom_message = 2131821071;
   @StringRes
   public static final int nim_status_bar_file_message = 2131821072;
   @StringRes
   public static final int nim_status_bar_hidden_msg_content = 2131821073;
   @StringRes
   public static final int nim_status_bar_image_message = 2131821074;
   @StringRes
   public static final int nim_status_bar_location_message = 2131821075;
   @StringRes
   public static final int nim_status_bar_multi_messages_incoming = 2131821076;
   @StringRes
   public static final int nim_status_bar_notification_message = 2131821077;
   @StringRes
   public static final int nim_status_bar_ticker_text = 2131821078;
   @StringRes
   public static final int nim_status_bar_unsupported_message = 2131821079;
   @StringRes
   public static final int nim_status_bar_video_message = 2131821080;
   @StringRes
   public static final int nim_status_connecting = 2131821081;
   @StringRes
   public static final int nim_status_logining = 2131821082;
   @StringRes
   public static final int nim_status_unlogin = 2131821083;
   /**
    * no_agreement opens the no_ run at position 540, with ID 2131821084. The run ends at
    * no_yuangong_tip, 2131821104, before normal_order_text takes 2131821105.
    */
   @StringRes
   public static final int no_agreement = 2131821084;
   @StringRes
   public static final int no_announcement = 2131821085;
   @StringRes
   public static final int no_available_network_prompt_toast = 2131821086;
   @StringRes
   public static final int no_chat = 2131821087;
   @StringRes
   public static final int no_data_tip = 2131821088;
   @StringRes
   public static final int no_disturb = 2131821089;
   @StringRes
   public static final int no_disturb_tips = 2131821090;
   @StringRes
   public static final int no_invite_user_tip = 2131821091;
   @StringRes
   public static final int no_invitor = 2131821092;
   @StringRes
   public static final int no_more_date = 2131821093;
   @StringRes
   public static final int no_more_role = 2131821094;
   @StringRes
   public static final int no_normal_team = 2131821095;
   @StringRes
   public static final int no_open_tip = 2131821096;
   /**
    * no_orderManager_auth_tip, at 2131821097, comes after no_open_tip because 'r' sorts above 'p'.
    * The uppercase 'M' inside the name matters only when two names match up to that point.
    */
   @StringRes
   public static final int no_orderManager_auth_tip = 2131821097;
   @StringRes
   public static final int no_permission = 2131821098;
   @StringRes
   public static final int no_recharge_records_tips = 2131821099;
   @StringRes
   public static final int no_result = 2131821100;
   @StringRes
   public static final int no_search_result_tip = 2131821101;
   @StringRes
   public static final int no_setting_print_code = 2131821102;
   @StringRes
   public static final int no_team = 2131821103;
   @StringRes
   public static final int no_yuangong_tip = 2131821104;
   @StringRes
   public static final int normal_order_text = 2131821105;
   @StringRes
   public static final int normal_team = 2131821106;
   @StringRes
   public static final int normal_team_invalid_tip = 2131821107;
   @StringRes
   public static final int normal_team_name = 2131821108;
   @StringRes
   public static final int normal_team_not_exist = 2131821109;
   @StringRes
   public static final int normal_teams_name = 2131821110;
   @StringRes
   public static final int not_allow_empty = 2131821111;
   @StringRes
   public static final int not_support_print_order = 2131821112;
   @StringRes
   public static final int notice_content = 2131821113;
   @StringRes
   public static final int notificatons_tip_content = 2131821114;
   @StringRes
   public static final int notificatons_tip_title = 2131821115;
   @StringRes
   public static final int now_allow_space = 2131821116;
   /**
    * The 36 nrtc_ entries fill positions 573 to 608, with IDs 2131821117 through 2131821152. Most
    * names in this group come in pairs, a name and the same name ending in _key. Because '_key'
    * extends the shorter name, each pair sits side by side.
    */
   @StringRes
   public static final int nrtc_setting_other = 2131821117;
   /**
    * nrtc_setting_other_device_default_rotation is 2131821118, and its _key partner right below is
    * 2131821119. Within a pair the _key entry is one higher.
    */
   @StringRes
   public static final int nrtc_setting_other_device_default_rotation = 2131821118;
   @StringRes
   public static final int nrtc_setting_other_device_default_rotation_key = 2131821119;
   @StringRes
   public static final int nrtc_setting_other_device_rotation_fixed_offset = 2131821120;
   @StringRes
   public static final int nrtc_setting_other_device_rotation_fixed_offset_key = 2131821121;
   @StringRes
   public static final int nrtc_setting_other_server_record_audio = 2131821122;
   @StringRes
   public static final int nrtc_setting_other_server_record_audio_key = 2131821123;
   @StringRes
   public static final int nrtc_setting_other_server_record_video = 2131821124;
   @StringRes
   public static final int nrtc_setting_other_server_record_video_key = 2131821125;
   @StringRes
   public static final int nrtc_setting_vie = 2131821126;
   /**
    * nrtc_setting_vie_crop_ratio and its _key partner take 2131821127 and 2131821128. The vie_
    * pairs follow the other_ pairs because 'v' sorts after 'o'.
    */
   @StringRes
   public static final int nrtc_setting_vie_crop_ratio = 2131821127;
   @StringRes
   public static final int nrtc_setting_vie_crop_ratio_key = 2131821128;
   @StringRes
   public static final int nrtc_setting_vie_default_front_camera = 2131821129;
   @StringRes
   public static final int nrtc_setting_vie_default_front_camera_key = 2131821130;
   @StringRes
   public static final int nrtc_setting_vie_fps_reported = 2131821131;
   @StringRes
   public static final int nrtc_setting_vie_fps_reported_key = 2131821132;
   @StringRes
   public static final int nrtc_setting_vie_hw_decoder = 2131821133;
   @StringRes
   public static final int nrtc_setting_vie_hw_decoder_key = 2131821134;
   @StringRes
   public static final int nrtc_setting_vie_hw_encoder = 2131821135;
   @StringRes
   public static final int nrtc_setting_vie_hw_encoder_key = 2131821136;
   @StringRes
   public static final int nrtc_setting_vie_max_bitrate = 2131821137;
   @StringRes
   public static final int nrtc_setting_vie_max_bitrate_key = 2131821138;
   @StringRes
   public static final int nrtc_setting_vie_quality = 2131821139;
   @StringRes
   public static final int nrtc_setting_vie_quality_key = 2131821140;
   @StringRes
   public static final int nrtc_setting_vie_rotation = 2131821141;
   @StringRes
   public static final int nrtc_setting_vie_rotation_key = 2131821142;
   /**
    * nrtc_setting_voe, at 2131821143, has no _key partner. It heads the voe_ pairs, which run
    * through nrtc_setting_voe_high_quality_key at 2131821151.
    */
   @StringRes
   public static final int nrtc_setting_voe = 2131821143;
   @StringRes
   public static final int nrtc_setting_voe_audio_aec = 2131821144;
   @StringRes
   public static final int nrtc_setting_voe_audio_aec_key = 2131821145;
   @StringRes
   public static final int nrtc_setting_voe_audio_ns = 2131821146;
   @StringRes
   public static final int nrtc_setting_voe_audio_ns_key = 2131821147;
   @StringRes
   public static final int nrtc_setting_voe_call_proximity = 2131821148;
   @StringRes
   public static final int nrtc_setting_voe_call_proximity_key = 2131821149;
   @StringRes
   public static final int nrtc_setting_voe_high_quality = 2131821150;
   @StringRes
   public static final int nrtc_setting_voe_high_quality_key = 2131821151;
   /**
    * nrtc_settings is the last nrtc_ entry, at 2131821152. It sorts after every nrtc_setting_ name
    * because 's' (code 115) is above '_' (code 95).
    */
   @StringRes
   public static final int nrtc_settings = 2131821152;
   @StringRes
   public static final int off_line = 2131821153;
   /**
    * ok is at position 610, which gives 2131820544 + 610 = 2131821154. ok_normal_team follows at
    * 2131821155.
    */
   @StringRes
   public static final int ok = 2131821154;
   @StringRes
   public static final int ok_normal_team = 2131821155;
   /**
    * on_line and online are distinct entries, at 2131821156 and 2131821162. Five names sort
    * between them: on_line_busy, on_line_mac, on_line_pc, on_line_web and
    * one_thousand_integral_multiple.
    */
   @StringRes
   public static final int on_line = 2131821156;
   @StringRes
   public static final int on_line_busy = 2131821157;
   @StringRes
   public static final int on_line_mac = 2131821158;
   @StringRes
   public static final int on_line_pc = 2131821159;
   @StringRes
   public static final int on_line_web = 2131821160;
   @StringRes
   public static final int one_thousand_integral_multiple = 2131821161;
   @StringRes
   public static final int online = 2131821162;
   @StringRes
   public static final int open = 2131821163;
   @StringRes
   public static final int open_platform_shop = 2131821164;
   @StringRes
   public static final int operation_too_frequent = 2131821165;
   @StringRes
   public static final int order_come_from = 2131821166;
   @StringRes
   public static final int order_other = 2131821167;
   @StringRes
   public static final int order_road = 2131821168;
   @StringRes
   public static final int order_road_all = 2131821169;
   @StringRes
   public static final int order_road_ewm = 2131821170;
   @StringRes
   public static final int order_search = 2131821171;
   @StringRes
   public static final int order_shop = 2131821172;
   @StringRes
   public static final int order_status = 2131821173;
   @StringRes
   public static final int order_value_added_services = 2131821174;
   @StringRes
   public static final int organize_changed_loginout = 2131821175;
   @StringRes
   public static final int origin = 2131821176;
   @StringRes
   public static final int origin_size = 2131821177;
   @StringRes
   public static final int other = 2131821178;
   @StringRes
   public static final int over_team_capacity = 2131821179;
   @StringRes
   public static final int over_team_member_capacity = 2131821180;
   @StringRes
   public static final int password_error = 2131821181;
   @StringRes
   public static final int password_forget_title = 2131821182;
   @StringRes
   public static final int password_reset_phone_hint1 = 2131821183;
   /**
    * password_reset_success is at position 640, which gives 2131821184. It comes right after
    * password_reset_phone_hint1 because 's' sorts after 'p'.
    */
   @StringRes
   public static final int password_reset_success = 2131821184;
   @StringRes
   public static final int password_rule_tip = 2131821185;
   @StringRes
   public static final int password_toggle_content_description = 2131821186;
   /**
    * The four path_password_ entries fill 2131821187 to 2131821190. path_password_eye precedes its
    * two longer extensions, and path_password_strike_through comes last.
    */
   @StringRes
   public static final int path_password_eye = 2131821187;
   @StringRes
   public static final int path_password_eye_mask_strike_through = 2131821188;
   @StringRes
   public static final int path_password_eye_mask_visible = 2131821189;
   @StringRes
   public static final int path_password_strike_through = 2131821190;
   @StringRes
   public static final int pay_amount_tip = 2131821191;
   @StringRes
   public static final int pay_failed = 2131821192;
   @StringRes
   public static final int pay_success = 2131821193;
   /**
    * The eleven permission_name_ entries run from position 650 to 660, with IDs 2131821194 through
    * 2131821204, in alphabetical order of the word after the prefix.
    */
   @StringRes
   public static final int permission_name_activity_recognition = 2131821194;
   @StringRes
   public static final int permission_name_calendar = 2131821195;
   @StringRes
   public static final int permission_name_call_log = 2131821196;
   @StringRes
   public static final int permission_name_camera = 2131821197;
   @StringRes
   public static final int permission_name_contacts = 2131821198;
   @StringRes
   public static final int permission_name_location = 2131821199;
   @StringRes
   public static final int permission_name_microphone = 2131821200;
   @StringRes
   public static final int permission_name_phone = 2131821201;
   @StringRes
   public static final int permission_name_sensors = 2131821202;
   @StringRes
   public static final int permission_name_sms = 2131821203;
   @StringRes
   public static final int permission_name_storage = 2131821204;
   @StringRes
   public static final int permission_request = 2131821205;
   @StringRes
   public static final int permission_requesting = 2131821206;
   @StringRes
   public static final int personal_data_head = 2131821207;
   @StringRes
   public static final int personal_data_title = 2131821208;
   @StringRes
   public static final int personal_data_zhifubao = 2131821209;
   @StringRes
   public static final int phone = 2131821210;
   @StringRes
   public static final int phone_number = 2131821211;
   @StringRes
   public static final int photo_crop = 2131821212;
   @StringRes
   public static final int pic_and_video = 2131821213;
   @StringRes
   public static final int pick_album = 2131821214;
   @StringRes
   public static final int pick_image = 2131821215;
   @StringRes
   public static final int pick_video = 2131821216;
   /**
    * The twelve picker_ entries fill 2131821217 to 2131821228. The eight pickerview_ entries
    * follow at 2131821229 to 2131821236 because 'picker_' sorts below 'pickerv'.
    */
   @StringRes
   public static final int picker_image_album_empty = 2131821217;
   @StringRes
   public static final int picker_image_album_loading = 2131821218;
   @StringRes
   public static final int picker_image_error = 2131821219;
   @StringRes
   public static final int picker_image_exceed_max_image_select = 2131821220;
   @StringRes
   public static final int picker_image_folder = 2131821221;
   @StringRes
   public static final int picker_image_folder_info = 2131821222;
   @StringRes
   public static final int picker_image_preview = 2131821223;
   @StringRes
   public static final int picker_image_preview_original = 2131821224;
   @StringRes
   public static final int picker_image_preview_original_select = 2131821225;
   @StringRes
   public static final int picker_image_send = 2131821226;
   @StringRes
   public static final int picker_image_send_select = 2131821227;
   @StringRes
   public static final int picker_video_error = 2131821228;
   @StringRes
   public static final int pickerview_cancel = 2131821229;
   @StringRes
   public static final int pickerview_day = 2131821230;
   @StringRes
   public static final int pickerview_hours = 2131821231;
   @StringRes
   public static final int pickerview_minutes = 2131821232;
   @StringRes
   public static final int pickerview_month = 2131821233;
   @StringRes
   public static final int pickerview_seconds = 2131821234;
   @StringRes
   public static final int pickerview_submit = 2131821235;
   @StringRes
   public static final int pickerview_year = 2131821236;
   @StringRes
   public static final int picture_save_fail = 2131821237;
   @StringRes
   public static final int picture_save_to = 2131821238;
   @StringRes
   public static final int place_an_order = 2131821239;
   @StringRes
   public static final int preview_count = 2131821240;
   @StringRes
   public static final int preview_image_count = 2131821241;
   /**
    * The 43 print_ entries run from position 698 to 740, with IDs 2131821242 through 2131821284.
    * printed_order follows at 2131821285 because 'printe' sorts after 'print_'.
    */
   @StringRes
   public static final int print_abnormal = 2131821242;
   @StringRes
   public static final int print_activity_title = 2131821243;
   @StringRes
   public static final int print_adapter_tip = 2131821244;
   @StringRes
   public static final int print_again_btn = 2131821245;
   @StringRes
   public static final int print_bluetooth_disable = 2131821246;
   /**
    * print_bluetooth_disable and print_bluetooth_un_support are 2131821246 and 2131821247.
    * print_bonded_device follows at 2131821248 because 'bo' sorts after 'bl'.
    */
   @StringRes
   public static final int print_bluetooth_un_support = 2131821247;
   @StringRes
   public static final int print_bonded_device = 2131821248;
   @StringRes
   public static final int print_btn = 2131821249;
   @StringRes
   public static final int print_camera_scan = 2131821250;
   @StringRes
   public static final int print_cancle_btn = 2131821251;
   @StringRes
   public static final int print_confirm_btn = 2131821252;
   @StringRes
   public static final int print_connect = 2131821253;
   @StringRes
   public static final int print_connect_fail = 2131821254;
   @StringRes
   public static final int print_connect_success = 2131821255;
   @StringRes
   public static final int print_connected = 2131821256;
   @StringRes
   public static final int print_connecting = 2131821257;
   @StringRes
   public static final int print_cover_opened = 2131821258;
   @StringRes
   public static final int print_del_order = 2131821259;
   @StringRes
   public static final int print_del_title = 2131821260;
   @StringRes
   public static final int print_disconnect = 2131821261;
   @StringRes
   public static final int print_disconnect_success = 2131821262;
   @StringRes
   public static final int print_disconnecting = 2131821263;
   @StringRes
   public static final int print_invalid_device = 2131821264;
   @StringRes
   public static final int print_invate_order = 2131821265;
   @StringRes
   public static final int print_list_no_data_note = 2131821266;
   @StringRes
   public static final int print_low_battery = 2131821267;
   @StringRes
   public static final int print_new_order = 2131821268;
   @StringRes
   public static final int print_no_paper = 2131821269;
   @StringRes
   public static final int print_note = 2131821270;
   @StringRes
   public static final int print_over_heating = 2131821271;
   @StringRes
   public static final int print_pair = 2131821272;
   @StringRes
   public static final int print_printing = 2131821273;
   @StringRes
   public static final int print_search = 2131821274;
   @StringRes
   public static final int print_secret_key_message_note = 2131821275;
   @StringRes
   public static final int print_secret_key_note = 2131821276;
   @StringRes
   public static final int print_select_adress_title = 2131821277;
   @StringRes
   public static final int print_setting_goods_type = 2131821278;
   /**
    * print_time_last_7_day, at 2131821279, precedes print_time_last_mouth at 2131821280 because
    * the digit '7' sorts below any letter. print_time_today and print_time_yesterday follow at
    * 2131821281 and 2131821282.
    */
   @StringRes
   public static final int print_time_last_7_day = 2131821279;
   @StringRes
   public static final int print_time_last_mouth = 2131821280;
   @StringRes
   public static final int print_time_today = 2131821281;
   @StringRes
   public static final int print_time_yesterday = 2131821282;
   @StringRes
   public static final int print_wait_error_infor = 2131821283;
   @StringRes
   public static final int print_wait_order = 2131821284;
   @StringRes
   public static final int printed_order = 2131821285;
   @StringRes
   public static final int privacy_agreement = 2131821286;
   @StringRes
   public static final int privacy_agreement_content = 2131821287;
   @StringRes
   public static final int privacy_agreement_title = 2131821288;
   @StringRes
   public static final int private_config_note = 2131821289;
   @StringRes
   public static final int privatization_config = 2131821290;
   @StringRes
   public static final int problem_feedback = 2131821291;
   @StringRes
   public static final int promptly_setting = 2131821292;
   @StringRes
   public static final int push_no_detail = 2131821293;
   @StringRes
   public static final int quit_normal_team = 2131821294;
   @StringRes
   public static final int quit_normal_team_failed = 2131821295;
   @StringRes
   public static final int quit_normal_team_success = 2131821296;
   @StringRes
   public static final int quit_team = 2131821297;
   @StringRes
   public static final int quit_team_failed = 2131821298;
   @StringRes
   public static final int quit_team_success = 2131821299;
   @StringRes
   public static final int reach_capacity = 2131821300;
   @StringRes
   public static final int reach_team_member_capacity = 2131821301;
   @StringRes
   public static final int readed = 2131821302;
   @StringRes
   public static final int real_name_auth = 2131821303;
   @StringRes
   public static final int real_name_authentication = 2131821304;
   @StringRes
   public static final int real_name_no_auth = 2131821305;
   @StringRes
   public static final int recapture = 2131821306;
   @StringRes
   public static final int recent_sticky = 2131821307;
   /**
    * recharge is at position 764, which gives 2131821308. The nine longer recharge_ names take
    * 2131821309 through 2131821316, with recharge_kcode at 2131821311.
    */
   @StringRes
   public static final int recharge = 2131821308;
   @StringRes
   public static final int recharge_after_pay_tip = 2131821309;
   @StringRes
   public static final int recharge_black_tip = 2131821310;
   @StringRes
   public static final int recharge_kcode = 2131821311;
   @StringRes
   public static final int recharge_platform_selection = 2131821312;
   @StringRes
   public static final int recharge_records = 2131821313;
   @StringRes
   public static final int recharge_service_selection = 2131821314;
   @StringRes
   public static final int recharge_shop_selection = 2131821315;
   @StringRes
   public static final int recharge_tip = 2131821316;
   @StringRes
   public static final int record_audio = 2131821317;
   @StringRes
   public static final int record_audio_end = 2131821318;
   @StringRes
   public static final int recording_cancel = 2131821319;
   @StringRes
   public static final int recording_cancel_tip = 2131821320;
   @StringRes
   public static final int recording_error = 2131821321;
   @StringRes
   public static final int recording_init_failed = 2131821322;
   @StringRes
   public static final int recording_max_time = 2131821323;
   @StringRes
   public static final int register_image_code_tip = 2131821324;
   @StringRes
   public static final int register_login = 2131821325;
   /**
    * register_password_hint and register_password_hint1 through hint5 fill 2131821326 to
    * 2131821331. In this table hintN is therefore 2131821326 + N for N from 1 to 5, because
    * nothing sorts between them.
    */
   @StringRes
   public static final int register_password_hint = 2131821326;
   @StringRes
   public static final int register_password_hint1 = 2131821327;
   @StringRes
   public static final int register_password_hint2 = 2131821328;
   @StringRes
   public static final int register_password_hint3 = 2131821329;
   @StringRes
   public static final int register_password_hint4 = 2131821330;
   @StringRes
   public static final int register_password_hint5 = 2131821331;
   @StringRes
   public static final int register_password_input_error = 2131821332;
   @StringRes
   public static final int register_privacy_agreement = 2131821333;
   @StringRes
   public static final int register_privacy_agreement_text = 2131821334;
   @StringRes
   public static final int register_title = 2131821335;
   @StringRes
   public static final int remind_content = 2131821336;
   @StringRes
   public static final int reminder = 2131821337;
   /**
    * remove is at position 794, with ID 2131821338. remove_friend and remove_member each head
    * their own three-entry runs right after it.
    */
   @StringRes
   public static final int remove = 2131821338;
   @StringRes
   public static final int remove_friend = 2131821339;
   @StringRes
   public static final int remove_friend_success = 2131821340;
   @StringRes
   public static final int remove_friend_tip = 2131821341;
   @StringRes
   public static final int remove_member = 2131821342;
   @StringRes
   public static final int remove_member_failed = 2131821343;
   @StringRes
   public static final int remove_member_success = 2131821344;
   @StringRes
   public static final int repeat_download_message = 2131821345;
   @StringRes
   public static final int repeat_send_has_blank = 2131821346;
   @StringRes
   public static final int repeat_send_message = 2131821347;
   @StringRes
   public static final int reply_s = 2131821348;
   @StringRes
   public static final int revoke_failed = 2131821349;
   @StringRes
   public static final int ring = 2131821350;
   @StringRes
   public static final int robot_start_chat = 2131821351;
   @StringRes
   public static final int role_manager = 2131821352;
   @StringRes
   public static final int role_manager_tip = 2131821353;
   @StringRes
   public static final int role_power = 2131821354;
   @StringRes
   public static final int role_setting = 2131821355;
   /**
    * save and save_to_device take 2131821356 and 2131821357. The scan_login_ entries follow
    * because 'sc' sorts after 'sa'.
    */
   @StringRes
   public static final int save = 2131821356;
   @StringRes
   public static final int save_to_device = 2131821357;
   @StringRes
   public static final int scan_login_btn_title = 2131821358;
   @StringRes
   public static final int scan_login_note = 2131821359;
   @StringRes
   public static final int scan_login_title = 2131821360;
   @StringRes
   public static final int sdcard_not_enough_error = 2131821361;
   @StringRes
   public static final int sdcard_not_enough_head_error = 2131821362;
   @StringRes
   public static final int sdcard_not_exist_error = 2131821363;
   /**
    * search is at position 820, which gives 2131821364. It is not the same key as msg_search at
    * 2131821014 or order_search at 2131821171.
    */
   @StringRes
   public static final int search = 2131821364;
   @StringRes
   public static final int search_advanced_team = 2131821365;
   @StringRes
   public static final int search_employee_input_filter_note = 2131821366;
   @StringRes
   public static final int search_join_team = 2131821367;
   @StringRes
   public static final int search_menu_title = 2131821368;
   @StringRes
   public static final int search_role_hint = 2131821369;
   @StringRes
   public static final int search_shop_hint = 2131821370;
   @StringRes
   public static final int search_team_hint = 2131821371;
   @StringRes
   public static final int select_all = 2131821372;
   @StringRes
   public static final int select_coupon = 2131821373;
   @StringRes
   public static final int select_default_template = 2131821374;
   @StringRes
   public static final int select_materiel_recharge_platform = 2131821375;
   @StringRes
   public static final int select_materiel_recharge_service = 2131821376;
   @StringRes
   public static final int select_materiel_recharge_shop = 2131821377;
   @StringRes
   public static final int select_role = 2131821378;
   @StringRes
   public static final int select_role_all = 2131821379;
   @StringRes
   public static final int select_team = 2131821380;
   /**
    * send is 2131821381. send_ack_msg, send_d, send_pic and send_text follow at 2131821382 to
    * 2131821385, in character order of their endings.
    */
   @StringRes
   public static final int send = 2131821381;
   @StringRes
   public static final int send_ack_msg = 2131821382;
   @StringRes
   public static final int send_d = 2131821383;
   @StringRes
   public static final int send_pic = 2131821384;
   @StringRes
   public static final int send_text = 2131821385;
   @StringRes
   public static final int set_head_image = 2131821386;
   @StringRes
   public static final int set_normal_member = 2131821387;
   @StringRes
   public static final int set_success = 2131821388;
   @StringRes
   public static final int set_team_admin = 2131821389;
   @StringRes
   public static final int set_team_name = 2131821390;
   @StringRes
   public static final int set_temp_mute_not_notify = 2131821391;
   @StringRes
   public static final int set_temp_mute_notify = 2131821392;
   @StringRes
   public static final int set_title_picture = 2131821393;
   @StringRes
   public static final int setting_about = 2131821394;
   @StringRes
   public static final int setting_close = 2131821395;
   @StringRes
   public static final int setting_default = 2131821396;
   @StringRes
   public static final int setting_org = 2131821397;
   @StringRes
   public static final int setting_password_title = 2131821398;
   @StringRes
   public static final int setting_private_config = 2131821399;
   @StringRes
   public static final int settings = 2131821400;
   @StringRes
   public static final int share_platform_copy_hint = 2131821401;
   @StringRes
   public static final int shop = 2131821402;
   @StringRes
   public static final int shop_empty = 2131821403;
   @StringRes
   public static final int shop_tip = 2131821404;
   @StringRes
   public static final int signature = 2131821405;
   /**
    * The nine sms_recharge_ entries fill positions 862 to 870, with IDs 2131821406 through
    * 2131821414. The three alipay_ entries lead because 'a' is the lowest third word.
    */
   @StringRes
   public static final int sms_recharge_alipay_failed = 2131821406;
   @StringRes
   public static final int sms_recharge_alipay_in_payment = 2131821407;
   @StringRes
   public static final int sms_recharge_alipay_success = 2131821408;
   @StringRes
   public static final int sms_recharge_btn_title = 2131821409;
   @StringRes
   public static final int sms_recharge_goto_alipay_note = 2131821410;
   @StringRes
   public static final int sms_recharge_open = 2131821411;
   @StringRes
   public static final int sms_recharge_reback = 2131821412;
   @StringRes
   public static final int sms_recharge_select_recharge_title = 2131821413;
   @StringRes
   public static final int sms_recharge_title = 2131821414;
   @StringRes
   public static final int snapchat_longclick_to_view = 2131821415;
   /**
    * The 17 srl_ entries run from 2131821416 to 2131821432. Two single entries come first, then
    * seven srl_footer_ entries at 2131821418 to 2131821424, then eight srl_header_ entries at
    * 2131821425 to 2131821432.
    */
   @StringRes
   public static final int srl_component_falsify = 2131821416;
   @StringRes
   public static final int srl_content_empty = 2131821417;
   @StringRes
   public static final int srl_footer_failed = 2131821418;
   @StringRes
   public static final int srl_footer_finish = 2131821419;
   @StringRes
   public static final int srl_footer_loading = 2131821420;
   @StringRes
   public static final int srl_footer_nothing = 2131821421;
   @StringRes
   public static final int srl_footer_pulling = 2131821422;
   @StringRes
   public static final int srl_footer_refreshing = 2131821423;
   @StringRes
   public static final int srl_footer_release = 2131821424;
   @StringRes
   public static final int srl_header_failed = 2131821425;
   @StringRes
   public static final int srl_header_finish = 2131821426;
   @StringRes
   public static final int srl_header_loading = 2131821427;
   @StringRes
   public static final int srl_header_pulling = 2131821428;
   @StringRes
   public static final int srl_header_refreshing = 2131821429;
   @StringRes
   public static final int srl_header_release = 2131821430;
   @StringRes
   public static final int srl_header_secondary = 2131821431;
   @StringRes
   public static final int srl_header_update = 2131821432;
   @StringRes
   public static final int start_camera_to_record_failed = 2131821433;
   @StringRes
   public static final int status_bar_notification_info_overflow = 2131821434;
   @StringRes
   public static final int stop_fail_maybe_stopped = 2131821435;
   @StringRes
   public static final int success_order = 2131821436;
   @StringRes
   public static final int super_team_impl_by_self = 2131821437;
   /**
    * sure is at position 894, which gives 2131821438. It sits next to sure_keep_roam at 2131821439
    * and is separate from confirm at 2131820741.
    */
   @StringRes
   public static final int sure = 2131821438;
   @StringRes
   public static final int sure_keep_roam = 2131821439;
   @StringRes
   public static final int sys_tip = 2131821440;
   /**
    * The five t_avchat_ entries take 2131821441 to 2131821445. They are apart from the avchat_
    * block at 2131820610 to 2131820652 because their names begin with 't'.
    */
   @StringRes
   public static final int t_avchat_create_room_fail = 2131821441;
   @StringRes
   public static final int t_avchat_join_fail_not_exist = 2131821442;
   @StringRes
   public static final int t_avchat_not_start_with_less_member = 2131821443;
   @StringRes
   public static final int t_avchat_push_content = 2131821444;
   @StringRes
   public static final int t_avchat_start = 2131821445;
   /**
    * The 60 team_ entries run from position 902 to 961, with IDs 2131821446 through 2131821505.
    * This is the largest single-prefix run in the table.
    */
   @StringRes
   public static final int team_admin = 2131821446;
   @StringRes
   public static final int team_admin_invite = 2131821447;
   @StringRes
   public static final int team_admin_update = 2131821448;
   @StringRes
   public static final int team_allow_anyone_join = 2131821449;
   @StringRes
   public static final int team_announce_content = 2131821450;
   @StringRes
   public static final int team_announce_hint = 2131821451;
   @StringRes
   public static final int team_announce_notice = 2131821452;
   @StringRes
   public static final int team_announce_notice2 = 2131821453;
   @StringRes
   public static final int team_announce_title = 2131821454;
   @StringRes
   public static final int team_annourcement = 2131821455;
   @StringRes
   public static final int team_apply_sending = 2131821456;
   @StringRes
   public static final int team_apply_to_join = 2131821457;
   @StringRes
   public static final int team_apply_to_join_send_success = 2131821458;
   @StringRes
   public static final int team_authentication = 2131821459;
   @StringRes
   public static final int team_create_notice = 2131821460;
   @StringRes
   public static final int team_creator = 2131821461;
   @StringRes
   public static final int team_everyone_invite = 2131821462;
   @StringRes
   public static final int team_everyone_update = 2131821463;
   @StringRes
   public static final int team_extension = 2131821464;
   @StringRes
   public static final int team_extension_hint = 2131821465;
   @StringRes
   public static final int team_identity = 2131821466;
   @StringRes
   public static final int team_info_update = 2131821467;
   @StringRes
   public static final int team_introduce = 2131821468;
   @StringRes
   public static final int team_introduce_hint = 2131821469;
   @StringRes
   public static final int team_invalid_tip = 2131821470;
   @StringRes
   public static final int team_invite = 2131821471;
   @StringRes
   public static final int team_invite_members_failed = 2131821472;
   @StringRes
   public static final int team_invite_members_success = 2131821473;
   @StringRes
   public static final int team_invitee_authentication = 2131821474;
   @StringRes
   public static final int team_invitee_need_authen = 2131821475;
   @StringRes
   public static final int team_invitee_not_need_authen = 2131821476;
   @StringRes
   public static final int team_join = 2131821477;
   @StringRes
   public static final int team_join_success = 2131821478;
   /**
    * team_join_success222, at 2131821479, sits right after team_join_success at 2131821478. The
    * trailing digits do not set the value.
    */
   @StringRes
   public static final int team_join_success222 = 2131821479;
   @StringRes
   public static final int team_member = 2131821480;
   @StringRes
   public static final int team_member_info = 2131821481;
   @StringRes
   public static final int team_member_name = 2131821482;
   @StringRes
   public static final int team_member_remove_confirm = 2131821483;
   @StringRes
   public static final int team_name = 2131821484;
   @StringRes
   public static final int team_name_toast = 2131821485;
   @StringRes
   public static final int team_need_authentication = 2131821486;
   @StringRes
   public static final int team_nickname = 2131821487;
   @StringRes
   public static final int team_nickname_none = 2131821488;
   @StringRes
   public static final int team_not_allow_anyone_join = 2131821489;
   @StringRes
   public static final int team_not_exist = 2131821490;
   @StringRes
   public static final int team_notification_config = 2131821491;
   @StringRes
   public static final int team_notify_all = 2131821492;
   @StringRes
   public static final int team_notify_manager = 2131821493;
   @StringRes
   public static final int team_notify_mute = 2131821494;
   @StringRes
   public static final int team_num_limit = 2131821495;
   @StringRes
   public static final int team_number_not_exist = 2131821496;
   @StringRes
   public static final int team_search_hint = 2131821497;
   @StringRes
   public static final int team_send_message_not_allow = 2131821498;
   @StringRes
   public static final int team_settings_name = 2131821499;
   @StringRes
   public static final int team_settings_set_name = 2131821500;
   @StringRes
   public static final int team_transfer_failed = 2131821501;
   @StringRes
   public static final int team_transfer_success = 2131821502;
   @StringRes
   public static final int team_transfer_without_member = 2131821503;
   @StringRes
   public static final int team_update_cancel = 2131821504;
   @StringRes
   public static final int team_update_failed = 2131821505;
   @StringRes
   public static final int text_collect = 2131821506;
   @StringRes
   public static final int text_complain = 2131821507;
   @StringRes
   public static final int text_exception = 2131821508;
   @StringRes
   public static final int text_friendly_hint = 2131821509;
   @StringRes
   public static final int text_sign_for = 2131821510;
   @StringRes
   public static final int third_app_dl_cancel_download_prompt_ex = 2131821511;
   @StringRes
   public static final int third_app_dl_install_failed = 2131821512;
   @StringRes
   public static final int third_app_dl_sure_cancel_download = 2131821513;
   @StringRes
   public static final int time_from = 2131821514;
   @StringRes
   public static final int time_from_default = 2131821515;
   @StringRes
   public static final int time_title = 2131821516;
   @StringRes
   public static final int time_to = 2131821517;
   @StringRes
   public static final int time_to_default = 2131821518;
   /**
    * timeout_send_order is at position 975, which gives 2131821519. It falls between
    * time_to_default and timer_default because 'timeo' sorts below 'timer'.
    */
   @StringRes
   public static final int timeout_send_order = 2131821519;
   @StringRes
   public static final int timer_default = 2131821520;
   @StringRes
   public static final int tip_complement_ID = 2131821521;
   @StringRes
   public static final int tip_complement_name = 2131821522;
   @StringRes
   public static final int title_add_platform_shop = 2131821523;
   @StringRes
   public static final int title_pick_up_order = 2131821524;
   @StringRes
   public static final int title_print_parameter_setting = 2131821525;
   @StringRes
   public static final int title_print_setting = 2131821526;
   @StringRes
   public static final int title_search_char_record = 2131821527;
   @StringRes
   public static final int to_setting = 2131821528;
   @StringRes
   public static final int token_invalid = 2131821529;
   @StringRes
   public static final int trans_voice_failed = 2131821530;
   /**
    * transferTeam_name, at 2131821531, comes before transfer_team at 2131821532. Uppercase 'T'
    * (code 84) sorts below '_' (code 95).
    */
   @StringRes
   public static final int transferTeam_name = 2131821531;
   @StringRes
   public static final int transfer_team = 2131821532;
   /**
    * The eight ucrop_ entries fill positions 989 to 996, with IDs 2131821533 through 2131821540.
    * ucrop_rotate is 2131821539.
    */
   @StringRes
   public static final int ucrop_crop = 2131821533;
   @StringRes
   public static final int ucrop_error_input_data_is_absent = 2131821534;
   @StringRes
   public static final int ucrop_label_edit_photo = 2131821535;
   @StringRes
   public static final int ucrop_label_original = 2131821536;
   @StringRes
   public static final int ucrop_menu_crop = 2131821537;
   @StringRes
   public static final int ucrop_mutate_exception_hint = 2131821538;
   @StringRes
   public static final int ucrop_rotate = 2131821539;
   @StringRes
   public static final int ucrop_scale = 2131821540;
   @StringRes
   public static final int unbind_customer_code_tip = 2131821541;
   @StringRes
   public static final int unbind_tip = 2131821542;
   @StringRes
   public static final int unknow_size = 2131821543;
   @StringRes
   public static final int unread = 2131821544;
   @StringRes
   public static final int unsupport_desc = 2131821545;
   @StringRes
   public static final int unsupport_title = 2131821546;
   /**
    * update_app is at position 1003, which gives 2131821547. The update_ entries run through
    * update_team_name at 2131821554, apart from upsdk_ because 'upd' sorts below 'ups'.
    */
   @StringRes
   public static final int update_app = 2131821547;
   @StringRes
   public static final int update_download_fail = 2131821548;
   @StringRes
   public static final int update_failed = 2131821549;
   @StringRes
   public static final int update_loading = 2131821550;
   @StringRes
   public static final int update_no_update = 2131821551;
   @StringRes
   public static final int update_permission_hint = 2131821552;
   @StringRes
   public static final int update_success = 2131821553;
   @StringRes
   public static final int update_team_name = 2131821554;
   @StringRes
   public static final int upload_text = 2131821555;
   /**
    * The 16 upsdk_ entries run from position 1012 to 1027, with IDs 2131821556 through 2131821571.
    * Five of them share upsdk_ota_, at 2131821565 to 2131821569.
    */
   @StringRes
   public static final int upsdk_app_dl_installing = 2131821556;
   @StringRes
   public static final int upsdk_app_download_info_new = 2131821557;
   @StringRes
   public static final int upsdk_app_size = 2131821558;
   @StringRes
   public static final int upsdk_app_version = 2131821559;
   @StringRes
   public static final int upsdk_cancel = 2131821560;
   @StringRes
   public static final int upsdk_checking_update_prompt = 2131821561;
   @StringRes
   public static final int upsdk_choice_update = 2131821562;
   @StringRes
   public static final int upsdk_detail = 2131821563;
   @StringRes
   public static final int upsdk_install = 2131821564;
   @StringRes
   public static final int upsdk_ota_app_name = 2131821565;
   @StringRes
   public static final int upsdk_ota_cancel = 2131821566;
   @StringRes
   public static final int upsdk_ota_force_cancel_new = 2131821567;
   @StringRes
   public static final int upsdk_ota_notify_updatebtn = 2131821568;
   @StringRes
   public static final int upsdk_ota_title = 2131821569;
   @StringRes
   public static final int upsdk_update_check_no_new_version = 2131821570;
   @StringRes
   public static final int upsdk_updating = 2131821571;
   /**
    * user_credit is 2131821572, and user_credit_tip1 through tip4 follow at 2131821573 to
    * 2131821576. In this table tipN is therefore 2131821572 + N.
    */
   @StringRes
   public static final int user_credit = 2131821572;
   @StringRes
   public static final int user_credit_tip1 = 2131821573;
   @StringRes
   public static final int user_credit_tip2 = 2131821574;
   @StringRes
   public static final int user_credit_tip3 = 2131821575;
   @StringRes
   public static final int user_credit_tip4 = 2131821576;
   @StringRes
   public static final int user_info_update_cancel = 2131821577;
   @StringRes
   public static final int user_info_update_failed = 2131821578;
   @StringRes
   public static final int user_info_update_success = 2131821579;
   @StringRes
   public static final int user_information = 2131821580;
   @StringRes
   public static final int user_not_exsit = 2131821581;
   @StringRes
   public static final int user_pay = 2131821582;
   @StringRes
   public static final int user_profile = 2131821583;
   @StringRes
   public static final int user_tips = 2131821584;
   /**
    * ver_code_error is at position 1041, which gives 2131821585. verify_reminder follows at
    * 2131821586 because 'ver_' sorts below 'veri'.
    */
   @StringRes
   public static final int ver_code_error = 2131821585;
   @StringRes
   public static final int verify_reminder = 2131821586;
   @StringRes
   public static final int version_update = 2131821587;
   @StringRes
   public static final int vibrate = 2131821588;
   @StringRes
   public static final int video_exception = 2131821589;
   @StringRes
   public static final int video_network_not_good = 2131821590;
   @StringRes
   public static final int video_play = 2131821591;
   @StringRes
   public static final int video_record = 2131821592;
   /**
    * The four video_record entries fill 2131821592 to 2131821595. video_record comes before
    * video_record_begin, video_record_short and video_record_symbol.
    */
   @StringRes
   public static final int video_record_begin = 2131821593;
   @StringRes
   public static final int video_record_short = 2131821594;
   @StringRes
   public static final int video_record_symbol = 2131821595;
   @StringRes
   public static final int video_save_to = 2131821596;
   @StringRes
   public static final int voice_to_text = 2131821597;
   @StringRes
   public static final int waitfor_image_local = 2131821598;
   /**
    * web_title and web_version are 2131821599 and 2131821600. webview_process follows at
    * 2131821601 because 'web_' sorts below 'webv'.
    */
   @StringRes
   public static final int web_title = 2131821599;
   @StringRes
   public static final int web_version = 2131821600;
   @StringRes
   public static final int webview_process = 2131821601;
   @StringRes
   public static final int withdrawn_msg = 2131821602;
   @StringRes
   public static final int without_content = 2131821603;
   @StringRes
   public static final int yto_home_text = 2131821604;
   /**
    * yto_robot is the last entry, at position 1061, which gives 2131820544 + 1061 = 2131821605, or
    * 0x7F110425. From 0x7F110000 to here is 1062 entries, well within the 65536 the low 16 bits
    * can count.
    */
   @StringRes
   public static final int yto_robot = 2131821605;

   /**
    * The constructor is private and empty, so no other class can create an R$string. Code reads
    * the IDs through the class name, and the class holds no instance state.
    */
   private R$string() {
   }
}
