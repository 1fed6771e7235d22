/*
 * Takes a Context and keeps nothing from it, so instances hold no state.
 */
package lock.db;

import android.content.Context;

/** Held by the image and audio screens; they keep it and call nothing on it. */
public class AdHelper {
    public AdHelper(Context context) {
    }
}
