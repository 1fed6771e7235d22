/*
 * Maps screen, dialog and item layout names to int identifiers as public static fields, with no
 * methods. Values rise from 2131558428 to 2131558647 in the character order of the names, above
 * every Ids value and below every Menus value. The fields are not final, so they are not
 * compile-time constants and can be reassigned at runtime.
 */
package app.resources;

public abstract class Layouts {
	/**
	 * The four activity_add_* entries take consecutive values 2131558428 to 2131558431, and
	 * activity_audio continues at 2131558432.
	 */
	public static int activity_add_audio = 2131558428;
	public static int activity_add_files = 2131558429;
	public static int activity_add_image = 2131558430;
	public static int activity_add_video = 2131558431;
	public static int activity_audio = 2131558432;
	public static int activity_back_up = 2131558433;
	public static int activity_back_uped_files = 2131558434;
	/**
	 * activity_files is 2131558435 and activity_image is 2131558437; no field holds 2131558436.
	 */
	public static int activity_files = 2131558435;
	public static int activity_image = 2131558437;
	public static int activity_image_preview = 2131558438;
	public static int activity_intro = 2131558439;
	public static int activity_intruder = 2131558440;
	public static int activity_lock = 2131558441;
	public static int activity_main = 2131558442;
	public static int activity_reset_password = 2131558443;
	public static int activity_security_question = 2131558446;
	public static int activity_set_lock = 2131558447;
	public static int activity_settings = 2131558448;
	public static int activity_splash = 2131558449;
	public static int activity_splesh = 2131558450;
	public static int activity_video = 2131558451;
	public static int activity_video_player = 2131558452;
	public static int bottom_controls_fullscreen = 2131558456;
	public static int bottom_sheet = 2131558457;
	public static int confirmation_dialog = 2131558465;
	public static int custom_dialog_layout = 2131558467;
	public static int dialog_display_info = 2131558483;
	public static int dialog_exit = 2131558484;
	public static int dialog_progress = 2131558485;
	public static int dialog_progress_new = 2131558486;
	public static int dialog_rate_new = 2131558487;
	public static int dialog_security_question = 2131558488;
	/**
	 * fb_native through fb_native_banner_small run without gaps from 2131558516 to 2131558523, and
	 * the google_native group resumes at 2131558527.
	 */
	public static int fb_native = 2131558516;
	public static int fb_native_ad_list_layout = 2131558517;
	public static int fb_native_ad_rectangle_layout = 2131558518;
	public static int fb_native_ad_rectangle_layout_rec = 2131558519;
	public static int fb_native_banner = 2131558520;
	public static int fb_native_banner_dialog = 2131558521;
	public static int fb_native_banner_grid = 2131558522;
	public static int fb_native_banner_small = 2131558523;
	public static int fragment_albums = 2131558524;
	public static int fragment_permission = 2131558525;
	/**
	 * google_native and google_native_banner reuse names from Ids, where they hold 2131362238 and
	 * 2131362239; the values here are different.
	 */
	public static int google_native = 2131558527;
	public static int google_native_banner = 2131558528;
	public static int google_native_banner_dialog = 2131558529;
	public static int google_native_banner_grid = 2131558530;
	public static int google_native_banner_small = 2131558531;
	public static int item_file = 2131558534;
	public static int item_file_hide = 2131558535;
	public static int layout_image_preview = 2131558536;
	public static int no_item_data = 2131558596;
	public static int progress_view = 2131558612;
	public static int raw_add_files = 2131558615;
	public static int raw_albums = 2131558616;
	public static int raw_albums_grid = 2131558617;
	public static int raw_all_images = 2131558618;
	public static int raw_backup_folders = 2131558619;
	public static int raw_backuped_images = 2131558620;
	public static int raw_intuders = 2131558621;
	public static int swipeback = 2131558629;
	/**
	 * toolbar here, 2131558638, differs from Ids.toolbar, 2131362651.
	 */
	public static int toolbar = 2131558638;
	public static int update_layout = 2131558639;
	public static int view_native = 2131558640;
	public static int view_native_back = 2131558641;
	public static int view_native_banner = 2131558642;
	public static int view_native_banner_grid = 2131558643;
	public static int view_native_banner_large = 2131558644;
	public static int view_unhide = 2131558645;
	public static int view_ver_space = 2131558646;
	/**
	 * view_video, 2131558647, closes the table, and the view_* block runs consecutively from
	 * 2131558640.
	 */
	public static int view_video = 2131558647;
}
