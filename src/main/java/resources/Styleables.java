/*
 * Mirrors the app's R.styleable entries so CustomerServiceView can read its divider attributes.
 */
package resources;

/** The CustomerServiceView styleable and its attribute indexes. */
public final class Styleables {
    public static final int[] CustomerServiceView = R.styleable.CustomerServiceView;
    /**
     * An index into the array above for TypedArray getters, not a resource id.
     */
    public static final int CustomerServiceView_dividerTop = R.styleable.CustomerServiceView_dividerTop;
    public static final int CustomerServiceView_dividerBottom = R.styleable.CustomerServiceView_dividerBottom;
}
