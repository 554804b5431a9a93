package cn.zenbedex.android.network;

public final class KeyConfig
{
  public static String keySuffix = "";
  public static String valueTwo = "";
  public static String keyPrefix = "";
}
