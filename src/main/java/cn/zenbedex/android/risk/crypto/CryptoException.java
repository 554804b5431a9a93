/*
 * Checked exception for crypto failures, created with or without a detail message.
 */
package cn.zenbedex.android.risk.crypto;

/**
 * 加密异常
 */
public final class CryptoException extends Exception {
    public CryptoException() {
        super();
    }

    public CryptoException(String detailMessage) {
        super(detailMessage);
    }
}
