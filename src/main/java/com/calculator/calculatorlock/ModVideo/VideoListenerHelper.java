/*
 * Offers two static listener hooks whose bodies are empty, so calls have no effect.
 */
package com.calculator.calculatorlock.ModVideo;

public abstract class VideoListenerHelper {

    public static void onListenerAttached(VideoPlayer.Listener listener) {
    }

    public static void onBufferingChanged(VideoPlayer.Listener listener, boolean buffering) {
    }
}
