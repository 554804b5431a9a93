package cn.zenbedex.android.device.info;

/**
 * Empty abstract base class that declares no fields or methods.
 */
public abstract class PlaceholderBaseC {
}
