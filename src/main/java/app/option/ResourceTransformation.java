package app.option;

import android.content.Context;

/**
 * Extends Key, so each transformation also feeds disk cache keys through updateDiskCacheKey.
 */
public interface ResourceTransformation<T> extends Key {
    l2.c_2<T> transform(Context context, l2.c_2<T> resource, int outWidth, int outHeight);
}
