/*
 * Holds integer ids for color resources. The values rise with field order, which is alphabetical
 * by name, and the numbering has gaps between some neighbours. The fields are not final, so the
 * compiler does not inline them: each use reads the current value, and any code can reassign one.
 */
package app.resources;

/**
 * 颜色资源标识符.
 */
public abstract class ColorIds {

    /**
     * adBgColor and ad_bg are distinct fields with distinct ids, so changing one does not affect
     * the other.
     */
    public static int adBgColor = 2131099675;
    public static int adButtonColor = 2131099676;
    public static int ad_bg = 2131099677;
    /**
     * The three bg_popup ids are consecutive, as are most neighbouring names in this table.
     */
    public static int bg_popup = 2131099684;
    public static int bg_popup_dark = 2131099685;
    public static int bg_popup_light = 2131099686;
    public static int black = 2131099687;
    public static int black_translucent = 2131099688;
    public static int blue = 2131099689;
    public static int blue_calc_font_color = 2131099690;
    public static int cal_btn_color = 2131099703;
    public static int cal_btn_equal = 2131099704;
    public static int cal_btn_operation_color = 2131099705;
    public static int card_background = 2131099706;
    public static int colorAccent = 2131099711;
    public static int colorGray = 2131099712;
    public static int colorGrayLight = 2131099713;
    public static int colorPrimary = 2131099714;
    public static int colorPrimaryDark = 2131099715;
    public static int color_dialog_title = 2131099716;
    public static int color_ripple = 2131099717;
    public static int color_rippleSelector = 2131099718;
    public static int color_selector = 2131099719;
    public static int color_selector_track_tab_text = 2131099720;
    public static int color_selector_white_color_accent = 2131099721;
    public static int color_selector_white_color_accent_nodisable = 2131099722;
    public static int color_type_help = 2131099723;
    /**
     * The id sequence skips ahead between color_type_help and file_add.
     */
    public static int file_add = 2131099805;
    public static int flat_bg = 2131099806;
    public static int flat_bg2 = 2131099807;
    public static int gray_55 = 2131099812;
    public static int gray_99 = 2131099813;
    public static int gray_rgb230 = 2131099814;
    public static int gray_rgb240 = 2131099815;
    public static int gray_rgb242 = 2131099816;
    public static int ic_launcher_background = 2131099820;
    public static int input_pad_background = 2131099821;
    public static int lighter_gray = 2131099822;
    public static int line_color_grey2 = 2131099823;
    public static int lock_bg_white = 2131099824;
    /**
     * Another, larger gap in the numbering comes before the md_black entries.
     */
    public static int md_black_0 = 2131100421;
    public static int md_black_2 = 2131100422;
    /**
     * Resolving one of these ids needs a Resources object from a context, since each field is only
     * a number.
     */
    public static int purple_700 = 2131100490;
    public static int rippleColor = 2131100492;
    public static int rippleColors = 2131100493;
    public static int rippleSelectorColor = 2131100494;
    public static int selectorColor = 2131100501;
    public static int teal_200 = 2131100508;
    public static int teal_700 = 2131100509;
    public static int text_main = 2131100510;
    public static int trans_black = 2131100513;
    public static int trans_white = 2131100514;
    public static int transparent = 2131100515;
    public static int videoScrimColor = 2131100516;
    /**
     * white, white_sec and white_translucent are separate entries with separate ids.
     */
    public static int white = 2131100517;
    public static int white_sec = 2131100518;
    public static int white_translucent = 2131100519;
    public static int window_background = 2131100520;
}
