/*
 * Compares the SHA-256 digest of the app's first signing certificate against a fixed expected
 * fingerprint. getSigningSignature picks the PackageManager query that suits the API level.
 * computeSha256Hex turns the certificate bytes into lowercase hex. isSignatureTampered strips the
 * colons from the constant and lowercases it before comparing. A signature that cannot be read
 * counts as not tampered.
 */
package app.technician;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.bugfender.sdk.MyBugfender;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureVerifier {

    private static Signature getSigningSignature(PackageManager pm, Context context) {

        try {
            PackageInfo packageInfo = null;
            // From API 28 (P), certificates come from GET_SIGNING_CERTIFICATES and signingInfo.
            // Older versions use GET_SIGNATURES and the signatures array.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            }
            Signature[] signatures = null;
            if(packageInfo != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    signatures = packageInfo.signingInfo.getApkContentsSigners();
                } else {
                    signatures = packageInfo.signatures;
                }
            }
            if(signatures != null) {
                if(signatures.length > 0) {
                    // Only the first signer is used. When there are several signers, the rest are
                    // ignored.
                    return signatures[0];
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String computeSha256Hex(Signature signature) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(signature.toByteArray());
            StringBuilder hexString = new StringBuilder();
            byte[] digest = md.digest();
            for(byte b:digest) {
                // %02x keeps leading zeros, so each byte gives exactly two lowercase hex digits.
                // Byte 0x0A becomes "0a" and byte -1 becomes "ff", and a 32-byte digest gives 64
                // characters.
                hexString.append(String.format("%02x", b));
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // If SHA-256 is unavailable, the empty result cannot equal the 64-character expected
        // value, so the caller reports a mismatch.
        return "";
    }

    public static boolean isSignatureTampered(PackageManager pm, Context context) {

        Signature signature = getSigningSignature(pm, context);

        if(signature != null) {
            String sha256 = computeSha256Hex(signature);
            // Stripping the colons and lowercasing puts the constant in the same form
            // computeSha256Hex produces.
            String EXPECTED_SIGNATURE =
                    "C3:FB:18:A8:C2:5B:03:6D:53:AE:1B:74:EB:86:15:1B:0E:06:14:59:EC:ED:97:93:83:20:DA:7A:96:DA:43:0C"
                            .replaceAll(":", "").toLowerCase();
            if(!sha256.equals(EXPECTED_SIGNATURE)) {

                MyBugfender.Log.e("ReverseEngineering",
                        "Signature mismatch. Possible reverse engineering attempt detected.");
                return true;
            }
        }

        return false;
    }
}
