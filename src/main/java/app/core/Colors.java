/*
 * Color helpers. darken lowers a color's HSV value, and tintDrawable applies a color resource to a
 * drawable with a multiply filter.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class Colors {

    public static int darken(int color) {
        return adjustBrightness(color, -0.4f);
    }

    private static int adjustBrightness(int color, float dim) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // dim is a fraction added to 1, so darken's -0.4 multiplies the value by 0.6. For example,
        // a value of 0.5 becomes 0.3.
        hsv[2] *= (dim + 1);
        return Color.HSVToColor(hsv);
    }

    @SuppressWarnings("deprecation")
    public static void tintDrawable(Context context, Drawable drawable, int color) {
        // The color argument is a resource id that is resolved here, not a color int.
        int colorToUse = context.getResources().getColor(color);
        drawable.setColorFilter(colorToUse, PorterDuff.Mode.MULTIPLY);
    }
}
