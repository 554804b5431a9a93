package appdata;

import com.fenvirex.dompet.R;
import com.geecloud.vn.commonres.base.BaseApplicationFramework;

/** Contact values shown when the config has none: the customer-service phone number (strings_mine.xml). */
public final class ContactDefaults {

    public static String phoneNumber() {
        return BaseApplicationFramework.getInstance().getString(R.string.mine_default_phone);
    }
}
