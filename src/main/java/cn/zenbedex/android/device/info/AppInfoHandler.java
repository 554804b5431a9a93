package cn.zenbedex.android.device.info;

final class AppInfoHandler implements InfoLoader.Loader {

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
