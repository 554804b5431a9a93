package resources;

/** Layout ids that CustomerServiceView inflates. */
public final class Layouts {
    public static final int customer_service_item = R.layout.customer_service_item;
}
