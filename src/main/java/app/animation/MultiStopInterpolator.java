/*
 * Runs one timing curve separately inside each span between consecutive keyframes, so the easing
 * restarts at every keyframe. The factory methods pick either the ease-in-out curve or a custom
 * Bezier curve, then install the keyframes through setKeyframes.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class MultiStopInterpolator implements Interpolator
{
    public TimeInterpolator interpolator;
    public float[] keyframes;

    public MultiStopInterpolator(TimeInterpolator interpolator, float... keyframes)
    {
        this.interpolator = interpolator;
        this.keyframes = keyframes;
    }

    public static MultiStopInterpolator withEaseInOut(float... keyframes)
    {
        MultiStopInterpolator result = new MultiStopInterpolator(AnimationInterpolators.easeInOut());
        result.setKeyframes(keyframes);
        return result;
    }

    public static MultiStopInterpolator withBezier(float p1X, float p1Y, float p2X, float p2Y, float... keyframes)
    {
        MultiStopInterpolator result = new MultiStopInterpolator(BezierInterpolators.cubicBezier(p1X, p1Y, p2X, p2Y));
        result.setKeyframes(keyframes);
        return result;
    }

    public void setKeyframes(float... keyframes)
    {
        this.keyframes = keyframes;
    }

    // Applies the interpolator separately within the keyframe segment that contains the input.
    @Override
    public float getInterpolation(float input)
    {
        // With fewer than two keyframes there is no span. Input outside every span, and any span
        // whose start exceeds its end, falls through to the whole-range curve below.
        if (this.keyframes.length > 1)
        {
            for (int i = 0; i < this.keyframes.length - 1; ++i)
            {
                float start = this.keyframes[i];
                float end = this.keyframes[i + 1];
                float duration = end - start;
                // Both bounds are inclusive, so a shared keyframe belongs to the earlier span. For
                // example, with keyframes {0, 0.5, 1}, the symmetric ease-in-out curve and input
                // 0.75: local 0.5, eased 0.5, result 0.5 + 0.5 * 0.5 = 0.75.
                if (input >= start && input <= end)
                {
                    return start + duration * this.interpolator.getInterpolation((input - start) / duration);
                }
            }
        }
        return this.interpolator.getInterpolation(input);
    }
}
