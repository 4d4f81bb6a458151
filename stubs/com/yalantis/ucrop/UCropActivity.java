// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop is not served): shows no crop screen; it
// keeps the whole image, scales it down to the maximum result size, writes it to the output in
// the requested format and quality, and finishes with the output or the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
  public static final int SCALE = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent request = getIntent();
    Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
    Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    try {
      Bitmap bitmap;
      try (InputStream in = getContentResolver().openInputStream(input)) {
        bitmap = BitmapFactory.decodeStream(in);
      }
      if (bitmap == null) {
        throw new IOException("cannot decode " + input);
      }
      bitmap = scaleDown(bitmap, request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
          request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
      String format = request.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
      try (OutputStream out = getContentResolver().openOutputStream(output)) {
        bitmap.compress(format != null ? Bitmap.CompressFormat.valueOf(format) : Bitmap.CompressFormat.JPEG,
            request.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out);
      }
      setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    } catch (IOException | RuntimeException e) {
      setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
    }
    finish();
  }

  // A size of 0 leaves that side unbounded.
  private static Bitmap scaleDown(Bitmap bitmap, int maxWidth, int maxHeight) {
    float scale = 1f;
    if (maxWidth > 0) {
      scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
    }
    if (maxHeight > 0) {
      scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
    }
    if (scale >= 1f) {
      return bitmap;
    }
    return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
        Math.round(bitmap.getHeight() * scale), true);
  }
}
