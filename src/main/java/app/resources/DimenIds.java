/*
 * Holds integer ids for dimension resources such as text sizes, heights, margins and corner radii.
 * As in the other id tables, the fields are mutable statics in ascending numeric order that
 * follows the alphabetical order of the names, with gaps in the numbering. Callers read a field at
 * the time of use and must turn the id into a size through a Resources object.
 */
package app.resources;

/**
 * 尺寸资源标识符.
 */
public abstract class DimenIds {

    /**
     * Names beginning with an underscore sort first and so carry the lowest ids.
     */
    public static int _10dp = 2131165195;
    public static int _20dp = 2131165318;
    public static int _arc_dim = 2131165886;
    public static int _dialog_corners = 2131165887;
    /**
     * The numbering jumps between the underscore names and actionbarElevationHeight.
     */
    public static int actionbarElevationHeight = 2131166029;
    public static int actionbarHeight = 2131166030;
    public static int brightness_or_volume_frame_corner_radius = 2131166032;
    public static int brightness_or_volume_frame_height = 2131166033;
    public static int brightness_or_volume_frame_width = 2131166034;
    public static int cal_btn_text_size = 2131166037;
    public static int circular_progress_size = 2131166041;
    public static int circular_progress_stroke_width = 2131166042;
    public static int cutout_buttons_corner_radius = 2131166067;
    public static int cutout_buttons_stroke_width = 2131166068;
    public static int dialog_button_text_size = 2131166118;
    /**
     * dimen_fifteen, dimen_five and dimen_ten follow alphabetical rather than numeric order of
     * their names.
     */
    public static int dimen_fifteen = 2131166119;
    public static int dimen_five = 2131166120;
    public static int dimen_header_text_size = 2131166121;
    public static int dimen_ten = 2131166122;
    public static int homepage_actionbar_drawer_indicator_horizontal_margin = 2131166174;
    public static int homepage_actionbar_title_text_size = 2131166175;
    public static int icon_bottom_text_size = 2131166176;
    public static int listitem_first_level_text_size = 2131166181;
    public static int listitem_second_level_text_size = 2131166182;
    public static int listitem_third_level_text_size = 2131166183;
    /**
     * The ids jump again before the notification entries.
     */
    public static int notification_button_text_size = 2131166803;
    public static int notification_progress_text_size = 2131166809;
    public static int notification_thumb_max_height = 2131166815;
    public static int notification_thumb_max_width = 2131166816;
    public static int notification_title_text_size = 2131166817;
    public static int primary_text_size = 2131166825;
    public static int progressbarHeight = 2131166826;
    public static int secondary_text_size = 2131166827;
    public static int seekingVideoThumbCornerRadius = 2131166828;
    public static int seekingViewHorizontalOffset = 2131166829;
    public static int seeking_progress_duration_text_size = 2131166830;
    public static int seeking_video_thumb_text_size = 2131166831;
    public static int smallest_text_size = 2131166832;
    public static int spinner_dropdown_item_text_size = 2131166833;
    public static int spinner_item_text_size = 2131166834;
    public static int subtitle_text_size = 2131166835;
    public static int tabHeight = 2131166836;
    /**
     * The text_12SP, text_15SP and text_18SP ids are consecutive.
     */
    public static int text_12SP = 2131166837;
    public static int text_15SP = 2131166838;
    public static int text_18SP = 2131166839;
    public static int title_text_size = 2131166840;
    /**
     * The ids skip a few values between title_text_size and the track_selection_view entries.
     */
    public static int track_selection_view_list_item_text_size = 2131166849;
    public static int track_selection_view_tab_text_size = 2131166850;
    public static int track_selection_view_title_text_size = 2131166851;
    public static int track_tab_height = 2131166852;
    public static int video_clip_subtitle_text_size = 2131166853;
    public static int video_clip_text_size = 2131166854;
    public static int video_clip_title_text_size = 2131166855;
    public static int video_title_text_size = 2131166856;
    public static int widget_large_text_size = 2131166857;
    public static int widget_middle_text_size = 2131166858;
    /**
     * This is the highest id in the table; each field is an independent value, so reassigning one
     * shifts none of the others.
     */
    public static int widget_small_text_size = 2131166859;
}
