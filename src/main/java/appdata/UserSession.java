package appdata;

import android.content.Context;

import com.geecloud.vn.commonres.base.BaseApplicationFramework;

/** The signed-in user, as signing in stores it in the "user_session" preferences (mid: the account number). */
public class UserSession {
    public static final String PREFERENCES = "user_session";
    private final String mid;

    private UserSession(String mid) {
        this.mid = mid;
    }

    public static UserSession current() {
        return new UserSession(BaseApplicationFramework.getInstance()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("mid", null));
    }

    public String mid() {
        return mid;
    }
}
