package explore

import android.view.ViewGroup
import app.res.Layouts

/**
 * Adds no behaviour; it only fixes the item type to Any and the layout to Layouts.exploreItem.
 */
class ExploreViewHolder2(
    vg: ViewGroup
) : ExploreViewHolder<Any>(vg, Layouts.exploreItem) {
}
