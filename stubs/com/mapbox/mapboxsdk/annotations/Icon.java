// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

public class Icon {
  private final String id;
  private final Bitmap bitmap;

  Icon(String id, Bitmap bitmap) {
    this.id = id;
    this.bitmap = bitmap;
  }

  public String getId() { return id; }
}
