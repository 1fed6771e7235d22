/*
 * Checks that FontProvider builds a typeface from the test assets by family and style name,
 * returns the cached object on a repeated request, maps style names to Typeface styles, and throws
 * for a family with no asset.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Typeface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The test's assets hold fonts/TestMono.ttf. */
@RunWith(RobolectricTestRunner.class)
public class FontProviderTest {

    @Test
    public void aFontIsLoadedFromTheAssetsWithItsStyleAndCached() {
        FontProvider fonts = new FontProvider(new View(RuntimeEnvironment.getApplication()), null);
        Typeface boldItalic = fonts.getTypeface("TestMono", "Bold Italic");
        // The style name "Bold Italic" maps to Typeface.BOLD_ITALIC.
        assertEquals(Typeface.BOLD_ITALIC, boldItalic.getStyle());
        // assertSame proves the second identical request returns the cached typeface instead of
        // loading it again.
        assertSame(boldItalic, fonts.getTypeface("TestMono", "Bold Italic"));
        // "Regular" maps to Typeface.NORMAL.
        assertEquals(Typeface.NORMAL, fonts.getTypeface("TestMono", "Regular").getStyle());
    }

    @Test
    public void aMissingFontIsReported() {
        FontProvider fonts = new FontProvider(new View(RuntimeEnvironment.getApplication()), null);
        // A family with no font asset fails with a RuntimeException instead of falling back to a
        // default typeface.
        assertThrows(RuntimeException.class, () -> fonts.getTypeface("Nowhere", "Regular"));
    }
}
