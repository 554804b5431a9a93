package cn.zenbedex.android.device.info;

final class BuildInfoHandler implements InfoLoader.Loader {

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
