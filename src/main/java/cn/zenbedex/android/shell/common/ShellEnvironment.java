/*
 * Static accessors for values added to each payload: a per-process UUID, the current network info
 * and the SdkConfig report flag.
 */
package cn.zenbedex.android.shell.common;

import cn.zenbedex.android.collect.SystemInfo;
import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.common.runtime.SdkContext;

import java.util.UUID;

/**
 * Values of the running SDK that go into each payload
 */
public final class ShellEnvironment {
    /**
     * Generated once when the class loads, so every call in one process returns the same UUID, and
     * a new process gets a new one.
     */
    private static final String UUID_VALUE = UUID.randomUUID().toString();

    public static String getUuid() {
        return UUID_VALUE;
    }

    /**
     * Reads the info again on every call; nothing is cached.
     */
    public static String getNetworkInfo() {
        return SystemInfo.getNetworkInfo(SdkContext.getAppContext());
    }

    public static boolean isVersionReportEnabled() {
        return SdkConfig.reportEnabled;
    }
}
