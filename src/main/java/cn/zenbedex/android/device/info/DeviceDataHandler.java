package cn.zenbedex.android.device.info;

final class DeviceDataHandler implements InfoLoader.Loader {

    public static DeviceDataHandler create() {
        return new DeviceDataHandler();
    }

    private DeviceDataHandler() {
    }

    @Override
    public final Object load() throws Throwable {
        return DeviceInfoUtils.getDeviceData();
    }
}
