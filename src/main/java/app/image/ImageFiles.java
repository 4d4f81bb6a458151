/*
 * Turns an image file into a downscaled, upright bitmap and writes it re-encoded to a path.
 * compressToFile creates the destination folder and calls decodeRotatedBitmap. That method reads
 * only the bounds, picks a power-of-two sample size, decodes, and applies the EXIF rotation.
 * compressToFile then compresses the result into a Sentry-instrumented stream.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageFiles {
    /**
     * Halves both dimensions, then doubles the factor while both halves divided by it stay at or
     * above the request; an image within the limits gets 1. For 4000x3000 and 612x816 the halves
     * are 2000x1500: factor 1 passes, factor 2 gives 1000x750 and fails on height, so 2 is
     * returned and the decode is 2000x1500.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        if (width > reqWidth || height > reqHeight) {
            width /= 2;
            for (height /= 2; width / inSampleSize >= reqWidth && height / inSampleSize >= reqHeight;
                 inSampleSize *= 2) {
            }
        }
        return inSampleSize;
    }

    static File compressToFile(File imageFile, int maxWidth, int maxHeight,
            Bitmap.CompressFormat compressFormat, int quality, String destinationPath)
            throws IOException {
        FileOutputStream out = null;
        File file = new File(destinationPath);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        Bitmap bitmap = decodeRotatedBitmap(imageFile, maxWidth, maxHeight);
        // Decoding already happened above, so a decode failure creates no output file, though the
        // folder may exist; the finally block flushes and closes only a stream that was opened.
        try {
            out = SentryFileOutputStream.Factory.create(new FileOutputStream(destinationPath), destinationPath);
            bitmap.compress(compressFormat, quality, out);
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
        return new File(destinationPath);
    }

    static Bitmap decodeRotatedBitmap(File imageFile, int reqWidth, int reqHeight)
            throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, so calculateInSampleSize can run
        // before any pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap scaledBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (scaledBitmap == null) {
            throw new IOException("Unable to decode image: " + imageFile.getAbsolutePath());
        }
        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
        int orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Matrix matrix = new Matrix();
        // EXIF codes 6, 3 and 8 are the plain 90, 180 and 270 degree rotations; any other value,
        // mirrored codes and a missing tag included, keeps the identity matrix.
        if (orientation == 6) {
            matrix.postRotate(90);
        } else if (orientation == 3) {
            matrix.postRotate(180);
        } else if (orientation == 8) {
            matrix.postRotate(270);
        }
        return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                scaledBitmap.getHeight(), matrix, true);
    }
}
