package contact;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** What a customer-service row does with its value: dial, email, Telegram, WhatsApp or copy. */
public final class ContactActions {

    public static void copy(Context context, String value) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, value));
    }

    public static void dial(Context context, String value) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
    }

    public static void email(Context context, String value) {
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value)));
    }

    /** value is a Telegram user name, with or without its leading "@". */
    public static void telegram(Context context, String value) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/" + value.replaceFirst("^@", ""))));
    }

    /** value is a phone number; wa.me takes its digits only. */
    public static void whatsapp(Context context, String value) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + value.replaceAll("\\D", ""))));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
