// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public final class IconFactory {
  private static IconFactory instance;
  private final Context context;
  private int nextId;

  private IconFactory(Context context) {
    this.context = context;
  }

  public static synchronized IconFactory getInstance(Context context) {
    if (instance == null) instance = new IconFactory(context.getApplicationContext());
    return instance;
  }

  public Icon fromBitmap(Bitmap bitmap) {
    return new Icon("com.mapbox.icons.icon_" + (++nextId), bitmap);
  }

  public Icon fromResource(int resourceId) {
    Drawable drawable = ContextCompat.getDrawable(context, resourceId);
    int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    drawable.setBounds(0, 0, w, h);
    drawable.draw(new Canvas(bitmap));
    return fromBitmap(bitmap);
  }
}
