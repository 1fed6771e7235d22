/*
 * Bounds value to [min, max] through AndroidX MathUtils; for example, clamp(12, 0, 10) returns 10.
 */
package math;

import androidx.core.math.MathUtils;

public abstract class RangeUtils {
    public static int clamp(int value, int min, int max) {
        return MathUtils.clamp(value, min, max);
    }
}
