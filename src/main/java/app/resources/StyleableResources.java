/*
 * Pairs each int array with index constants naming its slots, so a name selects one element. For
 * example, CircleImageView[CircleImageView_civ_border_width] is CircleImageView[2], which is
 * 2130968847.
 */
package app.resources;

public abstract class StyleableResources
{
    public static int[] AspectRatioImageView = new int[]{2130968595, 2130968662, 2130969037};
    /**
     * With no initializer, this index defaults to 0, the first slot. The first index of each other
     * array works the same way.
     */
    public static int AspectRatioImageView_aRatio;
    public static int AspectRatioImageView_aspectRatioEnabled = 1;
    public static int AspectRatioImageView_dominantMeasurement = 2;
    public static int[] CircleImageView = new int[]{2130968845, 2130968846, 2130968847, 2130968848};
    public static int CircleImageView_civ_border_color;
    public static int CircleImageView_civ_border_overlay = 1;
    public static int CircleImageView_civ_border_width = 2;
    public static int CircleImageView_civ_circle_background_color = 3;
    /**
     * Nine elements are matched by indices 0 to 8. The arrays are public and non-final, so any
     * code can replace the reference or change the contents.
     */
    public static int[] SmartRatingBar = new int[]{2130968732, 2130968733, 2130969289, 2130969682, 2130969688, 2130969797, 2130969798, 2130969799, 2130969822};
    public static int SmartRatingBar_bgColor;
    public static int SmartRatingBar_bgDrawable = 1;
    public static int SmartRatingBar_keepOriginColor = 2;
    public static int SmartRatingBar_right2Left = 3;
    public static int SmartRatingBar_scaleFactor = 4;
    public static int SmartRatingBar_starColor = 5;
    public static int SmartRatingBar_starDrawable = 6;
    public static int SmartRatingBar_starSpacing = 7;
    public static int SmartRatingBar_subStarColor = 8;
}
