/*
 * Wraps the AudioFocusRequest.Builder constructor, returning a builder for the given focus-gain
 * type.
 */
package com.calculator.calculatorlock.ModVideo;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestHelper {

    public static AudioFocusRequest.Builder createFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
