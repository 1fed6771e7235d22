/*
 * Holds six menu identifiers as non-final static ints, numbered consecutively from 2131689472 in
 * alphabetical name order.
 */
package app.resources;

public abstract class Menus {
	public static int add_image_menu = 2131689472;
	public static int add_note_menu = 2131689473;
	public static int backup_menu = 2131689474;
	public static int full_screen_image_menu = 2131689475;
	public static int home_view_menu = 2131689476;
	public static int image_menu = 2131689477;
}
