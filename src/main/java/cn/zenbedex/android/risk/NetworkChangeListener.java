/*
 * Listens for network changes and, on each one, calls FingerprintManager.submitConfig with the
 * held manager and the current StateHolder data, so the pending upload is tried again.
 */
package cn.zenbedex.android.risk;

import cn.zenbedex.android.core.receiver.NetworkChangeReceiver;
import cn.zenbedex.android.core.state.StateHolder;

/**
 * Retries the upload that waited for the network
 */
final class NetworkChangeListener implements NetworkChangeReceiver.Listener {
    private final FingerprintManager manager;

    NetworkChangeListener(FingerprintManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNetworkChanged() {
        FingerprintManager.submitConfig(manager, StateHolder.getInstance().getData());
    }
}
