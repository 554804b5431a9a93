package login;

import android.text.TextUtils;

import appdata.UserSession;

public class LoginManager {
    /** Signed in while the session holds a mid. */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserSession.current().mid());
    }
}
