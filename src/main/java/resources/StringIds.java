/*
 * Holds string resource ids for the AES algorithm name and key.
 */
package resources;

public abstract class StringIds {
    public static int ALGORITHM = com.selberex.technicianapp.R.string.aes_algorithm;
    public static int SECRET_KEY = com.selberex.technicianapp.R.string.aes_secret_key;
}
