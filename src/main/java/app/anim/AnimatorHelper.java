/*
 * Static helpers over a varargs array of spinner drawables. anyRunning stops at the first running
 * one and returns false for an empty call. startAll and stopAll act on each drawable in argument
 * order.
 */
package app.anim;

import app.spinner.SpinnerBaseDrawable;

/** Starts, stops and asks after a group of spinner parts together. */
public abstract class AnimatorHelper {
    public static boolean anyRunning(SpinnerBaseDrawable... drawables) {
        for (SpinnerBaseDrawable drawable : drawables) {
            if (drawable.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public static void startAll(SpinnerBaseDrawable... drawables) {
        for (SpinnerBaseDrawable drawable : drawables) {
            drawable.start();
        }
    }

    public static void stopAll(SpinnerBaseDrawable... drawables) {
        for (SpinnerBaseDrawable drawable : drawables) {
            drawable.stop();
        }
    }
}
