/*
 * Round-trip checks for the SM4Util and SM2 helpers, built on Bouncy Castle key and point types.
 * The SM4 test encrypts and decrypts in CBC mode with a generated hex key and crosses the two
 * padding variants. The SM2 tests rebuild a generated key pair from its private scalar, pin down
 * the accepted private key range and check the byte-length fitting helper.
 */
package com.telriren.liveness.cw.libproject.sm2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.BigIntegers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SmCryptoTest {
    @Test
    public void sm4RoundTripsAndBothPaddingsAgree() throws Exception {
        String key = SM4Util.generateKey_Hex();
        // 32 hex digits make 16 bytes, the SM4 key size.
        assertEquals(32, key.length());
        String cipher = SM4Util.encryptCbcPaddingHex(key, "0123456789abcdef", "liveness frames");
        assertNotEquals("liveness frames", cipher);
        assertEquals("liveness frames", SM4Util.decryptCbcPaddingHex(key, "0123456789abcdef", cipher));
        // PKCS7 with the zero IV reads back through the PKCS5 decrypt with a zero IV
        String zeroIv = new String(new char[16]);
        // For 16-byte blocks, PKCS5 and PKCS7 padding add the same bytes, so the cross-decrypt
        // only needs matching IVs.
        assertEquals("frames", SM4Util.decryptCbcPaddingHex(key, zeroIv, SM4Util.encryptCbc7PaddingHex(key, "frames")));
    }

    @Test
    public void sm2PublicKeyFollowsFromThePrivateKey() {
        SM2 sm2 = SM2.Instance();
        AsymmetricCipherKeyPair pair = sm2.generateKeyPair();
        BigInteger d = ((ECPrivateKeyParameters) pair.getPrivate()).getD();
        ECPublicKeyParameters pub = (ECPublicKeyParameters) pair.getPublic();

        // The scalar is padded to 32 bytes, and the result is X followed by Y, 64 bytes in all.
        byte[] computed = sm2.computePublicKey(BigIntegers.asUnsignedByteArray(32, d));
        // The uncompressed point encoding is 0x04 followed by X and Y, so bytes 1 to 64 equal what
        // computePublicKey returns.
        assertArrayEquals(Arrays.copyOfRange(pub.getQ().getEncoded(false), 1, 65), computed);
        // Bytes 0 to 31 are X and bytes 32 to 63 are Y.
        ECPublicKeyParameters rebuilt = sm2.getPublicKeyParameters(Arrays.copyOf(computed, 32), Arrays.copyOfRange(computed, 32, 64));
        assertEquals(pub.getQ(), rebuilt.getQ());
        // Without a length, asUnsignedByteArray drops leading zero bytes, so createPrivateKey must
        // accept a key shorter than 32 bytes.
        assertEquals(d, sm2.createPrivateKey(BigIntegers.asUnsignedByteArray(d)).getD());
    }

    @Test
    public void sm2KeyRangeAndCurveLength() {
        SM2 sm2 = SM2.Instance();
        // 0 is rejected and 1 is accepted. Below, n is rejected and n-1 is accepted, so valid keys
        // run from 1 to n-1.
        assertFalse(sm2.isValidPrivateKey(new byte[]{0}));
        assertTrue(sm2.isValidPrivateKey(new byte[]{1}));
        BigInteger n = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", 16);
        assertFalse(sm2.isValidPrivateKey(BigIntegers.asUnsignedByteArray(n)));
        assertTrue(sm2.isValidPrivateKey(BigIntegers.asUnsignedByteArray(n.subtract(BigInteger.ONE))));

        // Short input is left-padded with zeros, so {7,8} at 3 bytes gives {0,7,8}. Long input
        // keeps its last bytes, so {7,8,9} at 2 gives {8,9}.
        assertArrayEquals(new byte[]{0, 7, 8}, SM2.fixToCurveLengthBytes(3, new byte[]{7, 8}));
        assertArrayEquals(new byte[]{8, 9}, SM2.fixToCurveLengthBytes(2, new byte[]{7, 8, 9}));
    }
}
