package cn.zenbedex.android.device.info;

final class SettingsHandler implements InfoLoader.Loader {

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
