// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {
  private BitmapUtils() {}

  public static Bitmap getBitmapFromDrawable(Drawable drawable) {
    if (drawable == null) return null;
    if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
    // Sizeless drawables get a 1x1 bitmap here; the SDK passes their -1 size to createBitmap,
    // which throws.
    int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }
}
