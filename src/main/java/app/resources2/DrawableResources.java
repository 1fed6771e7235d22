/*
 * Holds a flat table of named integer identifiers as public static fields of an abstract class, so
 * callers read them as DrawableResources.name and never create an instance. There are no methods
 * and no shared logic. Each field is a standalone value, and the only link between the fields is
 * that their values are distinct and strictly rise down the list. Because the fields are not
 * final, every read returns the current static value, and any assignment made anywhere changes
 * what all later readers see.
 */
package app.resources2;

/**
 * Declared abstract, so it cannot be instantiated with new. It declares nothing for a subclass to
 * supply, so all access is static.
 */
public abstract class DrawableResources {
  /**
   * Because the field is static but not final, javac does not inline its value into callers as a
   * compile-time constant. Callers read it at run time and see any reassignment. Values from here
   * down to abc_vector_test form one unbroken run with each value one greater than the one above
   * it, so 2131230763 plus 78 gives 2131230841.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230763;
  public static int abc_action_bar_item_background_material = 2131230764;
  public static int abc_btn_borderless_material = 2131230765;
  public static int abc_btn_check_material = 2131230766;
  /**
   * Each base name and its _anim variant hold separate adjacent values, here 2131230766 and
   * 2131230767, so passing one where the other is expected yields a different entry, not an error.
   */
  public static int abc_btn_check_material_anim = 2131230767;
  public static int abc_btn_check_to_on_mtrl_000 = 2131230768;
  public static int abc_btn_check_to_on_mtrl_015 = 2131230769;
  public static int abc_btn_colored_material = 2131230770;
  public static int abc_btn_default_mtrl_shape = 2131230771;
  public static int abc_btn_radio_material = 2131230772;
  public static int abc_btn_radio_material_anim = 2131230773;
  public static int abc_btn_radio_to_on_mtrl_000 = 2131230774;
  public static int abc_btn_radio_to_on_mtrl_015 = 2131230775;
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
  public static int abc_cab_background_internal_bg = 2131230778;
  public static int abc_cab_background_top_material = 2131230779;
  public static int abc_cab_background_top_mtrl_alpha = 2131230780;
  public static int abc_control_background_material = 2131230781;
  public static int abc_dialog_material_background = 2131230782;
  public static int abc_edit_text_material = 2131230783;
  public static int abc_ic_ab_back_material = 2131230784;
  public static int abc_ic_arrow_drop_right_black_24dp = 2131230785;
  public static int abc_ic_clear_material = 2131230786;
  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
  public static int abc_ic_go_search_api_material = 2131230788;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
  public static int abc_ic_menu_cut_mtrl_alpha = 2131230790;
  public static int abc_ic_menu_overflow_material = 2131230791;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
  public static int abc_ic_menu_share_mtrl_alpha = 2131230794;
  public static int abc_ic_search_api_material = 2131230795;
  public static int abc_ic_voice_search_api_material = 2131230796;
  public static int abc_item_background_holo_dark = 2131230797;
  public static int abc_item_background_holo_light = 2131230798;
  public static int abc_list_divider_material = 2131230799;
  public static int abc_list_divider_mtrl_alpha = 2131230800;
  public static int abc_list_focused_holo = 2131230801;
  public static int abc_list_longpressed_holo = 2131230802;
  public static int abc_list_pressed_holo_dark = 2131230803;
  public static int abc_list_pressed_holo_light = 2131230804;
  public static int abc_list_selector_background_transition_holo_dark = 2131230805;
  public static int abc_list_selector_background_transition_holo_light = 2131230806;
  public static int abc_list_selector_disabled_holo_dark = 2131230807;
  public static int abc_list_selector_disabled_holo_light = 2131230808;
  public static int abc_list_selector_holo_dark = 2131230809;
  public static int abc_list_selector_holo_light = 2131230810;
  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
  public static int abc_popup_background_mtrl_mult = 2131230812;
  public static int abc_ratingbar_indicator_material = 2131230813;
  public static int abc_ratingbar_material = 2131230814;
  public static int abc_ratingbar_small_material = 2131230815;
  public static int abc_scrubber_control_off_mtrl_alpha = 2131230816;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
  public static int abc_scrubber_primary_mtrl_alpha = 2131230819;
  public static int abc_scrubber_track_mtrl_alpha = 2131230820;
  public static int abc_seekbar_thumb_material = 2131230821;
  public static int abc_seekbar_tick_mark_material = 2131230822;
  public static int abc_seekbar_track_material = 2131230823;
  public static int abc_spinner_mtrl_am_alpha = 2131230824;
  public static int abc_spinner_textfield_background_material = 2131230825;
  public static int abc_star_black_48dp = 2131230826;
  public static int abc_star_half_black_48dp = 2131230827;
  public static int abc_switch_thumb_material = 2131230828;
  public static int abc_switch_track_mtrl_alpha = 2131230829;
  public static int abc_tab_indicator_material = 2131230830;
  public static int abc_tab_indicator_mtrl_alpha = 2131230831;
  public static int abc_text_cursor_material = 2131230832;
  public static int abc_text_select_handle_left_mtrl = 2131230833;
  public static int abc_text_select_handle_middle_mtrl = 2131230834;
  public static int abc_text_select_handle_right_mtrl = 2131230835;
  public static int abc_textfield_activated_mtrl_alpha = 2131230836;
  public static int abc_textfield_default_mtrl_alpha = 2131230837;
  public static int abc_textfield_search_activated_mtrl_alpha = 2131230838;
  public static int abc_textfield_search_default_mtrl_alpha = 2131230839;
  public static int abc_textfield_search_material = 2131230840;
  /**
   * Last value of the opening run, 2131230841.
   */
  public static int abc_vector_test = 2131230841;
  /**
   * The run breaks here, jumping from 2131230841 to 2131230847, a step of 6. Callers must not
   * derive one identifier from its neighbour by adding an offset and should always refer to each
   * one by name.
   */
  public static int avd_hide_password = 2131230847;
  public static int avd_show_password = 2131230848;
  /**
   * A larger jump follows, from 2131230848 to 2131230869. The eight btn_ entries below are
   * consecutive, 2131230869 to 2131230876.
   */
  public static int btn_checkbox_checked_mtrl = 2131230869;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230870;
  public static int btn_checkbox_unchecked_mtrl = 2131230871;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230872;
  public static int btn_radio_off_mtrl = 2131230873;
  public static int btn_radio_off_to_on_mtrl_animation = 2131230874;
  public static int btn_radio_on_mtrl = 2131230875;
  public static int btn_radio_on_to_off_mtrl_animation = 2131230876;
  /**
   * The design_ group restarts at 2131230927 and runs five consecutive values to 2131230931.
   */
  public static int design_fab_background = 2131230927;
  public static int design_ic_visibility = 2131230928;
  public static int design_ic_visibility_off = 2131230929;
  public static int design_password_eye = 2131230930;
  public static int design_snackbar_background = 2131230931;
  /**
   * From here the ic_ entries are spaced unevenly: 2131231038, then 2131231048 and 2131231049,
   * then 2131231063. Only the three m3 chip entries and the four mtrl chip entries form short
   * consecutive runs.
   */
  public static int ic_arrow_back_black_24 = 2131231038;
  public static int ic_clear_black_24 = 2131231048;
  public static int ic_clock_black_24dp = 2131231049;
  public static int ic_keyboard_black_24dp = 2131231063;
  public static int ic_m3_chip_check = 2131231067;
  public static int ic_m3_chip_checked_circle = 2131231068;
  public static int ic_m3_chip_close = 2131231069;
  public static int ic_mtrl_checked_circle = 2131231073;
  public static int ic_mtrl_chip_checked_black = 2131231074;
  public static int ic_mtrl_chip_checked_circle = 2131231075;
  public static int ic_mtrl_chip_close_circle = 2131231076;
  /**
   * Stands alone at 2131231087, eleven above the entry before it.
   */
  public static int ic_search_black_24 = 2131231087;
  /**
   * The m3_ and material_ entries form one run of 21 consecutive values, 2131231111 to 2131231131.
   * For example, m3_avd_show_password is exactly one above m3_avd_hide_password, but that spacing
   * is only how this table happens to be written, not a rule callers may depend on.
   */
  public static int m3_avd_hide_password = 2131231111;
  public static int m3_avd_show_password = 2131231112;
  public static int m3_bottom_sheet_drag_handle = 2131231113;
  public static int m3_password_eye = 2131231114;
  public static int m3_popupmenu_background_overlay = 2131231115;
  public static int m3_radiobutton_ripple = 2131231116;
  public static int m3_selection_control_ripple = 2131231117;
  public static int m3_tabs_background = 2131231118;
  public static int m3_tabs_line_indicator = 2131231119;
  public static int m3_tabs_rounded_line_indicator = 2131231120;
  public static int m3_tabs_transparent_background = 2131231121;
  public static int material_cursor_drawable = 2131231122;
  public static int material_ic_calendar_black_24dp = 2131231123;
  public static int material_ic_clear_black_24dp = 2131231124;
  public static int material_ic_edit_black_24dp = 2131231125;
  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231126;
  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231127;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231128;
  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231129;
  public static int material_ic_menu_arrow_down_black_24dp = 2131231130;
  public static int material_ic_menu_arrow_up_black_24dp = 2131231131;
  /**
   * The mtrl_ block is the longest run here, with 37 consecutive values from 2131231142 to
   * 2131231178. Several names pair two states in either order, such as checked_unchecked and
   * unchecked_checked. Each order has its own distinct value, so the word order matters when
   * picking a field.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131231142;
  public static int mtrl_checkbox_button = 2131231143;
  public static int mtrl_checkbox_button_checked_unchecked = 2131231144;
  public static int mtrl_checkbox_button_icon = 2131231145;
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231146;
  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231147;
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231148;
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231149;
  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231150;
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231151;
  public static int mtrl_checkbox_button_unchecked_checked = 2131231152;
  public static int mtrl_dialog_background = 2131231153;
  public static int mtrl_dropdown_arrow = 2131231154;
  public static int mtrl_ic_arrow_drop_down = 2131231155;
  public static int mtrl_ic_arrow_drop_up = 2131231156;
  public static int mtrl_ic_cancel = 2131231157;
  public static int mtrl_ic_check_mark = 2131231158;
  public static int mtrl_ic_checkbox_checked = 2131231159;
  public static int mtrl_ic_checkbox_unchecked = 2131231160;
  public static int mtrl_ic_error = 2131231161;
  public static int mtrl_ic_indeterminate = 2131231162;
  public static int mtrl_navigation_bar_item_background = 2131231163;
  public static int mtrl_popupmenu_background = 2131231164;
  public static int mtrl_popupmenu_background_overlay = 2131231165;
  /**
   * Every mtrl_switch_thumb entry carries its own literal value. Reordering or renaming these
   * lines does not renumber any other field, since nothing in the table is computed from a
   * neighbour.
   */
  public static int mtrl_switch_thumb = 2131231166;
  public static int mtrl_switch_thumb_checked = 2131231167;
  public static int mtrl_switch_thumb_checked_pressed = 2131231168;
  public static int mtrl_switch_thumb_checked_unchecked = 2131231169;
  public static int mtrl_switch_thumb_pressed = 2131231170;
  public static int mtrl_switch_thumb_pressed_checked = 2131231171;
  public static int mtrl_switch_thumb_pressed_unchecked = 2131231172;
  public static int mtrl_switch_thumb_unchecked = 2131231173;
  public static int mtrl_switch_thumb_unchecked_checked = 2131231174;
  public static int mtrl_switch_thumb_unchecked_pressed = 2131231175;
  /**
   * The two track entries continue the same run at 2131231176 and 2131231177.
   */
  public static int mtrl_switch_track = 2131231176;
  public static int mtrl_switch_track_decoration = 2131231177;
  public static int mtrl_tabs_default_indicator = 2131231178;
  /**
   * navigation_empty_icon sits alone at 2131231180. One value is skipped on each side, 2131231179
   * before it and 2131231181 after it.
   */
  public static int navigation_empty_icon = 2131231180;
  /**
   * The notification entries and notify_panel_notification_icon_bg share one run of twelve
   * consecutive values, 2131231182 to 2131231193.
   */
  public static int notification_action_background = 2131231182;
  public static int notification_bg = 2131231183;
  public static int notification_bg_low = 2131231184;
  public static int notification_bg_low_normal = 2131231185;
  public static int notification_bg_low_pressed = 2131231186;
  public static int notification_bg_normal = 2131231187;
  public static int notification_bg_normal_pressed = 2131231188;
  public static int notification_icon_background = 2131231189;
  public static int notification_template_icon_bg = 2131231190;
  public static int notification_template_icon_low_bg = 2131231191;
  public static int notification_tile_bg = 2131231192;
  public static int notify_panel_notification_icon_bg = 2131231193;
  /**
   * A final jump, from 2131231193 to 2131231236. Like every field here, this one is public, static
   * and assignable, so any code that can see the class can read or overwrite it.
   */
  public static int test_level_drawable = 2131231236;
  /**
   * The last two values, 2131231238 and 2131231239, are consecutive but skip 2131231237 after the
   * entry above. No value appears twice in the table, so each value maps back to exactly one name.
   */
  public static int tooltip_frame_dark = 2131231238;
  /**
   * Holds the highest value in the table. A field added with a literal must not reuse any value
   * above if callers compare identifiers for equality, because two names sharing one number could
   * not be told apart.
   */
  public static int tooltip_frame_light = 2131231239;
}
