/*
 * Converts dp to pixels and sets margins on views.
 */
package display;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating to round: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params carry no margins are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // Changing params in place does not relayout, so this makes the new margins apply.
            view.requestLayout();
        }
    }
}
