/*
 * w sends its message to the Android log at info level under tag TrustKit, and i discards its
 * message.
 */
package com.selberex.technicianapp.trustkit.utils;

import android.util.Log;

public final class TrustKitLog {
  public static void w(String format) {
    Log.i("TrustKit", format);
  }

  public static void i(String format) {
  }
}
