/*
 * Builds a Material bottom bar from the custom_snackbar layout with a fade animation. The bar is
 * attached to the nearest CoordinatorLayout, the window content frame, or the outer FrameLayout
 * above a given view. create inflates and wires the bar, createStyled adds the background
 * drawable, and show or showSimple set the message and display it. The constructor looks up the
 * message, action and icon views once and restyles the root, so the setters only fill in text and
 * click handling.
 */
package app.snackbar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.res.IconRes
import app.res.R
import app.ui.util2.dpToPx
import com.google.android.material.snackbar.BaseTransientBottomBar

class CustomSnackbar private constructor(
    parent: ViewGroup,
    content: View,
    contentAnimator: ContentAnimator
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, contentAnimator) {

    private val messageView: TextView
    private val actionContainer: LinearLayout
    private val actionView: TextView
    private val iconImageView: ImageView

    companion object {
        // Walks up to a CoordinatorLayout or the window content frame, else the last FrameLayout seen.
        private fun findSuitableParent(view: View): ViewGroup? {
            // Overwritten at each FrameLayout on the way up, so the outermost one is kept.
            var possibleParent: ViewGroup? = null
            var trackedView: View = view

            do {
                trackedView = when (trackedView) {
                    is CoordinatorLayout -> return trackedView
                    is FrameLayout -> {
                        if (trackedView.id == android.R.id.content) {
                            return trackedView
                        }
                        possibleParent = trackedView
                        trackedView
                    }
                    else -> trackedView
                }

                // Stops when the parent is not a View, as at the top of the hierarchy.
                trackedView = (trackedView?.parent as? View) ?: break
            } while (trackedView != null)

            return possibleParent
        }

        @JvmStatic
        fun show(
            view: View,
            message: String,
            actionText: String? = null,
            anchorView: View? = null,
            duration: Int = BaseTransientBottomBar.LENGTH_SHORT,
            action: (() -> Unit)? = null
        ) {
            // Any action keeps the bar on screen until it is dismissed, overriding the given
            // duration.
            val duration1 = if (action != null) BaseTransientBottomBar.LENGTH_INDEFINITE else duration
            val snackBarView = create(view, duration1).setMessage(message)
            snackBarView.setAnchorView(anchorView)

            // The button is shown only when actionText is set; without it, action is never wired.
            if (actionText != null) {
                snackBarView.setAction(actionText) { invokeAction(action, it) }
            }

            snackBarView.show()
        }

        /**
         * Runs the callback and ignores the clicked view; a null action does nothing.
         */
        private fun invokeAction(action: (() -> Unit)?, it: View) {
            action?.invoke()
        }

        @JvmStatic
        fun create(
            view: View,
            duration: Int,
        ): CustomSnackbar {
            val inflater = LayoutInflater.from(view.context)
            // Throws IllegalArgumentException when the walk finds no container.
            val parent =
                requireNotNull(findSuitableParent(view)) { "No suitable parent found from the given view." }
            val content =
                inflater.inflate(R.layout.custom_snackbar, parent, false)
            val contentViewCallback = ContentAnimator(content)

            return CustomSnackbar(parent, content, contentViewCallback).apply {
                setDuration(duration)
            }
        }

        fun showSimple(
            view: View,
            message: String,
            duration: Int
        ) {
            createStyled(view, duration).setMessage(message).show()
        }
        fun createStyled(
            view: View,
            duration: Int
        ): CustomSnackbar {
           return create(view, duration).apply {
              // Fails with a NullPointerException if the inflated layout lacks snackbar_container.
              this.view.findViewById<View>(R.id.snackbar_container)!!
                    .setBackground(
                        ContextCompat.getDrawable(
                            view.context,
                            IconRes.snackbar_background
                        )
                    )
        }
    }
    }
    init {
        // Restyles the bar's root view: a transparent background, 8dp padding on every side, and
        // 40dp elevation converted to pixels.
        view.apply {
            setBackgroundColor(Color.TRANSPARENT)
            val paddingInPx = dpToPx(this@CustomSnackbar.context, 8f)
            setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
            elevation = dpToPx(this@CustomSnackbar.context, 40f).toFloat()
        }

        // Each lookup must succeed, so a layout missing any of these ids fails at construction.
        messageView = view.findViewById(R.id.message_text)!!
        actionContainer = view.findViewById(R.id.action_container)!!
        actionView = view.findViewById(R.id.action_text)!!
        iconImageView = view.findViewById(R.id.icon)!!
    }


    fun setAction(text: CharSequence, listener: View.OnClickListener?): CustomSnackbar {
        actionView.text = text
        actionView.visibility = View.VISIBLE
        // A click anywhere on the container runs the listener and then always dismisses the bar,
        // even when the listener is null.
        actionContainer.setOnClickListener {
            listener?.onClick(it)
            dismiss()
        }
        return this
    }

    fun setMessageResource(@StringRes resId: Int): CustomSnackbar {
        messageView.setText(resId)
        return this
    }

    fun setMessage(message: CharSequence?): CustomSnackbar {
        messageView.text = message
        return this
    }

}
