// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics is not served): with no
// crash reporting service, the breadcrumbs and non-fatal exceptions go to the device log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
  private static final String TAG = "Crashlytics";

  private Crashlytics() {
  }

  public static void log(String message) {
    Log.i(TAG, message);
  }

  public static void logException(Throwable throwable) {
    Log.w(TAG, "non-fatal", throwable);
  }
}
