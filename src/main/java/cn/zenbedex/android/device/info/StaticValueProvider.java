package cn.zenbedex.android.device.info;

/**
 * 静态数据提供者
 */
final class StaticValueProvider implements ValueLoader.Loader {
    @Override
    public Object load() {
        return ProviderFactory.staticValue();
    }

    private StaticValueProvider() {
    }

    public static StaticValueProvider create() {
        return new StaticValueProvider();
    }
}
