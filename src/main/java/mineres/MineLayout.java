/*
 * Republishes the app's R.layout ids for this package's bound layouts under their resource names.
 * Each of the 27 fields has a same-named BindingImpl class in minedatabinding, and the fields are
 * kept in alphabetical order of those names. The values are read once, when this class is
 * initialized.
 */
package mineres;

import com.fenvirex.dompet.R;

/** Layout ids of the mine module's data-binding layouts, as its DataBinderMapperImpl names them. */
public final class MineLayout {
    /**
     * Each value is the app's own R.layout id, not a copy with its own number, so comparing an
     * inflated layout id against either name gives the same result.
     */
    public static final int about_app_activity = R.layout.about_app_activity;
    public static final int ac_credit_increase = R.layout.ac_credit_increase;
    public static final int ac_credit_increase_instructions = R.layout.ac_credit_increase_instructions;
    public static final int ac_orders = R.layout.ac_orders;
    public static final int activity_phone_collect = R.layout.activity_phone_collect;
    public static final int app_version_update_activity = R.layout.app_version_update_activity;
    public static final int collect_phone_dialog = R.layout.collect_phone_dialog;
    public static final int delete_account_ac = R.layout.delete_account_ac;
    /**
     * Renaming or deleting a layout file removes its R.layout field, so compilation fails here
     * until the matching field is changed too.
     */
    public static final int dialog_credit_increase_instructions = R.layout.dialog_credit_increase_instructions;
    public static final int item_repayment_plan = R.layout.item_repayment_plan;
    public static final int loan_button_next_layout1 = R.layout.loan_button_next_layout1;
    public static final int login_out_dialog = R.layout.login_out_dialog;
    public static final int mine_about_us_ac = R.layout.mine_about_us_ac;
    public static final int mine_activities_activity = R.layout.mine_activities_activity;
    public static final int mine_contact_us_ac = R.layout.mine_contact_us_ac;
    public static final int mine_coupon_info_ac = R.layout.mine_coupon_info_ac;
    public static final int mine_fm_coupon = R.layout.mine_fm_coupon;
    /**
     * Adding a bound layout means adding a field here and a BindingImpl class in minedatabinding,
     * keeping the alphabetical order.
     */
    public static final int mine_main_fragment = R.layout.mine_main_fragment;
    public static final int mine_offline_repayment_account_ac = R.layout.mine_offline_repayment_account_ac;
    public static final int order_detail_activity = R.layout.order_detail_activity;
    public static final int orders_fm = R.layout.orders_fm;
    public static final int paid_record_fragment = R.layout.paid_record_fragment;
    public static final int pending_payment_fragment = R.layout.pending_payment_fragment;
    public static final int repaid_fragment = R.layout.repaid_fragment;
    public static final int repayment_plan_fragment = R.layout.repayment_plan_fragment;
    public static final int select_repayment_type_dialog = R.layout.select_repayment_type_dialog;
    /**
     * The last entry; like every field here it is static final, so callers cannot reassign it.
     */
    public static final int setting_activity = R.layout.setting_activity;
}
