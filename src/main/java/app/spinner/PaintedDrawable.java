/*
 * Base for single-shape spinner parts that paint with one anti-aliased Paint. The drawn color is
 * the base color with its alpha scaled by the drawable's alpha, and it is recomputed whenever
 * either one changes. Subclasses supply only drawShape.
 */
package app.spinner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

public abstract class PaintedDrawable extends SpinnerBaseDrawable {

     public int baseColor;
     public int computedColor;
     public Paint paint;

    public PaintedDrawable() {
        // applyAlpha touches only int fields, so it can run before paint exists; the computed
        // color is then given to the new Paint.
        setBaseColor(Color.WHITE);
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(computedColor);

    }

    public final void applyAlpha() {
        int alpha = getAlpha();
        int baseAlpha = baseColor >>> 24;
        // Maps 0..255 to 0..256 so that full alpha leaves baseAlpha unchanged. For example, base
        // alpha 255 and alpha 128 give 129, and 255*129>>8 = 128.
        int scaledAlpha = alpha + (alpha >> 7); // make it 0..256
        int finalAlpha = baseAlpha * scaledAlpha >> 8;
        // Shifting left and then unsigned right clears the alpha byte and keeps the RGB bits.
        int rgb = baseColor << 8 >>> 8;
        computedColor = finalAlpha << 24 | rgb;
    }

    @Override
    public final void drawContent(Canvas c) {

        paint.setColor(computedColor);
        drawShape(c,paint);
    }

    public abstract void drawShape(Canvas c,Paint paint);

    @Override
    public int getBaseColor() {
        return baseColor;
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        applyAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

        paint.setColorFilter(cf);
    }

    @Override
    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        applyAlpha();
    }
}
