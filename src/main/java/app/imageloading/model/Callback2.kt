package app.imageloading.model

import android.graphics.drawable.Drawable

sealed class Callback2 {

    /**
     * Both methods return false, so a target set on the same request is still updated.
     */
    class Handler(
        private val onSuccess: (Drawable) -> Unit,
        private val onError: (Exception?) -> Unit
    ) : Callback2() {

        fun onSuccess(drawable: Drawable): Boolean {
            onSuccess.invoke(drawable)
            return false
        }

        fun onError(e: Exception?): Boolean {
            onError.invoke(e)
            return false
        }
    }
}
