/*
 * Loads font typefaces from the app's assets and caches them at two levels. getTypeface looks up a
 * family-and-style pair, and on a miss it loads the raw family through loadFromAssets, styles it
 * with applyStyle and stores the result. The asset manager comes from the view passed as the
 * callback. When the callback is not a View, a warning is logged and assets stays null.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

public class FontProvider {

    public final MutablePair<String> key = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> styledTypefaces = new HashMap<>();
    public final Map<String, Typeface> typefaces = new HashMap<>();
    public final AssetManager assets;
    public String extension = ".ttf";

    public FontProvider(Drawable.Callback callback, FontAssetDelegate lottieDrawable) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) callback).getContext().getAssets();
        }
    }

    public void attachLottieDrawable(FontAssetDelegate lottieDrawable) {
    }

    public final Typeface loadFromAssets(String fontFamily) {
        Typeface typeface = typefaces.get(fontFamily);
        if (typeface != null) {
            return typeface;
        }

        // For example, the family MyFont becomes fonts/MyFont.ttf. Changing the extension affects
        // only families that are not yet cached.
        String path = "fonts/" + fontFamily + extension;

        Typeface tf = Typeface.createFromAsset(assets, path);
        typefaces.put(fontFamily, tf);

        return tf;
    }

    public Typeface getTypeface(String fontFamily, String style) {
        key.set(fontFamily, style);
        
        Typeface typeface = styledTypefaces.get(key);
        if (typeface != null) {
            return typeface;
        }

        Typeface tmpTypeface = loadFromAssets(fontFamily);

        typeface = applyStyle(tmpTypeface, style);
        styledTypefaces.put(key, typeface);
        return typeface;
    }

    /**
     * Applies the bold and italic parts of the style name to the original Typeface.
     */
    public final Typeface applyStyle(Typeface original, String fontStyle) {
        // Matching is a case-sensitive substring test: Bold Italic gives BOLD_ITALIC, SemiBold
        // gives BOLD, and lowercase bold gives NORMAL.
        boolean isItalic = fontStyle.contains("Italic");
        boolean isBold = fontStyle.contains("Bold");
        int typefaceStyle;
        if (isItalic && isBold) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            typefaceStyle = Typeface.ITALIC;
        } else if (isBold) {
            typefaceStyle = Typeface.BOLD;
        } else {
            typefaceStyle = Typeface.NORMAL;
        }
        // Returns the original when it already has the wanted style, which avoids creating a new
        // Typeface.
        if (original.getStyle() == typefaceStyle) {
            return original;
        }
        return Typeface.create(original, typefaceStyle);
    }
}
