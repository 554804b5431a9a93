package cn.zenbedex.android.network;

/**
 * Risk server settings that SdkInitializer.applyOptions derives from TDOption
 */
public final class ServerConfig {
    public static String partnerCode;
    public static String channel;
    public static String url;
}
