/*
 * Holds the country and language codes that callers choose from, plus a static context that the
 * response callbacks read; getSDKVersion passes straight through to the libproject Builder.
 */
package com.telriren.liveness.cw.api;

import android.content.Context;

import com.telriren.liveness.cw.libproject.Builder;

/**
 * 活体 SDK 的全局信息：服务所在国家、语言和应用上下文
 */
public class TDLiveness {
    public static final String COUNTRY_CN = "cn";
    public static final String COUNTRY_US = "us";
    public static final String COUNTRY_FRA = "fra";
    public static final String COUNTRY_SG = "sg";
    public static final String COUNTRY_IDNA = "idna";
    public static final String COUNTRY_TEST = "test";
    public static final String LANG_CN = "cn";

    public static Context mContext;

    public static String getSDKVersion() {
        return Builder.getSdkVersion();
    }
}
