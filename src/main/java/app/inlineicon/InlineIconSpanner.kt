/*
 * Puts a title and a row of clickable inline icons into one TextView. Each icon takes one
 * placeholder character carrying a clickable span and a transparent image span of iconSize, and
 * attachIcon swaps in the real image once it loads. The constructor gives the view a movement
 * method whose touch handlers route through pressDown, dragPressed and releasePressed. Those
 * handlers show the pressed state on the nearest ancestor with a background and send the release
 * click to the nearest clickable ancestor. currentText marks the builder shown last, so a late
 * image load only redraws if its text is still current.
 */
package app.inlineicon

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.geo.ClickableLinkMovementMethod
import app.imageloading.model.Callback2
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.ImageSource
import app.ui.util2.parseColorOrNull

class InlineIconSpanner(
    private val textView: TextView,
    private val iconSize: Int,
    private val iconBottomInset: Int,
    private val onIconClick: (InlineIcon) -> Unit,
) {
    /**
     * Object replacement character, so each icon spans exactly one character and end is always
     * start + 1.
     */
    private val placeholderChar = '\uFFFC'
    /**
     * Set together with pressedView in pressDown and cleared in clearPressed, so each gesture
     * finds its targets afresh.
     */
    private var clickableView: View? = null
    private var pressedView: View? = null
    /**
     * The builder most recently shown with icons; null when the last call had no icons, so every
     * pending load then skips the redraw.
     */
    private var currentText: SpannableStringBuilder? = null

    init {
        textView.movementMethod = ClickableLinkMovementMethod(
            onTouchDownHandler = { widget, event -> pressDown(widget, event) },
            onTouchMoveHandler = { widget, event -> dragPressed(widget, event) },
            onTouchUpHandler = { widget, event -> releasePressed(widget, event) },
            onTouchCancelHandler = { _, _ -> clearPressed() },
        )
        // A transparent highlight keeps a tapped icon span from being painted with the selection
        // colour.
        textView.highlightColor = Color.TRANSPARENT
    }

    private fun clearPressed() {
        pressedView?.isPressed = false
        pressedView = null
        clickableView = null
    }

    /**
     * Closed ranges, so a touch exactly on an edge still counts as inside; coordinates are
     * relative to tv.
     */
    private fun isInside(tv: TextView, event: MotionEvent): Boolean =
        event.x in 0f..tv.width.toFloat() && event.y in 0f..tv.height.toFloat()

    // Loads the icon asynchronously and swaps it in for the placeholder image span.
    private fun attachIcon(
        icon: InlineIcon,
        builder: SpannableStringBuilder,
        start: Int,
        end: Int,
    ) {
        // Tint, inset and bounds are applied in the success callback; on error nothing changes and
        // the transparent placeholder keeps the icon's space.
        val request = ImageRequest.ImageRequestBuilder()
            .setImageSource(ImageSource.Url(icon.iconUrl))
            .setCallback(
                Callback2.Handler(
                    onSuccess = { drawable ->
                        var iconDrawable = drawable.mutate()

                        icon.iconColor?.parseColorOrNull()?.let { color ->
                            DrawableCompat.setTint(iconDrawable, color)
                            // SRC_IN keeps the icon's alpha shape and fills it with the tint
                            // colour.
                            DrawableCompat.setTintMode(iconDrawable, PorterDuff.Mode.SRC_IN)
                        }

                        iconDrawable = InsetDrawable(
                            iconDrawable,
                            0, 0, 0, iconBottomInset,
                        )

                        iconDrawable.setBounds(
                            0, -iconBottomInset,
                            iconSize, iconSize,
                        )

                        val spans = builder.getSpans(start, end, ImageSpan::class.java)
                        spans.forEach { builder.removeSpan(it) }
                        builder.setSpan(
                            ImageSpan(iconDrawable, ImageSpan.ALIGN_BOTTOM),
                            start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        if (currentText === builder) textView.text = builder
                    },
                    onError = { },
                )
            )
            .build()
        ImageLoader.submit(textView.context, request)
    }

    /**
     * Both targets are found once at touch-down and stored, so moves and the release act on the
     * same views.
     */
    private fun pressDown(tv: TextView, event: MotionEvent) {
        val clickable = findClickableView(tv)
        val pressed = findBackgroundView(tv, clickable)

        clickableView = clickable
        pressedView = pressed

        pressed.isPressed = true
        updateHotspot(pressed, tv, event)
    }

    private fun dragPressed(tv: TextView, event: MotionEvent) {
        // Does nothing if no touch-down was recorded, for example after a cancel has cleared the
        // state.
        val view = pressedView ?: return
        val inside = isInside(tv, event)
        // The pressed look goes off while the finger is outside the text view and comes back on
        // when it returns.
        view.isPressed = inside
        if (inside) updateHotspot(view, tv, event)
    }

    private fun releasePressed(tv: TextView, event: MotionEvent) {
        // Falls back to a fresh search when no touch-down was recorded for this gesture.
        val clickable = clickableView ?: findClickableView(tv)
        val pressed = pressedView ?: findBackgroundView(tv, clickable)
        val inside = isInside(tv, event)

        pressed.isPressed = false
        // The click fires only if the finger is lifted within the text view's bounds.
        if (inside) clickable.performClick()
        clearPressed()
    }

    // Nearest clickable view up the hierarchy; the text view itself only counts if it has a click listener.
    private fun findClickableView(tv: TextView): View {
        var current: View? = tv
        while (current != null) {
            // A movement method makes the TextView clickable, so without the listener check the
            // search would always stop at the text view.
            val clickable = if (current === tv)
                tv.isClickable && tv.hasOnClickListeners()
            else current.isClickable
            if (clickable) return current
            current = current.parent as? View
        }
        // When no ancestor is clickable, the text view itself receives the click.
        return tv
    }

    // Nearest view up the hierarchy with a background to show the pressed state on.
    private fun findBackgroundView(tv: TextView, clickable: View): View {
        var current: View? = tv
        while (current != null) {
            if (current.background != null) return current
            current = current.parent as? View
        }
        // When no view up the chain has a background, the pressed state goes on the click target.
        return clickable
    }

    private fun updateHotspot(pressed: View, tv: TextView, event: MotionEvent) {
        if (pressed === tv) {
            tv.drawableHotspotChanged(event.x, event.y)
        } else {
            // Adds the positions of the text view and its ancestors below the pressed view to turn
            // touch coordinates into the pressed view's coordinates.
            var x = event.x
            var y = event.y
            var current: View = tv
            while (current !== pressed) {
                x += current.left
                y += current.top
                // Example: tv.left is 10 inside a parent at left 20, and that parent is the
                // pressed view's direct child; a touch at x 5 becomes 5 + 10 + 20 = 35. The loop
                // stops early if the parent chain ends.
                current = current.parent as? View ?: break
            }
            pressed.drawableHotspotChanged(x, y)
        }
    }

    fun setIconList(
        title: SpannableStringBuilder,
        icons: List<InlineIcon>?,
    ) {
        // Clearing currentText stops loads started by earlier calls from putting old text back.
        if (icons.isNullOrEmpty()) {
            currentText = null
            textView.text = title
            return
        }

        // Separates the title from the first icon.
        title.append("\u00A0")

        // Appends to the caller's builder in place and then copies it, so the icon spans are added
        // only to the copy.
        val headlineSpan = SpannableString(title)
        val finalSpannableText = SpannableStringBuilder(headlineSpan)
        // Set before the loop, so image loads that finish after the text is assigned pass the
        // currentText check.
        currentText = finalSpannableText

        icons.forEachIndexed { index, icon ->

            if (index > 0) {
                finalSpannableText.append("\u00A0")
            }

            // Example: for title "Hi" the first icon sits at 3..4 after "Hi" plus the space, and
            // the second sits at 5..6 after another space.
            val start = finalSpannableText.length

            finalSpannableText.append(placeholderChar)
            val end = start + 1

            val clickableSpan = object : ClickableSpan() {

                override fun onClick(widget: View) {
                    onIconClick(icon)
                }

                // Keeps the span in the view's text colour with no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = textView.currentTextColor
                }
            }

            finalSpannableText.setSpan(
                clickableSpan,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            // Transparent placeholder keeps the space until the icon is loaded.
            val placeholder = ColorDrawable(Color.TRANSPARENT)
            // The same size as the loaded icon, so the line width does not shift when the image
            // arrives.
            placeholder.setBounds(0, 0, iconSize, iconSize)
            finalSpannableText.setSpan(
                ImageSpan(placeholder, ImageSpan.ALIGN_BOTTOM),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            attachIcon(icon, finalSpannableText, start, end)

        }

        // Images that load later redraw through attachIcon while this builder is still
        // currentText.
        textView.text = finalSpannableText
    }

    fun setIconText(
        title: String,
        icons: List<InlineIcon>?,
    ) {
        setIconList(SpannableStringBuilder(title), icons)
    }
}
