/*
 * Builds an Android PathInterpolator, a cubic curve from (0, 0) to (1, 1) bent by the two given
 * control points.
 */
package app.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public abstract class PathInterpolators
{
    public static Interpolator pathBezier(float p1X, float p1Y, float p2X, float p2Y)
    {
        return new PathInterpolator(p1X, p1Y, p2X, p2Y);
    }
}
