/*
 * List row that declares its own view type and the factory that builds its holder.
 */
package app.poi.recommend

import android.view.ViewGroup

abstract class AbsItem {
    abstract val viewType: Int
    abstract val factory: (parent: ViewGroup) -> AbsItemViewHolder<AbsItem>
}
