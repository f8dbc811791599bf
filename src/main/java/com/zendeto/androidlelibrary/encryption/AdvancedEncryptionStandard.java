/*
 * AES helper that encrypts and decrypts Base64 text with a cipher transformation named by a string
 * resource and a fixed 16-byte zero IV. Keys come from a string resource or, for
 * decryptWithNativeKey, from the native library loaded on demand. Encrypt mirrors
 * decryptWithResourceKey, so its output decrypts with that method given the same resources; the
 * decrypt methods turn plaintext bytes into text with CharsetConstants.DEFAULT_CHARSET.
 */
package com.zendeto.androidlelibrary.encryption;

import charset.CharsetConstants;

import resources.StringIds;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AdvancedEncryptionStandard{

    /**
     * Implemented by the native library keys; calling it before loadNativeLibrary has run raises
     * UnsatisfiedLinkError.
     */
    private native String getSDKSecureKey();
    private final Context context;
    static private boolean libraryLoaded = false;

    public AdvancedEncryptionStandard(Context context){
        this.context = context;
    }

    // Loads the native library that provides getSDKSecureKey(), once per process
    private static synchronized void loadNativeLibrary() {
        if (!libraryLoaded) {
            try {
                System.loadLibrary("keys");
                libraryLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                // Rethrown unchecked; libraryLoaded stays false, so the next native decrypt tries
                // loading again.
                throw new RuntimeException("Failed to load native lib 'keys'", e);
            }
        }
    }

    /**
     * Same steps as decryptWithResourceKey, but reads resources through the passed context instead
     * of the stored one and encodes the key with CharsetConstants.DEFAULT_CHARSET rather than
     * UTF-8; decrypted holds the Base64 ciphertext.
     */
    public String decryptWithContext(Context context, String decrypted) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Malformed Base64 makes Android's decoder throw IllegalArgumentException, which is not
        // among the declared exceptions.
        byte[] encryptedContent = Base64.decode(decrypted, Base64.DEFAULT);
        encryptedContent = Arrays.copyOfRange(encryptedContent, 0, encryptedContent.length);
        Cipher cipher = Cipher.getInstance(context.getString(StringIds.ALGORITHM));
        // AES accepts only 16, 24 or 32 key bytes, so a 16-character ASCII key string gives a
        // 128-bit key while any other byte length fails in init with InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(context.getResources().getString(StringIds.SECRET_KEY).getBytes(CharsetConstants.DEFAULT_CHARSET), "AES");
        // new byte[16] is all zeros, the same IV the explicit arrays in encrypt and
        // decryptWithResourceKey spell out.
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[16]);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
        // A wrong key or corrupted input usually surfaces here as BadPaddingException when the
        // transformation uses padding.
        return new String(cipher.doFinal(encryptedContent), CharsetConstants.DEFAULT_CHARSET);
    }

    public String decryptWithResourceKey(String decrypted) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedContent = Base64.decode(decrypted, Base64.DEFAULT);
        encryptedContent = Arrays.copyOfRange(encryptedContent, 0, encryptedContent.length);
        Cipher cipher = Cipher.getInstance(context.getString(StringIds.ALGORITHM));
        SecretKeySpec secretKeySpec = new SecretKeySpec(context.getResources().getString(StringIds.SECRET_KEY).getBytes
                (StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
        return new String(cipher.doFinal(encryptedContent), CharsetConstants.DEFAULT_CHARSET);
    }

    public String decryptWithNativeKey(String decrypted) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Must run before getSDKSecureKey is called.
        loadNativeLibrary();
        byte[] encryptedContent = Base64.decode(decrypted, Base64.DEFAULT);
        encryptedContent = Arrays.copyOfRange(encryptedContent, 0, encryptedContent.length);
        Cipher cipher = Cipher.getInstance(context.getString(StringIds.ALGORITHM));
        SecretKeySpec secretKeySpec = new SecretKeySpec(getSDKSecureKey().getBytes(CharsetConstants.DEFAULT_CHARSET), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[16]);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
        return new String(cipher.doFinal(encryptedContent), CharsetConstants.DEFAULT_CHARSET);
    }

    public String encrypt(String content) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedContent;
        SecretKeySpec secretKeySpec = new SecretKeySpec(context.getResources().getString(StringIds.SECRET_KEY).getBytes
                (StandardCharsets.UTF_8), "AES");
        String SDK_ALGORITHM = context.getString(StringIds.ALGORITHM);
        Cipher cipher = Cipher.getInstance(SDK_ALGORITHM);
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
        // Plaintext is encoded with CharsetConstants.DEFAULT_CHARSET, matching how the decrypt
        // methods decode it back.
        encryptedContent = cipher.doFinal(content.getBytes(CharsetConstants.DEFAULT_CHARSET));
        // Base64.DEFAULT wraps output in 76-character lines with a trailing newline, which the
        // decrypt methods' Base64.DEFAULT decoding accepts.
        return new String(Base64.encode(encryptedContent, Base64.DEFAULT));
    }
}
