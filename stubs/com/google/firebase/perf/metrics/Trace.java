// Stand-in for Firebase Performance's Trace (firebase-perf is not served): measures the time from
// start to stop and writes it, with the attributes, to the device log.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace {
  private static final String TAG = "FirebasePerformance";

  private final String name;
  private final Map<String, String> attributes = new HashMap<>();
  private long startTime = -1;

  public Trace(String name) {
    this.name = name;
  }

  public void start() {
    startTime = SystemClock.elapsedRealtime();
  }

  public void stop() {
    if (startTime < 0) {
      return;
    }
    Log.i(TAG, name + " " + (SystemClock.elapsedRealtime() - startTime) + " ms " + attributes);
    startTime = -1;
  }

  public void putAttribute(String attribute, String value) {
    attributes.put(attribute, value);
  }
}
