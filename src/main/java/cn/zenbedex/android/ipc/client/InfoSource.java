/*
 * Contract for a data source: it is started on an executor, then asked for its availability,
 * report and identifiers.
 */
package cn.zenbedex.android.ipc.client;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 数据来源接口
 *
 */

public interface InfoSource {
    boolean isAvailable();

    String getVersion();

    String getReport();

    void start(ThreadPoolExecutor threadPoolExecutor);

    String getDeviceId();

    String getOsVersion();

    String getPackageName();

    String getAppName();
}
