/*
 * Takes a Context and stores nothing, so every instance is alike.
 */
package db;

import android.content.Context;

/** Held by the audio list; it keeps it and calls nothing on it. */
public class FileStore {
    public FileStore(Context context) {
    }
}
