/*
 * Base row holder; each subclass casts bind's item to its own type.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: ListItem)
}
