/*
 * Adapts DeviceInfoUtils.getProcessInfo to Loader. One shared instance is created eagerly and
 * returned by getInstance.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class ProcessInfoHandler implements Loader {

    public ProcessInfoHandler() {
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getProcessInfo();
    }

    private static ProcessInfoHandler instance = new ProcessInfoHandler();

    public static ProcessInfoHandler getInstance() {
        return instance;
    }
}
