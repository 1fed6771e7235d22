/*
 * Calls StoragePaths.init with the root of the device's shared external storage, taken from
 * Environment.
 */
package startup;

import android.content.Context;
import android.os.Environment;

import app.vault.StoragePaths;

/** Sets up what the app needs before its first screen: the vault's folders for this run. */
public abstract class AppStartup {
    public static void init(Context context) {
        StoragePaths.init(Environment.getExternalStorageDirectory());
    }
}
