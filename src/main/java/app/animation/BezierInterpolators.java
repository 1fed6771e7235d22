/*
 * Passes two cubic Bezier control points unchanged to PathInterpolators.pathBezier and returns the
 * interpolator it builds.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class BezierInterpolators
{
    public static Interpolator cubicBezier(float p1X, float p1Y, float p2X, float p2Y)
    {
        return PathInterpolators.pathBezier(p1X, p1Y, p2X, p2Y);
    }
}
