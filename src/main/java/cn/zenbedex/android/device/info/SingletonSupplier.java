package cn.zenbedex.android.device.info;

/**
 * Supplier实现，以单例提供
 */
final class SingletonSupplier implements InfoLoader.Loader {

    private static SingletonSupplier INSTANCE = new SingletonSupplier();

    public SingletonSupplier() {
    }

    public static SingletonSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.readCachedInfo();
    }
}
