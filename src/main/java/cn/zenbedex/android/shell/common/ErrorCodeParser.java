/*
 * Splits a reason at its first colon. The part before the colon must parse as an int and becomes
 * type; everything after it becomes name. For example, "12:wifi" gives 12 and "wifi".
 */
package cn.zenbedex.android.shell.common;

import cn.zenbedex.android.collector.io.NetworkType;

/**
 * Reads a "code:name" reason into its code and name
 */
public final class ErrorCodeParser {

    public static NetworkType parse(String reason) {
        if (reason == null) {
            return null;
        }
        // With no colon, split is -1, so substring throws and null is returned. A non-numeric
        // prefix fails the same way.
        int split = reason.indexOf(':');
        try {
            NetworkType result = new NetworkType();
            result.type = Integer.parseInt(reason.substring(0, split));
            result.name = reason.substring(split + 1);
            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
