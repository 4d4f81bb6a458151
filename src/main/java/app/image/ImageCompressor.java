/*
 * Downscales and re-encodes an image file into an images folder under the app cache, passing the
 * size limits, format and quality held in its fields to ImageFiles; maxHeight and quality return
 * this so settings can be chained before compress.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class ImageCompressor {

    private int maxWidth = 612;
    private int maxHeight = 816;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 80;
    private String cacheDir;

    public ImageCompressor(Context context) {
        cacheDir = context.getCacheDir().getPath() + File.separator + "images";
    }

    /**
     * The output goes to the images folder plus imageName, so reusing a name overwrites the
     * earlier file.
     */
    public File compress(File file, String imageName) throws IOException {
        return ImageFiles.compressToFile(file, maxWidth, maxHeight, format, quality,
            cacheDir + File.separator + imageName);
    }

    public ImageCompressor maxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageCompressor quality(int quality) {
        this.quality = quality;
        return this;
    }
}
