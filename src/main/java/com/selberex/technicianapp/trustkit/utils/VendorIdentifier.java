/*
 * Returns a random UUID string kept in the app's default shared preferences, creating and saving
 * one on the first call that finds none stored.
 */
package com.selberex.technicianapp.trustkit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

public class VendorIdentifier {

    private static final String TRUSTKIT_VENDOR_ID = "TRUSTKIT_VENDOR_ID";

    public static String getOrCreate(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        String vendorIdentifier = sharedPref.getString(TRUSTKIT_VENDOR_ID, "");
        // A missing key yields the empty default, so an absent value and an empty stored value
        // both lead to a new UUID.
        if (vendorIdentifier.equals("")) {
            TrustKitLog.i("Generating new vendor identifier...");
            vendorIdentifier = UUID.randomUUID().toString();

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(TRUSTKIT_VENDOR_ID, vendorIdentifier);
            // apply writes to disk in the background, but the in-memory preferences hold the new
            // value at once, so later calls read back the same id.
            editor.apply();
        }
        return vendorIdentifier;
    }
}
