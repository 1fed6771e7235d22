/*
 * Returns the length of the APK file at sourceDir, or 0 when that path is null; File.length() also
 * gives 0 for a file that is not there.
 */
package utils;

import android.content.Context;

import java.io.File;

/** The size of the installed app package, in bytes. */
public abstract class AppSizeHelper {
    public static int getAppSize(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        return apk == null ? 0 : (int) new File(apk).length();
    }
}
