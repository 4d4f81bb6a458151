package profile

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import resources.R

object CardItemStyler {
    // Gives the item a card background with side and bottom margins and no top margin.
    fun <T : RecyclerView.ViewHolder> applyCardStyle(holder: T): T {
        val itemView = holder.itemView
        itemView.setBackgroundResource(R.drawable.card_background)
        val margin = itemView.resources.getDimensionPixelSize(R.dimen.card_margin)
        // Throws ClassCastException if the item's layout params aren't margin params.
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = margin
        // Reassigning the params makes the view request a new layout with the new margins.
        itemView.layoutParams = layoutParams
        return holder
    }
}
