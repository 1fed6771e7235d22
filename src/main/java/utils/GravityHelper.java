/*
 * Resolves the START and END bits of a gravity into LEFT and RIGHT by the view's layout direction;
 * for example, START in a right-to-left view becomes RIGHT.
 */
package utils;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

/** A gravity with start and end resolved to left and right for the view's layout direction. */
public abstract class GravityHelper {
    public static int getAbsoluteGravity(View view, int gravity) {
        return GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(view));
    }
}
