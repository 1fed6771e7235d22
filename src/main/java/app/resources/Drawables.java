/*
 * Maps each drawable name to an int identifier through public static fields, with no methods or
 * logic of its own. Values rise strictly in declaration order, which follows the names' character
 * order, and lie between 2131230842 and 2131231247. That range does not overlap the other tables
 * here, so a value from this table never matches an entry in another. The fields are not final, so
 * they are not compile-time constants: they cannot serve as switch case labels, they are not
 * inlined into callers, and any code can reassign them at runtime, changing the value every later
 * reader sees.
 */
package app.resources;

/**
 * Declared abstract and holding only static members, so it is reached through the class name and
 * never instantiated directly; it has no private constructor, so a subclass could still be
 * declared.
 */
public abstract class Drawables {
	/**
	 * Values are not contiguous: add_btn is 2131230842 but the next field, audio_grid, is
	 * 2131230846, so a neighbour's value cannot be found by adding one.
	 */
	public static int add_btn = 2131230842;
	public static int audio_grid = 2131230846;
	public static int baseline_remove_red_eye_24 = 2131230849;
	public static int bg_brightness_or_volume_frame1 = 2131230850;
	public static int bg_cal = 2131230851;
	public static int bg_cal_how = 2131230852;
	public static int bg_cutout_gif_btn = 2131230853;
	public static int bg_cutout_gif_btn_selected = 2131230854;
	public static int bg_cutout_shortvideo_btn = 2131230855;
	public static int bg_cutout_shortvideo_btn_selected = 2131230856;
	public static int bg_middle_small_btns = 2131230857;
	public static int border_round = 2131230859;
	public static int box_audio = 2131230860;
	public static int box_avi = 2131230861;
	public static int box_file = 2131230862;
	public static int box_image = 2131230863;
	public static int brightness = 2131230864;
	public static int broom = 2131230865;
	public static int btn_ad_bg = 2131230866;
	/**
	 * btn_back here is 2131230867, while Ids declares a field of the same name holding 2131361989;
	 * the class prefix decides which one a caller gets.
	 */
	public static int btn_back = 2131230867;
	public static int btn_bg = 2131230868;
	/**
	 * btn_skip_bg jumps from the previous 2131230868 to 2131230877, and gaps like this recur
	 * throughout the table.
	 */
	public static int btn_skip_bg = 2131230877;
	public static int camera = 2131230878;
	public static int change_pass = 2131230879;
	public static int changequestion = 2131230880;
	public static int checkmark = 2131230881;
	public static int cloud = 2131230882;
	public static int cloud_storage = 2131230883;
	/**
	 * custom_progress at 2131230926 follows cloud_storage at 2131230883, a gap of 43 values with
	 * no field between them.
	 */
	public static int custom_progress = 2131230926;
	public static int dialog_background_rounded = 2131230932;
	public static int dialog_header_back = 2131230933;
	public static int et_back = 2131230934;
	public static int file_grid = 2131231015;
	public static int fileanti = 2131231016;
	public static int full_screen = 2131231017;
	public static int gallery = 2131231018;
	public static int gallery_add = 2131231019;
	public static int gnt_rounded_corners_shape1 = 2131231031;
	public static int google_drive = 2131231032;
	public static int ic_add = 2131231035;
	public static int ic_alert = 2131231036;
	public static int ic_arrow = 2131231037;
	public static int ic_arrow_right = 2131231039;
	public static int ic_back = 2131231040;
	public static int ic_bottom_shadow = 2131231041;
	public static int ic_camera = 2131231042;
	public static int ic_check_box_outline = 2131231043;
	public static int ic_check_filled = 2131231044;
	public static int ic_check_white_24dp = 2131231045;
	public static int ic_close = 2131231050;
	public static int ic_cloud_backup_offf = 2131231051;
	public static int ic_cloud_backup_on = 2131231052;
	public static int ic_delete = 2131231053;
	public static int ic_delete_white_24dp = 2131231054;
	public static int ic_done = 2131231055;
	public static int ic_down = 2131231056;
	public static int ic_edit = 2131231057;
	public static int ic_fast_forward_lightgray_24dp = 2131231058;
	public static int ic_fast_forward_white_24dp = 2131231059;
	public static int ic_fast_rewind_white_24dp = 2131231060;
	public static int ic_intro_image = 2131231062;
	public static int ic_launcher_background = 2131231064;
	public static int ic_launcher_foreground = 2131231065;
	public static int ic_lock_white = 2131231066;
	public static int ic_more = 2131231071;
	public static int ic_move = 2131231072;
	public static int ic_play_video = 2131231077;
	public static int ic_radio_btn_selector = 2131231078;
	public static int ic_radio_checked = 2131231079;
	public static int ic_radio_unchecked = 2131231080;
	/**
	 * The five rating entries follow alphabetical rather than numeric order: ic_rate_five is
	 * 2131231081 and ic_rate_two is 2131231085, so these values cannot rank the ratings from one
	 * to five.
	 */
	public static int ic_rate_five = 2131231081;
	public static int ic_rate_four = 2131231082;
	public static int ic_rate_one = 2131231083;
	public static int ic_rate_three = 2131231084;
	public static int ic_rate_two = 2131231085;
	public static int ic_settings = 2131231088;
	public static int ic_share = 2131231089;
	public static int ic_share_white_24dp = 2131231090;
	public static int ic_star_select = 2131231091;
	public static int ic_star_unselect = 2131231092;
	public static int ic_top_shadow = 2131231095;
	public static int ic_unhide = 2131231096;
	public static int ic_video = 2131231097;
	public static int idea = 2131231098;
	public static int idea_ic = 2131231099;
	public static int image_grid = 2131231100;
	public static int intruder_grid = 2131231101;
	public static int intruder_selfie = 2131231102;
	public static int item_ads = 2131231103;
	public static int item_cancel = 2131231104;
	public static int layout0 = 2131231105;
	public static int lock = 2131231106;
	public static int lock_btn_bg = 2131231107;
	public static int lock_open = 2131231108;
	public static int logo_p = 2131231109;
	public static int loop = 2131231110;
	public static int more = 2131231141;
	public static int native_bg = 2131231179;
	public static int note_grid = 2131231181;
	public static int pause = 2131231194;
	public static int phone_alert = 2131231195;
	/**
	 * play and play1 are separate entries with adjacent values, 2131231196 and 2131231197, because
	 * a name that is a prefix of another sorts first.
	 */
	public static int play = 2131231196;
	public static int play1 = 2131231197;
	public static int pop_up = 2131231198;
	public static int privacy = 2131231199;
	public static int progress_bar_vertical = 2131231200;
	public static int que_ans_back = 2131231207;
	public static int rate_five = 2131231208;
	public static int rateus = 2131231209;
	public static int ripple_circuler_shape = 2131231210;
	public static int round_border_edittext_light = 2131231211;
	public static int round_border_grey = 2131231212;
	public static int round_screen_rotation = 2131231214;
	public static int rounded_background = 2131231215;
	public static int sd_card = 2131231218;
	public static int seekbar = 2131231219;
	public static int selector_cutout_gif_btn = 2131231220;
	public static int selector_cutout_shortvideo_btn = 2131231221;
	public static int selector_dialog_button = 2131231222;
	public static int selector_item = 2131231223;
	public static int selector_main_popup_window_cancel_button = 2131231224;
	public static int selector_main_popup_window_select_all_button = 2131231225;
	public static int selector_switch_thumb = 2131231226;
	public static int selector_switch_track = 2131231227;
	public static int selector_topped_recycler_item = 2131231228;
	public static int shadow_actionbar = 2131231229;
	public static int shadow_bottom = 2131231230;
	public static int shadow_left = 2131231231;
	public static int shadow_right = 2131231232;
	public static int share = 2131231233;
	public static int spinner_background_light = 2131231234;
	public static int star = 2131231235;
	public static int toolbar_shadow = 2131231237;
	public static int top_round_corner = 2131231240;
	public static int txt_calc_selector = 2131231241;
	public static int version_logo = 2131231242;
	public static int video_grid = 2131231243;
	public static int video_next = 2131231244;
	public static int video_previous = 2131231245;
	public static int volume = 2131231246;
	/**
	 * The table ends at volume_mute, 2131231247, which is still below the smallest value in Ids,
	 * 2131361804.
	 */
	public static int volume_mute = 2131231247;
}
