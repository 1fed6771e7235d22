/*
 * Paints the shape as a filled circle centered in the draw bounds, with a radius of half the
 * shorter side, using the already-colored paint.
 */
package app.spinner;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class FilledCircleDrawable extends PaintedDrawable {

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        if (getDrawBounds() == null) return;
        int radius = Math.min(getDrawBounds().width(), getDrawBounds().height()) / 2;
        canvas.drawCircle(getDrawBounds().centerX(), getDrawBounds().centerY(), radius,paint);
    }

}
