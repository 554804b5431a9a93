package resources;

/** Colour ids that CustomerServiceView reads, as it names them. */
public final class Colors {
    public static final int public_F1F2F3 = R.color.public_F1F2F3;
}
