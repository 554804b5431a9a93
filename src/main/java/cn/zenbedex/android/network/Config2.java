package cn.zenbedex.android.network;

public final class Config2
{
  public static String valueOne = "";
  public static String valueTwo = "";
  public static String valueThree = "";
}
