/*
 * Chooses and builds the data-binding object for each of the 27 layouts in the mine package, which
 * cover about, settings, order, repayment, coupon and dialog views. getDataBinder maps a layout
 * resource id through layoutIds to a local id from 1 to 27, confirms the root view carries the
 * exact expected tag string, and constructs the matching binding class. getLayoutId answers the
 * reverse question from LayoutTagMap, turning a tag back into a resource id. collectDependencies
 * returns seven mappers from other packages. The local constants, layoutIds, the switch cases and
 * the tag map all name the same 27 layouts and need to change together.
 */
package com.fenvirex.dompet.mine;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

import minedatabinding.MineOfflineRepaymentAccountAcBindingImpl;
import minedatabinding.MineContactUsAcBindingImpl;
import minedatabinding.LoginOutDialogBindingImpl;
import minedatabinding.AboutAppActivityBindingImpl;
import minedatabinding.AcOrdersBindingImpl;
import minedatabinding.ItemRepaymentPlanBindingImpl;
import minedatabinding.MineCouponInfoAcBindingImpl;
import minedatabinding.MineAboutUsAcBindingImpl;
import minedatabinding.AppVersionUpdateActivityBindingImpl;
import minedatabinding.AcCreditIncreaseBindingImpl;
import minedatabinding.RepaymentPlanFragmentBindingImpl;
import minedatabinding.DialogCreditIncreaseInstructionsBindingImpl;
import minedatabinding.OrderDetailActivityBindingImpl;
import minedatabinding.CollectPhoneDialogBindingImpl;
import minedatabinding.SelectRepaymentTypeDialogBindingImpl;
import minedatabinding.PaidRecordFragmentBindingImpl;
import minedatabinding.PendingPaymentFragmentBindingImpl;
import minedatabinding.MineFmCouponBindingImpl;
import minedatabinding.MineActivitiesActivityBindingImpl;
import minedatabinding.DeleteAccountAcBindingImpl;
import minedatabinding.SettingActivityBindingImpl;
import minedatabinding.MineMainFragmentBindingImpl;
import minedatabinding.LoanButtonNextLayout1BindingImpl;
import minedatabinding.RepaidFragmentBindingImpl;
import minedatabinding.OrdersFmBindingImpl;
import minedatabinding.ActivityPhoneCollectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mineres.MineLayout;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids 1 through 27 follow the alphabetical order of layout names. The code depends only on
   * each id being distinct and above zero, since zero is what SparseIntArray.get returns for a
   * missing key.
   */
  private static final int LAYOUT_ABOUTAPPACTIVITY = 1;

  private static final int LAYOUT_ACCREDITINCREASE = 2;

  /**
   * ac_credit_increase_instructions (3) and dialog_credit_increase_instructions (9) are separate
   * layouts with separate binding classes, so each needs its own id.
   */
  private static final int LAYOUT_ACCREDITINCREASEINSTRUCTIONS = 3;

  private static final int LAYOUT_ACORDERS = 4;

  private static final int LAYOUT_ACTIVITYPHONECOLLECT = 5;

  private static final int LAYOUT_APPVERSIONUPDATEACTIVITY = 6;

  private static final int LAYOUT_COLLECTPHONEDIALOG = 7;

  private static final int LAYOUT_DELETEACCOUNTAC = 8;

  private static final int LAYOUT_DIALOGCREDITINCREASEINSTRUCTIONS = 9;

  private static final int LAYOUT_ITEMREPAYMENTPLAN = 10;

  private static final int LAYOUT_LOANBUTTONNEXTLAYOUT1 = 11;

  /**
   * login_out_dialog is registered against MineLayout, so this mapper resolves its binding, and
   * the login package's mapper has no entry for it.
   */
  private static final int LAYOUT_LOGINOUTDIALOG = 12;

  private static final int LAYOUT_MINEABOUTUSAC = 13;

  private static final int LAYOUT_MINEACTIVITIESACTIVITY = 14;

  private static final int LAYOUT_MINECONTACTUSAC = 15;

  private static final int LAYOUT_MINECOUPONINFOAC = 16;

  private static final int LAYOUT_MINEFMCOUPON = 17;

  private static final int LAYOUT_MINEMAINFRAGMENT = 18;

  private static final int LAYOUT_MINEOFFLINEREPAYMENTACCOUNTAC = 19;

  private static final int LAYOUT_ORDERDETAILACTIVITY = 20;

  private static final int LAYOUT_ORDERSFM = 21;

  private static final int LAYOUT_PAIDRECORDFRAGMENT = 22;

  private static final int LAYOUT_PENDINGPAYMENTFRAGMENT = 23;

  private static final int LAYOUT_REPAIDFRAGMENT = 24;

  private static final int LAYOUT_REPAYMENTPLANFRAGMENT = 25;

  private static final int LAYOUT_SELECTREPAYMENTTYPEDIALOG = 26;

  private static final int LAYOUT_SETTINGACTIVITY = 27;

  // Maps layout resource ids to the local ids used by the switch below.
  public static final SparseIntArray layoutIds = new SparseIntArray(27);

  static {
    // Each put ties one MineLayout resource id to its local constant. A layout left out here is
    // never dispatched, even if a case for its constant exists below.
    layoutIds.put(MineLayout.about_app_activity, LAYOUT_ABOUTAPPACTIVITY);
    layoutIds.put(MineLayout.ac_credit_increase, LAYOUT_ACCREDITINCREASE);
    layoutIds.put(MineLayout.ac_credit_increase_instructions, LAYOUT_ACCREDITINCREASEINSTRUCTIONS);
    layoutIds.put(MineLayout.ac_orders, LAYOUT_ACORDERS);
    layoutIds.put(MineLayout.activity_phone_collect, LAYOUT_ACTIVITYPHONECOLLECT);
    layoutIds.put(MineLayout.app_version_update_activity, LAYOUT_APPVERSIONUPDATEACTIVITY);
    layoutIds.put(MineLayout.collect_phone_dialog, LAYOUT_COLLECTPHONEDIALOG);
    layoutIds.put(MineLayout.delete_account_ac, LAYOUT_DELETEACCOUNTAC);
    layoutIds.put(MineLayout.dialog_credit_increase_instructions, LAYOUT_DIALOGCREDITINCREASEINSTRUCTIONS);
    layoutIds.put(MineLayout.item_repayment_plan, LAYOUT_ITEMREPAYMENTPLAN);
    layoutIds.put(MineLayout.loan_button_next_layout1, LAYOUT_LOANBUTTONNEXTLAYOUT1);
    layoutIds.put(MineLayout.login_out_dialog, LAYOUT_LOGINOUTDIALOG);
    layoutIds.put(MineLayout.mine_about_us_ac, LAYOUT_MINEABOUTUSAC);
    layoutIds.put(MineLayout.mine_activities_activity, LAYOUT_MINEACTIVITIESACTIVITY);
    layoutIds.put(MineLayout.mine_contact_us_ac, LAYOUT_MINECONTACTUSAC);
    layoutIds.put(MineLayout.mine_coupon_info_ac, LAYOUT_MINECOUPONINFOAC);
    layoutIds.put(MineLayout.mine_fm_coupon, LAYOUT_MINEFMCOUPON);
    layoutIds.put(MineLayout.mine_main_fragment, LAYOUT_MINEMAINFRAGMENT);
    layoutIds.put(MineLayout.mine_offline_repayment_account_ac, LAYOUT_MINEOFFLINEREPAYMENTACCOUNTAC);
    layoutIds.put(MineLayout.order_detail_activity, LAYOUT_ORDERDETAILACTIVITY);
    layoutIds.put(MineLayout.orders_fm, LAYOUT_ORDERSFM);
    layoutIds.put(MineLayout.paid_record_fragment, LAYOUT_PAIDRECORDFRAGMENT);
    layoutIds.put(MineLayout.pending_payment_fragment, LAYOUT_PENDINGPAYMENTFRAGMENT);
    layoutIds.put(MineLayout.repaid_fragment, LAYOUT_REPAIDFRAGMENT);
    layoutIds.put(MineLayout.repayment_plan_fragment, LAYOUT_REPAYMENTPLANFRAGMENT);
    layoutIds.put(MineLayout.select_repayment_type_dialog, LAYOUT_SELECTREPAYMENTTYPEDIALOG);
    layoutIds.put(MineLayout.setting_activity, LAYOUT_SETTINGACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: MineLayout.setting_activity gives 27 and ends in the last case. A login-package
    // layout id is not in this table, so it gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is fetched only once the id is known to be one of the 27, so views from unlisted
      // layouts pass through without a tag check.
      final Object tag = view.getTag();
      if(tag == null) {
        // Every layout listed here requires a tagged root view. An untagged view fails with a
        // RuntimeException instead of receiving a binding.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTAPPACTIVITY: {
          // Each case compares with equals against its single _0 tag. A view whose tag names
          // another layout throws IllegalArgumentException, with the received tag in the message,
          // rather than being bound with the wrong class.
          if ("layout/about_app_activity_0".equals(tag)) {
            return new AboutAppActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_app_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCREDITINCREASE: {
          if ("layout/ac_credit_increase_0".equals(tag)) {
            return new AcCreditIncreaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_credit_increase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCREDITINCREASEINSTRUCTIONS: {
          // Exact matching matters here. layout/ac_credit_increase_0, the tag accepted by case 2,
          // fails this comparison and throws, so the two credit-increase layouts cannot be
          // swapped.
          if ("layout/ac_credit_increase_instructions_0".equals(tag)) {
            return new minedatabinding.AcCreditIncreaseInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_credit_increase_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACORDERS: {
          if ("layout/ac_orders_0".equals(tag)) {
            // Like every case, this one constructs a new binding object on each call, and nothing
            // is cached in this mapper between calls.
            return new AcOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONECOLLECT: {
          if ("layout/activity_phone_collect_0".equals(tag)) {
            return new ActivityPhoneCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_APPVERSIONUPDATEACTIVITY: {
          // The tag string and the MineLayout field share one base name. Renaming a layout means
          // updating the constant, the layoutIds entry, this comparison and the LayoutTagMap key.
          if ("layout/app_version_update_activity_0".equals(tag)) {
            return new AppVersionUpdateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_version_update_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTPHONEDIALOG: {
          if ("layout/collect_phone_dialog_0".equals(tag)) {
            return new CollectPhoneDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collect_phone_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEACCOUNTAC: {
          if ("layout/delete_account_ac_0".equals(tag)) {
            return new DeleteAccountAcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_account_ac is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREDITINCREASEINSTRUCTIONS: {
          // This is local id 9, distinct from case 3 despite the similar wording. Its tag starts
          // with dialog_ and only that full string is accepted.
          if ("layout/dialog_credit_increase_instructions_0".equals(tag)) {
            return new DialogCreditIncreaseInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_credit_increase_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPAYMENTPLAN: {
          // This case follows the same rule as the screen layouts: the view passed in must carry
          // exactly this tag, or the call throws.
          if ("layout/item_repayment_plan_0".equals(tag)) {
            return new ItemRepaymentPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_repayment_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_LOANBUTTONNEXTLAYOUT1: {
          // The 1 belongs to the layout name itself. The trailing _0 is the same suffix every tag
          // in this switch carries.
          if ("layout/loan_button_next_layout1_0".equals(tag)) {
            return new LoanButtonNextLayout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loan_button_next_layout1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINOUTDIALOG: {
          // The error message uses the bare layout name, while the accepted tag adds the layout/
          // prefix and _0 suffix.
          if ("layout/login_out_dialog_0".equals(tag)) {
            return new LoginOutDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_out_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEABOUTUSAC: {
          if ("layout/mine_about_us_ac_0".equals(tag)) {
            return new MineAboutUsAcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_about_us_ac is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITIESACTIVITY: {
          if ("layout/mine_activities_activity_0".equals(tag)) {
            return new MineActivitiesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activities_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECONTACTUSAC: {
          if ("layout/mine_contact_us_ac_0".equals(tag)) {
            return new MineContactUsAcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_contact_us_ac is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECOUPONINFOAC: {
          if ("layout/mine_coupon_info_ac_0".equals(tag)) {
            return new MineCouponInfoAcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_coupon_info_ac is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFMCOUPON: {
          if ("layout/mine_fm_coupon_0".equals(tag)) {
            // mine_fm_coupon (17) and mine_coupon_info_ac (16) each have their own tag, so a view
            // inflated from one is rejected by the other's case.
            return new MineFmCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fm_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEMAINFRAGMENT: {
          if ("layout/mine_main_fragment_0".equals(tag)) {
            return new MineMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEOFFLINEREPAYMENTACCOUNTAC: {
          if ("layout/mine_offline_repayment_account_ac_0".equals(tag)) {
            return new MineOfflineRepaymentAccountAcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_offline_repayment_account_ac is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERDETAILACTIVITY: {
          if ("layout/order_detail_activity_0".equals(tag)) {
            // order_detail_activity, orders_fm and ac_orders are three separate entries (20, 21
            // and 4), each checked only against its own tag.
            return new OrderDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSFM: {
          if ("layout/orders_fm_0".equals(tag)) {
            return new OrdersFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for orders_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIDRECORDFRAGMENT: {
          if ("layout/paid_record_fragment_0".equals(tag)) {
            // The paid, pending and repaid fragments (22 to 24) each have their own tag and
            // binding class. A view from one therefore cannot be bound with another's class.
            return new PaidRecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paid_record_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PENDINGPAYMENTFRAGMENT: {
          if ("layout/pending_payment_fragment_0".equals(tag)) {
            return new PendingPaymentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pending_payment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPAIDFRAGMENT: {
          if ("layout/repaid_fragment_0".equals(tag)) {
            return new RepaidFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for repaid_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPAYMENTPLANFRAGMENT: {
          // repayment_plan_fragment (25) is distinct from item_repayment_plan (10). Its tag must
          // match this full name.
          if ("layout/repayment_plan_fragment_0".equals(tag)) {
            return new RepaymentPlanFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for repayment_plan_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTREPAYMENTTYPEDIALOG: {
          if ("layout/select_repayment_type_dialog_0".equals(tag)) {
            return new SelectRepaymentTypeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_repayment_type_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGACTIVITY: {
          if ("layout/setting_activity_0".equals(tag)) {
            // This is the highest local id. Any layout added after it alphabetically would take 28
            // and need a matching put in layoutIds.
            return new SettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIds, since each of the 27 cases returns or throws and
    // the switch has no default.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, matching the value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: layout/orders_fm_0 returns MineLayout.orders_fm. A login-package tag is not a key
    // here, so get yields null and the method returns 0.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted, and it must be non-null for any of the 27 listed
      // layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so after the tag check every layout id leads to the final null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List collectDependencies() {
    // A new list of seven new mapper instances is built per call. The capacity passed equals the
    // number of entries added.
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
   * This is the inverse of layoutIds keyed by tag string. getLayoutId reads it, and each key is
   * the exact string one switch case compares against.
   */
  public abstract static class LayoutTagMap {
    /**
     * The argument is an initial capacity, not a limit. The 27 entries below pair each tag with
     * the same resource id registered in layoutIds.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(27);

    static {
      tagToLayoutId.put("layout/about_app_activity_0", MineLayout.about_app_activity);
      tagToLayoutId.put("layout/ac_credit_increase_0", MineLayout.ac_credit_increase);
      tagToLayoutId.put("layout/ac_credit_increase_instructions_0", MineLayout.ac_credit_increase_instructions);
      tagToLayoutId.put("layout/ac_orders_0", MineLayout.ac_orders);
      tagToLayoutId.put("layout/activity_phone_collect_0", MineLayout.activity_phone_collect);
      tagToLayoutId.put("layout/app_version_update_activity_0", MineLayout.app_version_update_activity);
      tagToLayoutId.put("layout/collect_phone_dialog_0", MineLayout.collect_phone_dialog);
      tagToLayoutId.put("layout/delete_account_ac_0", MineLayout.delete_account_ac);
      tagToLayoutId.put("layout/dialog_credit_increase_instructions_0", MineLayout.dialog_credit_increase_instructions);
      tagToLayoutId.put("layout/item_repayment_plan_0", MineLayout.item_repayment_plan);
      tagToLayoutId.put("layout/loan_button_next_layout1_0", MineLayout.loan_button_next_layout1);
      tagToLayoutId.put("layout/login_out_dialog_0", MineLayout.login_out_dialog);
      tagToLayoutId.put("layout/mine_about_us_ac_0", MineLayout.mine_about_us_ac);
      tagToLayoutId.put("layout/mine_activities_activity_0", MineLayout.mine_activities_activity);
      tagToLayoutId.put("layout/mine_contact_us_ac_0", MineLayout.mine_contact_us_ac);
      tagToLayoutId.put("layout/mine_coupon_info_ac_0", MineLayout.mine_coupon_info_ac);
      tagToLayoutId.put("layout/mine_fm_coupon_0", MineLayout.mine_fm_coupon);
      tagToLayoutId.put("layout/mine_main_fragment_0", MineLayout.mine_main_fragment);
      tagToLayoutId.put("layout/mine_offline_repayment_account_ac_0", MineLayout.mine_offline_repayment_account_ac);
      tagToLayoutId.put("layout/order_detail_activity_0", MineLayout.order_detail_activity);
      tagToLayoutId.put("layout/orders_fm_0", MineLayout.orders_fm);
      tagToLayoutId.put("layout/paid_record_fragment_0", MineLayout.paid_record_fragment);
      tagToLayoutId.put("layout/pending_payment_fragment_0", MineLayout.pending_payment_fragment);
      tagToLayoutId.put("layout/repaid_fragment_0", MineLayout.repaid_fragment);
      tagToLayoutId.put("layout/repayment_plan_fragment_0", MineLayout.repayment_plan_fragment);
      tagToLayoutId.put("layout/select_repayment_type_dialog_0", MineLayout.select_repayment_type_dialog);
      tagToLayoutId.put("layout/setting_activity_0", MineLayout.setting_activity);
    }
  }
}
