/*
 * Screen helpers: display height in pixels, and dp-to-px conversion handed to DensityUtils.
 */
package util;

import android.content.Context;

import display.DensityUtils;

public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
