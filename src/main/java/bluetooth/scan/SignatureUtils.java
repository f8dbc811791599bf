/*
 * Crypto helpers: reading a public key from an X.509 certificate stream, checking a SHA256withRSA
 * signature, and hashing text to lowercase hex.
 */
package bluetooth.scan;

import android.util.Base64;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

final class SignatureUtils {
    /**
     * The stream must hold a parsable certificate, or CertificateException is thrown. The stream
     * is not closed here.
     */
    static PublicKey loadPublicKey(final InputStream inStream) throws CertificateException {
        return CertificateFactory.
                getInstance("X.509").generateCertificate(inStream).getPublicKey();
    }

    /**
     * The signature is Base64; the signed text is encoded with the platform default
     * charset. Malformed Base64 throws IllegalArgumentException from Base64.decode.
     */
    static boolean verifySignature(final PublicKey key, final String signature, final String signedText) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        final Signature instance = Signature.getInstance("SHA256withRSA");
        instance.initVerify(key);
        instance.update(signedText.getBytes());
        return instance.verify(Base64.decode(signature, Base64.DEFAULT));
    }

    static String sha256Hex(final String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest instance = MessageDigest.getInstance("SHA-256");
        // UTF-8 is fixed here, unlike verifySignature's default charset, so the same text always
        // gives the same 64-character hex result.
        instance.update(text.getBytes("UTF-8"));
        return ExecutorHolder.toHex(instance.digest());
    }
}
