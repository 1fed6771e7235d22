/*
 * Builds a ring spinner of four pulsing dots and checks where the first dot sits in the bounds,
 * that a base colour reaches the children and mixes with their alpha, that start and stop drive
 * the children's animators, and that drawing runs. A second test checks MultiStopInterpolator's
 * easing within and across stops.
 */
package app.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.animation.MultiStopInterpolator;

@RunWith(RobolectricTestRunner.class)
public class SpinnerPartsTest {

    /** A dot that pulses, as a spinner style defines it. */
    static class Dot extends FilledCircleDrawable {
        @Override
        public ValueAnimator createAnimator() {
            ValueAnimator animator = ValueAnimator.ofInt(0, 255);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Each frame sets the dot's alpha to the animated 0 to 255 value, repeating forever.
            animator.addUpdateListener(a -> setAlpha((Integer) a.getAnimatedValue()));
            return animator;
        }
    }

    /** Four dots round a ring, as a spinner style defines it. */
    static class FourDots extends RingSpinnerDrawable {
        @Override
        public SpinnerBaseDrawable[] createChildren() {
            return new SpinnerBaseDrawable[]{new Dot(), new Dot(), new Dot(), new Dot()};
        }
    }

    @Test
    public void aRingOfDotsIsLaidOutColouredRunTogetherAndDrawn() {
        FourDots spinner = new FourDots();
        spinner.setBounds(0, 0, 120, 100);
        Rect dot = spinner.getChild(0).getDrawBounds();
        // The dot is centred on x = 60 of the 120-wide bounds and touches the top edge.
        assertEquals(new Rect(60 - dot.width() / 2, 0, 60 + dot.width() / 2, dot.height()), dot);
        // π·100/3.6/4 is about 21.8, cut to 21 and doubled, so a 42-pixel dot derived from the
        // 100-pixel side.
        assertEquals((int) (Math.PI * 100 / 3.6f / 4) * 2, dot.width());

        spinner.setBaseColor(0x80FF0000);
        assertEquals(0x80FF0000, ((Dot) spinner.getChild(3)).getBaseColor());
        spinner.getChild(3).setAlpha(128);
        // Alpha 128 of 255 scales the base alpha 0x80 (128) to 64, which is 0x40, leaving the red
        // part unchanged.
        assertEquals(0x40FF0000, ((Dot) spinner.getChild(3)).computedColor);

        spinner.start();
        assertTrue(spinner.isRunning() && spinner.getChild(2).isRunning());
        spinner.draw(new Canvas(Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888)));
        spinner.stop();
        assertFalse(spinner.isRunning());
    }

    @Test
    public void theMultiStopInterpolatorEasesWithinEachStop() {
        MultiStopInterpolator halves = MultiStopInterpolator.withEaseInOut(0f, 0.5f, 1f);
        // Stops 0, 0.5 and 1 make two halves, each eased in and out, so each half's midpoint maps
        // to itself while 0.1, early in the first half, lags below linear.
        assertEquals(0.25f, halves.getInterpolation(0.25f), 0.01f);
        assertEquals(0.75f, halves.getInterpolation(0.75f), 0.01f);
        float early = halves.getInterpolation(0.1f);
        assertTrue(early > 0 && early < 0.1f);
        MultiStopInterpolator linear = MultiStopInterpolator.withBezier(0f, 0f, 1f, 1f, 0.2f, 0.6f);
        // Outputs equal inputs here, so these arguments give a straight line across all stops.
        assertEquals(0.4f, linear.getInterpolation(0.4f), 0.01f);
        assertEquals(0.9f, linear.getInterpolation(0.9f), 0.01f);
    }
}
