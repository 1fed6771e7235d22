/*
 * Splits milliseconds into hours, minutes and seconds, and adds the hour field only when it is
 * nonzero.
 */
package format;

import java.util.Locale;

/** A playing time as the player shows it: "mm:ss", or "h:mm:ss" from an hour on. */
public abstract class TimeFormatter {
    public static String formatTime(int millis) {
        // Integer division drops leftover milliseconds: 3,725,999 ms is 3725 s, giving 1 h 2 min 5
        // s, shown as "1:02:05"; 65,000 ms shows "01:05".
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        seconds %= 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
