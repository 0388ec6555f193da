// Stand-in for the framework's DataEncryptionUtil: reversible SM4 and SM2 encryption on BouncyCastle,
// the ciphertext as hex. The default keys come from the settings frame.sm4-key and frame.sm2-private-key.
package com.quaralia.core.utils.security;

import com.quaralia.basic.host.FrameContext;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

public class DataEncryptionUtil
{
    private static final ECDomainParameters SM2_DOMAIN = new ECDomainParameters(GMNamedCurves.getByName("sm2p256v1"));

    private final String algorithm;
    private byte[] sm4Key;
    private ECPublicKeyParameters sm2PublicKey;
    private ECPrivateKeyParameters sm2PrivateKey;

    private DataEncryptionUtil(String algorithm) {
        this.algorithm = algorithm;
    }

    /** SM4 under the default key. */
    public static DataEncryptionUtil getInstanceReversible() {
        return getInstanceReversible("SM4", null, null);
    }

    /**
     * SM4 with a hex key, or SM2 with hex keys: a null public key is derived from the private key;
     * null keys take the defaults from the settings.
     */
    public static DataEncryptionUtil getInstanceReversible(String algorithm, String publicKey, String privateKey) {
        DataEncryptionUtil util = new DataEncryptionUtil(algorithm);
        if ("SM4".equalsIgnoreCase(algorithm)) {
            util.sm4Key = Hex.decode(privateKey != null ? privateKey : FrameContext.setting("frame.sm4-key", null));
        }
        else if ("SM2".equalsIgnoreCase(algorithm)) {
            if (publicKey == null && privateKey == null) {
                privateKey = FrameContext.setting("frame.sm2-private-key", null);
            }
            if (privateKey != null) {
                util.sm2PrivateKey = new ECPrivateKeyParameters(new BigInteger(privateKey, 16), SM2_DOMAIN);
            }
            util.sm2PublicKey = new ECPublicKeyParameters(publicKey != null
                    ? SM2_DOMAIN.getCurve().decodePoint(Hex.decode(publicKey))
                    : SM2_DOMAIN.getG().multiply(util.sm2PrivateKey.getD()).normalize(), SM2_DOMAIN);
        }
        else {
            throw new IllegalArgumentException("no reversible cipher " + algorithm);
        }
        return util;
    }

    /** The text's UTF-8 encrypted, as hex. The option and the flag do not change it here. */
    public String encryption(String text, Object option, boolean flag) {
        return Hex.toHexString(crypt(true, text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The hex ciphertext decrypted to text. The flag does not change it here. */
    public String decryption(String text, boolean flag) {
        return new String(crypt(false, Hex.decode(text)), StandardCharsets.UTF_8);
    }

    private byte[] crypt(boolean encrypt, byte[] in) {
        try {
            if (sm4Key != null) {
                BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
                cipher.init(encrypt, new KeyParameter(sm4Key));
                byte[] out = new byte[cipher.getOutputSize(in.length)];
                int length = cipher.processBytes(in, 0, in.length, out, 0);
                length += cipher.doFinal(out, length);
                return Arrays.copyOf(out, length);
            }
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(encrypt, encrypt ? new ParametersWithRandom(sm2PublicKey, new SecureRandom()) : sm2PrivateKey);
            return engine.processBlock(in, 0, in.length);
        }
        catch (InvalidCipherTextException e) {
            throw new IllegalArgumentException(algorithm + ": the text does not decrypt with this key", e);
        }
    }
}
