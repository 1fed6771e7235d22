/*
 * Abstract drawable for one animated part of a loading spinner. start lazily asks the subclass for
 * its ValueAnimator and registers this drawable as its update listener, and every tick calls
 * invalidateSelf so the host redraws. draw only delegates to drawContent. Bounds changes are
 * copied into drawBounds, which subclasses read to place their content, and as a Drawable.Callback
 * this drawable turns a child's invalidate into its own.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * The base of every spinner part: a drawable that draws its content inside its draw bounds and
 * runs the animator its subclass creates; a group passes redraws of its children on.
 */
public abstract class SpinnerBaseDrawable extends Drawable implements Animatable, Drawable.Callback,
        ValueAnimator.AnimatorUpdateListener {
    /**
     * Kept for subclasses through getAlpha; draw in this base does not apply it.
     */
    private int alpha = 255;
    private Rect drawBounds = new Rect();
    private ValueAnimator animator;

    public abstract void drawContent(Canvas canvas);

    public abstract int getBaseColor();

    public abstract void setBaseColor(int color);

    /** The part's animation, or null when it has none of its own. */
    public abstract ValueAnimator createAnimator();

    public Rect getDrawBounds() {
        return drawBounds;
    }

    public void setChildBounds(int left, int top, int right, int bottom) {
        // Creates a new Rect every time, so a Rect obtained earlier from getDrawBounds keeps the
        // old values.
        drawBounds = new Rect(left, top, right, bottom);
    }

    /** The largest square centred in the bounds. */
    public Rect getInsetBounds(Rect bounds) {
        // Example: bounds 0,0,200,100 give a side of 100 and a centre of 100,50, so the square
        // runs from 50,0 to 150,100.
        int side = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - side / 2;
        int top = bounds.centerY() - side / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        setChildBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        drawContent(canvas);
    }

    @Override
    public void start() {
        // The animator is created once and then reused. If createAnimator returns null, start does
        // nothing, and a later start asks again.
        if (animator == null) {
            animator = createAnimator();
            if (animator == null) {
                return;
            }
            animator.addUpdateListener(this);
        }
        // isStarted keeps start from restarting an animation that is already running or still in
        // its start delay.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            // Uses end rather than cancel, so the animator finishes at its final value; the
            // animator is kept, and start can run it again.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    /**
     * A child's scheduled frames are dropped here; only invalidation is passed up.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
