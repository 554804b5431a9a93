package cn.zenbedex.android.risk;

import cn.zenbedex.android.common.config.SdkConfig;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks that the gray host the server named answers on its port, and reports it
 */
final class HostProbeTask implements Runnable {
    private final FingerprintManager manager;
    private final String host;
    private final int port;

    HostProbeTask(FingerprintManager manager, String host, int port, String tokenId) {
        this.manager = manager;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), SdkConfig.timeoutMs);
            FingerprintManager.reportHost(manager, host);
        } catch (Exception e) {
            FingerprintManager.reportHost(manager, null);
        }
    }
}
