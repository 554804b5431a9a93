/*
 * Sets up the sm2p256v1 elliptic curve once, in a lazily created singleton reached through
 * Instance(), and keeps its curve, base point, domain parameters and a key pair generator as
 * shared state. On that curve it generates key pairs, wraps raw private key bytes, derives public
 * key bytes from a private key, and checks that a private key lies in range. It also rebuilds a
 * public key from separate x and y coordinates by padding each to the curve's byte length and
 * decoding the uncompressed point 0x04||X||Y.
 */
package com.telriren.liveness.cw.libproject.sm2;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class SM2 {

    private final ECCurve curve;

    private final ECPoint basePoint;

    private final ECDomainParameters domainParameters;

    /**
     * Initialised once in the constructor with the domain parameters and a SecureRandom, so each
     * generateKeyPair call draws a fresh key on the same curve.
     */
    private final ECKeyPairGenerator keyPairGenerator;

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private SM2() {
        X9ECParameters ecParameters = ECNamedCurveTable.getByName("sm2p256v1");
        curve = ecParameters.getCurve();
        basePoint = ecParameters.getG();

        domainParameters = new ECDomainParameters(ecParameters.getCurve(), ecParameters.getG(), ecParameters.getN(),
                ecParameters.getH(), ecParameters.getSeed());

        ECKeyGenerationParameters keyGenerationParams = new ECKeyGenerationParameters(domainParameters,
                new SecureRandom());
        keyPairGenerator = new ECKeyPairGenerator();
        keyPairGenerator.init(keyGenerationParams);
    }

    public AsymmetricCipherKeyPair generateKeyPair() {
        return keyPairGenerator.generateKeyPair();
    }

    /**
     * The bytes are read as an unsigned big-endian number, so a leading 0xFF byte does not make d
     * negative; the range is not checked here, isValidPrivateKey does that.
     */
    public ECPrivateKeyParameters createPrivateKey(byte[] privateKeyBytes) {
        BigInteger privateKeyD = new BigInteger(1, privateKeyBytes);
        return new ECPrivateKeyParameters(privateKeyD, domainParameters);
    }

    /**
     * The JVM initialises Holder on its first use, so the curve and generator are built once, on
     * the first call.
     */
    public static SM2 Instance() {
        return SM2.Holder.getInstance();
    }

    public static final class Holder {
        private static final SM2 INSTANCE = new SM2();

        private Holder() {
        }

        public static SM2 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Computes d·G and takes the uncompressed encoding: for this 256-bit curve that is 1 + 32 + 32
     * = 65 bytes, and dropping the 0x04 prefix leaves the 64-byte X||Y.
     */
    public byte[] computePublicKey(byte[] privateKey) {
        BigInteger d = new BigInteger(1, privateKey);
        byte[] bytes = new FixedPointCombMultiplier().multiply(basePoint, d).getEncoded(false);
        // getEncoded contains prefix 0x04 for uncompressed key, strip it off
        return bytes.length == 65 ? ByteUtils.subArray(bytes, 1, bytes.length) : bytes;
    }

    /**
     * A key is valid only when 1 <= d < n; an empty or all-zero array gives d = 0 and so returns
     * false.
     */
    public boolean isValidPrivateKey(byte[] privateKey) {
        BigInteger d = new BigInteger(1, privateKey);
        BigInteger n = domainParameters.getN();
        return d.compareTo(BigInteger.ONE) >= 0 && d.compareTo(n) < 0;
    }


    /**
     * Keeps the rightmost bytes or pads on the left with zeros: with curveLength 32, a 33-byte
     * array from BigInteger.toByteArray loses its leading byte, and a 31-byte array gets one zero
     * byte in front. An array that already fits is returned as is, not copied.
     */
    public static byte[] fixToCurveLengthBytes(int curveLength, byte[] src)
    {
        if (src.length == curveLength)
        {
            return src;
        }

        byte[] result = new byte[curveLength];

        if (src.length > curveLength)
        {
            System.arraycopy(src, src.length - result.length, result, 0, result.length);
        }
        else
        {
            System.arraycopy(src, 0, result, result.length - src.length, src.length);
        }
        return result;
    }


    /**
     * Rounds the field size in bits up to whole bytes: 256 gives (256+7)/8 = 32.
     */
    public static int getCurveLength(ECDomainParameters domainParams)
    {
        return (domainParams.getCurve().getFieldSize() + 7) / 8;
    }

    /**
     * Each coordinate is first brought to exactly 32 bytes, so the encoding below is always 65
     * bytes, which is what decodePoint expects for the uncompressed form.
     */
    public ECPublicKeyParameters getPublicKeyParameters(byte[] x,byte[] y){

        int encodedLength = getCurveLength(domainParameters);

        x = fixToCurveLengthBytes( encodedLength, x);
        y = fixToCurveLengthBytes( encodedLength, y);

        byte[] M = new byte[x.length + y.length + 1];
        M[0] = 0x04;
        System.arraycopy(x, 0, M, 1, x.length);
        System.arraycopy(y, 0, M, x.length + 1, y.length);

        ECPoint point = curve.decodePoint(M);

        ECPublicKeyParameters publicKeyParameters = new ECPublicKeyParameters(point, domainParameters);

        return publicKeyParameters;
    }
}
