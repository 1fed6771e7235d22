/*
 * Spaces the group's children evenly around a ring. Each child gets the same small box at the top
 * center of the inset bounds, and before each child is drawn the canvas rotates about the bounds
 * center by i*360/count degrees. With 12 children, child 3 is drawn turned 90 degrees.
 */
package app.spinner;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class RingSpinnerDrawable extends GroupDrawable {

    @Override
    public void drawChildren(Canvas canvas) {

        for (int i = 0; i < getChildCount(); i++) {
            SpinnerBaseDrawable child = getChild(i);
            int saveCount = canvas.save();
            canvas.rotate(i * 360 / getChildCount(), getBounds().centerX(), getBounds().centerY());
            child.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect insetBounds = getInsetBounds(bounds);
        // For example, an inset width of 360 and 10 children gives π·360/3.6/10 ≈ 31.4, truncated
        // to 31. Each child box is then 62 by 62, centered horizontally and touching the top.
        int circleDiameter = (int) (Math.PI * insetBounds.width() / 3.6f / getChildCount());
        int horizontalInset = insetBounds.centerX() - circleDiameter;
        int horizontalOutset = insetBounds.centerX() + circleDiameter;
        for (int i = 0; i < getChildCount(); i++)
            getChild(i).setChildBounds(horizontalInset, insetBounds.top, horizontalOutset,
                    insetBounds.top + circleDiameter * 2);
    }

}
