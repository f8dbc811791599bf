package crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 16-byte key and a 16-byte initial counter block, in counter mode: the output has the
 * length of the input (a BLE frame stays a frame), and encrypting and decrypting are the same
 * operation.
 */
public final class CipherHelper {

    /**
     * NoPadding is valid only because CTR is a stream mode. ECB or CBC would need input in 16-byte
     * multiples.
     */
    private static final String TRANSFORMATION = "AES/CTR/NoPadding";

    private CipherHelper() {
    }

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] run(int mode, byte[] data, byte[] key, byte[] iv) throws Exception {
        // A new Cipher per call, because Cipher objects keep state and are not thread-safe.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key must be 16, 24 or 32 bytes and the IV 16 bytes. Otherwise init throws.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
