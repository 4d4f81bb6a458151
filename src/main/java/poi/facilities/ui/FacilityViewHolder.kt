/*
 * Base holder for facility rows; each subclass casts the row to its own type.
 */
package poi.facilities.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class FacilityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: FacilityRow)
}
