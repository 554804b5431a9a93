package cn.zenbedex.android.device.info;

final class NetworkStateHandler implements InfoLoader.Loader {

    public static NetworkStateHandler create() {
        return new NetworkStateHandler();
    }

    private NetworkStateHandler() {
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getNetworkState();
    }

}
