/*
 * Returns the default Bluetooth adapter on every invoke call; the result is null on devices
 * without Bluetooth.
 */
package cn.zenbedex.android.device.info;

import android.bluetooth.BluetoothAdapter;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class BluetoothAdapterProvider implements InvokeHandler {
    @Override
    public Object invoke() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothAdapterProvider() {
    }
}
