/*
 * Static directory paths for hidden vault content, all built under one hidden folder on external
 * storage. init must run before any field or getter is read, otherwise they are null.
 */
package app.vault;

import java.io.File;

import format.TimeFormatter;

/**
 * Where the vault keeps its files. AppStartup.init fills the fields for this run from the
 * device's external storage.
 */
public abstract class StoragePaths {
    public static String hiddenDataDir;
    public static String hiddenImagesDir;
    public static String hiddenVideosDir;
    public static String hiddenAudioDir;
    public static String hiddenFilesDir;
    public static String intrudersDir;

    public static void init(File externalStorage) {
        hiddenDataDir = new File(externalStorage, ".calculatorLockData").getAbsolutePath();
        // The subfolder paths end with a slash, so a file name can be appended directly;
        // hiddenDataDir itself has no trailing slash, which is why getHiddenDataPrefix adds one.
        hiddenImagesDir = hiddenDataDir + "/images/";
        hiddenVideosDir = hiddenDataDir + "/videos/";
        hiddenAudioDir = hiddenDataDir + "/audio/";
        hiddenFilesDir = hiddenDataDir + "/files/";
        intrudersDir = hiddenDataDir + "/intruders/";
    }

    /** A track's length as the picker shows it, "mm:ss". */
    public static String formatDuration(long millis) {
        // The long is cast to int before formatting, so values above Integer.MAX_VALUE, about 24.8
        // days, wrap around.
        return TimeFormatter.formatTime((int) millis);
    }

    public static String getHiddenDataDir() {
        return hiddenDataDir;
    }

    public static String getHiddenDataPrefix() {
        return hiddenDataDir + "/";
    }
}
