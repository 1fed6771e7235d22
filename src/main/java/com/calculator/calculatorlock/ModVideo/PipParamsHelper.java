/*
 * Returns a new, empty PictureInPictureParams.Builder for callers to configure.
 */
package com.calculator.calculatorlock.ModVideo;

import android.app.PictureInPictureParams;

public abstract class PipParamsHelper {

    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
