// Stand-in for uCrop's UCrop (com.yalantis:ucrop is not served): builds the request for
// UCropActivity and reads its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class UCrop {
  public static final int REQUEST_CROP = 609;
  public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

  static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
  static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
  static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
  static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
  static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
  static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormat";
  static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";

  private final Bundle extras = new Bundle();

  private UCrop(Uri source, Uri destination) {
    extras.putParcelable(EXTRA_INPUT_URI, source);
    extras.putParcelable(EXTRA_OUTPUT_URI, destination);
  }

  public static UCrop of(Uri source, Uri destination) {
    return new UCrop(source, destination);
  }

  public UCrop withOptions(Options options) {
    extras.putAll(options.bundle);
    return this;
  }

  public UCrop withMaxResultSize(int width, int height) {
    extras.putInt(EXTRA_MAX_SIZE_X, width);
    extras.putInt(EXTRA_MAX_SIZE_Y, height);
    return this;
  }

  // The stand-in has no crop frame to shape, so the ratio is not kept.
  public UCrop withAspectRatio(float x, float y) {
    return this;
  }

  public void start(Activity activity, int requestCode) {
    activity.startActivityForResult(getIntent(activity), requestCode);
  }

  public void start(Context context, Fragment fragment) {
    fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
  }

  private Intent getIntent(Context context) {
    return new Intent(context, UCropActivity.class).putExtras(extras);
  }

  public static Uri getOutput(Intent intent) {
    return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
  }

  public static Throwable getError(Intent intent) {
    return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
  }

  public static class Options {
    private final Bundle bundle = new Bundle();

    public void setCompressionFormat(Bitmap.CompressFormat format) {
      bundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
    }

    public void setCompressionQuality(int quality) {
      bundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
    }

    public void withMaxResultSize(int width, int height) {
      bundle.putInt(EXTRA_MAX_SIZE_X, width);
      bundle.putInt(EXTRA_MAX_SIZE_Y, height);
    }

    // The settings below shape the crop screen's controls, which the stand-in does not show.
    public void setToolbarTitle(String title) {
    }

    /**
     * uCrop keeps each of these settings in the options bundle for its crop screen, but these
     * bodies store nothing, so withOptions carries over only the compression format, compression
     * quality and maximum result size.
     */
    public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
    }

    public void setHideBottomControls(boolean hide) {
    }

    public void setFreeStyleCropEnabled(boolean enable) {
    }
  }
}
