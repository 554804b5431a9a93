/*
 * Adapts DeviceInfoUtils.getBuildInfo to the Loader interface through one shared instance created
 * eagerly. load passes on any throwable that getBuildInfo raises.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.threadpool.Loader;

final class BuildInfoHandler implements Loader {

    public BuildInfoHandler() {
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.getBuildInfo();
    }

    private static BuildInfoHandler instance = new BuildInfoHandler();

    public static BuildInfoHandler getInstance() {
        return instance;
    }
}
