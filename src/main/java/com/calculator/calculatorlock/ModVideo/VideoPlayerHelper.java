/*
 * Drives any VideoPlayer through its interface: it turns a path into a Uri, toggles between play
 * and pause, and checks the playing state.
 */
package com.calculator.calculatorlock.ModVideo;

import android.net.Uri;
import android.text.TextUtils;

public abstract class VideoPlayerHelper {

    public static void setDataSourcePath(VideoPlayer player, String path) {
        // A null or empty path sets a null Uri, so Uri.parse never sees it.
        Uri uri = TextUtils.isEmpty(path) ? null : Uri.parse(path);
        player.setUri(uri);
    }

    /**
     * The same flag goes to pause or resume, depending on what isPlaying reports at call time.
     */
    public static void togglePlayPause(VideoPlayer player, boolean newState) {
        if (player.isPlaying()) {
            player.pause(newState);
        } else {
            player.resume(newState);
        }
    }

    public static boolean isStatePlaying(VideoPlayer player) {
        return player.getState() == 3;
    }
}
