/*
 * A Glide Key that also transforms a Resource to a requested output width and height.
 */
package app.option;

import android.content.Context;
import com.bumptech.glide.load.Key;

public interface ResourceTransformation<T> extends Key {
    com.bumptech.glide.load.engine.Resource<T> transform(Context context, com.bumptech.glide.load.engine.Resource<T> resource, int outWidth, int outHeight);
}
