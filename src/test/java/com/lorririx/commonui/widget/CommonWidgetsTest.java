/*
 * Tests three shared widgets on one plain activity: a bottom dialog that lists strings, a popup of
 * mail suffixes taken from a string array, and TextIconView styled by its attributes. Both lists
 * report the tapped item through a Kotlin function and close themselves.
 */
package com.lorririx.commonui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorririx.commonui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bottomDialogListsItsItemsAndReportsTheTappedOne() {
        List<String> picked = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        CommonBottomDialog dialog = new CommonBottomDialog(activity, (index, text) -> {
            picked.add(index + ":" + text);
            return Unit.INSTANCE;
        });
        dialog.show();
        // The title and items are set after show, and the checks below read them from the shown
        // dialog.
        dialog.setContent("Bank", new String[] {"Access", "GTBank", "Zenith"});
        assertEquals("Bank", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        assertEquals(3, list.getChildCount());

        list.getChildAt(1).performClick();
        // The index is zero-based, so the second row yields "1:GTBank".
        assertEquals(List.of("1:GTBank"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mailPopupOffersTheMailSuffixes() {
        List<String> picked = new ArrayList<>();
        MailSelectPopup popup = new MailSelectPopup(activity, mail -> {
            picked.add(mail);
            return Unit.INSTANCE;
        });
        popup.showAsDropDown(activity.getWindow().getDecorView());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_mail);
        // The popup shows one row per entry of the common_mail array.
        assertEquals(activity.getResources().getStringArray(R.array.common_mail).length, list.getChildCount());

        // The third row passes the array's third suffix unchanged.
        list.getChildAt(2).performClick();
        assertEquals(List.of("@outlook.com"), picked);
        assertFalse(popup.isShowing());
    }

    @Test
    public void textIconViewTakesItsAttributes() {
        // buildAttributeSet supplies the attributes as if they came from a layout file.
        TextIconView view = new TextIconView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tivText, "Coupons")
                .addAttribute(R.attr.tivTextColor, "#FF112233")
                .addAttribute(R.attr.tivTextSize, "16sp")
                .addAttribute(R.attr.tivTextStyle, "bold")
                .addAttribute(R.attr.tivImageIconVisibility, "gone")
                .build());
        TextView text = view.findViewById(R.id.tv_text);
        assertEquals("Coupons", text.getText().toString());
        assertEquals(0xFF112233, text.getCurrentTextColor());
        // "16sp" is converted with the scaled density, so a scaled density of 2 gives 32 px; the
        // 0.5 tolerance absorbs rounding.
        assertEquals(16 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);
        assertEquals(android.graphics.Typeface.BOLD, text.getTypeface().getStyle());
        assertEquals(View.GONE, view.findViewById(R.id.iv_icon).getVisibility());
    }
}
