/*
 * Resolves a color resource to its ARGB int through Context.getColor, using the context's theme.
 */
package helper;

import android.content.Context;

public class ColorUtils {
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
