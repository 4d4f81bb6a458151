/*
 * A placeholder is either a Drawable object or a drawable resource id. Unlike ImageSource, the
 * base class holds no model, so callers must check the subtype.
 */
package app.imageloading.model

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

sealed class PlaceholderSource<T : Any> {

    class DrawableSource(val drawable: Drawable) : PlaceholderSource<Drawable>()

    class ResourceIdSource(@DrawableRes val resourceId: Int) : PlaceholderSource<Int>()
}
