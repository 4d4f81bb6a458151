/*
 * Binds ListingItem entries to the Layouts.exploreItem layout.
 */
package explore

import android.view.ViewGroup
import app.res.Layouts
import explore.listing2.ListingItem

class ExploreViewHolder2(
    vg: ViewGroup
) : ExploreViewHolder<ListingItem>(vg, Layouts.exploreItem) {
}
