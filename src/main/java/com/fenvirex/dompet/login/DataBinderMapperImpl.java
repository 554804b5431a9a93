/*
 * Resolves which data-binding class to build for each of the seven login-package layouts. A layout
 * resource id is translated through layoutIds into a local id that selects a switch case. That
 * case checks the root view's tag against one exact string and constructs the matching binding.
 * LayoutTagMap holds the reverse mapping, from tag string to resource id, for getLayoutId. The
 * local constants, layoutIds, the switch and LayoutTagMap all name the same seven layouts and have
 * to change together.
 */
package com.fenvirex.dompet.login;

import loginres.LoginLayout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logindatabinding.LoginAcBaseBindingImpl;
import logindatabinding.LoginAcForgetPwdBindingImpl;
import logindatabinding.LoginAcInputNumBindingImpl;
import logindatabinding.LoginAcLoginByMidBindingImpl;
import logindatabinding.LoginAcRegisterBindingImpl;
import logindatabinding.LoginAcSmsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 to 7 in alphabetical order of layout name. Zero stays unused because
   * SparseIntArray.get returns 0 for an absent key, and the lookups below read 0 as "not a layout
   * of this mapper".
   */
  private static final int LAYOUT_LOGINACBASE = 1;

  private static final int LAYOUT_LOGINACFORGETPWD = 2;

  private static final int LAYOUT_LOGINACHOME = 3;

  private static final int LAYOUT_LOGINACINPUTNUM = 4;

  private static final int LAYOUT_LOGINACLOGINBYMID = 5;

  private static final int LAYOUT_LOGINACREGISTER = 6;

  private static final int LAYOUT_LOGINACSMS = 7;

  // Maps layout resource ids to the local ids used by the switch below.
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(LoginLayout.login_ac_base, LAYOUT_LOGINACBASE);
    layoutIds.put(LoginLayout.login_ac_forget_pwd, LAYOUT_LOGINACFORGETPWD);
    layoutIds.put(LoginLayout.login_ac_home, LAYOUT_LOGINACHOME);
    layoutIds.put(LoginLayout.login_ac_input_num, LAYOUT_LOGINACINPUTNUM);
    layoutIds.put(LoginLayout.login_ac_login_by_mid, LAYOUT_LOGINACLOGINBYMID);
    layoutIds.put(LoginLayout.login_ac_register, LAYOUT_LOGINACREGISTER);
    layoutIds.put(LoginLayout.login_ac_sms, LAYOUT_LOGINACSMS);
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view,
      int layoutId) {
    // Example: LoginLayout.login_ac_sms gives 7 and reaches the last case. A resource id absent
    // from layoutIds gives 0, so the test fails and the method returns null instead of throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so a view from an unlisted
      // layout never reaches the null-tag exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINACBASE: {
          // The comparison is an exact equals against the single _0 tag, so a tag naming any other
          // layout throws here rather than falling through to a different case.
          if ("layout/login_ac_base_0".equals(tag)) {
            return new LoginAcBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_ac_base is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACFORGETPWD: {
          if ("layout/login_ac_forget_pwd_0".equals(tag)) {
            return new LoginAcForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_ac_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACHOME: {
          if ("layout/login_ac_home_0".equals(tag)) {
            return new logindatabinding.LoginAcHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_ac_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACINPUTNUM: {
          if ("layout/login_ac_input_num_0".equals(tag)) {
            return new LoginAcInputNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_ac_input_num is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACLOGINBYMID: {
          if ("layout/login_ac_login_by_mid_0".equals(tag)) {
            return new LoginAcLoginByMidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_ac_login_by_mid is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACREGISTER: {
          if ("layout/login_ac_register_0".equals(tag)) {
            return new LoginAcRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_ac_register is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACSMS: {
          if ("layout/login_ac_sms_0".equals(tag)) {
            return new LoginAcSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_ac_sms is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from layoutIds, because every listed id either
    // returns a binding or throws above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0, the same value the lookups above treat as no
    // match.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views,
      int layoutId) {
    // With no views there is no first element to read a tag from, so null comes back before any
    // table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a listed layout whose first view is tagged still yields null.
      // Only views[0] has its tag checked.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List collectDependencies() {
    // Each call builds a fresh list of new mapper instances, and the initial size matches the
    // seven entries added.
    List result = new ArrayList(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.automatic.sms.verification.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.fenvirex.dompet.common.DataBinderMapperImpl());
    result.add(new com.geecloud.vn.commonres.DataBinderMapperImpl());
    result.add(new com.lorririx.commonui.DataBinderMapperImpl());
    result.add(new com.lorririx.framworklib.DataBinderMapperImpl());
    return result;
  }

  /**
   * This is the inverse of layoutIds in tag form. Each key is the exact string a case above
   * compares against, paired with the same LoginLayout resource id registered in layoutIds.
   */
  public abstract static class LayoutTagMap {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(7);

    static {
      tagToLayoutId.put("layout/login_ac_base_0", LoginLayout.login_ac_base);
      tagToLayoutId.put("layout/login_ac_forget_pwd_0", LoginLayout.login_ac_forget_pwd);
      tagToLayoutId.put("layout/login_ac_home_0", LoginLayout.login_ac_home);
      tagToLayoutId.put("layout/login_ac_input_num_0", LoginLayout.login_ac_input_num);
      tagToLayoutId.put("layout/login_ac_login_by_mid_0", LoginLayout.login_ac_login_by_mid);
      tagToLayoutId.put("layout/login_ac_register_0", LoginLayout.login_ac_register);
      tagToLayoutId.put("layout/login_ac_sms_0", LoginLayout.login_ac_sms);
    }
  }
}
