package com.telriren.liveness.cw.libproject;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.telriren.liveness.cw.libproject";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "CWS-zenbedex-liveness-SU-Android-M1.7.7.20231127-platform";

  public static final int OCR_TYPE = 0;
  /**
   * 是否支持水印
   */
  public static final boolean SUPPORT_WATERMARK = false;
  /**
   * 是否支持多语言
   */
  public static final boolean SUPPORT_MULTI_LANGUAGE = false;
  /**
   * 是否支持美颜
   */
  public static final boolean SUPPORT_BEAUTY = false;
  /**
   * 是否支持ocr方式为线上线下都有
   */
  public static final int OCR_TYPE_OFF_LINE = 2;
  /**
   * 是否支持ocr方式只有线上
   */
  public static final int OCR_TYPE_ONLY_ON_LINE = 4;
  /**
   * 是否支持ocr方式只有线下
   */
  public static final int OCR_TYPE_ONLY_OFF_LINE = 3;
  /**
   * 校验启动
   */
  public static final boolean SUPPORT_VERIFY_PACKAGE_NAME = false;
  /**
   * 是否支持相册识别
   */
  public static final boolean SUPPORT_ALBUM_OCR = false;
  public static final int LIVE_TYPE = 1;

  public static final int LIVE_TYPE_FLIVENESS = 0;
  public static final int LIVE_TYPE_FANTIFRAUD =1;
  public static final int LIVE_TYPE_W_PROJECT= 3;
  public static final int LIVE_TYPE_HUA_XIA= 2;
  public static final int LIVE_TYPE_SHAN_DONG= 4;
  /**
   * 是否支持港澳身份证识别 （默认以普通身份证执行
   */
  public static final boolean SUPPORT_MACAO_IDCARD_OCR = false;
  /**
   * 是否支持震动
   */
  public static final boolean SUPPORT_SHAKE_DOWN = true;
  /**
   * 是否支持视频录制
   */
  public static final boolean SUPPORT_VIDEO_RECORD = false;
  /**
   * 是否是银联版
   */
  public static final boolean UNION_PAY = false;
  /**
   * ocr类型：不支持识别
   */
  public static final int OCR_TYPE_NONE = 0;
  /**
   * ocr类型：支持线上识别
   */
  public static final int OCR_TYPE_ON_LINE = 1;
  public static final int OCR_TYPE_BANK_OFF_LINE = 5;
  public static final int OCR_TYPE_ONLY_OFF_LINE_HUAXI = 6;
  public static final int OCR_TYPE_TEMPORARYID_OFF_LINE = 7;
  /**
   * 是原平台的项目
   */
  public static final boolean PLATFORM_VERSION = true;
}
