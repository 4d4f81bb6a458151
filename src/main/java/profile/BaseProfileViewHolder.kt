/*
 * Base holder whose subclasses each bind one GeneralProfileItemEntity subtype to the binding's
 * root view.
 */
package profile

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ir.obredex.domain.entity.GeneralProfileItemEntity

abstract class BaseProfileViewHolder<T : GeneralProfileItemEntity>(
    binding: ViewBinding,
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)
}
