/*
 * Base holder for AbsItem rows; each subclass fills its views from one item in bind.
 */
package app.poi.recommend

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class AbsItemViewHolder<T : AbsItem>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: T)

}
