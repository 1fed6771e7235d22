/*
 * Holds a flat table of named int constants and nothing else: there are no methods, and the class
 * is abstract, so it cannot be created with new. The names run in ASCII order, with every
 * uppercase initial ahead of every lowercase one. The values rise strictly with the names, so no
 * two fields share a value. The fields are static but not final, so they are not compile-time
 * constants: each read fetches the current value, and an assignment anywhere changes it for every
 * reader.
 */
package app.resources;

public abstract class StringResources
{
    /**
     * The four names starting with a capital letter come first because uppercase letters sort
     * before lowercase ones in ASCII. Their values, 2131951616 to 2131951619, are consecutive.
     */
    public static int AM_App_id = 2131951616;
    public static int CNew = 2131951617;
    public static int Int = 2131951618;
    public static int New = 2131951619;
    /**
     * The values are not contiguous. ac follows New with a jump from 2131951619 to 2131951647, a
     * gap of 28, so a field's value cannot be computed from its position in the list.
     */
    public static int ac = 2131951647;
    public static int access_external_storage = 2131951648;
    public static int add_audio = 2131951655;
    public static int add_files = 2131951656;
    public static int add_image = 2131951657;
    public static int add_note = 2131951658;
    public static int add_video = 2131951659;
    public static int alert = 2131951661;
    public static int all = 2131951662;
    /**
     * allowAudioToPlayInBackground comes before allow_access because 'A' (65) sorts before '_'
     * (95).
     */
    public static int allowAudioToPlayInBackground = 2131951663;
    public static int allow_access = 2131951664;
    public static int allow_permission = 2131951665;
    public static int app_name = 2131951667;
    public static int audio = 2131951681;
    public static int backup = 2131951682;
    public static int backup_hint = 2131951683;
    public static int backup_intruders = 2131951684;
    public static int backup_intruders_msg = 2131951685;
    public static int brightnessFollowsSystem = 2131951692;
    public static int brightnessProgress = 2131951693;
    public static int camera = 2131951694;
    /**
     * canTakeUpToXSecondsXSecondsSelected sorts before cancel because 'T' (84) comes before 'c'
     * (99), and the values keep that order: 2131951695, then 2131951696.
     */
    public static int canTakeUpToXSecondsXSecondsSelected = 2131951695;
    public static int cancel = 2131951696;
    public static int cannotPlayThisVideo = 2131951697;
    public static int change_password_error = 2131951698;
    public static int change_password_error_hint = 2131951699;
    public static int clickToShare = 2131951704;
    public static int clipBackwards = 2131951705;
    public static int clipForward = 2131951706;
    public static int clippingFailed = 2131951707;
    public static int cloud_storage = 2131951708;
    /**
     * Here the step is 2, from 2131951708 to 2131951710, and the next field jumps by 24 to
     * 2131951734; only the relative order is uniform.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951710;
    public static int comma = 2131951734;
    public static int comma_expression = 2131951735;
    public static int confirm_set_up_password = 2131951754;
    public static int confirm_set_up_password_hint = 2131951755;
    public static int create = 2131951758;
    public static int current_password = 2131951759;
    public static int cutoutGif = 2131951760;
    public static int cutoutShortVideo = 2131951761;
    public static int default_web_client_id = 2131951763;
    public static int delete_msg = 2131951765;
    public static int dismiss = 2131951767;
    public static int divide = 2131951768;
    public static int divide_operator = 2131951769;
    /**
     * The digit names do not take values matching their digit; the values follow alphabetical
     * order instead. So eight (2131951770) is smaller than five (2131951844), and zero
     * (2131952106) is the largest. Mapping a digit to its field therefore needs an explicit
     * lookup, not arithmetic on the value.
     */
    public static int eight = 2131951770;
    public static int email = 2131951771;
    public static int email_choose_from_client = 2131951772;
    public static int equals = 2131951773;
    /**
     * ext jumps 58 past equals, from 2131951773 to 2131951831.
     */
    public static int ext = 2131951831;
    public static int failedToLoadThisVideo = 2131951834;
    public static int fastForward = 2131951838;
    public static int fastRewind = 2131951839;
    public static int file = 2131951840;
    public static int file_anti_lost_notes = 2131951841;
    public static int fill_field = 2131951842;
    public static int firebase_database_url = 2131951843;
    public static int five = 2131951844;
    public static int flotingaudio = 2131951845;
    public static int flotingfile = 2131951846;
    public static int flotingimage = 2131951847;
    public static int flotingvideo = 2131951848;
    public static int forgot_pass_hint = 2131951849;
    public static int forgot_pass_hint_msg = 2131951850;
    public static int four = 2131951851;
    public static int fullscreen = 2131951852;
    public static int gallery = 2131951853;
    public static int gcm_defaultSenderId = 2131951854;
    public static int gifClippingIsNotYetSupported = 2131951856;
    public static int gifHasBeenSavedTo = 2131951857;
    public static int google_api_key = 2131951858;
    public static int google_app_id = 2131951859;
    public static int google_crash_reporting_api_key = 2131951860;
    public static int google_storage_bucket = 2131951861;
    public static int got_it = 2131951862;
    public static int grant_permission = 2131951863;
    public static int grant_permission_msg = 2131951864;
    public static int grant_permission_order_description = 2131951865;
    public static int i_got_it = 2131951867;
    public static int image = 2131951870;
    public static int images = 2131951871;
    public static int intuder_selfie = 2131951872;
    public static int intuders = 2131951873;
    public static int invalid_expression_message = 2131951874;
    public static int latter = 2131951876;
    public static int loadTimeout = 2131951885;
    public static int lock = 2131951886;
    public static int lockScreenOrientation = 2131951887;
    public static int minimize = 2131951927;
    public static int minus = 2131951928;
    /**
     * multiply sits 63 above minus, moving from 2131951928 to 2131951991.
     */
    public static int multiply = 2131951991;
    public static int multiply_expression = 2131951992;
    public static int new_password = 2131951996;
    public static int nine = 2131951997;
    public static int no = 2131951998;
    public static int no_app_found = 2131952000;
    public static int no_item_backup = 2131952001;
    public static int no_item_found = 2131952002;
    public static int no_item_found_intruder = 2131952003;
    public static int no_item_found_nplease_tap_add_button_to_add_one = 2131952004;
    public static int none = 2131952005;
    public static int notes = 2131952006;
    /**
     * ok and okay are separate fields with adjacent values, 2131952017 and 2131952018, so using
     * one in place of the other changes the value used.
     */
    public static int ok = 2131952017;
    public static int okay = 2131952018;
    public static int one = 2131952019;
    public static int pause = 2131952025;
    public static int percentage = 2131952026;
    public static int permission_required = 2131952027;
    public static int play = 2131952028;
    public static int playWithThisApp = 2131952029;
    public static int playbackControlNotificationChannelId = 2131952030;
    public static int playbackControlNotificationChannelName = 2131952031;
    public static int playlist = 2131952032;
    public static int please_connect_to_internet = 2131952033;
    public static int plus = 2131952034;
    public static int progress_duration = 2131952035;
    public static int project_id = 2131952036;
    public static int rate_app_message = 2131952037;
    public static int rate_us = 2131952038;
    public static int reconfirm_password = 2131952039;
    public static int reset_password = 2131952040;
    public static int restore = 2131952041;
    public static int seconds = 2131952055;
    /**
     * The three select...Failed fields come before select_file because uppercase letters (65 to
     * 90) sort before '_' (95).
     */
    public static int selectAudioTrackFailed = 2131952056;
    public static int selectSubtitleTrackFailed = 2131952057;
    public static int selectVideoTrackFailed = 2131952058;
    public static int select_file = 2131952059;
    /**
     * set_Settings heads the set_ group because 'S' (83) comes before every lowercase letter.
     */
    public static int set_Settings = 2131952060;
    public static int set_change_password = 2131952061;
    public static int set_change_securityque = 2131952062;
    public static int set_communication = 2131952063;
    public static int set_facebook = 2131952064;
    public static int set_general = 2131952065;
    public static int set_more_app = 2131952066;
    public static int set_privacypolicy = 2131952067;
    public static int set_ratethis_app = 2131952068;
    public static int set_share_app = 2131952069;
    /**
     * set_up_password and its five suffixed variants take six consecutive values, 2131952070 to
     * 2131952075. The bare name comes first because a prefix sorts before its extensions.
     */
    public static int set_up_password = 2131952070;
    public static int set_up_password_error = 2131952071;
    public static int set_up_password_error_hint = 2131952072;
    public static int set_up_password_hint = 2131952073;
    public static int set_up_password_success = 2131952074;
    public static int set_up_password_success_hint = 2131952075;
    public static int seven = 2131952076;
    public static int share = 2131952077;
    public static int shortVideoHasBeenSavedTo = 2131952078;
    public static int singleVideoLoopPlayback = 2131952081;
    public static int six = 2131952082;
    public static int skipNext = 2131952083;
    public static int skipPrevious = 2131952084;
    public static int stretchVideoToFitFullscreen = 2131952086;
    public static int three = 2131952087;
    public static int timedOff = 2131952088;
    public static int tip_type_to_reset = 2131952089;
    public static int two = 2131952090;
    public static int undo = 2131952091;
    public static int unhide = 2131952092;
    public static int unhide_msg = 2131952093;
    /**
     * unhide_msg2 directly follows unhide_msg (2131952093, then 2131952094) by the same prefix
     * rule.
     */
    public static int unhide_msg2 = 2131952094;
    public static int unknownErrorOccurredWhenVideoIsPlaying = 2131952095;
    public static int unlock = 2131952096;
    public static int unlockScreenOrientation = 2131952097;
    public static int value_update = 2131952098;
    public static int video = 2131952099;
    public static int videoInThisFormatIsNotSupported = 2131952100;
    public static int videoIsLoading = 2131952101;
    public static int volumeProgress = 2131952102;
    public static int watching = 2131952103;
    public static int yes = 2131952105;
    /**
     * zero is last in both name and value, at 2131952106, one above yes.
     */
    public static int zero = 2131952106;
}
