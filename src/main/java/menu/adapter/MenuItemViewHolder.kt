/*
 * Common base that lets the adapter bind any menu row through one call.
 */
package menu.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: PoiProductMenuItem)
}
