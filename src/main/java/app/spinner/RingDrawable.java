/*
 * Draws the shape as a circle outline centered in the draw bounds, with a radius of half the
 * shorter side and a stroke of one twelfth of the radius; in integer division, radius 60 gives 5.
 */
package app.spinner;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class RingDrawable extends PaintedDrawable {

    @Override
    public void drawShape(Canvas c, Paint paint) {

        if (getDrawBounds() == null) return;
        paint.setStyle(Paint.Style.STROKE);

        int radius = Math.min(getDrawBounds().width(), getDrawBounds().height()) / 2;
        paint.setStrokeWidth(radius / 12);
        c.drawCircle(getDrawBounds().centerX(), getDrawBounds().centerY(), radius, paint);
    }
}
