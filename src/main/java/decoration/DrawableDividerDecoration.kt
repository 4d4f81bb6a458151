/*
 * Draws a drawable as a horizontal divider under each visible RecyclerView child except the last.
 * Each divider is inset from both sides by dp amounts that are turned into pixels once, at
 * construction. When a holder class is given, dividers appear only between two neighbours of that
 * class. A null drawable means nothing is drawn.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

class DrawableDividerDecoration @JvmOverloads constructor(
    context: Context,
    private val drawable: Drawable?,
    insetStartDp: Float,
    insetEndDp: Float,
    private val skipClass: Class<out RecyclerView.ViewHolder>? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Uses the context's display metrics and truncates the result, for example 16dp at density 2.0
     * gives 32 px.
     */
    private val insetStart: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        insetStartDp,
        context.resources.displayMetrics
    ).toInt()
    private val insetEnd: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        insetEndDp,
        context.resources.displayMetrics
    ).toInt()


    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawable ?: return

        val left: Int = parent.paddingLeft + insetStart
        val right: Int = parent.width - parent.paddingRight - insetEnd
        // This is one less than the child count, so reading child i + 1 stays in range and the
        // last visible child gets no divider.
        val childCount: Int = parent.childCount - 1

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            // When a class is given, a divider is only drawn between two neighbouring holders of it
            val holder = parent.getChildViewHolder(child)
            if (skipClass != null && !skipClass.isInstance(holder)) continue

            val nextHolder = parent.getChildViewHolder(parent.getChildAt(i + 1))
            if (skipClass != null && !skipClass.isInstance(nextHolder)) continue

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + drawable.intrinsicHeight

            // Follows the child's current alpha, for example 0.5 × 255 = 127.5, which truncates to
            // 127. This mutates the shared drawable before every draw.
            drawable.alpha = (child.alpha * 255f).toInt()
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
    }
}
