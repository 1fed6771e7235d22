/*
 * Maps view and element names to int identifiers, one public static field each, with no behaviour
 * of its own. Values climb from 2131361804 to 2131362746 in declaration order, and that order is
 * plain character order: uppercase names come before every lowercase name, and digits sort before
 * letters. The range sits above every Drawables value and below every Layouts value, so the tables
 * never share a number. Several names differ only by letter case, and some repeat names from other
 * tables, so callers must use the exact field and class. The fields are not final, so each read
 * sees whatever value was last assigned.
 */
package app.resources;

/**
 * Abstract and holding only static fields; it is reached through the class name, and nothing here
 * creates an instance.
 */
public abstract class Ids {
	/**
	 * The LL_, Lin, RL_ and other capitalised names lead the table because uppercase letters sort
	 * before lowercase ones; LL_ChangePassword at 2131361804 is the smallest value.
	 */
	public static int LL_ChangePassword = 2131361804;
	public static int LL_ChangeQuestion = 2131361805;
	public static int LL_EmailConfig = 2131361806;
	public static int LL_FileAntiLostNotes = 2131361807;
	public static int LL_MoreApp = 2131361808;
	public static int LL_Privacy = 2131361809;
	public static int LL_RateThis = 2131361810;
	public static int LL_RemoveAdd = 2131361811;
	public static int LL_ShareApp = 2131361812;
	public static int LL_Sound = 2131361813;
	public static int LL_UnhideAll = 2131361814;
	public static int LL_intruder = 2131361815;
	public static int LL_nightmode = 2131361816;
	/**
	 * Lin1 to Lin3 run consecutively from 2131361817 to 2131361819, and LinCloud follows at
	 * 2131361820 because digits sort before letters.
	 */
	public static int Lin1 = 2131361817;
	public static int Lin2 = 2131361818;
	public static int Lin3 = 2131361819;
	public static int LinCloud = 2131361820;
	public static int RL_Communicate = 2131361827;
	public static int RL_Feeds = 2131361828;
	public static int RL_Intruder_Selfie = 2131361829;
	public static int RL_Theme = 2131361830;
	public static int SubHeader = 2131361838;
	/**
	 * ZoomLayout, 2131361844, is the last capitalised name; action_forgot_pass then jumps to
	 * 2131361893.
	 */
	public static int ZoomLayout = 2131361844;
	public static int action_forgot_pass = 2131361893;
	public static int action_select_all = 2131361900;
	public static int action_settings = 2131361901;
	public static int adViewContainer = 2131361908;
	public static int adView_google = 2131361909;
	public static int ad_app_icon = 2131361910;
	public static int ad_body = 2131361911;
	public static int ad_call_to_action = 2131361912;
	public static int ad_choices_container = 2131361913;
	public static int ad_headline = 2131361914;
	public static int ad_media = 2131361915;
	public static int ad_media_big = 2131361916;
	public static int ad_notification_view = 2131361917;
	public static int ad_price = 2131361918;
	public static int ad_store = 2131361919;
	public static int ad_unit = 2131361920;
	/**
	 * Each add_*_action_text field is followed directly by its add_*_fab partner, for example
	 * add_audio_action_text 2131361922 then add_audio_fab 2131361923. add_fab, 2131361926, falls
	 * between add_camera_fab and add_file_action_text because "add_fa" sorts before "add_fi".
	 */
	public static int add_audio_action_text = 2131361922;
	public static int add_audio_fab = 2131361923;
	public static int add_camera_action_text = 2131361924;
	public static int add_camera_fab = 2131361925;
	public static int add_fab = 2131361926;
	public static int add_file_action_text = 2131361927;
	public static int add_file_fab = 2131361928;
	public static int add_gallery_action_text = 2131361929;
	public static int add_gallery_fab = 2131361930;
	public static int add_image_action_text = 2131361931;
	public static int add_image_fab = 2131361932;
	public static int add_video_action_text = 2131361933;
	public static int add_video_fab = 2131361934;
	public static int allow_button = 2131361942;
	public static int appinstall_body = 2131361950;
	public static int appinstall_call_to_action = 2131361951;
	public static int appinstall_image = 2131361952;
	public static int banner_container = 2131361962;
	public static int bottomView = 2131361971;
	public static int btnBackup = 2131361982;
	public static int btnCancel = 2131361983;
	public static int btnConfirm = 2131361984;
	public static int btnDelete = 2131361985;
	public static int btnSkip = 2131361986;
	public static int btnStart = 2131361987;
	public static int btnUnhide = 2131361988;
	/**
	 * btn_back is 2131361989 here but 2131230867 in Drawables; the two fields hold unrelated
	 * values despite the shared name.
	 */
	public static int btn_back = 2131361989;
	public static int btn_cancel = 2131361990;
	public static int btn_hide = 2131361991;
	public static int btn_lockUnlock = 2131361992;
	public static int btn_notification = 2131361993;
	public static int btn_ok = 2131361994;
	public static int btn_orientation = 2131361995;
	public static int btn_restore = 2131361996;
	public static int btn_skipNext = 2131361997;
	public static int btn_skipPrevious = 2131361998;
	public static int btn_toggle = 2131361999;
	public static int btn_unhide = 2131362000;
	public static int btn_videomute = 2131362001;
	/**
	 * button1 to button9 take 2131362003 to 2131362011, and buttonAdd continues at 2131362012
	 * because digits sort before letters; buttonZero is spelled out and so falls much later, at
	 * 2131362020.
	 */
	public static int button1 = 2131362003;
	public static int button2 = 2131362004;
	public static int button3 = 2131362005;
	public static int button4 = 2131362006;
	public static int button5 = 2131362007;
	public static int button6 = 2131362008;
	public static int button7 = 2131362009;
	public static int button8 = 2131362010;
	public static int button9 = 2131362011;
	public static int buttonAdd = 2131362012;
	public static int buttonClearText = 2131362013;
	public static int buttonDivide = 2131362014;
	public static int buttonEqual = 2131362015;
	public static int buttonMultiply = 2131362016;
	/**
	 * 2131362017, between buttonMultiply and buttonPoint, belongs to no field, so values are not
	 * dense even inside this group.
	 */
	public static int buttonPoint = 2131362018;
	public static int buttonSubtraction = 2131362019;
	public static int buttonZero = 2131362020;
	public static int button_all_operator = 2131362021;
	public static int button_bracket = 2131362022;
	public static int button_bracket_r = 2131362023;
	public static int button_clear = 2131362024;
	public static int cancel = 2131362028;
	public static int card = 2131362031;
	public static int card_user_email = 2131362032;
	public static int checkbox = 2131362042;
	public static int content_videoview = 2131362077;
	public static int dialogButtonClose = 2131362105;
	public static int dialogButtonok = 2131362106;
	public static int drawer_videoview = 2131362126;
	/**
	 * etAnswer, etPassword and et_file_name are consecutive, 2131362141 to 2131362143; the
	 * underscore sorts after uppercase letters, which places et_file_name last.
	 */
	public static int etAnswer = 2131362141;
	public static int etPassword = 2131362142;
	public static int et_file_name = 2131362143;
	public static int fab_add = 2131362196;
	public static int frame_bottomControls = 2131362218;
	public static int frame_brightness_or_volume = 2131362219;
	public static int frame_seekingTextProgress = 2131362220;
	public static int frame_topControls = 2131362221;
	public static int ggAdView = 2131362224;
	public static int ggAdViewLarge = 2131362225;
	/**
	 * google_native here is 2131362238 while Layouts.google_native is 2131558527, and the same
	 * holds for google_native_banner and toolbar, so a name without its class can point at the
	 * wrong table.
	 */
	public static int google_native = 2131362238;
	public static int google_native_banner = 2131362239;
	public static int guideline1 = 2131362246;
	public static int height = 2131362251;
	public static int imageIcon = 2131362264;
	public static int image_loading = 2131362266;
	public static int img = 2131362267;
	public static int imgCloudBack = 2131362268;
	public static int imgLogo = 2131362269;
	public static int imgMore = 2131362270;
	public static int imgPhoto = 2131362271;
	public static int imgPreview = 2131362272;
	public static int imgSetting = 2131362273;
	public static int imgVideo = 2131362274;
	public static int img_brightness_or_volume = 2131362275;
	public static int img_close = 2131362276;
	public static int img_cover = 2131362277;
	public static int img_icon = 2131362278;
	public static int img_selection = 2131362279;
	public static int itemEdit = 2131362290;
	public static int itm_delete = 2131362292;
	public static int itm_done = 2131362293;
	public static int itm_select = 2131362294;
	public static int itm_share = 2131362295;
	public static int iv_back = 2131362296;
	public static int iv_icon = 2131362297;
	public static int iv_thumb = 2131362298;
	public static int l_view = 2131362301;
	public static int layForget = 2131362305;
	public static int layout_item = 2131362307;
	public static int lblOldSecQue = 2131362308;
	public static int liear_medi_view = 2131362312;
	public static int linSetting = 2131362314;
	public static int lin_as_header = 2131362315;
	public static int lin_b = 2131362316;
	public static int lin_v = 2131362317;
	public static int line_bottom = 2131362321;
	public static int linear_views = 2131362324;
	public static int llDelete = 2131362327;
	public static int llGrid = 2131362328;
	public static int llShare = 2131362329;
	public static int llUnhide = 2131362330;
	public static int llbottom = 2131362331;
	public static int lnrBottomAd = 2131362332;
	public static int logo = 2131362336;
	public static int mainlinear = 2131362339;
	/**
	 * The native_ad_* entries run from 2131362405 to 2131362412 in alphabetical suffix order,
	 * followed by the three native_icon_view fields up to 2131362415.
	 */
	public static int native_ad_body = 2131362405;
	public static int native_ad_call_to_action = 2131362406;
	public static int native_ad_container = 2131362407;
	public static int native_ad_icon = 2131362408;
	public static int native_ad_media = 2131362409;
	public static int native_ad_social_context = 2131362410;
	public static int native_ad_sponsored_label = 2131362411;
	public static int native_ad_title = 2131362412;
	public static int native_icon_view = 2131362413;
	public static int native_icon_view_big = 2131362414;
	public static int native_icon_view_img = 2131362415;
	/**
	 * pb_brightness_or_volume, pb_seekingProgress and pb_volume are consecutive, starting at
	 * 2131362470.
	 */
	public static int pb_brightness_or_volume = 2131362470;
	public static int pb_seekingProgress = 2131362471;
	public static int pb_volume = 2131362472;
	public static int playVideo = 2131362476;
	public static int progress_bar = 2131362482;
	public static int progress_bar1 = 2131362483;
	public static int rate_tv_message = 2131362487;
	public static int rate_tv_title = 2131362488;
	public static int rb_stars = 2131362492;
	/**
	 * recyclerView, 2131362495, and recyclerview, 2131362496, are separate fields told apart only
	 * by case; the uppercase V sorts first, so the camel-case spelling gets the smaller value.
	 */
	public static int recyclerView = 2131362495;
	public static int recyclerview = 2131362496;
	public static int relBottom = 2131362497;
	public static int relative_b = 2131362498;
	/**
	 * The relative_bottom family runs consecutively from 2131362499 to 2131362505, one value per
	 * suffix in alphabetical order: audio, file, image, intruder, note, video.
	 */
	public static int relative_bottom = 2131362499;
	public static int relative_bottom_audio = 2131362500;
	public static int relative_bottom_file = 2131362501;
	public static int relative_bottom_image = 2131362502;
	public static int relative_bottom_intruder = 2131362503;
	public static int relative_bottom_note = 2131362504;
	public static int relative_bottom_video = 2131362505;
	public static int relative_native = 2131362506;
	public static int relative_native_back = 2131362507;
	public static int relative_native_banner = 2131362508;
	public static int relative_native_banner_grid = 2131362509;
	public static int relative_native_banner_large = 2131362510;
	public static int relative_view_ads = 2131362511;
	public static int result = 2131362514;
	public static int rlAudio = 2131362521;
	public static int rlFile = 2131362522;
	public static int rlGallery = 2131362523;
	public static int rlImage = 2131362524;
	public static int rlList = 2131362525;
	public static int rlVideo = 2131362526;
	public static int rl_select = 2131362527;
	public static int rv_playlist = 2131362530;
	public static int sb_video = 2131362534;
	public static int scrim = 2131362537;
	/**
	 * spQue at 2131362574 and switch_backup at 2131362602 leave 27 values between them that no
	 * field uses.
	 */
	public static int spQue = 2131362574;
	public static int switch_backup = 2131362602;
	public static int switch_intruder = 2131362603;
	public static int textView1 = 2131362626;
	public static int textView2 = 2131362627;
	public static int text_brightness_or_volume = 2131362629;
	public static int text_endtime = 2131362630;
	public static int text_seekingVideoThumb = 2131362634;
	public static int text_seeking_progress_duration = 2131362635;
	public static int text_title = 2131362636;
	public static int text_videoProgressDuration = 2131362637;
	public static int textureView = 2131362644;
	public static int title = 2131362647;
	/**
	 * toolbar, 2131362651, shares its name with Layouts.toolbar, 2131558638; they are distinct
	 * identifiers.
	 */
	public static int toolbar = 2131362651;
	public static int toolbar_title = 2131362652;
	public static int tvExit = 2131362664;
	public static int tvGotIt = 2131362665;
	public static int tvHeader = 2131362666;
	public static int tvInfo = 2131362667;
	public static int tvSecQue = 2131362668;
	public static int tv_detail = 2131362669;
	public static int tv_title = 2131362670;
	public static int tv_total = 2131362671;
	public static int txt = 2131362672;
	/**
	 * txt10, 2131362674, sits between txt1 at 2131362673 and txt2 at 2131362675, because names are
	 * compared character by character rather than as numbers.
	 */
	public static int txt1 = 2131362673;
	public static int txt10 = 2131362674;
	public static int txt2 = 2131362675;
	public static int txt4 = 2131362676;
	public static int txt5 = 2131362677;
	public static int txt6 = 2131362678;
	public static int txt7 = 2131362679;
	public static int txt9 = 2131362680;
	public static int txtAudioCount = 2131362681;
	public static int txtEmailAddress = 2131362682;
	public static int txtFileCount = 2131362683;
	public static int txtGotIt = 2131362684;
	public static int txtHeader = 2131362685;
	public static int txtImageCount = 2131362686;
	public static int txtIntruderSelfieCount = 2131362687;
	public static int txtMsg = 2131362688;
	public static int txtSecurityAns = 2131362689;
	public static int txtSecurityQue = 2131362690;
	public static int txtSubHeader = 2131362691;
	public static int txtVideoCount = 2131362692;
	public static int txt_cancel = 2131362693;
	public static int txt_count = 2131362694;
	public static int txt_email = 2131362695;
	public static int txt_error = 2131362696;
	public static int txt_free = 2131362697;
	public static int txt_hint = 2131362698;
	public static int txt_ok = 2131362699;
	public static int txt_size = 2131362700;
	public static int txt_title = 2131362701;
	public static int txt_version = 2131362702;
	public static int update = 2131362720;
	public static int videoview = 2131362724;
	public static int view = 2131362725;
	public static int viewAnimator = 2131362726;
	public static int viewPage = 2131362727;
	public static int viewUnHide = 2131362728;
	/**
	 * viewanimator, 2131362737, is distinct from viewAnimator, 2131362726. Every name beginning
	 * viewA, viewP or viewU sorts before it because uppercase comes first, and no field uses the
	 * values between viewUnHide's 2131362728 and this one.
	 */
	public static int viewanimator = 2131362737;
	/**
	 * width, 2131362746, is the largest identifier in this table, while height sits far earlier at
	 * 2131362251 because of its alphabetical place.
	 */
	public static int width = 2131362746;
}
