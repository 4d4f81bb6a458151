/*
 * Binds the start and finish header rows of the step list. The isStart flag picks the icon, the
 * title color and the vertical padding: the start row gets 24dp on top and none below, and the
 * finish row gets none on top and 25dp below. bind sets every one of these on each call, because
 * one holder may be recycled between start and finish rows.
 */
package ui.pt.steps

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import app.ids.ColorIds
import app.ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ViewIds

internal class StepViewHolder(viewGroup: ViewGroup) :
    StepViewHolder2<StepItem.StepHeaderItem>(inflateView(viewGroup)) {

    private val titleView: TextView = itemView.findViewById(ViewIds.D)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.C)
    private val iconView: ImageView = itemView.findViewById(ViewIds.l)

    companion object {
        private fun inflateView(viewGroup: ViewGroup): View {
            return LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.g, viewGroup, false)
        }
    }

    override fun bind(stepItem: StepItem.StepHeaderItem) {
        titleView.text = stepItem.title
        subtitleView.text = stepItem.description

        titleView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                getTextColorResId(stepItem.isStart)
            )
        )

        iconView.setImageResource(getIconResId(stepItem.isStart))
        // Left and right padding are kept from the layout, and only top and bottom change.
        itemView.setPadding(
            itemView.paddingLeft,
            getTopPadding(stepItem.isStart),
            itemView.paddingRight,
            getBottomPadding(stepItem.isStart)
        )
    }

    @DrawableRes
    private fun getIconResId(start: Boolean): Int {
        return if (start) DrawableIds.y else DrawableIds.z
    }

    @ColorRes
    private fun getTextColorResId(start: Boolean): Int {
        return if (start) ColorIds.b else ColorIds.c
    }

    @Px
    private fun getTopPadding(start: Boolean): Int {
        // The dp value is converted to pixels and truncated, so 24dp at density 3 gives 72 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (start) {
                24f
            } else 0f,
            itemView.resources.displayMetrics
        ).toInt()
    }

    @Px
    private fun getBottomPadding(start: Boolean): Int {
        // 25dp at density 1.5 is 37.5, which truncates to 37 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (start) {
                0f
            } else 25f,
            itemView.resources.displayMetrics
        ).toInt()
    }
}
