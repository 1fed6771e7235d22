// Stand-in for the player library's user-agent helper (ExoPlayer is not served here): see README.md, "Stand-ins".
package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** The user agent the player sends for streamed media: app name, version and Android release. */
public final class AppSignatureHelper {
    private AppSignatureHelper() {
    }

    public static String getSignature(Context context, String appName) {
        String version = "?";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there; the version stays unknown otherwise
        }
        return appName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
