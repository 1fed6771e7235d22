/*
 * Reads pixel width and height from the display metrics of the given context's resources, fresh on
 * each call.
 */
package display;

import android.content.Context;

/** The screen's size in pixels. */
public abstract class ScreenSize {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
