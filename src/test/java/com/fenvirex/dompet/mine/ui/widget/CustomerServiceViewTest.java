/*
 * Tests CustomerServiceView as inflated inside the contact-us layout, fed a JSON list through the
 * APP_CUSTOMER_SERVICE config. Each entry becomes a row with a key, a value and an action button,
 * and dividers separate the rows. The button's label and what a tap does depend on the entry's
 * type. An empty or null config falls back to one dial row holding the default phone string, and
 * tearDown clears the config afterwards.
 */
package com.fenvirex.dompet.mine.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvirex.dompet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConfigBean;
import config.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ConfigManager.setConfig(null);
    }

    /** The contact-us page as the app inflates it, with the given APP_CUSTOMER_SERVICE config. */
    private CustomerServiceView inflate(String customerService) {
        AppConfigBean config = new AppConfigBean();
        config.setAPP_CUSTOMER_SERVICE(customerService);
        ConfigManager.setConfig(config);
        // Inflated through DataBindingUtil as the app does it, so the view reads the config set
        // just above.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.mine_contact_us_ac, null, false);
        return binding.getRoot().findViewById(R.id.customer_service_view);
    }

    private Intent click(CustomerServiceView view, int row, String label) {
        // Rows sit at even child indexes because a divider follows every row but the last, so row
        // 2 is child 4.
        TextView action = view.getChildAt(row * 2).findViewById(R.id.tv_cs_action);
        assertEquals(label, action.getText().toString());
        action.performClick();
        // If the tap starts no activity, the result is null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachConfiguredEntryBecomesARowWithItsAction() {
        CustomerServiceView view = inflate("[{\"key\":\"Hotline\",\"value\":\"0800 123\",\"type\":\"dial\"},"
                + "{\"key\":\"Email\",\"value\":\"help@example.com\",\"type\":\"email\"},"
                + "{\"key\":\"Telegram\",\"value\":\"@help_desk\",\"type\":\"telegram\"},"
                + "{\"key\":\"WhatsApp\",\"value\":\"+234 801 234 5678\",\"type\":\"WhatsApp\"},"
                + "{\"key\":\"Office\",\"value\":\"12 Marina Road\",\"type\":\"copy\"}]");
        assertEquals(9, view.getChildCount()); // five rows, four dividers
        assertEquals("Email", ((TextView) view.getChildAt(2).findViewById(R.id.tv_cs_key)).getText().toString());
        assertEquals("help@example.com", ((TextView) view.getChildAt(2).findViewById(R.id.tv_cs_value)).getText().toString());

        // The dial type puts the value into the tel URI unchanged, spaces included.
        Intent dial = click(view, 0, "Dial");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0800 123", dial.getData().toString());
        // The email row's button reads "Copy", but its tap still starts a SENDTO intent with a
        // mailto URI.
        Intent email = click(view, 1, "Copy");
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:help@example.com", email.getData().toString());
        // The link keeps the handle without the value's leading @.
        assertEquals("https://t.me/help_desk", click(view, 2, "Copy").getData().toString());
        // The number in the link keeps only its digits; the spaces and the plus sign are removed.
        assertEquals("https://wa.me/2348012345678", click(view, 3, "Copy").getData().toString());
        // The copy type starts nothing and puts the raw value on the clipboard.
        click(view, 4, "Copy");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12 Marina Road", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyOrMissingConfigShowsTheDefaultPhoneRow() {
        // The empty string and null both produce the single default row.
        for (String customerService : new String[] {"", null}) {
            CustomerServiceView view = inflate(customerService);
            assertEquals(1, view.getChildCount());
            assertEquals(app.getString(R.string.mine_default_phone),
                    ((TextView) view.getChildAt(0).findViewById(R.id.tv_cs_value)).getText().toString());
            assertEquals("tel:" + app.getString(R.string.mine_default_phone), click(view, 0, "Dial").getData().toString());
        }
    }
}
