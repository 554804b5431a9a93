package resources;

/** View ids of customer_service_item that CustomerServiceView looks up. */
public final class Ids {
    public static final int tv_cs_key = R.id.tv_cs_key;
    public static final int tv_cs_value = R.id.tv_cs_value;
    public static final int tv_cs_action = R.id.tv_cs_action;
}
