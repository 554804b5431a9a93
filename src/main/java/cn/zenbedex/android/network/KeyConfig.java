package cn.zenbedex.android.network;

public final class KeyConfig
{
  public static String valueOne = "";
  public static String valueTwo = "";
  public static String valueThree = "";
}
