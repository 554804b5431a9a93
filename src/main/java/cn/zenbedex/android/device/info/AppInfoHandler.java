/*
 * Exposes DeviceInfoUtils.getAppInfo through the Loader interface. One shared instance is created
 * when the class loads, and getInstance returns it.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class AppInfoHandler implements Loader {

    public AppInfoHandler() {
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getAppInfo();
    }

    private static AppInfoHandler instance = new AppInfoHandler();

    public static AppInfoHandler getInstance() {
        return instance;
    }
}
