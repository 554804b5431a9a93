/*
 * Hostname check for HTTPS that passes only when the requested hostname ends with one of two
 * decoded suffixes and the session's peer host ends with one of two others, and then defers to the
 * platform default verifier. All of these checks must pass, and the certificate match runs only
 * after both suffix tests succeed.
 */
package cn.zenbedex.android.network;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowedDomainHostnameVerifier implements HostnameVerifier {
    public AllowedDomainHostnameVerifier() {
    }

    // Decodes an obfuscated string constant; returns "" if decoding fails.
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The chaining mask comes from the key, so the same encoded text decoded under
            // different keys can give different output.
            byte mask = (byte) (key ^ 0x13);
            byte current = (byte) (bytes[0] ^ 0x35);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // A null or empty hostname is rejected before any decoding or session access.
        if (TextUtils.isEmpty(hostname)) {
            return false;
        } else if (!hostname.endsWith(decode("", 44)) && !hostname.endsWith(decode("", 100))) {
            return false;
        } else {
            String peerHost = session.getPeerHost();
            // The peer host recorded in the SSL session is tested separately from the requested
            // hostname, against its own pair of suffixes.
            if (!peerHost.endsWith(decode("", 122)) && !peerHost.endsWith(decode("", 118))) {
                return false;
            }
            // The default verifier still matches the hostname against the certificate, so a host
            // with an allowed suffix but a mismatched certificate fails.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
