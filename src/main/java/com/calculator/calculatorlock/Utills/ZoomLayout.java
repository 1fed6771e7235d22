/*
 * Lets the user zoom and pan its first child by setting the child's scale and translation
 * directly. Each touch goes to a ScaleGestureDetector and then a GestureDetector. Pinching changes
 * the scale between 1 and 3, and dragging moves the child only while it is zoomed in. While
 * zoomed, the parent is asked not to intercept touches, so a scrolling parent cannot take the
 * pans. Double taps, single taps and long presses are passed out to the two listeners.
 */
package com.calculator.calculatorlock.Utills;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Zooms its child: pinch to scale, drag to pan while zoomed. A double tap goes to the zoom
 * listener; a tap or a long press goes to the long-press listener.
 */
public class ZoomLayout extends FrameLayout {
    private float scale = 1f;
    private final float minScale = 1f;
    private final float maxScale = 3f;
    private OnZoomListener zoomListener;
    private OnLongPressListener longPressListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pinch factor multiplies the current scale and the result is clamped; for
                // example, 2.5 × 1.4 = 3.5 becomes 3.
                setScale(scale * detector.getScaleFactor(), false);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what makes GestureDetector go on to report taps,
                // scrolls and long presses for the gesture.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return zoomListener != null && zoomListener.onZoom(ZoomLayout.this, new ZoomEvent(e.getX(), e.getY()));
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only after the double-tap timeout, so a double tap is not also counted
                // as a single tap.
                return longPressListener != null && longPressListener.onLongPress(ZoomLayout.this, new ZoomEvent(e.getX(), e.getY()));
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) {
                    longPressListener.onLongPress(ZoomLayout.this, new ZoomEvent(e.getX(), e.getY()));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                View child = getChildAt(0);
                // At scale 1, or with no child, a drag does nothing and returns false.
                if (scale <= minScale || child == null) {
                    return false;
                }
                // dx and dy are the previous position minus the current one, so subtracting them
                // moves the child along with the finger.
                child.setTranslationX(child.getTranslationX() - dx);
                child.setTranslationY(child.getTranslationY() - dy);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Checked again on every event, so at scale 1 the parent may intercept touches again.
        getParent().requestDisallowInterceptTouchEvent(scale > minScale);
        // Always consumes the event, so the detectors receive the whole gesture.
        return true;
    }

    public float getScale() {
        return scale;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    /** Scales the child, kept between the minimum and maximum; at the minimum it is centred again. */
    public void setScale(float newScale, boolean animate) {
        // Clamping produces exactly minScale at the bottom, which keeps the equality checks below
        // reliable. For example, 0.8 becomes 1, the translation resets to 0, and the child is
        // recentred.
        scale = Math.max(minScale, Math.min(maxScale, newScale));
        View child = getChildAt(0);
        // Without a child, only the scale field is updated.
        if (child == null) {
            return;
        }
        float tx = scale == minScale ? 0 : child.getTranslationX();
        float ty = scale == minScale ? 0 : child.getTranslationY();
        if (animate) {
            // The animated path reaches the same scale and translation through the child's
            // ViewPropertyAnimator.
            child.animate().scaleX(scale).scaleY(scale).translationX(tx).translationY(ty);
        } else {
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(tx);
            child.setTranslationY(ty);
        }
    }

    public void setOnZoomListener(OnZoomListener listener) {
        zoomListener = listener;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        longPressListener = listener;
    }

    public interface OnZoomListener {
        boolean onZoom(ZoomLayout zoomLayout, ZoomEvent event);
    }

    public interface OnLongPressListener {
        boolean onLongPress(ZoomLayout zoomLayout, ZoomEvent event);
    }

    /** Where the gesture touched. */
    public static class ZoomEvent {
        private final float x;
        private final float y;

        public ZoomEvent(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
