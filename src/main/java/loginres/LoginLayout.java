package loginres;

import com.fenvirex.dompet.R;

/** Layout ids of the login module's data-binding layouts, as its DataBinderMapperImpl names them. */
public final class LoginLayout {
    public static final int login_ac_base = R.layout.login_ac_base;
    public static final int login_ac_forget_pwd = R.layout.login_ac_forget_pwd;
    public static final int login_ac_home = R.layout.login_ac_home;
    public static final int login_ac_input_num = R.layout.login_ac_input_num;
    public static final int login_ac_login_by_mid = R.layout.login_ac_login_by_mid;
    public static final int login_ac_register = R.layout.login_ac_register;
    public static final int login_ac_sms = R.layout.login_ac_sms;
}
