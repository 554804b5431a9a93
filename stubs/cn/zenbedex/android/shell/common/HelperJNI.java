// Stand-in for the SDK's native helper library (its .so can't be had). The callers pass an
// operation number and no values, so the stand-in can only answer the operations that need no
// input: 2, a new device id when none is stored, and 0x2f, a new candidate id that
// DeviceTokenManager.nextUniqueId asks for until it gets one. Every other operation has no native
// value here and returns null, which each caller handles.
package cn.zenbedex.android.shell.common;

import java.util.UUID;

public final class HelperJNI {

    private HelperJNI() {
    }

    public static Object uuvvvvuuvuvuvuuuu(int operation, Object[] args) {
        return operation == 2 || operation == 0x2f ? UUID.randomUUID().toString() : null;
    }
}
