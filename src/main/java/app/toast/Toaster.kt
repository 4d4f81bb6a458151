/*
 * Shows toasts in a custom inflated layout at the bottom centre, raised by a dimension-resource
 * offset. Each public entry point chooses a background: the error or normal resource, or the
 * normal one recoloured. It then passes the message, background and duration to showToastView,
 * which inflates the layout, sets the text and shows the toast. The duration defaults to long.
 */
package app.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.resources.AppDimens
import app.resources.IconRes
import app.resources.ToastIds
import app.resources.ToastLayouts

object Toaster {

    @JvmStatic
    fun showResToast(
        context: Context,
        messageRes: Int,
        isError: Boolean = false,
        duration: Int = Toast.LENGTH_LONG,
    ) {
        // The string resource is resolved here, and isError then picks the error or normal
        // background.
        val message = context.resources.getString(messageRes)
        showStyledToast(context, message, isError, duration)
    }

    @JvmStatic
    fun showToast(context: Context, message: String) {
        // Uses the defaults: not an error and a long duration.
        showStyledToast(context, message)
    }

    @JvmStatic
    fun showColoredToast(
        context: Context,
        message: String,
        backgroundColor: Int?,
        duration: Int = Toast.LENGTH_LONG,
    ) {
        // mutate lets setColor change this copy without altering other drawables loaded from the
        // same resource.
        val background = ContextCompat.getDrawable(context, IconRes.BACKGROUND)?.mutate()
        // A null colour, or a background that is not a GradientDrawable, keeps the resource's own
        // look.
        if (backgroundColor != null && background is GradientDrawable) {
            background.setColor(backgroundColor)
        }

        showToastView(context, message, background, duration)
    }

    @JvmStatic
    private fun showToastView(
        context: Context,
        message: String,
        background: Drawable?,
        duration: Int,
    ) {
        val toast = Toast(context)
        val view = LayoutInflater.from(context)
            .inflate(ToastLayouts.TOAST, null)

        // A null background leaves the layout's own background in place.
        background?.let { view.background = it }

        // Throws if the inflated layout has no view with the message id.
        val textView = view.findViewById<TextView>(ToastIds.MESSAGE)!!
        textView.text = message

        toast.setGravity(
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            context.resources
                .getDimensionPixelOffset(AppDimens.TOAST_BOTTOM_OFFSET),
        )

        toast.duration = duration
        toast.view = view
        toast.show()
    }

    @JvmStatic
    fun showStyledToast(
        context: Context,
        message: String,
        isError: Boolean = false,
        duration: Int = Toast.LENGTH_LONG,
    ) {
        val background = if (isError) {
            ContextCompat.getDrawable(context, IconRes.ERROR)
        } else {
            ContextCompat.getDrawable(context, IconRes.BACKGROUND)
        }

        showToastView(context, message, background, duration)
    }
}
