/*
 * Adapts DeviceInfoUtils.getSettings to Loader through a shared instance created when the class
 * loads. load propagates whatever getSettings throws.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class SettingsHandler implements Loader {

    public SettingsHandler() {
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.getSettings();
    }

    private static SettingsHandler instance = new SettingsHandler();


    public static SettingsHandler getInstance() {
        return instance;
    }

}
