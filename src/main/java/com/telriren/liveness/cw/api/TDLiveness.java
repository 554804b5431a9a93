package com.telriren.liveness.cw.api;

import android.content.Context;

import com.telriren.liveness.cw.api.http.RequestExecutor;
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

    /**
     * 保存应用上下文并准备请求线程池
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
        RequestExecutor.ensureExecutor();
    }

    public static String getSDKVersion() {
        return Builder.getSdkVersion();
    }
}
