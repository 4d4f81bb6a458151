/*
 * Builds and styles small TextViews. addTextView creates one, styles it through styleTextView, and
 * adds it to a FrameLayout, pinned bottom-left with equal margins on all sides. Both are member
 * extensions, so they can only be called with a TextViewBuilder in scope. The companion computes a
 * progress ratio from two nullable durations.
 */
package app.ui.util2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.dimens.AppDimens

class TextViewBuilder {

    fun FrameLayout.addTextView(
        context: Context,
        text: String,
        textColor: Int? = null,
        backgroundColor: Int? = null,
        onClick: (() -> Unit)? = null
    ): TextView {
        val textView = TextView(context)
        textView.styleTextView(context, text, textColor, backgroundColor, onClick)

        // The same line-spacing dimension serves as the margin here and as the horizontal padding
        // in styleTextView.
        val margin = context.resources.getDimensionPixelSize(
            AppDimens.line_spacing_dimen
        )

        textView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(margin, margin, margin, margin)
            gravity = Gravity.BOTTOM or Gravity.LEFT
        }

        addView(textView)
        return textView
    }

    fun TextView.styleTextView(
        context: Context,
        text: String,
        textColor: Int? = null,
        backgroundColor: Int? = null,
        onClick: (() -> Unit)? = null,
        fontSize: Float = 12f,
    ) {
        this.text = text
        // The size is in dp, so it scales with screen density but not with the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)

        val padding = context.resources.getDimensionPixelSize(
            AppDimens.line_spacing_dimen
        )

        setPadding(padding, 0, padding, 0)

        // A null color or background leaves the TextView's defaults unchanged.
        textColor?.also {
            setTextColor(it)
        }

        backgroundColor?.also {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = context.resources.getDimensionPixelSize(AppDimens.card_corner_radius).toFloat()
                setColor(it)
            }

            background = drawable
        }

        onClick?.also {
            setOnClickListener {
                onClick()
            }
        }
    }

    companion object {

        fun calculateRatio(
            totalDuration: Int?,
            currentDuration: Int?,
        ): Float? {
            // Returns null for missing input or a non-positive total, which avoids division by
            // zero. For example, 30 of 120 gives 0.25.
            return if (currentDuration != null && totalDuration != null && totalDuration > 0) {
                currentDuration / totalDuration.toFloat()
            } else null
        }
    }
}
