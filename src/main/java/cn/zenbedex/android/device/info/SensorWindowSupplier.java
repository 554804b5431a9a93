package cn.zenbedex.android.device.info;

import android.hardware.SensorManager;
import android.view.WindowManager;

import cn.zenbedex.android.threadpool.Loader;

final class SensorWindowSupplier implements Loader {

    final private SensorManager sensorManager;
    final private WindowManager windowManager;

    public static SensorWindowSupplier create(SensorManager someSensorManager, WindowManager someWindowManager) {
        return new SensorWindowSupplier(someSensorManager, someWindowManager);
    }

    @Override
    public final Object load() {
        return DeviceInfoUtils.getSensorWindowInfo(sensorManager, windowManager);
    }

    private SensorWindowSupplier(SensorManager sensorManager, WindowManager windowManager) {
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;
    }
}
