/*
 * Callback that receives a Bitmap, usable as a Kotlin lambda.
 */
package bitmap.callback

import android.graphics.Bitmap

fun interface BitmapListener {
    fun onBitmap(bitmap: Bitmap)
}
