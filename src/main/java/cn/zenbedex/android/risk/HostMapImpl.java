package cn.zenbedex.android.risk;

import java.util.HashMap;

/**
 * Server host prefixes and the name reportHost hands on for each
 */
final class HostMapImpl extends HashMap<String, String> {
    HostMapImpl(FingerprintManager manager) {
    }
}
