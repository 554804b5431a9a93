package cn.zenbedex.android.device.info;

final class ProcessInfoHandler implements InfoLoader.Loader {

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
